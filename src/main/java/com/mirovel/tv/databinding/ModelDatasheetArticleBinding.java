/*
 * Abstract holder for an article row: it stores the author, date and lead text views, the cover
 * image and placeholder, and an ArticleItemViewModel for the subclass to bind. The constructor
 * forwards the observed field count to ViewDataBinding and keeps the views in public final fields.
 */
package com.mirovel.tv.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;

import com.mirovel.tv.lists.ArticleItemViewModel;
import com.mirovel.tv.widgets.DynamicSizeTextView;

public abstract class ModelDatasheetArticleBinding extends ViewDataBinding {
  // views
  public final DynamicSizeTextView itemAuthor;
  public final DynamicSizeTextView itemDate;
  public final ImageView itemImage;
  public final DynamicSizeTextView itemLead;
  public final ImageView placeholder;
  // variables
  protected ArticleItemViewModel mViewModel;

  protected ModelDatasheetArticleBinding(Object _bindingComponent, View _root, int _localFieldCount
        , DynamicSizeTextView itemAuthor
        , DynamicSizeTextView itemDate
        , ImageView itemImage
        , DynamicSizeTextView itemLead
        , ImageView placeholder
        ) {
    super(_bindingComponent, _root, _localFieldCount);
    this.itemAuthor = itemAuthor;
    this.itemDate = itemDate;
    this.itemImage = itemImage;
    this.itemLead = itemLead;
    this.placeholder = placeholder;
  }
}
