/*
 * Connects the views of an inflated activity_contraband tree to the fields of
 * ActivityContrabandBinding. A static table maps five ids to slots 1 to 5, mapBindings fills a
 * six-slot array from the root, and the private constructor passes those slots to the base. The
 * layout has no variables, so invalidateAll and executeBindings only set and clear one dirty bit.
 */
package com.galbedex.assistant.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.galbedex.assistant.R;

/**
 * Binding for activity_contraband with a LinearLayout root. It holds no variables, so binding only clears its
 * dirty flag.
 */
public class ActivityContrabandBindingImpl extends ActivityContrabandBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Ids are numbered in name order, so slot order and base parameter order are the same
        // here.
        sViewsWithIds.put(R.id.d2d_connection, 1);
        sViewsWithIds.put(R.id.d2d_signal_air, 2);
        sViewsWithIds.put(R.id.d2d_signal_controller, 3);
        sViewsWithIds.put(R.id.pair, 4);
        sViewsWithIds.put(R.id.pair_prompt, 5);
    }
    @NonNull
    private final LinearLayout mboundView0;

    public ActivityContrabandBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Six slots: slot 0 for the root and five for the ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ActivityContrabandBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes slots 1 to 5 in sequence, which matches the base fields d2dConnection through
        // pairPrompt.
        super(bindingComponent, root, 0
            , (TextView) bindings[1]
            , (TextView) bindings[2]
            , (TextView) bindings[3]
            , (Button) bindings[4]
            , (TextView) bindings[5]
            );
        this.mboundView0 = (LinearLayout) bindings[0];
        // Once the root is captured, its mapping tag is no longer needed.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Sets the flag to 0x1 and requests the first binding pass, which only clears it again.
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
        // True from construction until the first executeBindings, and again after each
        // invalidateAll.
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
