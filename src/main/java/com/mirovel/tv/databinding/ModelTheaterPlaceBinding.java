/*
 * Abstract base for a theater detail binding that holds the address, phone, web and logo views
 * along with the current TheaterDetailViewModel for subclasses to bind.
 */
package com.mirovel.tv.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.mirovel.tv.details.TheaterDetailViewModel;
import com.mirovel.tv.widgets.DynamicSizeTextView;
import com.mirovel.tv.widgets.GravityDrawableTextView;

public abstract class ModelTheaterPlaceBinding extends ViewDataBinding {
  @NonNull
  public final GravityDrawableTextView detailAddress;

  @NonNull
  public final DynamicSizeTextView detailPhone;

  @NonNull
  public final DynamicSizeTextView detailWeb;

  @NonNull
  public final ImageView logo;

  protected TheaterDetailViewModel mViewModel;

  protected ModelTheaterPlaceBinding(Object _bindingComponent, View _root, int _localFieldCount,
      GravityDrawableTextView detailAddress, DynamicSizeTextView detailPhone,
      DynamicSizeTextView detailWeb, ImageView logo) {
    // The four views are stored exactly as passed, with no null checks.
    super(_bindingComponent, _root, _localFieldCount);
    this.detailAddress = detailAddress;
    this.detailPhone = detailPhone;
    this.detailWeb = detailWeb;
    this.logo = logo;
  }

  /**
   * Returns the stored model as is; it is null until something assigns mViewModel, because the
   * constructor leaves it unset.
   */
  @Nullable
  public TheaterDetailViewModel getViewModel() {
    return mViewModel;
  }
}
