/*
 * Abstract base binding for a cover card that holds an image, a title and a subtitle view plus the
 * CoverImageViewModel to bind. The constructor only stores the views it receives.
 */
package com.mirovel.tv.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.mirovel.tv.details.datasheet.CoverImageViewModel;
import com.mirovel.tv.widgets.DynamicSizeTextView;

public abstract class ModelMovieCoverBinding extends ViewDataBinding {
  @NonNull
  public final ImageView itemImage;

  @NonNull
  public final DynamicSizeTextView itemTitle;

  @NonNull
  public final DynamicSizeTextView subTitle;

  /**
   * Protected with no getter here, so only subclasses read or write it.
   */
  protected CoverImageViewModel mViewModel;

  protected ModelMovieCoverBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView itemImage, DynamicSizeTextView itemTitle, DynamicSizeTextView subTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.itemImage = itemImage;
    this.itemTitle = itemTitle;
    this.subTitle = subTitle;
  }
}
