/*
 * Concrete binding for the home layout. The constructor collects six buttons and the root
 * LinearLayout by slot, passes them upward, and keeps one dirty flag. The layout has no variables
 * or observed fields, so invalidateAll, hasPendingBindings and executeBindings only set, test and
 * clear that flag.
 */
package com.galbedex.assistant.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.galbedex.assistant.R;

public class ActivityHomeBindingImpl extends ActivityHomeBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // The buttons take slots 1 to 6 in the order listed here, and slot 0 is the root. That
        // makes 7 slots, the count handed to mapBindings.
        sViewsWithIds.put(R.id.btn_change_mode, 1);
        sViewsWithIds.put(R.id.btn_channel_check, 2);
        sViewsWithIds.put(R.id.btn_video_view, 3);
        sViewsWithIds.put(R.id.btn_contraband, 4);
        sViewsWithIds.put(R.id.btn_advanced_parameters, 5);
        sViewsWithIds.put(R.id.btn_test, 6);
    }
    @NonNull
    private final LinearLayout mboundView0;

    public ActivityHomeBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private ActivityHomeBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are reordered to fit the parent's alphabetical parameters. For example,
        // btnAdvancedParameters comes first but lives in slot 5, btnChangeMode is slot 1, and
        // btnVideoView, the last parameter, is slot 3.
        super(bindingComponent, root, 0
            , (Button) bindings[5]
            , (Button) bindings[1]
            , (Button) bindings[2]
            , (Button) bindings[4]
            , (Button) bindings[6]
            , (Button) bindings[3]
            );
        this.mboundView0 = (LinearLayout) bindings[0];
        // Clears the root's inflation tag, and setRootTag then attaches this binding to the root
        // view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Marks the flag and requests a rebind, so a first executeBindings pass follows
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
            // Returns true between an invalidateAll and the executeBindings that clears the flag.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // No variables are declared, so the call stores nothing and always reports true.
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
            // Nothing is written to any view. Zeroing the flag is all that executeBindings does.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
