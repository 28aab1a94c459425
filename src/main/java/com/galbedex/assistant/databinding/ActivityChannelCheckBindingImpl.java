/*
 * Wires the activity_channel_check layout to sixteen included slider-row bindings and forwards
 * each invalidate and rebind to them. The static block describes the includes for mapBindings, the
 * public constructor maps the inflated root into a 17-slot array, and the private constructor
 * hands slots 1 to 16 to the base class. invalidateAll marks this binding and every row dirty
 * before requesting one rebind, and executeBindings clears the local flag and then runs each row's
 * pending bindings in turn.
 */
package com.galbedex.assistant.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.galbedex.assistant.R;

/**
 * Binding for activity_channel_check: a LinearLayout root whose sixteen children are included
 * layout_signseekbar rows, bound in slots 1 to 16 in layout order.
 */
public class ActivityChannelCheckBindingImpl extends ActivityChannelCheckBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Seventeen entries: slot 0 for the root and one for each included row.
        sIncludes = new ViewDataBinding.IncludedLayouts(17);
        String[] layouts = new String[16];
        int[] indexes = new int[16];
        int[] layoutIds = new int[16];
        for (int i = 0; i < 16; i++) {
            layouts[i] = "layout_signseekbar";
            indexes[i] = i + 1;
            layoutIds[i] = R.layout.layout_signseekbar;
        }
        // All sixteen rows are included in the view at slot 0; for example, i = 0 puts
        // layout_signseekbar in slot 1 and i = 15 puts it in slot 16.
        sIncludes.setIncludes(0, layouts, indexes, layoutIds);
        // No view is looked up by id, so every slot other than the root comes from the includes.
        sViewsWithIds = null;
    }
    @NonNull
    private final LinearLayout mboundView0;

    public ActivityChannelCheckBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The count 17 must match the IncludedLayouts size above, or the include indexes 1 to 16
        // would not fit the array.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }
    private ActivityChannelCheckBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are passed in the text sort order of their numbers (1, then 10 to 16, then 2 to
        // 9), so an argument's position decides which base parameter it fills. The 0 is the count
        // of observed fields, which fits onFieldChange having nothing to handle.
        super(bindingComponent, root, 0
            , (LayoutSignseekbarBinding) bindings[1]
            , (LayoutSignseekbarBinding) bindings[10]
            , (LayoutSignseekbarBinding) bindings[11]
            , (LayoutSignseekbarBinding) bindings[12]
            , (LayoutSignseekbarBinding) bindings[13]
            , (LayoutSignseekbarBinding) bindings[14]
            , (LayoutSignseekbarBinding) bindings[15]
            , (LayoutSignseekbarBinding) bindings[16]
            , (LayoutSignseekbarBinding) bindings[2]
            , (LayoutSignseekbarBinding) bindings[3]
            , (LayoutSignseekbarBinding) bindings[4]
            , (LayoutSignseekbarBinding) bindings[5]
            , (LayoutSignseekbarBinding) bindings[6]
            , (LayoutSignseekbarBinding) bindings[7]
            , (LayoutSignseekbarBinding) bindings[8]
            , (LayoutSignseekbarBinding) bindings[9]
            );
        this.mboundView0 = (LinearLayout) bindings[0];
        // Clears the root's mapping tag now that the view is held in mboundView0.
        this.mboundView0.setTag(null);
        // Links the root view to this binding so the binding can be found from that view later.
        setRootTag(root);
        // Runs last because invalidateAll dereferences every row field, and all of them are only
        // set once the super call returns.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        item1.invalidateAll();
        item2.invalidateAll();
        item3.invalidateAll();
        item4.invalidateAll();
        item5.invalidateAll();
        item6.invalidateAll();
        item7.invalidateAll();
        item8.invalidateAll();
        item9.invalidateAll();
        item10.invalidateAll();
        item11.invalidateAll();
        item12.invalidateAll();
        item13.invalidateAll();
        item14.invalidateAll();
        item15.invalidateAll();
        item16.invalidateAll();
        // One rebind request covers both this binding and the rows that were just marked dirty.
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
            // The flag is cleared before the rows run, so an invalidateAll made while they bind
            // sets it again instead of being lost.
            mDirtyFlags = 0;
        }
        executeBindingsOn(item1);
        executeBindingsOn(item2);
        executeBindingsOn(item3);
        executeBindingsOn(item4);
        executeBindingsOn(item5);
        executeBindingsOn(item6);
        executeBindingsOn(item7);
        executeBindingsOn(item8);
        executeBindingsOn(item9);
        executeBindingsOn(item10);
        executeBindingsOn(item11);
        executeBindingsOn(item12);
        executeBindingsOn(item13);
        executeBindingsOn(item14);
        executeBindingsOn(item15);
        executeBindingsOn(item16);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
