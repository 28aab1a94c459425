/*
 * Exposes the three status text views, the pair button and its prompt from activity_contraband as
 * typed fields. It offers inflate and bind factories that route through
 * DataBindingUtil.getDefaultComponent() and ViewDataBinding. ActivityContrabandBindingImpl fills
 * the fields once, through the protected constructor, from its mapped view slots.
 */
package com.galbedex.assistant.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.galbedex.assistant.R;

/**
 * Base for the activity_contraband binding. Constructor parameters follow the field names' sort order.
 */
public abstract class ActivityContrabandBinding extends ViewDataBinding {

    @NonNull
    public final TextView d2dConnection;

    @NonNull
    public final TextView d2dSignalAir;

    @NonNull
    public final TextView d2dSignalController;

    @NonNull
    public final Button pair;

    @NonNull
    public final TextView pairPrompt;

    /**
     * Parameters arrive in field-name order; the three d2d TextViews share a type, so only their
     * position keeps each view in the right field.
     */
    protected ActivityContrabandBinding(Object _bindingComponent, View _root, int _localFieldCount,
        TextView d2dConnection, TextView d2dSignalAir, TextView d2dSignalController, Button pair, TextView pairPrompt) {
        super(_bindingComponent, _root, _localFieldCount);
        this.d2dConnection = d2dConnection;
        this.d2dSignalAir = d2dSignalAir;
        this.d2dSignalController = d2dSignalController;
        this.pair = pair;
        this.pairPrompt = pairPrompt;
    }

    @NonNull
    public static ActivityContrabandBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // Passes the default component so that callers without a component can still reach the
        // shared inflate path.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityContrabandBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot,
            @Nullable Object bindingComponent) {
        // The layout id fixes which XML is inflated, and the cast holds because the mapper builds
        // this layout's binding subclass for it.
        return (ActivityContrabandBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_contraband, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ActivityContrabandBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityContrabandBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object bindingComponent) {
        // Inflates detached, with no parent to supply layout parameters.
        return (ActivityContrabandBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_contraband, null, false, bindingComponent);
    }
    public static ActivityContrabandBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ActivityContrabandBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // Wraps an already inflated activity_contraband view instead of inflating a new one.
        return (ActivityContrabandBinding)bind(bindingComponent, view, R.layout.activity_contraband);
    }
}
