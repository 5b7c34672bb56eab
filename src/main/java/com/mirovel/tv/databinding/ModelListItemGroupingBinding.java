/*
 * Abstract binding for a grouping row: it holds the chevron image and the title text view from the
 * row's layout, plus the ExpandableGroupViewModel that the concrete subclass writes into them.
 */
package com.mirovel.tv.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.mirovel.tv.lists.expandable.ExpandableGroupViewModel;
import com.mirovel.tv.widgets.DynamicSizeTextView;

public abstract class ModelListItemGroupingBinding extends ViewDataBinding {
  @NonNull
  public final ImageView chevron;

  @NonNull
  public final DynamicSizeTextView itemTitle;

  protected ExpandableGroupViewModel mViewModel;

  /**
   * Only stores the two views; the binding component, root and count of observed fields go to the
   * superclass.
   */
  protected ModelListItemGroupingBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView chevron, DynamicSizeTextView itemTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.chevron = chevron;
    this.itemTitle = itemTitle;
  }
}
