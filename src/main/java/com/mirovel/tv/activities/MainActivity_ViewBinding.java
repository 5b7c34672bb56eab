/*
 * Finds the main activity's navigation view, drawer, navigation menu list, app-bar list and
 * content container in the given view and stores them in its fields, on top of the views the
 * parent binding sets. unbind reverses this by nulling those fields and then letting the parent
 * clear its own.
 */
package com.mirovel.tv.activities;

import android.view.View;
import android.view.ViewGroup;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.google.android.material.navigation.NavigationView;
import com.mirovel.tv.R;
import com.mirovel.tv.appframework.MultiFragmentActivity_ViewBinding;
import com.mirovel.tv.appframework.helpers.epoxy.EpoxyRecyclerView;

public class MainActivity_ViewBinding extends MultiFragmentActivity_ViewBinding {
  private MainActivity target;

  public MainActivity_ViewBinding(MainActivity target, View source) {
    // The parent binding runs first, so its fields are set before these lookups.
    super(target, source);

    this.target = target;

    // Each lookup fails at once if the id is missing or the view has another type; the quoted
    // field name is used in that error.
    target.mNavigationView = Utils.findRequiredViewAsType(source, R.id.navigationView, "field 'mNavigationView'", NavigationView.class);
    target.mDrawerLayout = Utils.findRequiredViewAsType(source, R.id.drawerLayout, "field 'mDrawerLayout'", DrawerLayout.class);
    target.mNavMenuRecyclerView = Utils.findRequiredViewAsType(source, R.id.navMenu, "field 'mNavMenuRecyclerView'", RecyclerView.class);
    target.mAppbarRecyclerView = Utils.findRequiredViewAsType(source, R.id.appbarRecyclerView, "field 'mAppbarRecyclerView'", EpoxyRecyclerView.class);
    target.mMainContentView = Utils.findRequiredViewAsType(source, R.id.mainContent, "field 'mMainContentView'", ViewGroup.class);
  }

  @Override
  public void unbind() {
    MainActivity target = this.target;
    // Clearing target before the fields makes a second unbind throw instead of running the
    // clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mNavigationView = null;
    target.mDrawerLayout = null;
    target.mNavMenuRecyclerView = null;
    target.mAppbarRecyclerView = null;
    target.mMainContentView = null;

    // The parent is cleared last, after this class's fields.
    super.unbind();
  }
}
