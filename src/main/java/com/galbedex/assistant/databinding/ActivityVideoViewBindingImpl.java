/*
 * Wires activity_video_view to the base fields. A static id-to-slot table drives mapBindings. The
 * private constructor casts the resulting slots to the video view, joystick, sight view, menu and
 * buttons, and keeps the FrameLayout root from slot 0. The methods that touch mDirtyFlags lock on
 * this object.
 */
package com.galbedex.assistant.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.galbedex.assistant.R;
import com.galbedex.assistant.ui.widget.MyVideoView;
import com.galbedex.assistant.ui.widget.RCJoystickView;
import com.galbedex.assistant.ui.widget.SightView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

/**
 * Binding for activity_video_view with a FrameLayout root. It holds no variables, so binding only clears its
 * dirty flag.
 */
public class ActivityVideoViewBindingImpl extends ActivityVideoViewBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // For example, video is slot 1 and floating_action_settings is slot 9. Slot 0 belongs to
        // the root.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.video, 1);
        sViewsWithIds.put(R.id.support_line_view, 2);
        sViewsWithIds.put(R.id.sight_view, 3);
        sViewsWithIds.put(R.id.joystick_left, 4);
        sViewsWithIds.put(R.id.menu, 5);
        sViewsWithIds.put(R.id.floating_action_pip, 6);
        sViewsWithIds.put(R.id.floating_action_snapshot, 7);
        sViewsWithIds.put(R.id.floating_action_record, 8);
        sViewsWithIds.put(R.id.floating_action_settings, 9);
    }
    @NonNull
    private final FrameLayout mboundView0;

    public ActivityVideoViewBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Ten slots are the root plus nine ids, so the largest index used, 9, fits.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private ActivityVideoViewBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The argument order follows the base constructor: slot 6 (pip) leads and slot 1 (video)
        // is last. The button slots 6, 8, 9, 7 must keep this order, because swapping two of them
        // would still compile.
        super(bindingComponent, root, 0
            , (FloatingActionButton) bindings[6]
            , (FloatingActionButton) bindings[8]
            , (FloatingActionButton) bindings[9]
            , (FloatingActionButton) bindings[7]
            , (RCJoystickView) bindings[4]
            , (LinearLayout) bindings[5]
            , (SightView) bindings[3]
            , (View) bindings[2]
            , (MyVideoView) bindings[1]
            );
        // Clears the root's own tag before setRootTag attaches this binding to root.
        this.mboundView0 = (FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // The dirty field began with all bits set. After this call it holds bit 0 until
        // executeBindings clears it.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // One bit is enough because nothing else is tracked.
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
        // Accepts every id without storing anything.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With no observable fields, no change can request a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // After this, hasPendingBindings returns false until the next invalidateAll.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
