/*
 * Abstract binding for a search result row holding the chevron, cover background and cover image,
 * and the date, description, id, subtitle and title views, plus the SearchResultItemViewModel that
 * a subclass binds into them. Unlike the event result row, it has no content layout field.
 */
package com.mirovel.tv.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.mirovel.tv.search.SearchResultItemViewModel;
import com.mirovel.tv.widgets.DynamicSizeTextView;

public abstract class ModelListItemSearchResultBinding extends ViewDataBinding {
  @NonNull
  public final ImageView chevron;

  @NonNull
  public final ImageView coverBack;

  @NonNull
  public final ImageView coverImage;

  @NonNull
  public final DynamicSizeTextView itemDate;

  @NonNull
  public final TextView itemDescr;

  @NonNull
  public final TextView itemId;

  @NonNull
  public final DynamicSizeTextView itemSubtitle;

  @NonNull
  public final DynamicSizeTextView itemTitle;

  protected SearchResultItemViewModel mViewModel;

  /**
   * Only assigns the eight views; the binding component, root and count of observed fields go to
   * the superclass.
   */
  protected ModelListItemSearchResultBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView chevron, ImageView coverBack, ImageView coverImage,
      DynamicSizeTextView itemDate, TextView itemDescr, TextView itemId,
      DynamicSizeTextView itemSubtitle, DynamicSizeTextView itemTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.chevron = chevron;
    this.coverBack = coverBack;
    this.coverImage = coverImage;
    this.itemDate = itemDate;
    this.itemDescr = itemDescr;
    this.itemId = itemId;
    this.itemSubtitle = itemSubtitle;
    this.itemTitle = itemTitle;
  }
}
