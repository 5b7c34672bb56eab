/*
 * Abstract base binding for a section layout that exposes its EpoxyRecyclerView and holds a
 * SectionViewModel for the implementing binding to set.
 */
package com.mirovel.tv.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.mirovel.tv.appframework.helpers.epoxy.EpoxyRecyclerView;
import com.mirovel.tv.details.sections.SectionViewModel;

public abstract class ModelListSectionBinding extends ViewDataBinding {
  @NonNull
  public final EpoxyRecyclerView rvMainContent;

  /**
   * Written by setViewModel in the implementation; no getter is declared here.
   */
  protected SectionViewModel mViewModel;

  protected ModelListSectionBinding(Object _bindingComponent, View _root, int _localFieldCount,
      EpoxyRecyclerView rvMainContent) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rvMainContent = rvMainContent;
  }
}
