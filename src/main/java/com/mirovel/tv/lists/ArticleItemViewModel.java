/*
 * Holds one article as an Epoxy data-binding list model. fromJsonAndLayout builds a model from a
 * JSON item and the fluent setters fill it in. with() must then supply the GoaLoader, Picasso and
 * display metrics before bind() can load the cover. On bind the model sets itself as the layout's
 * viewModel variable and has Picasso load coverUrl, sized to the screen width, into the observable
 * coverImage field; unbind drops that image again. getHtmlBody wraps the body text in an HTML page
 * with the default CSS, and the Parcelable methods carry the content fields but not the
 * image-loading state.
 */
package com.mirovel.tv.lists;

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
import com.google.gson.JsonObject;
import com.ixrenex.commons.helpers.JsonSerializer;
import com.ixrenex.commons.helpers.Preconditions;
import com.ixrenex.widgets.R;
import com.ixrenex.widgets.ThemeUtil;
import com.mirovel.tv.BR;
import com.mirovel.tv.appframework.helpers.epoxy.BindableFieldTarget;
import com.mirovel.tv.details.CssStyle;
import com.mirovel.tv.goads.GoaLoader;
import com.mirovel.tv.goads.ItemWithGoaCellViewModel;
import com.squareup.picasso.Picasso;

import java.util.List;

public class ArticleItemViewModel extends ItemWithGoaCellViewModel implements Parcelable {


    public String title;
    public String lead;
    public String body;
    public String author;
    public String publishedAt;
    public String coverUrl;
    public boolean showDetail;
    public String goaZone;
    public String goaTag;
    /**
     * Observed by the layout for the cover drawable; it is created fresh in with() and stays null
     * until then, which is why unbind() checks it.
     */
    public ObservableField<Drawable> coverImage;
    /**
     * Package-private and set only through relatedItems(List); it is parcelled as a typed list.
     */
    List<? extends ItemViewModel> relatedItems;


    private DisplayMetrics mDisplayMetrics;
    /**
     * Picasso target built in with() around coverImage, so a finished load reaches the layout
     * through that field.
     */
    private BindableFieldTarget bindableFieldTarget;
    private Picasso mPicassoInstance;
    private GoaLoader mGoaLoader;
    public ArticleItemViewModel(){}


    @Override
    protected int getDefaultLayout() {
        // Epoxy's default layout here is whatever detailLayout holds, set through
        // detailLayout(int).
        return detailLayout;
    }

    @Override
    public final ArticleItemViewModel_ clone() {
        // Copies the content fields into a new ArticleItemViewModel_. coverImage, the Picasso
        // instance, GoaLoader and display metrics are not copied, so the clone needs with() again
        // before bind() will load a cover.
        return new ArticleItemViewModel_()
                .id(id())
                .uid(uid)
                .title(title)
                .lead(lead)
                .body(body)
                .author(author)
                .publishedAt(publishedAt)
                .coverUrl(coverUrl)
                .relatedItems(relatedItems)
                .callbacks(callbacks)
                .detailLayout(detailLayout)
                .goaZone(goaZone)
                .goaTag(goaTag)
                .showDetail(showDetail);
    }


    /**
     * Reads url, id, title and choppedLead from the item, and sets only id, uid, title, lead and
     * layout; the other fields stay unset. Example: with no id and a url whose path is
     * /news/abc-123, both id and uid become abc-123.
     */
    public static ArticleItemViewModel_ fromJsonAndLayout(JsonObject item, int layout) {
        String link = JsonSerializer.getAsChecked("url", item, String.class);
        String uid = JsonSerializer.getAsChecked("id", item, String.class);
        // Without an explicit id, fall back to the last path segment of the url
        if (uid == null && uid == null && link != null)
            uid = Uri.parse(link).getLastPathSegment();
        String title = JsonSerializer.getAsChecked("title", item, String.class);
        String lead = JsonSerializer.getAsChecked("choppedLead", item, String.class);
        return new ArticleItemViewModel_()
                .id(uid)
                .uid(uid)
                .title(title)
                .lead(lead)
                .layout(layout);
    }

    /**
     * Builds the page in this order: the html_body_main_tag string, the CSS from
     * CssStyle.defaultCss for the given pixel value, a viewport meta tag fixed at scale 1, the
     * closing head tag, and then item.body inside body tags. A null body is joined as the text
     * null.
     */
    public static String getHtmlBody(ArticleItemViewModel item, float pixels, Context context) {
        String mBody = "\n<body>\n" + item.body + "\n</body></html>";
        return context.getString(R.string.html_body_main_tag) + CssStyle.defaultCss(pixels, context) +
                "\n<meta name='viewport' content='user-scalable=yes, initial-scale=1, " +
                "maximum-scale=1, minimum-scale=1, width=device-width, height=device-height'" +
                " />\n" +
                "</head>" + mBody;
    }


    /**
     * Must run before bind(). It sets the loader, Picasso and metrics together and builds a new
     * coverImage field and target, so a second call swaps in new objects.
     */
    public ArticleItemViewModel with(GoaLoader goaLoader, Picasso pic, DisplayMetrics displayMetrics,Context context){
        mGoaLoader= goaLoader;
        mPicassoInstance=pic;
        mDisplayMetrics=displayMetrics;
        coverImage = new ObservableField<Drawable>();
        bindableFieldTarget = new BindableFieldTarget(coverImage, context);
        return this;
    }

    @Override
    protected void setDataBindingVariables(ViewDataBinding binding) {
        // setVariable returns false when the layout declares no viewModel variable; the check then
        // fails with the formatted message naming this class.
        Preconditions.checkArgument(
                binding.setVariable(BR.viewModel,this),
                String.format("The attribute %s was defined in your data binding model %s" +
                                " but a data variable of that name was not found in the layout.",
                        "viewModel",getClass().getSimpleName())
        );
    }


    public List<? extends ItemViewModel> relatedItems() {
        return relatedItems;
    }

    public ArticleItemViewModel relatedItems(List<? extends ItemViewModel> updatedItems) {
        relatedItems=updatedItems;
        return this;
    }

    @Override
    public void bind(final DataBindingEpoxyModel.DataBindingHolder holder) {
        // The context comes from the bound root view and feeds the dimension lookup below.
        Context context = holder.getDataBinding().getRoot().getContext();
        super.bind(holder);


        // with() sets Picasso and the metrics together, so a non-null Picasso also means
        // mDisplayMetrics was supplied. An empty or null coverUrl skips loading and leaves
        // coverImage as it is.
        if (!TextUtils.isEmpty(coverUrl) && mPicassoInstance != null) {
            Uri link = Uri.parse(coverUrl);
            int width = mDisplayMetrics.widthPixels;
            // The cover dimension in pixels divided by the screen width gives a ratio, and the
            // height is the width times that ratio; the image is always requested at the full
            // screen width.
            float cover = ThemeUtil.dimenToPx(context, R.dimen.cover_image_proportion) / width;
            int height = (int) (width * cover);
            // centerCrop fills the resized box. The error drawable shows if the load fails, and
            // the placeholder shows while it runs.
            mPicassoInstance.load(link)
                    .resize(width, height)
                    .centerCrop()
                    .error(com.ixrenex.widgets.R.drawable.img_placeholder)
                    .placeholder(2131230819).into(bindableFieldTarget);
        }
    }

    @Override
    public void unbind(DataBindingEpoxyModel.DataBindingHolder holder) {
        super.unbind(holder);
        // Evicts Picasso's memory-cache entry for the cover URL, then clears coverImage so the
        // recycled view drops the drawable.
        if (!TextUtils.isEmpty(coverUrl) && mPicassoInstance != null) {
            mPicassoInstance.invalidate(Uri.parse(coverUrl));
        }
        if (coverImage!=null)
            coverImage.set(null);
    }

    @Override
    public String toString() {
        // Prints only uid, title, goaTag, detailLayout and callbacks; the article text is left
        // out.
        return "\n" +
                "\n" +
                "ArticleItemViewModel{" +
                "uid='" + this.uid + ",\n" +
                "\ttitle='" + this.title +  "',\n" +
                "\tgoaTag='" + this.goaTag +  "',\n" +
                "\tdetailLayout='" + detailLayout+  "',\n" +
                "\tcallbacks='" + callbacks+  "'}";
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The base state is written first. The fields follow in the exact order the Parcel
        // constructor reads them, with showDetail sent as a single byte, 1 or 0.
        super.writeToParcel(dest, flags);
        dest.writeString(this.title);
        dest.writeString(this.lead);
        dest.writeString(this.body);
        dest.writeString(this.author);
        dest.writeString(this.publishedAt);
        dest.writeString(this.coverUrl);
        dest.writeByte(this.showDetail ? (byte) 1 : (byte) 0);
        dest.writeString(this.goaZone);
        dest.writeString(this.goaTag);
        dest.writeTypedList(this.relatedItems);
    }

    /**
     * Must read in the same order as writeToParcel. coverImage, the Picasso target and the loader
     * stay null, so an unparcelled model needs with() before it can load a cover.
     */
    protected ArticleItemViewModel(Parcel in) {
        super(in);
        this.title = in.readString();
        this.lead = in.readString();
        this.body = in.readString();
        this.author = in.readString();
        this.publishedAt = in.readString();
        this.coverUrl = in.readString();
        this.showDetail = in.readByte() != 0;
        this.goaZone = in.readString();
        this.goaTag = in.readString();
        // Each related item is rebuilt through ItemViewModel.CREATOR.
        this.relatedItems = in.createTypedArrayList(ItemViewModel.CREATOR);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Parcelable.Creator<ArticleItemViewModel> CREATOR = new Parcelable.Creator<ArticleItemViewModel>() {
        @Override
        public ArticleItemViewModel createFromParcel(Parcel source) {
            return new ArticleItemViewModel(source);
        }

        @Override
        public ArticleItemViewModel[] newArray(int size) {
            return new ArticleItemViewModel[size];
        }
    };
}
