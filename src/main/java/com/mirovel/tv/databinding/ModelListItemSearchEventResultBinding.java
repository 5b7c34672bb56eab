/*
 * Abstract binding for an event search result row. It holds the chevron, the cover background and
 * cover image, the clickable content layout, and the date, description, subtitle and title text
 * views, together with the EventSearchResultViewModel the subclass reads from.
 */
package com.mirovel.tv.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.mirovel.tv.search.EventSearchResultViewModel;
import com.mirovel.tv.widgets.DynamicSizeTextView;

public abstract class ModelListItemSearchEventResultBinding extends ViewDataBinding {
  @NonNull
  public final ImageView chevron;

  @NonNull
  public final ImageView coverBack;

  @NonNull
  public final ImageView coverImage;

  @NonNull
  public final LinearLayout itemContent;

  @NonNull
  public final DynamicSizeTextView itemDate;

  @NonNull
  public final TextView itemDescr;

  @NonNull
  public final DynamicSizeTextView itemSubtitle;

  @NonNull
  public final DynamicSizeTextView itemTitle;

  protected EventSearchResultViewModel mViewModel;

  /**
   * Views arrive already cast from the subclass's binding slots; the count of observed fields goes
   * straight to the superclass, and the subclass passes one.
   */
  protected ModelListItemSearchEventResultBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView chevron, ImageView coverBack, ImageView coverImage,
      LinearLayout itemContent, DynamicSizeTextView itemDate, TextView itemDescr,
      DynamicSizeTextView itemSubtitle, DynamicSizeTextView itemTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.chevron = chevron;
    this.coverBack = coverBack;
    this.coverImage = coverImage;
    this.itemContent = itemContent;
    this.itemDate = itemDate;
    this.itemDescr = itemDescr;
    this.itemSubtitle = itemSubtitle;
    this.itemTitle = itemTitle;
  }
}
