/*
 * Binds the fragment's recycler view from an inflated layout and clears it again on unbind.
 */
package com.mirovel.tv.details.programs;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mirovel.tv.R;
import com.mirovel.tv.appframework.helpers.epoxy.EpoxyRecyclerView;

public class CinemaDetailProgramFragment_ViewBinding implements Unbinder {
  private CinemaDetailProgramFragment target;

  public CinemaDetailProgramFragment_ViewBinding(CinemaDetailProgramFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if no view with this id exists in source, or if that view is
    // not an EpoxyRecyclerView.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.programsList, "field 'mRecyclerView'", EpoxyRecyclerView.class);
  }

  @Override
  public void unbind() {
    CinemaDetailProgramFragment target = this.target;
    // Unbinding twice throws, because the first call sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
  }
}
