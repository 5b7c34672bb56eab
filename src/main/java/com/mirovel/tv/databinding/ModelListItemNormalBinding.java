/*
 * Abstract binding for a plain list row holding the chevron, the clickable content layout and the
 * title, with an ItemWithGoaCellViewModel that the subclass binds into them.
 */
package com.mirovel.tv.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.mirovel.tv.goads.ItemWithGoaCellViewModel;
import com.mirovel.tv.widgets.DynamicSizeTextView;

public abstract class ModelListItemNormalBinding extends ViewDataBinding {
  @NonNull
  public final ImageView chevron;

  @NonNull
  public final LinearLayout itemContent;

  @NonNull
  public final DynamicSizeTextView itemTitle;

  /**
   * Set through the subclass's setViewModel; it is read both when binding the title and when a
   * click arrives.
   */
  protected ItemWithGoaCellViewModel mViewModel;

  protected ModelListItemNormalBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView chevron, LinearLayout itemContent, DynamicSizeTextView itemTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.chevron = chevron;
    this.itemContent = itemContent;
    this.itemTitle = itemTitle;
  }
}
