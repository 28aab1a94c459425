/*
 * Holds the views of the key lock mode layout: seven rows keyed A, B, C, D, E, F and O, each with
 * a TextView label and a Spinner, plus a read button and a save button. Static inflate and bind
 * methods build the binding from the activity_key_lock_mode layout id through ViewDataBinding. The
 * short forms supply DataBindingUtil.getDefaultComponent() and then call the deprecated forms that
 * take a component. A subclass fills the sixteen public fields through the protected constructor.
 */
package com.galbedex.assistant.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.galbedex.assistant.R;

public abstract class ActivityKeyLockModeBinding extends ViewDataBinding {

    @NonNull
    public final Button buttonRead;

    @NonNull
    public final Button buttonSave;

    @NonNull
    public final Spinner spinnerA;

    @NonNull
    public final Spinner spinnerB;

    @NonNull
    public final Spinner spinnerC;

    @NonNull
    public final Spinner spinnerD;

    @NonNull
    public final Spinner spinnerE;

    @NonNull
    public final Spinner spinnerF;

    @NonNull
    public final Spinner spinnerO;

    @NonNull
    public final TextView tvA;

    @NonNull
    public final TextView tvB;

    @NonNull
    public final TextView tvC;

    @NonNull
    public final TextView tvD;

    @NonNull
    public final TextView tvE;

    @NonNull
    public final TextView tvF;

    @NonNull
    public final TextView tvO;

    /**
     * The sixteen views arrive grouped by type and then by name: two buttons, then the spinners A
     * to O, then the labels A to O. This is not the row order on screen. Neighbours share a type,
     * so passing views in the wrong position compiles and only shows up as mismatched rows.
     */
    protected ActivityKeyLockModeBinding(Object _bindingComponent, View _root, int _localFieldCount
        , Button buttonRead, Button buttonSave, Spinner spinnerA, Spinner spinnerB
        , Spinner spinnerC, Spinner spinnerD, Spinner spinnerE, Spinner spinnerF
        , Spinner spinnerO, TextView tvA, TextView tvB, TextView tvC
        , TextView tvD, TextView tvE, TextView tvF, TextView tvO) {
        super(_bindingComponent, _root, _localFieldCount);
        this.buttonRead = buttonRead;
        this.buttonSave = buttonSave;
        this.spinnerA = spinnerA;
        this.spinnerB = spinnerB;
        this.spinnerC = spinnerC;
        this.spinnerD = spinnerD;
        this.spinnerE = spinnerE;
        this.spinnerF = spinnerF;
        this.spinnerO = spinnerO;
        this.tvA = tvA;
        this.tvB = tvB;
        this.tvC = tvC;
        this.tvD = tvD;
        this.tvE = tvE;
        this.tvF = tvF;
        this.tvO = tvO;
    }

    @NonNull
    public static ActivityKeyLockModeBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // Forwards to the four-argument form with the default component, so the two forms build
        // the same binding.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityKeyLockModeBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot,
            @Nullable Object bindingComponent) {
        // The cast holds because the layout id selects this layout's binding. If root is non-null
        // and attachToRoot is true, the inflated view is added to root.
        return (ActivityKeyLockModeBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_key_lock_mode, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ActivityKeyLockModeBinding inflate(@NonNull LayoutInflater inflater) {
        // Forwards with the default component to the parentless form below.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityKeyLockModeBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object bindingComponent) {
        // Inflates with no parent and without attaching, so the caller must place the returned
        // root view itself.
        return (ActivityKeyLockModeBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_key_lock_mode, null, false, bindingComponent);
    }
    public static ActivityKeyLockModeBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ActivityKeyLockModeBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // view must be the root of an activity_key_lock_mode inflation, or the result will not be
        // this binding.
        return (ActivityKeyLockModeBinding)bind(bindingComponent, view, R.layout.activity_key_lock_mode);
    }
}
