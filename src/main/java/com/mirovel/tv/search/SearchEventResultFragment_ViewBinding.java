/*
 * Binds the empty-list view for SearchEventResultFragment after the base class bindings. The
 * constructor finds the required view and sets it on the target. unbind clears it before the base
 * unbinds, and a second unbind throws IllegalStateException.
 */
package com.mirovel.tv.search;

import android.view.View;

import butterknife.internal.Utils;

import com.ixrenex.widgets.R;
import com.mirovel.tv.lists.ListFragment_ViewBinding;

public class SearchEventResultFragment_ViewBinding extends ListFragment_ViewBinding {
	private SearchEventResultFragment target;

	public SearchEventResultFragment_ViewBinding(SearchEventResultFragment target, View source) {
		super(target, source);

		this.target = target;

		target.mEmptyListView = Utils.findRequiredView(source, R.id.empty_list_view, "field 'mEmptyListView'");
	}

	@Override
	public void unbind() {
		SearchEventResultFragment target = this.target;
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.mEmptyListView = null;

		super.unbind();
	}
}
