/*
 * Declares the views of a movie list item: a chevron image, a clickable content row, and movie
 * info and movie title texts. It also holds the MovieSectionItemViewModel slot that a subclass
 * fills. The constructor only stores the views handed to it, and the subclass decides which layout
 * slot supplies each one.
 */
package com.mirovel.tv.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.mirovel.tv.details.datasheet.MovieSectionItemViewModel;
import com.mirovel.tv.widgets.DynamicSizeTextView;

public abstract class ModelSectionItemMovieBinding extends ViewDataBinding {
  @NonNull
  public final ImageView chevron;

  @NonNull
  public final LinearLayout itemContent;

  @NonNull
  public final DynamicSizeTextView movieInfo;

  @NonNull
  public final DynamicSizeTextView movieTitle;

  protected MovieSectionItemViewModel mViewModel;

  protected ModelSectionItemMovieBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView chevron, LinearLayout itemContent,
      DynamicSizeTextView movieInfo, DynamicSizeTextView movieTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.chevron = chevron;
    this.itemContent = itemContent;
    this.movieInfo = movieInfo;
    this.movieTitle = movieTitle;
  }
}
