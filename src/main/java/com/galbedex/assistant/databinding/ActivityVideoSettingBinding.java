/*
 * Gives activity_video_setting callers typed fields for four checkboxes, two text views, two
 * container layouts and one plain View, plus static inflate and bind factories. The overloads
 * without a component pass DataBindingUtil.getDefaultComponent() to the deprecated ones, which go
 * through ViewDataBinding with this layout's id. A concrete subclass supplies all nine views
 * through the protected constructor.
 */
package com.galbedex.assistant.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.galbedex.assistant.R;

/**
 * Base for the activity_video_setting binding. Constructor parameters follow the field names' sort order.
 */
public abstract class ActivityVideoSettingBinding extends ViewDataBinding {

    /**
     * The four CheckBox fields share a type, so their order in the constructor call decides which
     * view each one holds.
     */
    @NonNull
    public final CheckBox checkboxEnableGuideView;

    @NonNull
    public final CheckBox checkboxEnableTakeAimView;

    @NonNull
    public final CheckBox checkboxMediacodec;

    @NonNull
    public final CheckBox checkboxPanTilt;

    @NonNull
    public final TextView tvSwitchPath;

    @NonNull
    public final TextView tvVideo;

    @NonNull
    public final LinearLayout viewPanTilt;

    /**
     * Typed only as View, so callers get no widget-specific methods without a cast.
     */
    @NonNull
    public final View viewPanTiltD;

    @NonNull
    public final LinearLayout viewVideoPath;

    /**
     * The nine parameters follow the sorted field names, from checkboxEnableGuideView to
     * viewVideoPath, and are stored unchanged.
     */
    protected ActivityVideoSettingBinding(Object _bindingComponent, View _root, int _localFieldCount,
        CheckBox checkboxEnableGuideView, CheckBox checkboxEnableTakeAimView, CheckBox checkboxMediacodec, CheckBox checkboxPanTilt, TextView tvSwitchPath, TextView tvVideo, LinearLayout viewPanTilt, View viewPanTiltD, LinearLayout viewVideoPath) {
        // Runs before the fields are assigned, so ViewDataBinding has its root and component set
        // first.
        super(_bindingComponent, _root, _localFieldCount);
        this.checkboxEnableGuideView = checkboxEnableGuideView;
        this.checkboxEnableTakeAimView = checkboxEnableTakeAimView;
        this.checkboxMediacodec = checkboxMediacodec;
        this.checkboxPanTilt = checkboxPanTilt;
        this.tvSwitchPath = tvSwitchPath;
        this.tvVideo = tvVideo;
        this.viewPanTilt = viewPanTilt;
        this.viewPanTiltD = viewPanTiltD;
        this.viewVideoPath = viewVideoPath;
    }

    @NonNull
    public static ActivityVideoSettingBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // Fills in the default component and delegates to the four-argument overload.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityVideoSettingBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot,
            @Nullable Object bindingComponent) {
        // With attachToRoot true, the layout is added to root; otherwise root only provides layout
        // parameters.
        return (ActivityVideoSettingBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_video_setting, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ActivityVideoSettingBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityVideoSettingBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object bindingComponent) {
        // Inflates without a parent, so the returned root must be attached by the caller.
        return (ActivityVideoSettingBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_video_setting, null, false, bindingComponent);
    }
    public static ActivityVideoSettingBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ActivityVideoSettingBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // Binds an existing view by this layout's id instead of inflating it again.
        return (ActivityVideoSettingBinding)bind(bindingComponent, view, R.layout.activity_video_setting);
    }
}
