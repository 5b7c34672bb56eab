/*
 * Binds the fragment's empty-list view after the superclass binds its own fields, and clears it
 * again on unbind.
 */
package com.mirovel.tv.search;

import android.view.View;

import butterknife.internal.Utils;

import com.ixrenex.widgets.R;
import com.mirovel.tv.lists.ListFragment_ViewBinding;

public class SearchResultFragment_ViewBinding extends ListFragment_ViewBinding {
  private SearchResultFragment target;

  public SearchResultFragment_ViewBinding(SearchResultFragment target, View source) {
    super(target, source);

    this.target = target;

    target.mEmptyListView = Utils.findRequiredView(source, R.id.ll_no_empty_message, "field 'mEmptyListView'");
  }

  @Override
  public void unbind() {
    SearchResultFragment target = this.target;
    // Unbinding twice throws; the target is dropped before the field is cleared and the superclass
    // unbinds.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEmptyListView = null;

    super.unbind();
  }
}
