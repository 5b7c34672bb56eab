/*
 * Looks up three views of a UserNotificationsSettingsFragment by resource id with Butter Knife,
 * and unbind nulls the same fields.
 */
package com.mirovel.tv.users;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mirovel.tv.R;
import com.mirovel.tv.appframework.helpers.epoxy.EpoxyRecyclerView;

public class UserNotificationsSettingsFragment_ViewBinding implements Unbinder {
  private UserNotificationsSettingsFragment target;

  public UserNotificationsSettingsFragment_ViewBinding(UserNotificationsSettingsFragment target,
      View source) {
    this.target = target;

    // Required lookups throw if the id is absent or the view has another type; the quoted string
    // names the field in that error.
    target.mContentRecyclerView = Utils.findRequiredViewAsType(source, R.id.fragment_recycler_view, "field 'mContentRecyclerView'", EpoxyRecyclerView.class);
    target.mListFilterView = Utils.findRequiredView(source, R.id.list_filter_view, "field 'mListFilterView'");
    target.mEmptyView = Utils.findRequiredViewAsType(source, R.id.fragment_empty_text_view, "field 'mEmptyView'", TextView.class);
  }

  @Override
  public void unbind() {
    UserNotificationsSettingsFragment target = this.target;
    // unbind works once per binding; a second call finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mContentRecyclerView = null;
    target.mListFilterView = null;
    target.mEmptyView = null;
  }
}
