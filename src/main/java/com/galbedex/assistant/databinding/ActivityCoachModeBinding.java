/*
 * Gives activity_coach_mode callers typed fields for its radio group, three radio buttons, spinner
 * and container, plus static factories that inflate the layout or wrap a view that is already
 * inflated. Each overload without a component passes DataBindingUtil.getDefaultComponent() on to
 * its deprecated twin, which does the work through ViewDataBinding. ActivityCoachModeBindingImpl
 * supplies the views through the protected constructor.
 */
package com.galbedex.assistant.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.galbedex.assistant.R;

/**
 * Base for the activity_coach_mode binding. Constructor parameters follow the field names' sort order.
 */
public abstract class ActivityCoachModeBinding extends ViewDataBinding {

    @NonNull
    public final RadioButton rbtnCoach;

    @NonNull
    public final RadioButton rbtnPpm;

    @NonNull
    public final RadioButton rbtnStudent;

    @NonNull
    public final RadioGroup rgp;

    @NonNull
    public final Spinner spinnerSw;

    @NonNull
    public final LinearLayout viewSw;

    /**
     * ActivityCoachModeBindingImpl passes its mapped slots here, for example slot 3 to rbtnCoach
     * and slot 1 to rgp. Swapping two arguments of the same type would still compile but would
     * bind the wrong views.
     */
    protected ActivityCoachModeBinding(Object _bindingComponent, View _root, int _localFieldCount,
        RadioButton rbtnCoach, RadioButton rbtnPpm, RadioButton rbtnStudent, RadioGroup rgp, Spinner spinnerSw, LinearLayout viewSw) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rbtnCoach = rbtnCoach;
        this.rbtnPpm = rbtnPpm;
        this.rbtnStudent = rbtnStudent;
        this.rgp = rgp;
        this.spinnerSw = spinnerSw;
        this.viewSw = viewSw;
    }

    @NonNull
    public static ActivityCoachModeBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityCoachModeBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot,
            @Nullable Object bindingComponent) {
        // With a parent and attachToRoot true, the layout is added to that parent; with
        // attachToRoot false, the parent only supplies layout parameters.
        return (ActivityCoachModeBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_coach_mode, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ActivityCoachModeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityCoachModeBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object bindingComponent) {
        // Inflates with no parent and without attaching, so the caller must add the returned root
        // view to a hierarchy itself.
        return (ActivityCoachModeBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_coach_mode, null, false, bindingComponent);
    }
    public static ActivityCoachModeBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ActivityCoachModeBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // Uses the layout id to bind a view that was inflated from activity_coach_mode earlier,
        // instead of inflating it again.
        return (ActivityCoachModeBinding)bind(bindingComponent, view, R.layout.activity_coach_mode);
    }
}
