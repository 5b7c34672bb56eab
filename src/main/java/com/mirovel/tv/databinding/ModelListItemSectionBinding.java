/*
 * Base type for a section row binding: it holds the row's four views and the SectionViewModel
 * being shown. The view references are fixed in the constructor from views the subclass has
 * already located, and the subclass supplies all of the bind logic.
 */
package com.mirovel.tv.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.ixrenex.widgets.TintedImageView;
import com.mirovel.tv.details.sections.SectionViewModel;
import com.mirovel.tv.widgets.DynamicSizeTextView;

public abstract class ModelListItemSectionBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout bgSection;

  @NonNull
  public final FrameLayout flIcon;

  @NonNull
  public final TintedImageView itemImage;

  @NonNull
  public final DynamicSizeTextView sectionText;

  /**
   * Protected so the subclass setter can store the view model and its bind step can read it; null
   * means no section is bound.
   */
  protected SectionViewModel mViewModel;

  protected ModelListItemSectionBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout bgSection, FrameLayout flIcon, TintedImageView itemImage,
      DynamicSizeTextView sectionText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bgSection = bgSection;
    this.flIcon = flIcon;
    this.itemImage = itemImage;
    this.sectionText = sectionText;
  }
}
