/*
 * Binds and releases LoginFragment's recycler view with Butter Knife. The constructor looks up
 * R.id.recyclerView inside the given view as an EpoxyRecyclerView, and unbind clears both that
 * field and the stored target.
 */
package com.mirovel.tv.users;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mirovel.tv.R;
import com.mirovel.tv.appframework.helpers.epoxy.EpoxyRecyclerView;

public class LoginFragment_ViewBinding implements Unbinder {
  private LoginFragment target;

  public LoginFragment_ViewBinding(LoginFragment target, View source) {
    this.target = target;

    target.mContentRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mContentRecyclerView'", EpoxyRecyclerView.class);
  }

  @Override
  public void unbind() {
    LoginFragment target = this.target;
    // A second unbind throws, because the first call nulled the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mContentRecyclerView = null;
  }
}
