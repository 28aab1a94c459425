/*
 * Holds the views of the key tone layout: a RadioGroup with open and close radio buttons, plus
 * read and save buttons. Static inflate and bind methods go through ViewDataBinding with the
 * activity_key_tone layout id and cast the result to this type. The non-deprecated forms supply
 * DataBindingUtil.getDefaultComponent() before delegating. A subclass fills the fields through the
 * protected constructor.
 */
package com.galbedex.assistant.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.galbedex.assistant.R;

public abstract class ActivityKeyToneBinding extends ViewDataBinding {

    @NonNull
    public final Button buttonRead;

    @NonNull
    public final Button buttonSave;

    @NonNull
    public final RadioGroup ketTone;

    @NonNull
    public final RadioButton rbtnClose;

    @NonNull
    public final RadioButton rbtnOpen;

    /**
     * Parameters follow alphabetical field order, so rbtnClose comes before rbtnOpen. Both are
     * RadioButtons, so swapping them compiles but inverts which choice each field refers to.
     */
    protected ActivityKeyToneBinding(Object _bindingComponent, View _root, int _localFieldCount
        , Button buttonRead, Button buttonSave, RadioGroup ketTone, RadioButton rbtnClose
        , RadioButton rbtnOpen) {
        super(_bindingComponent, _root, _localFieldCount);
        this.buttonRead = buttonRead;
        this.buttonSave = buttonSave;
        this.ketTone = ketTone;
        this.rbtnClose = rbtnClose;
        this.rbtnOpen = rbtnOpen;
    }

    @NonNull
    public static ActivityKeyToneBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // Supplies the default component, so this form behaves like the deprecated one with that
        // component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityKeyToneBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot,
            @Nullable Object bindingComponent) {
        // When attachToRoot is true and root is non-null, the inflated view is added to root;
        // otherwise root, if given, only provides layout parameters.
        return (ActivityKeyToneBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_key_tone, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ActivityKeyToneBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityKeyToneBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object bindingComponent) {
        // Inflates with no parent and without attaching. The caller is responsible for adding the
        // returned root to a view tree.
        return (ActivityKeyToneBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_key_tone, null, false, bindingComponent);
    }
    public static ActivityKeyToneBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ActivityKeyToneBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // The view given should be the root of an activity_key_tone inflation, and the layout id
        // passed here identifies which binding to create.
        return (ActivityKeyToneBinding)bind(bindingComponent, view, R.layout.activity_key_tone);
    }
}
