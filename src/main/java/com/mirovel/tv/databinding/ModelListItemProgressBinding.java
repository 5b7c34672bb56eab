/*
 * Abstract binding for a progress row that exposes no views and only holds a SimpleItemViewModel
 * for its subclass.
 */
package com.mirovel.tv.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.mirovel.tv.lists.SimpleItemViewModel;

public abstract class ModelListItemProgressBinding extends ViewDataBinding {
  protected SimpleItemViewModel mViewModel;

  protected ModelListItemProgressBinding(Object _bindingComponent, View _root,
      int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}
