/*
 * Item model that shows a cover image loaded from coverUrl. with() must run before bind, because
 * it supplies the Picasso instance, the display metrics and the ObservableField<Drawable>
 * coverImage with the target built around it. On bind, Picasso loads the URL, sizes it to the
 * screen width and delivers it into that target. The model is Parcelable and writes subTitle and
 * coverUrl after the base fields.
 */
package com.mirovel.tv.details.datasheet;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;
import android.util.DisplayMetrics;

import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;

import com.airbnb.epoxy.DataBindingEpoxyModel;
import com.airbnb.epoxy.EpoxyModelClass;
import com.ixrenex.commons.helpers.Preconditions;
import com.ixrenex.widgets.ThemeUtil;
import com.ixrenex.widgets.helpers.WidgetUtils;
import com.mirovel.tv.appframework.helpers.epoxy.BindableFieldTarget;
import com.mirovel.tv.lists.ItemViewModel;
import com.squareup.picasso.Picasso;

@EpoxyModelClass
public class CoverImageViewModel extends ItemViewModel implements Parcelable {
    public String coverUrl;
    public String subTitle;

    private Picasso mPicassoInstance;
    private DisplayMetrics mDisplayMetrics;

    public ObservableField<Drawable> coverImage;
    private BindableFieldTarget bindableFieldTarget;

    public CoverImageViewModel() {

    }

    @Override
    protected int getDefaultLayout() {
        return layoutRes;
    }

    /**
     * Copies id, title, subTitle, coverUrl, layoutRes and callbacks into a new
     * CoverImageViewModel_. Picasso, metrics and coverImage are not copied, so the clone needs its
     * own with() call before it loads an image.
     */
    @SuppressWarnings("unchecked")
    public final CoverImageViewModel_ clone() {
        return (CoverImageViewModel_)
                new CoverImageViewModel_()
                        .id(id())
                        .title(title())
                        .subTitle(subTitle)
                        .coverUrl(coverUrl)
                        .layoutRes(layoutRes())
                        .callbacks(callbacks);
    }

    /**
     * Each call creates a new coverImage field and target, so an earlier coverImage instance stops
     * receiving images.
     */
    public CoverImageViewModel with(Picasso picasso,
                                    DisplayMetrics displayMetrics,
                                    Context context){
        mPicassoInstance = picasso;
        mDisplayMetrics = displayMetrics;
        coverImage = new ObservableField<Drawable>();
        bindableFieldTarget = new BindableFieldTarget(coverImage, context);

        return this;
    }

    @Override
    protected void setDataBindingVariables(ViewDataBinding binding) {
        final String viewModelDataBindingVariableName = "viewModel";
        // setVariable returns false when the layout has no variable with that id. The precondition
        // then fails with a message that names viewModel and this class.
        Preconditions.checkArgument(binding.setVariable(1, this),
                String.format("The attribute %s was defined in your data binding model %s but "
                                + "a data variable of that name was not found in the layout.",
                        viewModelDataBindingVariableName,
                        getClass().getSimpleName()));
    }

    public void bind(DataBindingEpoxyModel.DataBindingHolder holder){
        super.bind(holder);

        // A null or empty coverUrl skips loading entirely, and coverImage keeps whatever it
        // already held.
        if(TextUtils.isEmpty(coverUrl)){
            return;
        }

        Uri uri = Uri.parse(coverUrl);
        Context context = holder.getDataBinding().getRoot().getContext();

        // The request is resized and center-cropped to screenWidth by minHeight and also uses
        // FixedWidthResizeTransform for the same width. For example, a 1080 px wide screen with a
        // 400 px dimension yields a 1080x400 box. A failed load falls back to the error drawable.
        int screenWidth = mDisplayMetrics.widthPixels;
        int minHeight = (int)ThemeUtil.dimenToPx(context, 2131165286);

        mPicassoInstance
                .load(uri)
                .transform(new WidgetUtils.FixedWidthResizeTransform(screenWidth))
                .resize(screenWidth, minHeight)
                .centerCrop()
                .error(2131230964)
                .into(bindableFieldTarget);


    }


    public String toString() {
        return "\n\nCoverImageItemViewModel{,\n" +
                "\ttitle='" + title() + "',\n" +
                "\tcoverUrl='" + coverUrl + "',\n" +
                "\tcallbacks='" + callbacks + "'}";
    }

    @Override
    public int describeContents() {
        return 0;
    }



    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Parcel order is base fields, then subTitle, then coverUrl. The Parcel constructor reads
        // them in the same order, so the two must change together.
        super.writeToParcel(dest, flags);

        dest.writeString(this.subTitle);
        dest.writeString(this.coverUrl);
    }

    protected CoverImageViewModel(Parcel in) {
        super(in);

        this.subTitle = in.readString();
        this.coverUrl = in.readString();
    }

    public static final Creator<CoverImageViewModel> CREATOR = new Creator<CoverImageViewModel>() {
        public CoverImageViewModel createFromParcel(Parcel source) {
            return new CoverImageViewModel(source);
        }

        public CoverImageViewModel[] newArray(int size) {
            return new CoverImageViewModel[size];
        }
    };
}
