/*
 * Binds the fragment's content recycler view from the inflated layout by id, and clears that field
 * again on unbind.
 */
package com.mirovel.tv.users;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mirovel.tv.appframework.helpers.epoxy.EpoxyRecyclerView;

public class UserProfileFragment_ViewBinding implements Unbinder {
  private UserProfileFragment target;

  public UserProfileFragment_ViewBinding(UserProfileFragment target, View source) {
    this.target = target;

    target.mContentRecyclerView = Utils.findRequiredViewAsType(source, 2131296601, "field 'mContentRecyclerView'", EpoxyRecyclerView.class);
  }

  @Override
  public void unbind() {
    UserProfileFragment target = this.target;
    // target is nulled after the first unbind, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mContentRecyclerView = null;
  }
}
