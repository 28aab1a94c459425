/*
 * Concrete binding for the key lock mode layout. One mapBindings pass fills seventeen slots: the
 * root LinearLayout plus sixteen views with ids. Those views are passed to the parent in its
 * parameter order. Pending work is a single dirty flag, which invalidateAll sets,
 * hasPendingBindings reads and executeBindings clears, and there are no variables or observed
 * fields.
 */
package com.galbedex.assistant.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.galbedex.assistant.R;

public class ActivityKeyLockModeBindingImpl extends ActivityKeyLockModeBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slots alternate label and spinner for each row: tvA is 1 and spinnerA is 2, through tvO
        // at 13 and spinnerO at 14. buttonRead and buttonSave follow at 15 and 16. With slot 0 for
        // the root, that makes the 17 passed to mapBindings, which must stay one more than the
        // highest slot.
        sViewsWithIds.put(R.id.tvA, 1);
        sViewsWithIds.put(R.id.spinnerA, 2);
        sViewsWithIds.put(R.id.tvB, 3);
        sViewsWithIds.put(R.id.spinnerB, 4);
        sViewsWithIds.put(R.id.tvC, 5);
        sViewsWithIds.put(R.id.spinnerC, 6);
        sViewsWithIds.put(R.id.tvD, 7);
        sViewsWithIds.put(R.id.spinnerD, 8);
        sViewsWithIds.put(R.id.tvE, 9);
        sViewsWithIds.put(R.id.spinnerE, 10);
        sViewsWithIds.put(R.id.tvF, 11);
        sViewsWithIds.put(R.id.spinnerF, 12);
        sViewsWithIds.put(R.id.tvO, 13);
        sViewsWithIds.put(R.id.spinnerO, 14);
        sViewsWithIds.put(R.id.buttonRead, 15);
        sViewsWithIds.put(R.id.buttonSave, 16);
    }
    @NonNull
    private final LinearLayout mboundView0;

    public ActivityKeyLockModeBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }
    private ActivityKeyLockModeBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Spinners take the even slots 2 to 14 and labels the odd slots 1 to 13, following the map
        // above. For example, spinnerC is slot 6 and tvC is slot 5. Adding a row means updating
        // the map, the slot count and this list together.
        super(bindingComponent, root, 0
            , (Button) bindings[15]
            , (Button) bindings[16]
            , (Spinner) bindings[2]
            , (Spinner) bindings[4]
            , (Spinner) bindings[6]
            , (Spinner) bindings[8]
            , (Spinner) bindings[10]
            , (Spinner) bindings[12]
            , (Spinner) bindings[14]
            , (TextView) bindings[1]
            , (TextView) bindings[3]
            , (TextView) bindings[5]
            , (TextView) bindings[7]
            , (TextView) bindings[9]
            , (TextView) bindings[11]
            , (TextView) bindings[13]
            );
        this.mboundView0 = (LinearLayout) bindings[0];
        // Clears the root's inflation tag, and setRootTag then attaches this binding to root.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Sets the flag to 1 and requests a rebind, so executeBindings runs once after
        // construction.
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
            // Nonzero means invalidateAll has run since the last executeBindings.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // There are no variables to hold, so every id is accepted and true is returned.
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
            // Spinner and label contents are not touched here. The pass only resets the flag to
            // zero.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
