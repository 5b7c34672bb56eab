/*
 * Binds PhotoViewFragment's mImageView to the photo_view view found under the given root, and
 * clears it again on unbind.
 */
package com.mirovel.tv.appframework;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mirovel.tv.R;

public class PhotoViewFragment_ViewBinding implements Unbinder {
  private PhotoViewFragment target;

  public PhotoViewFragment_ViewBinding(PhotoViewFragment target, View source) {
    this.target = target;

    // Fails if the layout lacks photo_view or it is not an ImageView, so the fragment's layout
    // must supply one.
    target.mImageView = Utils.findRequiredViewAsType(source, R.id.photo_view, "field 'mImageView'", ImageView.class);
  }

  @Override
  public void unbind() {
    PhotoViewFragment target = this.target;
    // A second unbind throws, because target was set to null by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mImageView = null;
  }
}
