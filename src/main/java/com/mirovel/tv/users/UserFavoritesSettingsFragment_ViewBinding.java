/*
 * Binds the three views that UserFavoritesSettingsFragment uses by looking them up by id in a
 * source view, and clears them again in unbind; unbind may run only once per binding.
 */
package com.mirovel.tv.users;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mirovel.tv.R;
import com.mirovel.tv.appframework.helpers.epoxy.EpoxyRecyclerView;

public class UserFavoritesSettingsFragment_ViewBinding implements Unbinder {
  private UserFavoritesSettingsFragment target;

  public UserFavoritesSettingsFragment_ViewBinding(UserFavoritesSettingsFragment target,
      View source) {
    this.target = target;

    // These are required lookups: a missing id fails with the quoted field name in the error
    // instead of leaving the field null.
    target.mContentRecyclerView = Utils.findRequiredViewAsType(source, R.id.contentRecyclerView, "field 'mContentRecyclerView'", EpoxyRecyclerView.class);
    target.mListFilterView = Utils.findRequiredView(source, R.id.listFilterView, "field 'mListFilterView'");
    target.mEmptyView = Utils.findRequiredViewAsType(source, R.id.emptyView, "field 'mEmptyView'", TextView.class);
  }

  @Override
  public void unbind() {
    // The target is read into a local before the null check, so a second unbind throws instead of
    // clearing views twice.
    UserFavoritesSettingsFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mContentRecyclerView = null;
    target.mListFilterView = null;
    target.mEmptyView = null;
  }
}
