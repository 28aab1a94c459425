/*
 * Holds the six buttons of the activity_home layout and offers static factories that either
 * inflate that layout or bind a root view that is already inflated. Each factory ends in
 * ViewDataBinding.inflateInternal or bind with the activity_home layout id. The short forms fill
 * in DataBindingUtil.getDefaultComponent() and then call the deprecated overload that takes the
 * component explicitly. The result is cast to this abstract type, and a subclass supplies the view
 * references through the protected constructor.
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

public abstract class ActivityHomeBinding extends ViewDataBinding {

    @NonNull
    public final Button btnAdvancedParameters;

    @NonNull
    public final Button btnChangeMode;

    @NonNull
    public final Button btnChannelCheck;

    @NonNull
    public final Button btnContraband;

    @NonNull
    public final Button btnTest;

    @NonNull
    public final Button btnVideoView;

    /**
     * Parameters come in alphabetical field order. A subclass must pass each view in the matching
     * position: all six share the Button type, so a swap compiles and silently wires the wrong
     * button.
     */
    protected ActivityHomeBinding(Object _bindingComponent, View _root, int _localFieldCount
        , Button btnAdvancedParameters, Button btnChangeMode, Button btnChannelCheck, Button btnContraband
        , Button btnTest, Button btnVideoView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnAdvancedParameters = btnAdvancedParameters;
        this.btnChangeMode = btnChangeMode;
        this.btnChannelCheck = btnChannelCheck;
        this.btnContraband = btnContraband;
        this.btnTest = btnTest;
        this.btnVideoView = btnVideoView;
    }

    @NonNull
    public static ActivityHomeBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // Under LayoutInflater's rules, when root is non-null and attachToRoot is false, root only
        // supplies layout parameters and the returned view stays detached.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityHomeBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot,
            @Nullable Object bindingComponent) {
        return (ActivityHomeBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_home, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ActivityHomeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityHomeBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object bindingComponent) {
        // Passes no parent and attachToRoot false, so the returned root view is detached and has
        // no parent layout parameters. The caller must add it to the view tree.
        return (ActivityHomeBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_home, null, false, bindingComponent);
    }
    public static ActivityHomeBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ActivityHomeBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // view should be the root of an activity_home inflation. The layout id tells the library
        // which binding to build, and the result is cast to this type.
        return (ActivityHomeBinding)bind(bindingComponent, view, R.layout.activity_home);
    }
}
