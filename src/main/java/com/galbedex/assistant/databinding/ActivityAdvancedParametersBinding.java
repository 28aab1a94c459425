/*
 * Abstract binding for the activity_advanced_parameters layout: it exposes seven Button references
 * and static factories that inflate or bind that layout. The overloads without a component fill in
 * DataBindingUtil's default component and forward to the deprecated overloads. Those overloads
 * pass the fixed layout id to ViewDataBinding, which creates the concrete implementation. The
 * constructor only stores the buttons the subclass hands it, so each field is final and set once.
 */
package com.galbedex.assistant.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.galbedex.assistant.R;

public abstract class ActivityAdvancedParametersBinding extends ViewDataBinding {
  public final Button btnCoach;

  public final Button btnDeviceUpdate;

  public final Button btnKeyTone;

  public final Button btnRemoteControlSetting;

  public final Button btnSettingBaudRate;

  public final Button btnSn;

  public final Button buttonKeyMode;

  /**
   * Called by the concrete subclass with views it has already located; the local field count is
   * passed to ViewDataBinding unchanged.
   */
  protected ActivityAdvancedParametersBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btnCoach, Button btnDeviceUpdate, Button btnKeyTone, Button btnRemoteControlSetting,
      Button btnSettingBaudRate, Button btnSn, Button buttonKeyMode) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnCoach = btnCoach;
    this.btnDeviceUpdate = btnDeviceUpdate;
    this.btnKeyTone = btnKeyTone;
    this.btnRemoteControlSetting = btnRemoteControlSetting;
    this.btnSettingBaudRate = btnSettingBaudRate;
    this.btnSn = btnSn;
    this.buttonKeyMode = buttonKeyMode;
  }

  /**
   * LayoutInflater adds the inflated view to root only when root is non-null and attachToRoot is
   * true.
   */
  @NonNull
  public static ActivityAdvancedParametersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityAdvancedParametersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout id is fixed here, so every inflate overload produces the same view tree.
    return ViewDataBinding.<ActivityAdvancedParametersBinding>inflateInternal(inflater, R.layout.activity_advanced_parameters, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityAdvancedParametersBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityAdvancedParametersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent and no attachment, the returned root is detached, and its layout params
    // are not resolved against any container.
    return ViewDataBinding.<ActivityAdvancedParametersBinding>inflateInternal(inflater, R.layout.activity_advanced_parameters, null, false, component);
  }

  public static ActivityAdvancedParametersBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityAdvancedParametersBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Returns the binding for a view already inflated from activity_advanced_parameters, cast to
    // this type.
    return (ActivityAdvancedParametersBinding)bind(component, view, R.layout.activity_advanced_parameters);
  }
}
