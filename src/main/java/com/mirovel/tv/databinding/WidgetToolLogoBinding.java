/*
 * Holds the app bar logo widget's views (an edge image, the logo image and its frame) and the
 * AppbarLogoViewModel set on it.
 */
package com.mirovel.tv.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class WidgetToolLogoBinding extends ViewDataBinding {
    // views
    @NonNull
    public final com.ixrenex.widgets.TintedImageView edge;
    @NonNull
    public final android.widget.ImageView imgLogo;
    @NonNull
    public final android.widget.FrameLayout toolLogo;
    // variables
    protected com.mirovel.tv.appbar.AppbarLogoViewModel mViewModel;

    /**
     * Views are passed in by the subclass from its bindings array and are only stored here.
     */
    protected WidgetToolLogoBinding(Object _bindingComponent, View _root, int _localFieldCount,
        com.ixrenex.widgets.TintedImageView edge, android.widget.ImageView imgLogo, android.widget.FrameLayout toolLogo) {
        super(_bindingComponent, _root, _localFieldCount);
        this.edge = edge;
        this.imgLogo = imgLogo;
        this.toolLogo = toolLogo;
    }

}
