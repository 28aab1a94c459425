/*
 * Holds the single RecyclerView of the remote control setting layout and builds it through static
 * inflate and bind methods keyed by the activity_remote_control_setting layout id. The short forms
 * add DataBindingUtil.getDefaultComponent() and then call the deprecated forms that take a
 * component. Every path casts the library's result to this abstract type, and a subclass supplies
 * the RecyclerView through the protected constructor.
 */
package com.galbedex.assistant.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.galbedex.assistant.R;

public abstract class ActivityRemoteControlSettingBinding extends ViewDataBinding {

    @NonNull
    public final RecyclerView recyclerView;

    /**
     * Takes the one view of this layout. _localFieldCount is passed straight through to
     * ViewDataBinding.
     */
    protected ActivityRemoteControlSettingBinding(Object _bindingComponent, View _root, int _localFieldCount
        , RecyclerView recyclerView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.recyclerView = recyclerView;
    }

    @NonNull
    public static ActivityRemoteControlSettingBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default component, so both four-argument paths end in the same inflateInternal
        // call.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityRemoteControlSettingBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot,
            @Nullable Object bindingComponent) {
        // If root is non-null and attachToRoot is true, the inflated view is added to root; with
        // false, root only lends layout parameters.
        return (ActivityRemoteControlSettingBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_remote_control_setting, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ActivityRemoteControlSettingBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityRemoteControlSettingBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object bindingComponent) {
        // Inflates with no parent and without attaching, so the returned RecyclerView root must be
        // added by the caller.
        return (ActivityRemoteControlSettingBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_remote_control_setting, null, false, bindingComponent);
    }
    public static ActivityRemoteControlSettingBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ActivityRemoteControlSettingBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // view must be the root of an activity_remote_control_setting inflation for the cast to
        // this type to hold.
        return (ActivityRemoteControlSettingBinding)bind(bindingComponent, view, R.layout.activity_remote_control_setting);
    }
}
