/*
 * Holds typed references to the two buttons, two progress bars and two text views of
 * activity_device_update. It offers static inflate and bind factories that pass
 * DataBindingUtil.getDefaultComponent() to their deprecated overloads, which go through
 * ViewDataBinding with this layout's id. A concrete subclass provides the views through the
 * protected constructor.
 */
package com.galbedex.assistant.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.galbedex.assistant.R;

/**
 * Base for the activity_device_update binding. Constructor parameters follow the field names' sort order.
 */
public abstract class ActivityDeviceUpdateBinding extends ViewDataBinding {

    @NonNull
    public final Button btnCheckUpdate;

    @NonNull
    public final Button btnUpgradeNow;

    @NonNull
    public final TextView buttonOpen;

    /**
     * pbUpdate and processBar have the same type, so only the subclass's argument order decides
     * which view each one refers to.
     */
    @NonNull
    public final ProgressBar pbUpdate;

    @NonNull
    public final ProgressBar processBar;

    @NonNull
    public final TextView tvUpadteData;

    /**
     * Parameters follow the sorted field names, btnCheckUpdate to tvUpadteData, and are stored
     * unchanged in the final fields.
     */
    protected ActivityDeviceUpdateBinding(Object _bindingComponent, View _root, int _localFieldCount,
        Button btnCheckUpdate, Button btnUpgradeNow, TextView buttonOpen, ProgressBar pbUpdate, ProgressBar processBar, TextView tvUpadteData) {
        // Must run first: ViewDataBinding sets up the root and the component before these fields
        // are filled.
        super(_bindingComponent, _root, _localFieldCount);
        this.btnCheckUpdate = btnCheckUpdate;
        this.btnUpgradeNow = btnUpgradeNow;
        this.buttonOpen = buttonOpen;
        this.pbUpdate = pbUpdate;
        this.processBar = processBar;
        this.tvUpadteData = tvUpadteData;
    }

    @NonNull
    public static ActivityDeviceUpdateBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // Fills in the default component and delegates to the four-argument overload.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityDeviceUpdateBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot,
            @Nullable Object bindingComponent) {
        // root is only used for layout parameters unless attachToRoot is true, in which case the
        // inflated layout becomes its child.
        return (ActivityDeviceUpdateBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_device_update, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ActivityDeviceUpdateBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityDeviceUpdateBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object bindingComponent) {
        // Passes a null parent and false, so the returned root is not attached anywhere.
        return (ActivityDeviceUpdateBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_device_update, null, false, bindingComponent);
    }
    public static ActivityDeviceUpdateBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ActivityDeviceUpdateBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // Binds an existing view by this layout's id; the cast expects that view to come from
        // activity_device_update.
        return (ActivityDeviceUpdateBinding)bind(bindingComponent, view, R.layout.activity_device_update);
    }
}
