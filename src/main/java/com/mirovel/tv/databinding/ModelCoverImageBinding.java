/*
 * Abstract holder for the cover image layout: it keeps the itemImage and placeholder views and a
 * CoverImageViewModel for the subclass to bind, and its constructor only forwards the observed
 * field count and stores the views.
 */
package com.mirovel.tv.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;

import com.mirovel.tv.details.datasheet.CoverImageViewModel;

public abstract class ModelCoverImageBinding extends ViewDataBinding {
  // views
  public final ImageView itemImage;
  public final ImageView placeholder;
  // variables
  protected CoverImageViewModel mViewModel;

  protected ModelCoverImageBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ImageView itemImage
        , ImageView placeholder
        ) {
    super(_bindingComponent, _root, _localFieldCount);
    this.itemImage = itemImage;
    this.placeholder = placeholder;
  }
}
