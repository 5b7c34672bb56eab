/*
 * Base type for a settings row binding: it holds the row's chevron and title views and the
 * SimpleItemViewModel being shown. The view references are fixed in the constructor, and the
 * subclass supplies all of the bind logic.
 */
package com.mirovel.tv.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.mirovel.tv.lists.SimpleItemViewModel;
import com.mirovel.tv.widgets.DynamicSizeTextView;

public abstract class ModelListItemSettingsBinding extends ViewDataBinding {
  @NonNull
  public final ImageView chevron;

  @NonNull
  public final DynamicSizeTextView itemTitle;

  /**
   * Protected so the subclass setter can store the view model and its bind and click handler can
   * read it.
   */
  protected SimpleItemViewModel mViewModel;

  protected ModelListItemSettingsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView chevron, DynamicSizeTextView itemTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.chevron = chevron;
    this.itemTitle = itemTitle;
  }
}
