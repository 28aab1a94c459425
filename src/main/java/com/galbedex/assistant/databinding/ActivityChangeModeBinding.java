/*
 * Abstract binding for the activity_change_mode layout, holding four RadioButton references and
 * the RadioGroup that contains them. Factory overloads without a component supply
 * DataBindingUtil's default component and forward to the deprecated overloads. Those overloads
 * hand the fixed layout id to ViewDataBinding for inflation or binding. The constructor stores the
 * views the concrete subclass passes in, so each field is final and set once.
 */
package com.galbedex.assistant.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.galbedex.assistant.R;

public abstract class ActivityChangeModeBinding extends ViewDataBinding {
  public final RadioButton rbtnHandJpn;

  public final RadioButton rbtnHandJpnR;

  public final RadioButton rbtnHandUsa;

  public final RadioButton rbtnHandUsaR;

  public final RadioGroup rgpHand;

  /**
   * The concrete subclass fills rgpHand from the root slot and the four buttons from their id
   * slots.
   */
  protected ActivityChangeModeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RadioButton rbtnHandJpn, RadioButton rbtnHandJpnR, RadioButton rbtnHandUsa,
      RadioButton rbtnHandUsaR, RadioGroup rgpHand) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rbtnHandJpn = rbtnHandJpn;
    this.rbtnHandJpnR = rbtnHandJpnR;
    this.rbtnHandUsa = rbtnHandUsa;
    this.rbtnHandUsaR = rbtnHandUsaR;
    this.rgpHand = rgpHand;
  }

  @NonNull
  public static ActivityChangeModeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // LayoutInflater adds the inflated group to root only when root is non-null and attachToRoot
    // is true.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityChangeModeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Every inflate path ends here or in the two-argument variant, and both use the same layout
    // id.
    return ViewDataBinding.<ActivityChangeModeBinding>inflateInternal(inflater, R.layout.activity_change_mode, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityChangeModeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityChangeModeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent and no attachment, the result is detached, and its root layout params
    // come from no container.
    return ViewDataBinding.<ActivityChangeModeBinding>inflateInternal(inflater, R.layout.activity_change_mode, null, false, component);
  }

  public static ActivityChangeModeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityChangeModeBinding bind(@NonNull View view, @Nullable Object component) {
    // Returns the binding for a view already inflated from activity_change_mode, cast to this
    // type.
    return (ActivityChangeModeBinding)bind(component, view, R.layout.activity_change_mode);
  }
}
