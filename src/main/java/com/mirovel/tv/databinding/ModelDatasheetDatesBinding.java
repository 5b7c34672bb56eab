/*
 * Abstract holder for a date row: it keeps one dayText view and an EventDateViewModel reference,
 * forwarding the observed field count to ViewDataBinding.
 */
package com.mirovel.tv.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.mirovel.tv.details.programs.EventDateViewModel;
import com.mirovel.tv.widgets.DynamicSizeTextView;

public abstract class ModelDatasheetDatesBinding extends ViewDataBinding {
  // views
  public final DynamicSizeTextView dayText;
  // variables
  protected EventDateViewModel mViewModel;

  protected ModelDatasheetDatesBinding(Object _bindingComponent, View _root, int _localFieldCount
        , DynamicSizeTextView dayText
        ) {
    super(_bindingComponent, _root, _localFieldCount);
    this.dayText = dayText;
  }
}
