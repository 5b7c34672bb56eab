/*
 * An Epoxy item for an app bar title that holds the title, subtitle, mode, visibility and logo
 * settings and exposes itself to its layout as the "viewModel" binding variable. with() must run
 * first: it supplies Picasso, creates the observable logoImage field and wraps that field in a
 * BindableFieldTarget. bind then sets the binding variables and, only when logoUrl is non-empty
 * and titleMode is 2, loads the logo from that URL into the target.
 */
package com.mirovel.tv.appbar;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.text.TextUtils;

import androidx.core.content.ContextCompat;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;

import com.airbnb.epoxy.DataBindingEpoxyModel;
import com.airbnb.epoxy.EpoxyModel;
import com.ixrenex.commons.helpers.Preconditions;
import com.ixrenex.widgets.R;
import com.ixrenex.widgets.ThemeUtil;
import com.mirovel.tv.appframework.helpers.epoxy.BindableFieldTarget;
import com.mirovel.tv.lists.ItemViewModel;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

public class AppbarTitleViewModel extends ItemViewModel {

    public String title;

    public int imageRes;

    public int layoutRes;

    public String subTitle;

    /**
     * Only the value 2 makes bind request a logo; every other value skips loading.
     */
    public int titleMode;

    public String logoUrl;

    /**
     * Starts true, so an item is shown unless visible(false) is called.
     */
    public boolean visible = true;

    private Picasso mPicassoInstance;

    private BindableFieldTarget bindableFieldTarget;

    public ObservableField<Drawable> logoImage;

    @Override
    protected int getDefaultLayout() {
        return 2131493056;
    }

    /**
     * Copies the ids, title settings, visibility, layout and callbacks into a new
     * AppbarTitleViewModel_; the copy has no Picasso instance or logo field until with() is called
     * on it.
     */
    @Override
    public final AppbarTitleViewModel_ clone() {
        return new AppbarTitleViewModel_()
                .id(id())
                .uid(uid())
                .titleMode(titleMode)
                .title(title)
                .subTitle(subTitle)
                .visible(visible)
                .layoutRes(layoutRes)
                .callbacks(callbacks);
    }

    /**
     * Replaces logoImage on every call, and the target is built around the new field, so a later
     * Picasso load writes into the latest field. An imageRes of 0 means no local drawable, and
     * logoImage stays empty until a remote load fills it.
     */
    public AppbarTitleViewModel with(Picasso picasso, Context context) {
        this.mPicassoInstance = picasso;
        logoImage = new ObservableField<>();
        bindableFieldTarget = new BindableFieldTarget(logoImage, context);
        if (imageRes != 0) {
            logoImage.set(ContextCompat.getDrawable(context, imageRes));
        }
        return this;
    }

    /**
     * setVariable returns false when the layout has no variable with that id, and the precondition
     * then fails with a message naming the viewModel attribute and this class.
     */
    @Override
    protected void setDataBindingVariables(ViewDataBinding dataBinding) {
        // 1 is the generated binding id of the "viewModel" variable
        Preconditions.checkArgument(dataBinding.setVariable(1, this),
                String.format("The attribute %s was defined in your data binding model %s but a data"
                                + " variable of that name was not found in the layout.", "viewModel",
                        getClass().getSimpleName()));
    }

    @Override
    public void bind(DataBindingEpoxyModel.DataBindingHolder holder, EpoxyModel<?> previouslyBoundModel) {
        super.bind(holder, previouslyBoundModel);
        final Context context = holder.getDataBinding().getRoot().getContext();

        // TextUtils.isEmpty is true for both null and "", so items without a logo URL bind only
        // their data variables.
        if (TextUtils.isEmpty(logoUrl)) {
            return;
        }
        final Uri uri = Uri.parse(logoUrl);
        RequestCreator requestCreator = null;
        int logoDimen = 0;
        switch (titleMode) {
            // logo title mode
            case 2:
                requestCreator = mPicassoInstance.load(uri)
                        .resizeDimen(2131165506, 2131165273)
                        .centerInside();
                logoDimen = ThemeUtil.dimenToPx(context, 2131165274);
                break;
            default:
                break;
        }

        // logoDimen serves only as a gate: a mode other than 2 leaves it at 0 and requestCreator
        // null, so no load starts. The placeholder shows while loading and on error.
        if (logoDimen != 0 && requestCreator != null) {
            requestCreator
                    .error(R.drawable.img_placeholder)
                    .placeholder(R.drawable.img_placeholder)
                    .into(bindableFieldTarget);
        }
    }

    /**
     * Keeps the field and Epoxy's shown state in step: true calls show(), false calls hide().
     */
    public AppbarTitleViewModel visible(boolean visible) {
        this.visible = visible;
        if (visible) {
            show();
        } else {
            hide();
        }

        return this;
    }

}
