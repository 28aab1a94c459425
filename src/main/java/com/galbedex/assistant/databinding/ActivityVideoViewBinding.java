/*
 * Declares typed references to the video screen's views: the MyVideoView, a support line view, the
 * SightView, the left RCJoystickView, the menu and four FloatingActionButtons. It also provides
 * static ways to obtain a binding. Every inflate and bind overload ends in the library's
 * inflateInternal or bind with layout activity_video_view and casts the result to this type. The
 * concrete subclass fills the fields from its view slots.
 */
package com.galbedex.assistant.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.galbedex.assistant.R;
import com.galbedex.assistant.ui.widget.MyVideoView;
import com.galbedex.assistant.ui.widget.RCJoystickView;
import com.galbedex.assistant.ui.widget.SightView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

/**
 * Base for the activity_video_view binding. Constructor parameters follow the field names' sort order.
 */
public abstract class ActivityVideoViewBinding extends ViewDataBinding {

    @NonNull
    public final FloatingActionButton floatingActionPip;

    @NonNull
    public final FloatingActionButton floatingActionRecord;

    @NonNull
    public final FloatingActionButton floatingActionSettings;

    @NonNull
    public final FloatingActionButton floatingActionSnapshot;

    @NonNull
    public final RCJoystickView joystickLeft;

    @NonNull
    public final LinearLayout menu;

    @NonNull
    public final SightView sightView;

    @NonNull
    public final View supportLineView;

    @NonNull
    public final MyVideoView video;

    /**
     * Each field is final and set only here. Four parameters share the FloatingActionButton type,
     * so a subclass that passed two button slots in the wrong order would still compile but swap
     * pip, record, settings or snapshot.
     */
    protected ActivityVideoViewBinding(Object _bindingComponent, View _root, int _localFieldCount,
        FloatingActionButton floatingActionPip, FloatingActionButton floatingActionRecord, FloatingActionButton floatingActionSettings, FloatingActionButton floatingActionSnapshot, RCJoystickView joystickLeft, LinearLayout menu, SightView sightView, View supportLineView, MyVideoView video) {
        super(_bindingComponent, _root, _localFieldCount);
        this.floatingActionPip = floatingActionPip;
        this.floatingActionRecord = floatingActionRecord;
        this.floatingActionSettings = floatingActionSettings;
        this.floatingActionSnapshot = floatingActionSnapshot;
        this.joystickLeft = joystickLeft;
        this.menu = menu;
        this.sightView = sightView;
        this.supportLineView = supportLineView;
        this.video = video;
    }

    @NonNull
    public static ActivityVideoViewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the app-wide default component, so callers without a custom component use this
        // overload.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityVideoViewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot,
            @Nullable Object bindingComponent) {
        // When attachToRoot is true the inflated layout is added to root. With a null root it
        // stays unattached.
        return (ActivityVideoViewBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_video_view, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ActivityVideoViewBinding inflate(@NonNull LayoutInflater inflater) {
        // Same as the four-argument form with no parent container.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityVideoViewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object bindingComponent) {
        // A null parent and attachToRoot false return a detached root view. Its layout_ attributes
        // have no parent to resolve against until the caller adds it.
        return (ActivityVideoViewBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_video_view, null, false, bindingComponent);
    }
    public static ActivityVideoViewBinding bind(@NonNull View view) {
        // The view must have been inflated from activity_video_view, since the layout id below
        // selects the binding type.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ActivityVideoViewBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // The layout id lets the library choose which binding class to build for the view.
        return (ActivityVideoViewBinding)bind(bindingComponent, view, R.layout.activity_video_view);
    }
}
