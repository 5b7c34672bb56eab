/*
 * Declares the views of a directing list item: a chevron image, a clickable content row, and movie
 * title and movie info texts. It also holds the DirectingSectionItemViewModel slot that the
 * implementation reads. The constructor only stores the views passed in, and the subclass maps
 * each one to its layout slot.
 */
package com.mirovel.tv.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.mirovel.tv.details.datasheet.DirectingSectionItemViewModel;
import com.mirovel.tv.widgets.DynamicSizeTextView;

public abstract class ModelSectionItemDirectingBinding extends ViewDataBinding {
  @NonNull
  public final ImageView chevron;

  @NonNull
  public final LinearLayout itemContent;

  @NonNull
  public final DynamicSizeTextView movieInfo;

  @NonNull
  public final DynamicSizeTextView movieTitle;

  protected DirectingSectionItemViewModel mViewModel;

  protected ModelSectionItemDirectingBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView chevron, LinearLayout itemContent,
      DynamicSizeTextView movieInfo, DynamicSizeTextView movieTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.chevron = chevron;
    this.itemContent = itemContent;
    this.movieInfo = movieInfo;
    this.movieTitle = movieTitle;
  }
}
