/*
 * Binds and unbinds the fragment's list view. The constructor finds content_view in the source
 * view and assigns it to mContentRecyclerView, failing if the view is absent or of another type;
 * unbind clears that field and the stored target.
 */
package com.mirovel.tv.users;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mirovel.tv.R;
import com.mirovel.tv.appframework.helpers.epoxy.EpoxyRecyclerView;

public class UserSettingsFragment_ViewBinding implements Unbinder {
  private UserSettingsFragment target;

  public UserSettingsFragment_ViewBinding(UserSettingsFragment target, View source) {
    this.target = target;

    target.mContentRecyclerView = Utils.findRequiredViewAsType(source, R.id.content_view, "field 'mContentRecyclerView'", EpoxyRecyclerView.class);
  }

  @Override
  public void unbind() {
    UserSettingsFragment target = this.target;
    // The target is cleared on the first unbind, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mContentRecyclerView = null;
  }
}
