/*
 * Abstract binding for the activity_channel_check layout. Each of its sixteen fields is a nested
 * LayoutSignseekbarBinding for an included layout, not a plain view. The constructor stores each
 * nested binding and immediately registers it with setContainedBinding, which links it to this
 * parent binding. The static inflate and bind overloads follow the same pattern as the other
 * layout bindings. Those without a component use DataBindingUtil's default component and forward
 * to deprecated overloads, which pass the fixed layout id to ViewDataBinding.
 */
package com.galbedex.assistant.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.galbedex.assistant.R;

/**
 * Views inside each included seekbar layout are reached through the matching item field, not
 * through fields on this class.
 */
public abstract class ActivityChannelCheckBinding extends ViewDataBinding {
  /**
   * The fields are declared in name order rather than numeric order, so item10 to item16 sit
   * between item1 and item2.
   */
  public final LayoutSignseekbarBinding item1;

  public final LayoutSignseekbarBinding item10;

  public final LayoutSignseekbarBinding item11;

  public final LayoutSignseekbarBinding item12;

  public final LayoutSignseekbarBinding item13;

  public final LayoutSignseekbarBinding item14;

  public final LayoutSignseekbarBinding item15;

  public final LayoutSignseekbarBinding item16;

  public final LayoutSignseekbarBinding item2;

  public final LayoutSignseekbarBinding item3;

  public final LayoutSignseekbarBinding item4;

  public final LayoutSignseekbarBinding item5;

  public final LayoutSignseekbarBinding item6;

  public final LayoutSignseekbarBinding item7;

  public final LayoutSignseekbarBinding item8;

  public final LayoutSignseekbarBinding item9;

  /**
   * Parameters use the same name order: item1, then item10 to item16, then item2 to item9. A
   * caller must therefore pass, for example, the tenth item second. A new item has to go in the
   * matching position in this list and in every caller.
   */
  protected ActivityChannelCheckBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LayoutSignseekbarBinding item1, LayoutSignseekbarBinding item10,
      LayoutSignseekbarBinding item11, LayoutSignseekbarBinding item12,
      LayoutSignseekbarBinding item13, LayoutSignseekbarBinding item14,
      LayoutSignseekbarBinding item15, LayoutSignseekbarBinding item16,
      LayoutSignseekbarBinding item2, LayoutSignseekbarBinding item3,
      LayoutSignseekbarBinding item4, LayoutSignseekbarBinding item5,
      LayoutSignseekbarBinding item6, LayoutSignseekbarBinding item7,
      LayoutSignseekbarBinding item8, LayoutSignseekbarBinding item9) {
    super(_bindingComponent, _root, _localFieldCount);
    this.item1 = item1;
    // Links item1 to this binding as its containing binding. The same assign-then-register pairing
    // repeats for each of the sixteen items.
    setContainedBinding(this.item1);
    this.item10 = item10;
    setContainedBinding(this.item10);
    this.item11 = item11;
    setContainedBinding(this.item11);
    this.item12 = item12;
    setContainedBinding(this.item12);
    this.item13 = item13;
    setContainedBinding(this.item13);
    this.item14 = item14;
    setContainedBinding(this.item14);
    this.item15 = item15;
    setContainedBinding(this.item15);
    this.item16 = item16;
    setContainedBinding(this.item16);
    this.item2 = item2;
    setContainedBinding(this.item2);
    this.item3 = item3;
    setContainedBinding(this.item3);
    this.item4 = item4;
    setContainedBinding(this.item4);
    this.item5 = item5;
    setContainedBinding(this.item5);
    this.item6 = item6;
    setContainedBinding(this.item6);
    this.item7 = item7;
    setContainedBinding(this.item7);
    this.item8 = item8;
    setContainedBinding(this.item8);
    this.item9 = item9;
    // item9 is registered last only because of the name ordering, not because of its place in the
    // layout.
    setContainedBinding(this.item9);
  }

  @NonNull
  public static ActivityChannelCheckBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component; the other overloads differ only in how the parent and component
    // are supplied.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityChannelCheckBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout id is fixed, so every inflate path builds the same tree of sixteen included
    // seekbar layouts.
    return ViewDataBinding.<ActivityChannelCheckBinding>inflateInternal(inflater, R.layout.activity_channel_check, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityChannelCheckBinding inflate(@NonNull LayoutInflater inflater) {
    // Forwards to the parentless variant with the default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityChannelCheckBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent and no attachment, the caller must add the returned root to a container
    // itself.
    return ViewDataBinding.<ActivityChannelCheckBinding>inflateInternal(inflater, R.layout.activity_channel_check, null, false, component);
  }

  public static ActivityChannelCheckBinding bind(@NonNull View view) {
    // Uses the default component, like the inflate overloads.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityChannelCheckBinding bind(@NonNull View view, @Nullable Object component) {
    // Returns the binding for a view already inflated from activity_channel_check, cast to this
    // type.
    return (ActivityChannelCheckBinding)bind(component, view, R.layout.activity_channel_check);
  }
}
