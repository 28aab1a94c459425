/*
 * Concrete binding for the change-mode layout. The RadioGroup is the root view at slot 0, and the
 * static id table places the four radio buttons in slots 1 to 4. With no variables or observables,
 * it tracks a single dirty bit. invalidateAll sets that bit and requests a rebind, executeBindings
 * clears it, and hasPendingBindings reports whether it is still set.
 */
package com.galbedex.assistant.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.galbedex.assistant.R;

public class ActivityChangeModeBindingImpl extends ActivityChangeModeBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slot numbers index the array that mapBindings returns; five entries cover the root plus
        // these four ids.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.rbtn_hand_usa, 1);
        sViewsWithIds.put(R.id.rbtn_hand_jpn, 2);
        sViewsWithIds.put(R.id.rbtn_hand_usa_r, 3);
        sViewsWithIds.put(R.id.rbtn_hand_jpn_r, 4);
    }

    public ActivityChangeModeBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ActivityChangeModeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // For example, rbtnHandJpn receives slot 2 from R.id.rbtn_hand_jpn, while the root group
        // arrives as slot 0 and becomes rgpHand.
        super(bindingComponent, root, 0
            , (android.widget.RadioButton) bindings[2]
            , (android.widget.RadioButton) bindings[4]
            , (android.widget.RadioButton) bindings[1]
            , (android.widget.RadioButton) bindings[3]
            , (android.widget.RadioGroup) bindings[0]
            );
        // The root view is also the rgpHand field, so its tag is cleared through that field before
        // setRootTag records this binding on it.
        this.rgpHand.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only the lowest bit is used since the layout binds nothing.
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
        // Reports success for any id although nothing is stored.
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
            // Clearing the flag is the whole pass, because no view depends on a variable.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
