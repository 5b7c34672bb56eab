/*
 * Binds the fragment's content recycler view from the inflated layout and clears that reference
 * again when unbind() is called.
 */
package com.mirovel.tv.search;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mirovel.tv.R;
import com.mirovel.tv.appframework.helpers.epoxy.EpoxyRecyclerView;

public class EventSearchFragment_ViewBinding implements Unbinder {
  private EventSearchFragment target;

  @UiThread
  public EventSearchFragment_ViewBinding(EventSearchFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing from source or the view is not an
    // EpoxyRecyclerView; the quoted field name goes into that error message.
    target.mContentRecyclerView = Utils.findRequiredViewAsType(source, R.id.content_recycler_view, "field 'mContentRecyclerView'", EpoxyRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EventSearchFragment target = this.target;
    // A second unbind() finds target already null and throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mContentRecyclerView = null;
  }
}
