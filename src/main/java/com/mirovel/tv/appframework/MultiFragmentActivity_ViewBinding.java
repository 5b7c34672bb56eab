/*
 * Binds three views of a MultiFragmentActivity, found under the given root view, into its fields
 * when constructed. unbind clears them again and allows only one unbind per binding.
 */
package com.mirovel.tv.appframework;

import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.appbar.AppBarLayout;
import com.mirovel.tv.R;

public class MultiFragmentActivity_ViewBinding implements Unbinder {
    private MultiFragmentActivity target;

    public MultiFragmentActivity_ViewBinding(MultiFragmentActivity multiFragmentActivity, View view) {
        this.target = multiFragmentActivity;
        // Required lookups fail at once if the id is missing, rather than leaving a null field.
        multiFragmentActivity.mCoordinatorLayout = Utils.findRequiredViewAsType(view, R.id.coordinator, "field 'mCoordinatorLayout'", CoordinatorLayout.class);
        multiFragmentActivity.mAppBarLayout = Utils.findRequiredViewAsType(view, R.id.appbar, "field 'mAppBarLayout'", AppBarLayout.class);
        // No type check is made here, and the field gets a plain View.
        multiFragmentActivity.mMainContentView = Utils.findRequiredView(view, R.id.main_content, "field 'mMainContentView'");
    }

    @Override // butterknife.Unbinder
    public void unbind() {
        MultiFragmentActivity multiFragmentActivity = this.target;
        if (multiFragmentActivity != null) {
            // The target is dropped first, so a second unbind reaches the exception below.
            this.target = null;
            multiFragmentActivity.mCoordinatorLayout = null;
            multiFragmentActivity.mAppBarLayout = null;
            multiFragmentActivity.mMainContentView = null;
            return;
        }
        throw new IllegalStateException("Bindings already cleared.");
    }
}
