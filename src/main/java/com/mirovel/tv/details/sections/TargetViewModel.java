/*
 * Models one link target in an Epoxy list of detail sections, holding an id, title, url and data
 * sheet type, and renders it through data binding with an optional Picasso image. Targets come
 * from three entry points: fromJson parses a JSON item and hands known types to their own item
 * models, fromUrl reads the id from a URL's last path segment, and from converts other list item
 * models. Where the type is derived from an id, it is the id's prefix, and it picks both the row
 * layout and the grouping section. Instances are built through the TargetViewModel_ subclass's
 * chained setters and can travel through a Parcel.
 */
package com.mirovel.tv.details.sections;

import android.content.Context;
import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.airbnb.epoxy.DataBindingEpoxyModel;
import com.airbnb.epoxy.EpoxyModel;
import com.google.gson.JsonObject;
import com.ixrenex.commons.helpers.JsonSerializer;
import com.ixrenex.commons.helpers.Preconditions;
import com.ixrenex.widgets.R;
import com.ixrenex.widgets.ThemeUtil;
import com.ixrenex.widgets.helpers.WidgetUtils;
import com.mirovel.tv.appframework.helpers.epoxy.BindableFieldTarget;
import com.mirovel.tv.details.datasheet.CreditItemViewModel;
import com.mirovel.tv.details.datasheet.DirectingSectionItemViewModel;
import com.mirovel.tv.details.datasheet.MovieSectionItemViewModel;
import com.mirovel.tv.details.programs.CinemaEventItemViewModel;
import com.mirovel.tv.details.programs.TVEventItemViewModel;
import com.mirovel.tv.details.programs.TheaterEventItemViewModel;
import com.mirovel.tv.goads.ItemWithGoaCellViewModel;
import com.mirovel.tv.lists.ArticleItemViewModel;
import com.mirovel.tv.lists.ItemViewModel;
import com.mirovel.tv.lists.TVNotificationItemViewModel;
import com.mirovel.tv.lists.expandable.ExpandableGroupViewModel_;
import com.mirovel.tv.search.EventSearchResultViewModel;
import com.mirovel.tv.search.SearchResultItemViewModel;
import com.squareup.picasso.Picasso;

/**
 * Carries the superclass fields id, uid, title, goaZone and callbacks alongside its own; the
 * creation methods always build the TargetViewModel_ subclass.
 */
public class TargetViewModel extends ItemWithGoaCellViewModel implements Parcelable {

    // --------------------------------------------------------------------
    // VARIABLES
    // --------------------------------------------------------------------

    public String url;
    public String description;
    public String imageUrl;
    /**
     * Prefix of the id before the first '-', e.g. "movie" for "movie-42"; getLayoutRes uses it to
     * choose the layout and groupModelForDataSheet to choose the section.
     */
    public String dataSheetType;
    /**
     * Read by getDefaultLayout, so it must hold a layout before Epoxy inflates the row.
     */
    public int layoutRes;
    /**
     * Extra qualifier for the target; from() fills it with a TV event's episode id.
     */
    public String subType;

    /**
     * bind requests an image only when this instance and imageUrl are both set.
     */
    private Picasso mPicassoInstance;
    /**
     * Picasso target that receives the loaded image in bind, in place of an ImageView.
     */
    private BindableFieldTarget bindableFieldTarget;

    /**
     * No-argument constructor used by TargetViewModel_, whose setters then fill the fields.
     */
    public TargetViewModel() {}

    // The data sheet type is the part of the id before the first '-'.
    public static String getDataSheetTypeFromId(String id) {
        // TextUtils.split returns an empty array for an empty id, so the method returns null; an
        // id with no '-' comes back whole, and "person-7" gives "person".
        String[] split = TextUtils.split(id, "-");
        if (split.length > 0) {
            return split[0];
        } else
            return null;
    }

    // --------------------------------------------------------------------
    // HELPERS
    // --------------------------------------------------------------------

    @NonNull
    public static ItemViewModel fromJson(@NonNull JsonObject jsonObject, @LayoutRes int defaultLayout) {
        // parse common fields
        String id = JsonSerializer.getAsChecked("id", jsonObject, String.class);
        String title = JsonSerializer.getAsChecked("title", jsonObject, String.class);
        String url = JsonSerializer.getAsChecked("url", jsonObject, String.class);

        // select proper parsing strategy
        String dataSheetType = getDataSheetTypeFromId(id);
        // A null type becomes "", which matches no case. Article, cinema/movie, directing and
        // person items are built by their own models using the same layout constants getLayoutRes
        // returns for those types. Only other types reach the default builder below, so its
        // getLayoutRes call there always yields defaultLayout; that builder also sets description
        // to null and no imageUrl.
        switch (dataSheetType == null ? "" : dataSheetType) {
            case "article": {
                return ArticleItemViewModel.fromJsonAndLayout(jsonObject, 2131492974);
            }
            case "cinema":
            case "movie": {
                return MovieSectionItemViewModel.fromJsonAndLayout(jsonObject, 2131492977);
            }
            case "directing": {
                return DirectingSectionItemViewModel.fromJsonAndLayout(jsonObject, 2131492976);
            }
            case "person": {
                return CreditItemViewModel.fromJsonAndLayout(jsonObject, 2131492975);
            }
        }

        // default strategy
        return new TargetViewModel_()
                .id(id)
                .uid(id)
                .title(title)
                .description(null)
                .url(url)
                .dataSheetType(dataSheetType)
                .layoutRes(getLayoutRes(dataSheetType, defaultLayout));
    }

    @Nullable
    public static final ExpandableGroupViewModel_ groupModelForDataSheet(@Nullable String dataSheetType) {
        // Returns null when the type has no section, so callers must handle a missing group;
        // otherwise the group takes its id and title from the matching SectionType.
        SectionType sectionType = SectionType.sectionTypeForDataSheet(dataSheetType);
        if (sectionType == null) {
            return null;
        }
        return new ExpandableGroupViewModel_()
                .id(sectionType.id)
                .title(sectionType.name)
                .layoutRes(2131492972);
    }

    @LayoutRes
    public static int getLayoutRes(@Nullable String dataSheetType, @LayoutRes int defaultLayout) {
        // Mirrors the type switch in fromJson: "cinema" and "movie" share one layout, while null
        // or an unknown prefix such as "tv" returns defaultLayout unchanged.
        switch (dataSheetType == null ? "" : dataSheetType) {
            case "article": {
                return 2131492974;
            }
            case "movie":
            case "cinema": {
                return 2131492977;
            }
            case "directing": {
                return 2131492976;
            }
            case "person": {
                return 2131492975;
            }
        }
        return defaultLayout;
    }

    @Override
    protected void setDataBindingVariables(ViewDataBinding binding) {
        // setVariable reports false when the inflated layout has no binding variable with id 1;
        // that result goes to checkArgument together with a message naming the viewModel attribute
        // and this class.
        Preconditions.checkArgument(
                binding.setVariable(1, this),
                String.format("The attribute %s was defined in your data binding model %s but " +
                                "a data variable of that name was not found in the layout.",
                        "viewModel", getClass().getSimpleName()));
    }

    @Override
    protected int getDefaultLayout() {
        // The layout comes from the per-instance field rather than a fixed resource, so one model
        // class can render every target layout.
        return layoutRes;
    }

    @Override
    public final TargetViewModel_ clone() {
        // Builds a new TargetViewModel_ carrying the same value fields plus goaZone and callbacks;
        // from() relies on this to turn an existing target into a new model.
        return new TargetViewModel_()
                .id(id())
                .uid(uid)
                .title(title())
                .url(url)
                .description(description)
                .imageUrl(imageUrl)
                .dataSheetType(dataSheetType)
                .subType(subType)
                .layoutRes(layoutRes)
                .goaZone(goaZone)
                .callbacks(callbacks);
    }

    @Override
    public void bind(DataBindingEpoxyModel.DataBindingHolder holder) {
        super.bind(holder);
        // The binding runs first, so text fields are shown even when no image is requested; an
        // empty or null imageUrl, or no Picasso instance, ends the method here.
        if (TextUtils.isEmpty(imageUrl) || mPicassoInstance == null) {
            return;
        }
        Uri uri = Uri.parse(imageUrl);
        View view = holder.getDataBinding().getRoot();

        Context context = view.getContext();
        // Both sides of the target size come from dimension resources, converted to pixels with
        // the row's own context.
        int width = ThemeUtil.dimenToPx(context, 2131165276);
        int height = ThemeUtil.dimenToPx(context, 2131165275);

        // The image is scaled to the fixed width, then resized and center-cropped to width by
        // height; placeholder drawables show while it loads and if it fails, and the result goes
        // to bindableFieldTarget.
        mPicassoInstance.load(uri)
                .transform(new WidgetUtils.FixedWidthResizeTransform(width))
                .resize(width, height)
                .centerCrop()
                .error(R.drawable.img_placeholder)
                .placeholder(2131230819)
                .into(bindableFieldTarget);
    }

    @Override
    public String toString() {
        // Multi-line dump for logs; description, imageUrl and layoutRes are not included.
        return "TargetViewModel{" +
                "\n\tuid='" + uid() +
                "', \n\tdataSheetType='" + dataSheetType +
                "', \n\tsubType='" + subType +
                "'\n\ttitle='" + title() +
                "', \n\turl=" + url +
                ", \n\tcallbacks=" + callbacks +
                '}';
    }

    // --------------------------------------------------------------------
    // CREATION METHODS
    // --------------------------------------------------------------------

    @Nullable
    public static TargetViewModel_ fromUrl(String url) {
        // The id is the URL's last path segment, e.g. a path ending in "movie-42" gives id
        // "movie-42" and type "movie"; a URL with no path segment returns null.
        String id = Uri.parse(url).getLastPathSegment();
        if (id == null) {
            return null;
        }
        String type = getDataSheetTypeFromId(id);
        // Only the five known prefixes produce a model, with id and uid both set to the segment
        // and no title or layoutRes; any other prefix returns null.
        switch (type) {
            case "movie":
            case "directing":
            case "person":
            case "cinema":
            case "article":
                return new TargetViewModel_()
                        .id(id)
                        .uid(id)
                        .dataSheetType(type);
            default:
                return null;
        }
    }

    @Nullable
    public static TargetViewModel_ from(@NonNull EpoxyModel<?> epoxyModel) {
        // Checked first so an existing target is cloned rather than rebuilt. Each later branch
        // puts the source's identifier into both id and uid and sets the data sheet type according
        // to the kind of source model.
        if (epoxyModel instanceof TargetViewModel) {
            return ((TargetViewModel) epoxyModel).clone();
        }
        // Cinema events point at a movie data sheet through detailId.
        if (epoxyModel instanceof CinemaEventItemViewModel) {
            CinemaEventItemViewModel model = (CinemaEventItemViewModel) epoxyModel;
            return new TargetViewModel_()
                    .id(model.detailId)
                    .uid(model.detailId)
                    .title(model.title())
                    .dataSheetType("movie");
        }
        // TV events also keep their episode id in subType.
        if (epoxyModel instanceof TVEventItemViewModel) {
            TVEventItemViewModel model = (TVEventItemViewModel) epoxyModel;
            return new TargetViewModel_()
                    .id(model.movieId)
                    .uid(model.movieId)
                    .title(model.title())
                    .dataSheetType("movie")
                    .subType(model.episodeId);
        }
        // Notifications take the title from programName rather than from title().
        if (epoxyModel instanceof TVNotificationItemViewModel) {
            TVNotificationItemViewModel model = (TVNotificationItemViewModel) epoxyModel;
            return new TargetViewModel_()
                    .id(model.movieId)
                    .uid(model.movieId)
                    .title(model.programName)
                    .dataSheetType("movie");
        }
        // Theater events map to the directing type, the same as directing items below.
        if (epoxyModel instanceof TheaterEventItemViewModel) {
            TheaterEventItemViewModel model = (TheaterEventItemViewModel) epoxyModel;
            return new TargetViewModel_()
                    .id(model.detailId)
                    .uid(model.detailId)
                    .title(model.title())
                    .dataSheetType("directing");
        }
        if (epoxyModel instanceof DirectingSectionItemViewModel) {
            DirectingSectionItemViewModel model = (DirectingSectionItemViewModel) epoxyModel;
            return new TargetViewModel_()
                    .id(model.uid)
                    .uid(model.uid)
                    .title(model.title())
                    .dataSheetType("directing");
        }
        // Search results carry the full target id, so the type is derived from its prefix and can
        // be null or a type that getLayoutRes does not know.
        if (epoxyModel instanceof SearchResultItemViewModel) {
            SearchResultItemViewModel model = (SearchResultItemViewModel) epoxyModel;
            return new TargetViewModel_()
                    .id(model.targetId)
                    .uid(model.targetId)
                    .title(model.title())
                    .dataSheetType(getDataSheetTypeFromId(model.targetId));
        }
        if (epoxyModel instanceof EventSearchResultViewModel) {
            EventSearchResultViewModel model = (EventSearchResultViewModel) epoxyModel;
            return new TargetViewModel_()
                    .id(model.targetId)
                    .uid(model.targetId)
                    .title(model.title())
                    .dataSheetType(getDataSheetTypeFromId(model.targetId));
        }
        // Any other model kind has no target, and callers receive null.
        return null;
    }

    // --------------------------------------------------------------------
    // INHERITED METHODS
    // --------------------------------------------------------------------

    @Override
    public int describeContents() {
        // No file descriptors are written, so no content flags are reported.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Superclass state goes first; the fields after it must stay in the exact order the Parcel
        // constructor reads them, or values land in the wrong fields.
        super.writeToParcel(dest, flags);
        dest.writeString(this.url);
        dest.writeString(this.description);
        dest.writeString(this.imageUrl);
        dest.writeString(this.dataSheetType);
        dest.writeInt(this.layoutRes);
        dest.writeString(this.goaZone);
        dest.writeString(this.subType);
    }

    protected TargetViewModel(Parcel in) {
        // Reads back in writeToParcel's order: superclass state, then url, description, imageUrl,
        // dataSheetType, layoutRes, goaZone and subType.
        super(in);
        this.url = in.readString();
        this.description = in.readString();
        this.imageUrl = in.readString();
        this.dataSheetType = in.readString();
        this.layoutRes = in.readInt();
        this.goaZone = in.readString();
        this.subType = in.readString();
    }

    /**
     * Lets Android rebuild instances from a Parcel; the rebuilt object is a plain TargetViewModel,
     * not a TargetViewModel_.
     */
    public static final Parcelable.Creator<TargetViewModel> CREATOR = new Parcelable.Creator<TargetViewModel>() {
        public TargetViewModel createFromParcel(Parcel parcel) {
            return new TargetViewModel(parcel);
        }

        public TargetViewModel[] newArray(int i) {
            return new TargetViewModel[i];
        }
    };
}
