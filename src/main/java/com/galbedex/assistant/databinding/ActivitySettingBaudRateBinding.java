/*
 * Holds the views of the baud rate setting layout: a setting button, an EditText for the rate, a
 * spinner and three TextViews, two of which show per-UART baud info. Static inflate and bind
 * methods build the binding from the activity_setting_baud_rate layout id through ViewDataBinding
 * and cast the result to this type. The short forms supply DataBindingUtil.getDefaultComponent()
 * first. A subclass fills the fields through the protected constructor.
 */
package com.galbedex.assistant.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.galbedex.assistant.R;

public abstract class ActivitySettingBaudRateBinding extends ViewDataBinding {

    @NonNull
    public final Button btnSetting;

    @NonNull
    public final EditText etBaudRate;

    @NonNull
    public final TextView infoUart1Baud;

    @NonNull
    public final TextView infoUart2Baud;

    @NonNull
    public final Spinner spinnerUart;

    @NonNull
    public final TextView uartInfoLable;

    /**
     * Parameters follow alphabetical field order. infoUart1Baud and infoUart2Baud are adjacent
     * TextViews, so swapping them compiles and silently shows each UART's value in the other's
     * view. uartInfoLable, also a TextView, comes last.
     */
    protected ActivitySettingBaudRateBinding(Object _bindingComponent, View _root, int _localFieldCount
        , Button btnSetting, EditText etBaudRate, TextView infoUart1Baud, TextView infoUart2Baud
        , Spinner spinnerUart, TextView uartInfoLable) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnSetting = btnSetting;
        this.etBaudRate = etBaudRate;
        this.infoUart1Baud = infoUart1Baud;
        this.infoUart2Baud = infoUart2Baud;
        this.spinnerUart = spinnerUart;
        this.uartInfoLable = uartInfoLable;
    }

    @NonNull
    public static ActivitySettingBaudRateBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // Forwards with the default component to the deprecated four-argument form.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivitySettingBaudRateBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot,
            @Nullable Object bindingComponent) {
        // When attachToRoot is true and root is non-null, the inflated view joins root; otherwise
        // root, if given, only provides layout parameters.
        return (ActivitySettingBaudRateBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_setting_baud_rate, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ActivitySettingBaudRateBinding inflate(@NonNull LayoutInflater inflater) {
        // Forwards with the default component to the parentless form below.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivitySettingBaudRateBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object bindingComponent) {
        // No parent and no attaching, so the caller must place the returned root view itself.
        return (ActivitySettingBaudRateBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_setting_baud_rate, null, false, bindingComponent);
    }
    public static ActivitySettingBaudRateBinding bind(@NonNull View view) {
        // Binds an existing root view using the default component.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ActivitySettingBaudRateBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // view should be the root of an activity_setting_baud_rate inflation. The layout id lets
        // the library build the matching binding, which is then cast to this type.
        return (ActivitySettingBaudRateBinding)bind(bindingComponent, view, R.layout.activity_setting_baud_rate);
    }
}
