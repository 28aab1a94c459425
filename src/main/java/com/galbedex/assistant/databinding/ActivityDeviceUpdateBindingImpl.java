/*
 * Binds the views of the device update layout. The public constructor finds the six views that
 * have ids, plus the root FrameLayout, in one mapBindings pass. It hands them to the parent
 * constructor and keeps pending work in a single dirty flag. The class has no variables and no
 * observed fields, so a rebind does nothing except clear that flag.
 */
package com.galbedex.assistant.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.galbedex.assistant.R;

public class ActivityDeviceUpdateBindingImpl extends ActivityDeviceUpdateBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each view id to its slot in the bindings array. The ids use slots 1 to 6 and slot 0
        // holds the root, so mapBindings below is asked for 7 slots, one more than the highest
        // slot.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.btn_check_update, 1);
        sViewsWithIds.put(R.id.tv_upadte_data, 2);
        sViewsWithIds.put(R.id.buttonOpen, 3);
        sViewsWithIds.put(R.id.btn_upgrade_now, 4);
        sViewsWithIds.put(R.id.pb_update, 5);
        sViewsWithIds.put(R.id.processBar, 6);
    }
    @NonNull
    private final FrameLayout mboundView0;

    public ActivityDeviceUpdateBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private ActivityDeviceUpdateBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots reach the parent in its parameter order, not in slot order: slot 1
        // (btn_check_update) goes first, then slots 4, 3, 5 and 6, and slot 2 goes last. Slot 3,
        // buttonOpen, is cast to TextView, so that view must be a TextView or a subclass of it, or
        // the cast throws.
        super(bindingComponent, root, 0
            , (Button) bindings[1]
            , (Button) bindings[4]
            , (TextView) bindings[3]
            , (ProgressBar) bindings[5]
            , (ProgressBar) bindings[6]
            , (TextView) bindings[2]
            );
        this.mboundView0 = (FrameLayout) bindings[0];
        // Setting the root's tag to null clears whatever tag it carried from inflation, and
        // setRootTag then attaches this binding to root.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Sets the flag to 1 and requests a rebind, so one executeBindings pass follows
        // construction.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Any nonzero value means work is pending. The lock orders this write against the
                // read in hasPendingBindings and the clear in executeBindings.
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
        // With no variables, every id is accepted, nothing is stored and the result is always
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
            // Clearing the flag is the whole rebind, because no view value depends on data. After
            // this, hasPendingBindings reports false until invalidateAll runs again.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
