/*
 * Binds the inflated activity_coach_mode tree to the view fields of ActivityCoachModeBinding. The
 * static table maps six view ids to array slots, the public constructor has mapBindings fill a
 * seven-slot array from the root, and the private constructor casts each slot into the base
 * parameter order. After that only the dirty flag changes: invalidateAll sets it and asks for a
 * rebind, and executeBindings clears it.
 */
package com.galbedex.assistant.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.galbedex.assistant.R;

/**
 * Binding for activity_coach_mode with a LinearLayout root. It holds no variables, so binding only clears its
 * dirty flag.
 */
public class ActivityCoachModeBindingImpl extends ActivityCoachModeBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // There are no included layouts, so every slot comes from the id table or is the root.
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slot numbers start at 1 because slot 0 holds the root LinearLayout.
        sViewsWithIds.put(R.id.rgp, 1);
        sViewsWithIds.put(R.id.rbtn_ppm, 2);
        sViewsWithIds.put(R.id.rbtn_coach, 3);
        sViewsWithIds.put(R.id.rbtn_student, 4);
        sViewsWithIds.put(R.id.view_sw, 5);
        sViewsWithIds.put(R.id.spinner_sw, 6);
    }
    @NonNull
    private final LinearLayout mboundView0;

    public ActivityCoachModeBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Seven slots: the root plus the six ids in the table.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private ActivityCoachModeBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the base parameter order, not slot order: rbtnCoach is slot 3, rbtnPpm
        // 2, rbtnStudent 4, rgp 1, spinnerSw 6 and viewSw 5.
        super(bindingComponent, root, 0
            , (RadioButton) bindings[3]
            , (RadioButton) bindings[2]
            , (RadioButton) bindings[4]
            , (RadioGroup) bindings[1]
            , (Spinner) bindings[6]
            , (LinearLayout) bindings[5]
            );
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // The field initializer has already set every dirty bit; this call narrows the flag to 0x1
        // and schedules the first pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
