/*
 * Butter Knife binding for TheaterDetailsFragment: the constructor finds the view with id rv under
 * source and stores it in the fragment's mRecyclerView. unbind clears that field and the stored
 * target.
 */
package com.mirovel.tv.details;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mirovel.tv.R;
import com.mirovel.tv.appframework.helpers.epoxy.EpoxyRecyclerView;

public class TheaterDetailsFragment_ViewBinding implements Unbinder {
  private TheaterDetailsFragment target;

  @UiThread
  public TheaterDetailsFragment_ViewBinding(TheaterDetailsFragment target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv, "field 'mRecyclerView'", EpoxyRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TheaterDetailsFragment target = this.target;
    // The target is nulled on the first unbind, so a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
  }
}
