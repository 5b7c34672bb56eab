/*
 * Base type for a theater event row binding: it holds the row's content layout, its info, time and
 * title text views, and the TheaterEventItemViewModel being shown. The view references are fixed
 * in the constructor from views the subclass has already located, and the subclass supplies the
 * bind logic.
 */
package com.mirovel.tv.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.mirovel.tv.details.programs.TheaterEventItemViewModel;
import com.mirovel.tv.widgets.DynamicSizeTextView;

public abstract class ModelListItemTheaterEventBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout itemContent;

  @NonNull
  public final DynamicSizeTextView itemInfo;

  @NonNull
  public final DynamicSizeTextView itemTime;

  @NonNull
  public final DynamicSizeTextView itemTitle;

  /**
   * Protected so a subclass can store the view model and read it while binding; null means no
   * event is bound.
   */
  protected TheaterEventItemViewModel mViewModel;

  protected ModelListItemTheaterEventBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LinearLayout itemContent, DynamicSizeTextView itemInfo,
      DynamicSizeTextView itemTime, DynamicSizeTextView itemTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.itemContent = itemContent;
    this.itemInfo = itemInfo;
    this.itemTime = itemTime;
    this.itemTitle = itemTitle;
  }
}
