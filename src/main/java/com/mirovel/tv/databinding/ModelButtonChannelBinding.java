/*
 * Abstract data binding for a channel button item. It exposes an icon frame and an item image as
 * final fields and keeps the TVChannelItemViewModel for a subclass to set. The constructor passes
 * the binding component, root and local field count to ViewDataBinding.
 */
package com.mirovel.tv.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;

import com.mirovel.tv.lists.TVChannelItemViewModel;

public abstract class ModelButtonChannelBinding extends ViewDataBinding {
  public final FrameLayout flIcon;

  public final ImageView itemImage;

  protected TVChannelItemViewModel mViewModel;

  protected ModelButtonChannelBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout flIcon, ImageView itemImage) {
    super(_bindingComponent, _root, _localFieldCount);
    this.flIcon = flIcon;
    this.itemImage = itemImage;
  }
}
