/*
 * Exposes the layout_signseekbar views, a SignSeekBar and a TextView, as final fields, and offers
 * static inflate and bind entry points. Each entry point passes R.layout.layout_signseekbar to the
 * library and casts the result to this type. The concrete subclass supplies both views from its
 * slots.
 */
package com.galbedex.assistant.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.galbedex.assistant.R;
import com.zhouyou.view.seekbar.SignSeekBar;

/**
 * Base for the layout_signseekbar binding. Constructor parameters follow the field names' sort order.
 */
public abstract class LayoutSignseekbarBinding extends ViewDataBinding {

    @NonNull
    public final SignSeekBar searchBar;

    @NonNull
    public final TextView tv;

    protected LayoutSignseekbarBinding(Object _bindingComponent, View _root, int _localFieldCount,
        SignSeekBar searchBar, TextView tv) {
        super(_bindingComponent, _root, _localFieldCount);
        this.searchBar = searchBar;
        this.tv = tv;
    }

    @NonNull
    public static LayoutSignseekbarBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default component. The deprecated overloads take a component explicitly.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static LayoutSignseekbarBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot,
            @Nullable Object bindingComponent) {
        return (LayoutSignseekbarBinding)ViewDataBinding.inflateInternal(inflater, R.layout.layout_signseekbar, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static LayoutSignseekbarBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static LayoutSignseekbarBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object bindingComponent) {
        // With a null parent and no attach, the caller must add the returned root itself.
        return (LayoutSignseekbarBinding)ViewDataBinding.inflateInternal(inflater, R.layout.layout_signseekbar, null, false, bindingComponent);
    }
    public static LayoutSignseekbarBinding bind(@NonNull View view) {
        // The view must come from layout_signseekbar, whose id is passed on below.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static LayoutSignseekbarBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        return (LayoutSignseekbarBinding)bind(bindingComponent, view, R.layout.layout_signseekbar);
    }
}
