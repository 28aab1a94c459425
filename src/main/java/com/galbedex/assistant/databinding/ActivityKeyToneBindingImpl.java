/*
 * Concrete binding for the key tone layout. The constructor gathers the radio group, both radio
 * buttons, both buttons and the root LinearLayout by slot, then passes them upward. It tracks
 * pending work in one dirty flag. There are no variables or observed fields, so a rebind only
 * clears the flag.
 */
package com.galbedex.assistant.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.galbedex.assistant.R;

public class ActivityKeyToneBindingImpl extends ActivityKeyToneBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // ketTone is slot 1, rbtn_open 2, rbtn_close 3, buttonRead 4 and buttonSave 5. Slot 0 is
        // the root, which is why mapBindings is asked for 6 slots.
        sViewsWithIds.put(R.id.ketTone, 1);
        sViewsWithIds.put(R.id.rbtn_open, 2);
        sViewsWithIds.put(R.id.rbtn_close, 3);
        sViewsWithIds.put(R.id.buttonRead, 4);
        sViewsWithIds.put(R.id.buttonSave, 5);
    }
    @NonNull
    private final LinearLayout mboundView0;

    public ActivityKeyToneBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ActivityKeyToneBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The parent expects the close button before the open button, so slot 3 (rbtn_close) is
        // passed ahead of slot 2 (rbtn_open). Keeping this crossover is what makes rbtnClose point
        // at the close view.
        super(bindingComponent, root, 0
            , (Button) bindings[4]
            , (Button) bindings[5]
            , (RadioGroup) bindings[1]
            , (RadioButton) bindings[3]
            , (RadioButton) bindings[2]
            );
        this.mboundView0 = (LinearLayout) bindings[0];
        // Clears the root's inflation tag, and setRootTag then attaches this binding to root.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // The flag starts at 1 here, so one rebind pass is pending right after construction.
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
            // True only while the flag is nonzero, that is, from invalidateAll until
            // executeBindings.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Since no variables are declared, any id is accepted, nothing is kept and the result is
        // true.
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
            // The radio selection is not changed here. The pass only zeroes the flag.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
