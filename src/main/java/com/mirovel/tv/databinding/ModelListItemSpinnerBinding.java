/*
 * Base type for a spinner row binding: it holds the row's checkmark and title views and the
 * IconTextViewModel being shown. The view references are fixed in the constructor, and the
 * subclass supplies the bind and click logic.
 */
package com.mirovel.tv.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.ixrenex.widgets.TintedImageView;
import com.mirovel.tv.lists.IconTextViewModel;
import com.mirovel.tv.widgets.DynamicSizeTextView;

public abstract class ModelListItemSpinnerBinding extends ViewDataBinding {
  @NonNull
  public final TintedImageView checkmark;

  @NonNull
  public final DynamicSizeTextView itemTitle;

  /**
   * Protected so the subclass setter can store the view model and its bind and click handler can
   * read it.
   */
  protected IconTextViewModel mViewModel;

  protected ModelListItemSpinnerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TintedImageView checkmark, DynamicSizeTextView itemTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.checkmark = checkmark;
    this.itemTitle = itemTitle;
  }
}
