/*
 * Connects this module's fifteen data-binding layouts to their generated binding classes for the
 * androidx data binding runtime. A layout resource id is first turned into a private index from 1
 * to 15 through a static sparse table. getDataBinder switches on that index, checks the root
 * view's tag and builds the matching binding. getLayoutId runs the same mapping backwards, from
 * tag string to resource id, while convertBrIdToString and collectDependencies expose the
 * variable-name table and the base adapters mapper. The tag strings in getDataBinder and
 * InnerLayoutIdLookup must stay identical, or the two directions will disagree.
 */
package com.galbedex.assistant;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.galbedex.assistant.databinding.ActivityAdvancedParametersBindingImpl;
import com.galbedex.assistant.databinding.ActivityChangeModeBindingImpl;
import com.galbedex.assistant.databinding.ActivityChannelCheckBindingImpl;
import com.galbedex.assistant.databinding.ActivityCoachModeBindingImpl;
import com.galbedex.assistant.databinding.ActivityContrabandBindingImpl;
import com.galbedex.assistant.databinding.ActivityDeviceUpdateBindingImpl;
import com.galbedex.assistant.databinding.ActivityHomeBindingImpl;
import com.galbedex.assistant.databinding.ActivityKeyLockModeBindingImpl;
import com.galbedex.assistant.databinding.ActivityKeyToneBindingImpl;
import com.galbedex.assistant.databinding.ActivityRemoteControlSettingBindingImpl;
import com.galbedex.assistant.databinding.ActivitySettingBaudRateBindingImpl;
import com.galbedex.assistant.databinding.ActivitySnBindingImpl;
import com.galbedex.assistant.databinding.ActivityVideoSettingBindingImpl;
import com.galbedex.assistant.databinding.ActivityVideoViewBindingImpl;
import com.galbedex.assistant.databinding.LayoutSignseekbarBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Private indices start at 1 because SparseIntArray.get returns 0 for a missing key, so 0 means
   * the layout id does not belong to this mapper, and getDataBinder tests for a value above 0.
   * Adding a layout needs a new unused positive index, an entry in the static block, a case in the
   * switch and a tag in InnerLayoutIdLookup.
   */
  private static final int LAYOUT_ACTIVITYADVANCEDPARAMETERS = 1;

  private static final int LAYOUT_ACTIVITYCHANGEMODE = 2;

  private static final int LAYOUT_ACTIVITYCHANNELCHECK = 3;

  private static final int LAYOUT_ACTIVITYCOACHMODE = 4;

  private static final int LAYOUT_ACTIVITYCONTRABAND = 5;

  private static final int LAYOUT_ACTIVITYDEVICEUPDATE = 6;

  private static final int LAYOUT_ACTIVITYHOME = 7;

  private static final int LAYOUT_ACTIVITYKEYLOCKMODE = 8;

  private static final int LAYOUT_ACTIVITYKEYTONE = 9;

  private static final int LAYOUT_ACTIVITYREMOTECONTROLSETTING = 10;

  private static final int LAYOUT_ACTIVITYSETTINGBAUDRATE = 11;

  private static final int LAYOUT_ACTIVITYSN = 12;

  private static final int LAYOUT_ACTIVITYVIDEOSETTING = 13;

  private static final int LAYOUT_ACTIVITYVIDEOVIEW = 14;

  private static final int LAYOUT_LAYOUTSIGNSEEKBAR = 15;

  /**
   * Keyed by R.layout resource id and valued by the private index; the initial capacity of 15
   * matches the number of entries put below.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(15);

  static {
    // Runs once when the class is initialised, so the table is complete before either
    // getDataBinder overload reads it.
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.galbedex.assistant.R.layout.activity_advanced_parameters, LAYOUT_ACTIVITYADVANCEDPARAMETERS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.galbedex.assistant.R.layout.activity_change_mode, LAYOUT_ACTIVITYCHANGEMODE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.galbedex.assistant.R.layout.activity_channel_check, LAYOUT_ACTIVITYCHANNELCHECK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.galbedex.assistant.R.layout.activity_coach_mode, LAYOUT_ACTIVITYCOACHMODE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.galbedex.assistant.R.layout.activity_contraband, LAYOUT_ACTIVITYCONTRABAND);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.galbedex.assistant.R.layout.activity_device_update, LAYOUT_ACTIVITYDEVICEUPDATE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.galbedex.assistant.R.layout.activity_home, LAYOUT_ACTIVITYHOME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.galbedex.assistant.R.layout.activity_key_lock_mode, LAYOUT_ACTIVITYKEYLOCKMODE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.galbedex.assistant.R.layout.activity_key_tone, LAYOUT_ACTIVITYKEYTONE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.galbedex.assistant.R.layout.activity_remote_control_setting, LAYOUT_ACTIVITYREMOTECONTROLSETTING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.galbedex.assistant.R.layout.activity_setting_baud_rate, LAYOUT_ACTIVITYSETTINGBAUDRATE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.galbedex.assistant.R.layout.activity_sn, LAYOUT_ACTIVITYSN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.galbedex.assistant.R.layout.activity_video_setting, LAYOUT_ACTIVITYVIDEOSETTING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.galbedex.assistant.R.layout.activity_video_view, LAYOUT_ACTIVITYVIDEOVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.galbedex.assistant.R.layout.layout_signseekbar, LAYOUT_LAYOUTSIGNSEEKBAR);
  }

  /**
   * Builds the binding for one inflated root view. For example, R.layout.activity_home maps to
   * index 7, and a view tagged "layout/activity_home_0" yields a new ActivityHomeBindingImpl,
   * while the same layout with any other tag throws IllegalArgumentException naming the received
   * tag.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // An id not in the table comes back as 0, which skips the tag check and the switch and falls
    // through to return null.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // The tag is read only for layouts this mapper knows; a known layout whose root view has no
      // tag fails with a RuntimeException instead of returning null.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Each case accepts only the exact tag literal for its layout and compares with
      // String.equals, so a tag object that is not a String also fails the check and reaches the
      // throw.
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYADVANCEDPARAMETERS: {
          if ("layout/activity_advanced_parameters_0".equals(tag)) {
            return new ActivityAdvancedParametersBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_advanced_parameters is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYCHANGEMODE: {
          if ("layout/activity_change_mode_0".equals(tag)) {
            return new ActivityChangeModeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_change_mode is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYCHANNELCHECK: {
          if ("layout/activity_channel_check_0".equals(tag)) {
            return new ActivityChannelCheckBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_channel_check is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYCOACHMODE: {
          if ("layout/activity_coach_mode_0".equals(tag)) {
            return new ActivityCoachModeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_coach_mode is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYCONTRABAND: {
          if ("layout/activity_contraband_0".equals(tag)) {
            return new ActivityContrabandBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_contraband is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYDEVICEUPDATE: {
          if ("layout/activity_device_update_0".equals(tag)) {
            return new ActivityDeviceUpdateBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_device_update is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYHOME: {
          if ("layout/activity_home_0".equals(tag)) {
            return new ActivityHomeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_home is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYKEYLOCKMODE: {
          if ("layout/activity_key_lock_mode_0".equals(tag)) {
            return new ActivityKeyLockModeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_key_lock_mode is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYKEYTONE: {
          if ("layout/activity_key_tone_0".equals(tag)) {
            return new ActivityKeyToneBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_key_tone is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYREMOTECONTROLSETTING: {
          if ("layout/activity_remote_control_setting_0".equals(tag)) {
            return new ActivityRemoteControlSettingBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_remote_control_setting is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSETTINGBAUDRATE: {
          if ("layout/activity_setting_baud_rate_0".equals(tag)) {
            return new ActivitySettingBaudRateBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_setting_baud_rate is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSN: {
          if ("layout/activity_sn_0".equals(tag)) {
            return new ActivitySnBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_sn is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYVIDEOSETTING: {
          if ("layout/activity_video_setting_0".equals(tag)) {
            return new ActivityVideoSettingBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_video_setting is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYVIDEOVIEW: {
          if ("layout/activity_video_view_0".equals(tag)) {
            return new ActivityVideoViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_video_view is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTSIGNSEEKBAR: {
          if ("layout/layout_signseekbar_0".equals(tag)) {
            return new LayoutSignseekbarBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_signseekbar is invalid. Received: " + tag);
        }
      }
    }
    // Reached only when the layout id is not in INTERNAL_LAYOUT_ID_LOOKUP; null tells the caller
    // that this mapper does not handle the layout.
    return null;
  }

  /**
   * Variant for several root views: a null or empty array gives null, and otherwise only the first
   * view's tag is read. The switch has no cases, so a known layout returns null once that tag is
   * non-null, but a known layout whose first view lacks a tag still throws.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
      }
    }
    return null;
  }

  /**
   * Reverse lookup from a layout tag to its resource id, using the same strings that getDataBinder
   * accepts. A null tag, or one not in the map, gives 0; for example "layout/activity_sn_0" gives
   * R.layout.activity_sn.
   */
  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    // The Integer is unboxed only after the null check, so a missing key returns 0 instead of
    // throwing.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Returns the name of a BR variable id. Only 0 maps to "_all", matching BR._all; any other id
   * gives null, which is what SparseArray.get returns for a missing key.
   */
  @Override
  public String convertBrIdToString(int localId) {
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Names one further mapper, the base adapters mapper from the data binding library, in a new
   * list holding a new instance on each call.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  /**
   * Keeping the table in a nested class defers building it until convertBrIdToString first reads
   * sKeys, because Java initialises a class on first use.
   */
  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(1);

    static {
      sKeys.put(0, "_all");
    }
  }

  /**
   * Built on the first getLayoutId call with a non-null tag. The fifteen keys must match the tag
   * literals checked in getDataBinder, or a tag resolved here would be rejected there.
   */
  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(15);

    static {
      sKeys.put("layout/activity_advanced_parameters_0", com.galbedex.assistant.R.layout.activity_advanced_parameters);
      sKeys.put("layout/activity_change_mode_0", com.galbedex.assistant.R.layout.activity_change_mode);
      sKeys.put("layout/activity_channel_check_0", com.galbedex.assistant.R.layout.activity_channel_check);
      sKeys.put("layout/activity_coach_mode_0", com.galbedex.assistant.R.layout.activity_coach_mode);
      sKeys.put("layout/activity_contraband_0", com.galbedex.assistant.R.layout.activity_contraband);
      sKeys.put("layout/activity_device_update_0", com.galbedex.assistant.R.layout.activity_device_update);
      sKeys.put("layout/activity_home_0", com.galbedex.assistant.R.layout.activity_home);
      sKeys.put("layout/activity_key_lock_mode_0", com.galbedex.assistant.R.layout.activity_key_lock_mode);
      sKeys.put("layout/activity_key_tone_0", com.galbedex.assistant.R.layout.activity_key_tone);
      sKeys.put("layout/activity_remote_control_setting_0", com.galbedex.assistant.R.layout.activity_remote_control_setting);
      sKeys.put("layout/activity_setting_baud_rate_0", com.galbedex.assistant.R.layout.activity_setting_baud_rate);
      sKeys.put("layout/activity_sn_0", com.galbedex.assistant.R.layout.activity_sn);
      sKeys.put("layout/activity_video_setting_0", com.galbedex.assistant.R.layout.activity_video_setting);
      sKeys.put("layout/activity_video_view_0", com.galbedex.assistant.R.layout.activity_video_view);
      sKeys.put("layout/layout_signseekbar_0", com.galbedex.assistant.R.layout.layout_signseekbar);
    }
  }
}
