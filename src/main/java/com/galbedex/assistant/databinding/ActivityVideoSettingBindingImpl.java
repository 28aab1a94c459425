/*
 * Binds the activity_video_setting layout's views to typed fields. A static table pairs each view
 * id with a slot in the array that mapBindings fills, and the private constructor casts those
 * slots into the base class's fields. invalidateAll, hasPendingBindings and executeBindings share
 * mDirtyFlags under this object's lock. invalidateAll sets the flag and requests a rebind, and
 * executeBindings clears it.
 */
package com.galbedex.assistant.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.galbedex.assistant.R;

/**
 * Binding for activity_video_setting with a LinearLayout root. It holds no variables, so binding only clears its
 * dirty flag.
 */
public class ActivityVideoSettingBindingImpl extends ActivityVideoSettingBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slot 0 is kept for the root, so the nine views with ids take slots 1 to 9, e.g.
        // checkbox_pan_tilt is slot 9.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.view_video_path, 1);
        sViewsWithIds.put(R.id.tv_video, 2);
        sViewsWithIds.put(R.id.tv_switch_path, 3);
        sViewsWithIds.put(R.id.checkbox_mediacodec, 4);
        sViewsWithIds.put(R.id.checkbox_enable_guide_view, 5);
        sViewsWithIds.put(R.id.checkbox_enable_take_aim_view, 6);
        sViewsWithIds.put(R.id.view_pan_tilt_d, 7);
        sViewsWithIds.put(R.id.view_pan_tilt, 8);
        sViewsWithIds.put(R.id.checkbox_pan_tilt, 9);
    }
    @NonNull
    private final LinearLayout mboundView0;

    public ActivityVideoSettingBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The array size 10 is the root plus the nine ids, so it covers the highest slot, 9.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private ActivityVideoSettingBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 means nothing observable is tracked. Slots are passed in the
        // base constructor's parameter order, not slot order, so slot 5
        // (checkbox_enable_guide_view) comes first. The four CheckBox slots could be swapped and
        // still compile.
        super(bindingComponent, root, 0
            , (CheckBox) bindings[5]
            , (CheckBox) bindings[6]
            , (CheckBox) bindings[4]
            , (CheckBox) bindings[9]
            , (TextView) bindings[3]
            , (TextView) bindings[2]
            , (LinearLayout) bindings[8]
            , (View) bindings[7]
            , (LinearLayout) bindings[1]
            );
        // The root comes from slot 0. Its tag is cleared before setRootTag records this binding on
        // root.
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // The field starts with every bit set. This call narrows it to bit 0 and schedules the
        // first pass, after which executeBindings clears it.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only bit 0 is used because there are no variables to track.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Reads the flag under the same lock that invalidateAll and executeBindings write it
        // under.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns true for any id while storing nothing.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returns false for every change, so no field change marks this binding dirty.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // No view value depends on variables, so clearing the flag is the whole pass.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
