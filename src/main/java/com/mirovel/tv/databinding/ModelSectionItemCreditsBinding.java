/*
 * Declares the views of a credit list item: a chevron image, a clickable content row, a title text
 * and a person-role text. It also holds the CreditItemViewModel slot that the implementation
 * fills. The constructor stores the views it receives, and the subclass decides which layout slot
 * feeds each one.
 */
package com.mirovel.tv.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.mirovel.tv.details.datasheet.CreditItemViewModel;
import com.mirovel.tv.widgets.DynamicSizeTextView;

public abstract class ModelSectionItemCreditsBinding extends ViewDataBinding {
  @NonNull
  public final ImageView chevron;

  @NonNull
  public final LinearLayout itemContent;

  @NonNull
  public final DynamicSizeTextView itemTitle;

  @NonNull
  public final DynamicSizeTextView personRole;

  protected CreditItemViewModel mViewModel;

  protected ModelSectionItemCreditsBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView chevron, LinearLayout itemContent,
      DynamicSizeTextView itemTitle, DynamicSizeTextView personRole) {
    super(_bindingComponent, _root, _localFieldCount);
    this.chevron = chevron;
    this.itemContent = itemContent;
    this.itemTitle = itemTitle;
    this.personRole = personRole;
  }
}
