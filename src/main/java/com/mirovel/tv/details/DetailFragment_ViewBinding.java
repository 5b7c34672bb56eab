/*
 * Binds the fragment's recycler view field to the epoxy_recycler_view view found under the given
 * root, and clears that field again in unbind, which can succeed once per binding.
 */
package com.mirovel.tv.details;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mirovel.tv.R;
import com.mirovel.tv.appframework.helpers.epoxy.EpoxyRecyclerView;

public class DetailFragment_ViewBinding implements Unbinder {
  private DetailFragment target;

  public DetailFragment_ViewBinding(DetailFragment target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.epoxy_recycler_view, "field 'mRecyclerView'", EpoxyRecyclerView.class);
  }

  @Override
  public void unbind() {
    DetailFragment target = this.target;
    // A second unbind finds target already null and throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
  }
}
