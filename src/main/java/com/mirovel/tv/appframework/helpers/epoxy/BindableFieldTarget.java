package com.mirovel.tv.appframework.helpers.epoxy;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import androidx.databinding.ObservableField;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;

/**
 * Picasso target that puts the loaded image, or the placeholder and error drawables, into an
 * observable field, so the layout bound to the field shows it.
 * <p>
 * Picasso keeps targets only weakly: the view model must hold on to this target while loading.
 */
public class BindableFieldTarget implements Target {

    private final ObservableField<Drawable> mField;
    private final Resources mResources;

    public BindableFieldTarget(ObservableField<Drawable> field, Context context) {
        mField = field;
        mResources = context.getResources();
    }

    @Override
    public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from) {
        mField.set(new BitmapDrawable(mResources, bitmap));
    }

    @Override
    public void onBitmapFailed(Exception e, Drawable errorDrawable) {
        mField.set(errorDrawable);
    }

    @Override
    public void onPrepareLoad(Drawable placeHolderDrawable) {
        mField.set(placeHolderDrawable);
    }
}
