/*
 * Concrete binding for the advanced-parameters layout. The static table maps each button id to a
 * slot in the array that mapBindings fills, and the private constructor casts those slots into the
 * parent's fields. The layout has no variables or observable fields, so setVariable accepts
 * anything, onFieldChange reports no change and executeBindings only clears the dirty flags.
 * invalidateAll sets one flag and schedules a rebind, and hasPendingBindings reports true until
 * that rebind clears the flag.
 */
package com.galbedex.assistant.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.galbedex.assistant.R;

public class ActivityAdvancedParametersBindingImpl extends ActivityAdvancedParametersBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slot 0 is the root ScrollView, so the tagged buttons take slots 1 to 7, and mapBindings
        // is asked for 8 entries to match.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.btn_remote_control_setting, 1);
        sViewsWithIds.put(R.id.btn_device_update, 2);
        sViewsWithIds.put(R.id.btn_setting_baud_rate, 3);
        sViewsWithIds.put(R.id.btn_sn, 4);
        sViewsWithIds.put(R.id.btn_coach, 5);
        sViewsWithIds.put(R.id.btn_key_tone, 6);
        sViewsWithIds.put(R.id.buttonKeyMode, 7);
    }
    @NonNull
    private final android.widget.ScrollView mboundView0;

    public ActivityAdvancedParametersBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private ActivityAdvancedParametersBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the parent constructor's order, not slot order. For example, btnCoach
        // is filled from slot 5 (R.id.btn_coach) and btnDeviceUpdate from slot 2.
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[5]
            , (android.widget.Button) bindings[2]
            , (android.widget.Button) bindings[6]
            , (android.widget.Button) bindings[1]
            , (android.widget.Button) bindings[3]
            , (android.widget.Button) bindings[4]
            , (android.widget.Button) bindings[7]
            );
        this.mboundView0 = (android.widget.ScrollView) bindings[0];
        // Clears the root's inflation tag; setRootTag then records this binding on the root view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Starting dirty makes the first scheduled rebind run executeBindings once.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // A single bit is enough because no variables need separate flags.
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
        // Reports success for any id even though nothing is stored, because the layout declares no
        // variables.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The local field count is 0, so no observables are registered and there is never a change
        // to report.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Nothing is bound; clearing the flags makes hasPendingBindings return false
            // afterwards.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
