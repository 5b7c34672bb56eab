/*
 * Declares the views of an article list item that the binding writes to: a chevron image, a
 * clickable content row, and date, lead and title texts. It also holds the ArticleItemViewModel
 * slot that the implementation reads. The constructor only stores the views it is handed, and the
 * subclass decides which layout slot each one comes from.
 */
package com.mirovel.tv.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.mirovel.tv.lists.ArticleItemViewModel;
import com.mirovel.tv.widgets.DynamicSizeTextView;

public abstract class ModelSectionItemArticleBinding extends ViewDataBinding {
  @NonNull
  public final ImageView chevron;

  @NonNull
  public final LinearLayout itemContent;

  @NonNull
  public final DynamicSizeTextView itemDate;

  @NonNull
  public final DynamicSizeTextView itemLead;

  @NonNull
  public final DynamicSizeTextView itemTitle;

  protected ArticleItemViewModel mViewModel;

  protected ModelSectionItemArticleBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView chevron, LinearLayout itemContent, DynamicSizeTextView itemDate,
      DynamicSizeTextView itemLead, DynamicSizeTextView itemTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.chevron = chevron;
    this.itemContent = itemContent;
    this.itemDate = itemDate;
    this.itemLead = itemLead;
    this.itemTitle = itemTitle;
  }
}
