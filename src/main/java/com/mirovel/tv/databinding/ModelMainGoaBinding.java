/*
 * Abstract base binding whose only view is a HiddenGoaDataBindingWebView, exposing through
 * getViewModel the GoaItemViewModel it shows.
 */
package com.mirovel.tv.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.mirovel.tv.goads.GoaItemViewModel;
import com.mirovel.tv.goads.HiddenGoaDataBindingWebView;

public abstract class ModelMainGoaBinding extends ViewDataBinding {
  @NonNull
  public final HiddenGoaDataBindingWebView dbWebView;

  protected GoaItemViewModel mViewModel;

  protected ModelMainGoaBinding(Object _bindingComponent, View _root, int _localFieldCount,
      HiddenGoaDataBindingWebView dbWebView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.dbWebView = dbWebView;
  }

  @Nullable
  public GoaItemViewModel getViewModel() {
    // Returns null until the implementation's setViewModel has stored a non-null model.
    return mViewModel;
  }
}
