/*
 * Loads one image from the itemImage argument with Picasso into the photo view, fitted and
 * centered, and shows the itemTitle argument in the app bar. newInstance trims the arguments to
 * these two keys. onActivityCreated clears mLayoutReady and calls initialize, which injects
 * Picasso the first time and then starts the load. mLayoutReady becomes true through onModelReady,
 * either at once when no image is given or after a successful load. A failed load passes its error
 * to onUpdateFinished(e) and leaves mLayoutReady false, and onDestroyView cancels a load that is
 * still running.
 */
package com.mirovel.tv.appframework;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import butterknife.BindView;

import com.fernandocejas.arrow.collections.Lists;
import com.ixrenex.commons.helpers.BundleWrapper;
import com.mirovel.tv.R;
import com.mirovel.tv.activities.MainActivity;
import com.mirovel.tv.appbar.AppbarLogoViewModel_;
import com.mirovel.tv.appbar.AppbarSearchViewModel_;
import com.mirovel.tv.appbar.AppbarTitleViewModel_;
import com.mirovel.tv.di.ScreenModule;
import com.mirovel.tv.eventbus.EventParam;
import com.mirovel.tv.lists.ItemViewModel;
import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;

import java.util.List;

import javax.inject.Inject;

import trikita.log.Log;

/**
 * Shows the image at the itemImage argument, fitted into the screen, with the itemTitle argument
 * as title. It is injected through the screen component of its {@link MainActivity}.
 */
public class PhotoViewFragment extends BaseFragment {

    /**
     * Null until the screen component injects it; initialize checks this null so that injection
     * happens only once per instance.
     */
    @Inject Picasso mPicasso;

    @BindView(R.id.photo_view) ImageView mImageView;

    /**
     * @param arguments keeps only the image and title keys; null gives an empty screen
     */
    public static PhotoViewFragment newInstance(@Nullable BundleWrapper arguments) {
        PhotoViewFragment fragment = new PhotoViewFragment();
        // A null wrapper still gets an empty bundle, so the fragment never goes without arguments
        // for getArgumentBundle to read.
        fragment.setArguments(arguments != null
                ? arguments.copy().clear(fragment.argumentsToRetain()).getBundle()
                : new Bundle());
        Log.d("newInstance", fragment.getArgumentBundle());
        return fragment;
    }

    @Override
    protected String[] argumentsToRetain() {
        return new String[]{EventParam.itemImage().name, EventParam.itemTitle().name};
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Reset before each initialize, so a recreated view counts as not ready until its image,
        // or the lack of one, has been handled.
        mLayoutReady = false;
        initialize();
    }

    /**
     * Injects the instance once, then loads the image.
     */
    @Override
    protected void initialize() {
        super.initialize();
        // Injection runs only while the field is empty; a second initialize on the same instance
        // reuses the Picasso it already has.
        if (mPicasso == null) {
            ((MainActivity) requireActivity()).getComponent()
                    .plus(new ScreenModule(getFragmentTag()))
                    .inject(this);
        }
        String imageUrl = getArgumentBundle().getAs(EventParam.itemImage().name, String.class);
        // With no image to load the screen is ready at once; no progress was started, so none is
        // finished.
        if (TextUtils.isEmpty(imageUrl)) {
            onModelReady();
            return;
        }
        // Picasso calls back with exactly one of onSuccess or onError, so this start is always
        // paired with one onUpdateFinished.
        onUpdateStarted();
        mPicasso.load(imageUrl)
                .fit()
                .centerInside()
                .into(mImageView, new Callback() {
                    @Override
                    public void onSuccess() {
                        onUpdateFinished();
                        onModelReady();
                    }

                    @Override
                    public void onError(Exception e) {
                        // On error the model is never marked ready, so mLayoutReady stays false.
                        onUpdateFinished(e);
                    }
                });
    }

    @Override
    public void onModelReady() {
        mLayoutReady = true;
    }

    @Override
    public void onDestroyView() {
        // Cancels a pending load so its callback cannot run after the view is gone.
        mPicasso.cancelRequest(mImageView);
        super.onDestroyView();
    }

    @Override
    public boolean hasProgressView() {
        return true;
    }

    @Override
    protected int getContentLayout() {
        return R.layout.fragment_photo_view;
    }

    @Override
    public String getFragmentTag() {
        return "PhotoViewFragment";
    }

    @Override
    public boolean shouldGoBack() {
        return true;
    }

    @Override
    public String getToolbarTitle() {
        // Read from the arguments on each call; getAppbarViewModels passes the result to the title
        // model.
        return getArgumentBundle().getAs(EventParam.itemTitle().name, String.class);
    }

    @Override
    public List<? extends ItemViewModel> getAppbarViewModels() {
        // layout resource ids serve as stable model ids, as on the other screens
        return Lists.newArrayList(
                new AppbarLogoViewModel_()
                        .id(2131493054L)
                        .showLogo(false)
                        .visible(true),
                new AppbarTitleViewModel_()
                        .id(2131493056L)
                        .titleMode(1)
                        .title(getToolbarTitle())
                        .visible(true),
                new AppbarSearchViewModel_()
                        .id(2131493055L)
                        .visible(false)
                        .expanded(false));
    }
}
