/*
 * Provides typed access to the read button, read text, save row, serial-number input and save
 * button of activity_sn. The static factories either inflate the layout or bind an existing view,
 * passing DataBindingUtil.getDefaultComponent() when the caller gives no component.
 * ActivitySnBindingImpl fills the final fields once, through the protected constructor.
 */
package com.galbedex.assistant.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.galbedex.assistant.R;

/**
 * Base for the activity_sn binding. Constructor parameters follow the field names' sort order.
 */
public abstract class ActivitySnBinding extends ViewDataBinding {

    @NonNull
    public final Button buttonRead;

    @NonNull
    public final Button buttonSave;

    @NonNull
    public final EditText etSn;

    @NonNull
    public final TextView tvRead;

    @NonNull
    public final LinearLayout viewSave;

    /**
     * ActivitySnBindingImpl passes slot 2 as buttonRead, 5 as buttonSave, 4 as etSn, 1 as tvRead
     * and 3 as viewSave, matching this parameter order.
     */
    protected ActivitySnBinding(Object _bindingComponent, View _root, int _localFieldCount,
        Button buttonRead, Button buttonSave, EditText etSn, TextView tvRead, LinearLayout viewSave) {
        super(_bindingComponent, _root, _localFieldCount);
        this.buttonRead = buttonRead;
        this.buttonSave = buttonSave;
        this.etSn = etSn;
        this.tvRead = tvRead;
        this.viewSave = viewSave;
    }

    @NonNull
    public static ActivitySnBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default component so that callers only need an inflater and a parent.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivitySnBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot,
            @Nullable Object bindingComponent) {
        // When attachToRoot is false, root only supplies layout parameters and the returned root
        // stays detached.
        return (ActivitySnBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_sn, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ActivitySnBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivitySnBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object bindingComponent) {
        // Inflates with no parent, so the caller attaches the root view itself.
        return (ActivitySnBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_sn, null, false, bindingComponent);
    }
    public static ActivitySnBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ActivitySnBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // Binds a view that was already inflated from activity_sn, using this layout's id.
        return (ActivitySnBinding)bind(bindingComponent, view, R.layout.activity_sn);
    }
}
