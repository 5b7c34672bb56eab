/*
 * Holds the address, phone, web and logo views of a cinema place detail together with its
 * CinemaDetailViewModel. getViewModel returns the stored model. A subclass supplies the mapped
 * views and binds the model to them.
 */
package com.mirovel.tv.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public abstract class ModelCinemaPlaceBinding extends ViewDataBinding {
    @NonNull
    public final com.mirovel.tv.widgets.GravityDrawableTextView detailAddress;
    @NonNull
    public final com.mirovel.tv.widgets.DynamicSizeTextView detailPhone;
    @NonNull
    public final com.mirovel.tv.widgets.DynamicSizeTextView detailWeb;
    @NonNull
    public final android.widget.ImageView logo;

    @Nullable
    protected com.mirovel.tv.details.CinemaDetailViewModel mViewModel;

    /**
     * Returns the field directly, so the result is null until a model is assigned.
     */
    public com.mirovel.tv.details.CinemaDetailViewModel getViewModel() {
        return mViewModel;
    }

    protected ModelCinemaPlaceBinding(Object _bindingComponent, View _root, int _localFieldCount
        , com.mirovel.tv.widgets.GravityDrawableTextView detailAddress
        , com.mirovel.tv.widgets.DynamicSizeTextView detailPhone
        , com.mirovel.tv.widgets.DynamicSizeTextView detailWeb
        , android.widget.ImageView logo
        ) {
        // The slot count is passed on to the base binding; the four views are stored unchanged.
        super(_bindingComponent, _root, _localFieldCount);
        this.detailAddress = detailAddress;
        this.detailPhone = detailPhone;
        this.detailWeb = detailWeb;
        this.logo = logo;
    }
}
