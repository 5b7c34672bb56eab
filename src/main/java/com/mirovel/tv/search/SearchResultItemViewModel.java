/*
 * Turns one JSON search hit into a list row model and renders it with Epoxy data binding.
 * fromJsonAndLayout works out an item type from the hit's id or url and reads a different set of
 * JSON fields for each type before it builds the generated SearchResultItemViewModel_. The Picasso
 * cover image needs with() to be called before bind(): with() creates the observable coverImage
 * field and its BindableFieldTarget, and bind() loads coverUrl into that target. compareTo and
 * resultFilter order and filter rows in a result list, and the Parcelable members move the text
 * fields across process boundaries.
 */
package com.mirovel.tv.search;

import static com.ixrenex.commons.helpers.JsonSerializer.getAsChecked;
import static com.ixrenex.commons.helpers.RxUtils.jsonStreamFromArray;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;

import com.airbnb.epoxy.EpoxyAttribute;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyModelClass;
import com.fernandocejas.arrow.collections.Lists;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.ixrenex.commons.helpers.CommonUtils;
import com.ixrenex.commons.helpers.DateTimeHelper;
import com.ixrenex.commons.helpers.Preconditions;
import com.ixrenex.widgets.R;
import com.ixrenex.widgets.ThemeUtil;
import com.mirovel.tv.appframework.helpers.epoxy.BindableFieldTarget;
import com.mirovel.tv.details.sections.TargetViewModel;
import com.mirovel.tv.goads.GoaItemViewModel;
import com.mirovel.tv.goads.ItemWithGoaCellViewModel;
import com.mirovel.tv.lists.SimpleItemViewModel;
import com.squareup.picasso.Picasso;

import java.util.List;

import org.joda.time.DateTime;

import rx.Observable;
import rx.functions.Func1;

import trikita.log.Log;

/**
 * Each EpoxyAttribute field gets a chained setter on the generated SearchResultItemViewModel_ and
 * counts toward the model's equals and hashCode, except coverImage, which is marked DoNotHash.
 */
@EpoxyModelClass
public class SearchResultItemViewModel extends ItemWithGoaCellViewModel implements Parcelable, Comparable<EpoxyModel<?>> {

    /**
     * The layout comes from layoutRes, which fromJsonAndLayout and clone set, so one model class
     * can render either the narrow or the wide search row.
     */
    @Override
    protected int getDefaultLayout() {
        return layoutRes;
    }

    @EpoxyAttribute
    public String title;

    @EpoxyAttribute
    public String subTitle;

    @EpoxyAttribute
    public String placeName;

    @EpoxyAttribute
    public String descr;

    @EpoxyAttribute
    public String author;

    @EpoxyAttribute
    public DateTime dateTime;

    /**
     * dateText is the display form of dateTime and is only filled for article and movie hits.
     */
    @EpoxyAttribute
    public String dateText;

    @EpoxyAttribute
    public String coverUrl;

    @EpoxyAttribute
    public String targetId;

    /**
     * Holds the raw attributeSummary and is only set for place hits; resultFilter and
     * checkAttribute match substrings against it.
     */
    @EpoxyAttribute
    public String attributes;

    /**
     * Stays null until with() runs, and the binding target created there is what bind() hands to
     * Picasso.
     */
    @EpoxyAttribute(EpoxyAttribute.Option.DoNotHash)
    public ObservableField<Drawable> coverImage;
    private BindableFieldTarget bindableFieldTarget;
    /**
     * While this is null, bind() skips image loading completely.
     */
    private Picasso mPicassoInstance;

    public SearchResultItemViewModel() {
    }

    /**
     * Copies the hashed attributes into a new generated model, but coverImage, the Picasso
     * instance and the binding target are not copied, so a clone needs with() again before it can
     * show an image.
     */
    @Override
    public final SearchResultItemViewModel_ clone() {
        return new SearchResultItemViewModel_()
                .id(id())
                .uid(uid)
                .title(title)
                .subTitle(subTitle)
                .descr(descr)
                .placeName(placeName)
                .author(author)
                .dateTime(dateTime)
                .dateText(dateText)
                .coverUrl(coverUrl)
                .targetId(targetId)
                .goaZone(goaZone)
                .attributes(attributes)
                .callbacks(callbacks)
                .layoutRes(layoutRes);
    }

    /**
     * The type first comes from the id and can be replaced by the type of the url's last path
     * segment. For a url ending in /x/y-7, targetId becomes y-7; if getDataSheetTypeFromId knows
     * y-7, its type wins, and otherwise targetId falls back to the id.
     */
    public static SearchResultItemViewModel_ fromJsonAndLayout(JsonObject json, int layout, Context context) {
        Log.d("fromJsonAndLayout", json);

        String   id = getAsChecked("id", json, String.class);
        String   itemType = TargetViewModel.getDataSheetTypeFromId(id);

        String   title       = null;
        String   subTitle    = null;
        String   descr       = null;
        String   author      = null;
        String   dateText    = null;
        String   coverUrl    = null;
        String   thumbnail   = null;
        String   targetId    = null;
        String   attributes  = null;
        DateTime dateTime    = null;

        String url = getAsChecked("url", json, String.class);

        final boolean isCinemaEvent = id.contains("event-cinema-");
        if (isCinemaEvent) {
            // try parse a date from the id
            try {
                // For an id shaped like event-cinema-..., index 2 is the third dash-separated
                // piece; a short id or an unparsable piece throws, and the empty catch makes sure
                // that never stops the item from being built.
                String[] split = TextUtils.split(id, "-");
                String datePart = split[2];
                DateTimeHelper.parseLocalDate(datePart, "yyyyMMddHHmm", (String) null);
            } catch (Exception e) {
            }
        }

        if(url!=null) {
            targetId = Uri.parse(url).getLastPathSegment();
            String typeFromId = TargetViewModel.getDataSheetTypeFromId(targetId);
            if (typeFromId != null) {
                itemType = typeFromId;
            } else {
                // unknown target type: the id itself is the target
                targetId = id;
            }
        } else {
            // without url the id itself is the target
            targetId = id;
        }

        title = getAsChecked("title", json, String.class);

        // A switch on a null String throws NullPointerException, so a null type is mapped to "",
        // which falls into default and leaves only the title and ids set.
        switch (itemType == null ? "" : itemType) {
            case "article":
                subTitle    = getAsChecked("lead", json, String.class);
                descr       = getAsChecked("body", json, String.class);
                thumbnail   = getAsChecked("thumbnail", json, String.class);
                coverUrl    = getAsChecked("cover", json, String.class);
                dateTime    = DateTimeHelper.parseDate(getAsChecked("publicationDate", json, String.class), "yyyy-MM-dd HH:mm:ss");
                dateText    = DateTimeHelper.formatDate(dateTime, 16, context);
                JsonArray authors = getAsChecked("authors", json, JsonArray.class);
                final List<String> author_names = Lists.newArrayList();
                // Skips null, JSON-null and non-object entries and entries without an "author"
                // object, then collects each author's name. collect uses author_names itself as
                // its accumulator, so the join below reads the names straight from that local
                // list.
                jsonStreamFromArray(authors)
                        .filter(element -> element != null && !element.isJsonNull() && element.isJsonObject())
                        .flatMap(element -> Observable.just(getAsChecked("author", element.getAsJsonObject(), JsonObject.class)).filter(object ->
                                object != null))
                        .map(author_obj -> getAsChecked("name", author_obj, String.class))
                        .collect(() -> author_names, List::add)
                        .subscribe();
                // Two names A and B become "A, B" here and "- A, B" once the builder adds its
                // prefix.
                author = TextUtils.join(", ", author_names);
                break;
            case "movie":
                Long movieStart = getAsChecked("start", json, Long.class);
                if (movieStart!=null) {
                    // start is in seconds and is turned into milliseconds; for example 1700000000
                    // becomes 1700000000000 ms. Being a Long, the product can't overflow int.
                    dateTime = new DateTime().withMillis(movieStart*1000L);
                    dateText = DateTimeHelper.formatDate(dateTime, 16401, context);
                }
                subTitle   = getSubTitle(json, layout);
                // The thumbnail can be a plain string or an object with a url; any other shape,
                // such as an array, leaves thumbnail null.
                JsonElement thumbnailMovie = getAsChecked("thumbnail", json, JsonElement.class);
                if (thumbnailMovie != null) {
                    if (thumbnailMovie.isJsonPrimitive()) {
                        thumbnail = getAsChecked("thumbnail", json, String.class);
                    } else if (thumbnailMovie.isJsonObject()) {
                        thumbnail = getAsChecked("url", thumbnailMovie.getAsJsonObject(), String.class);
                    }
                }
                descr       = getAsChecked("description", json, String.class);
                break;
            case "directing":
                subTitle   = getSubTitle(json, layout);
                JsonElement thumbnailDirect = getAsChecked("thumbnail", json, JsonElement.class);
                if (thumbnailDirect != null) {
                    if (thumbnailDirect.isJsonPrimitive()) {
                        thumbnail = getAsChecked("thumbnail", json, String.class);
                    } else if (thumbnailDirect.isJsonObject()) {
                        thumbnail = getAsChecked("url", thumbnailDirect.getAsJsonObject(), String.class);
                    }
                }
                descr       = getAsChecked("description", json, String.class);
                break;
            case "person":
                subTitle   = getSubTitle(json, layout);
                JsonElement thumbnailPerson = getAsChecked("thumbnail", json, JsonElement.class);
                if (thumbnailPerson!=null){
                    if (thumbnailPerson.isJsonPrimitive()) {
                        thumbnail = getAsChecked("thumbnail", json, String.class);
                    } else if (thumbnailPerson.isJsonObject()) {
                        thumbnail = getAsChecked("url", thumbnailPerson.getAsJsonObject(), String.class);
                    }
                }
                descr      = getAsChecked("description", json, String.class);
                break;
            case "place":
                attributes   = getAsChecked("attributeSummary", json, String.class);
                String originalTitle = getAsChecked("originalTitle", json, String.class);
                // With title "Cafe", originalTitle "Kaffee" and attributes "bar", the subtitle is
                // "Kaffee - bar"; with no originalTitle, or one equal to the title, it is just
                // "bar".
                subTitle = originalTitle == null || originalTitle.equals(title) ? attributes : String.format("%s - %s", originalTitle, attributes);
                JsonObject thumbnailPlace = getAsChecked("thumbnail", json, JsonObject.class);
                thumbnail = getAsChecked("url", thumbnailPlace, String.class);
                descr      = getAsChecked("description", json, String.class);
                break;
            default:
                break;
        }

        // id and uid both come from the string id, and Epoxy hashes that string to the long id
        // that compareTo sorts by. Only articles set coverUrl, so every other type uses its
        // thumbnail. HTML is stripped from subTitle and descr, and an empty author becomes null
        // instead of a bare "- ".
        return new SearchResultItemViewModel_()
                .id(id)
                .uid(id)
                .targetId(targetId)
                .title(title)
                .subTitle(CommonUtils.stripHtml(subTitle))
                .descr(CommonUtils.stripHtml(descr))
                .coverUrl(coverUrl == null ? thumbnail : coverUrl)
                .dateTime(dateTime)
                .dateText(dateText)
                .author(!TextUtils.isEmpty(author) ? String.format("- %s", author) : null)
                .attributes(attributes)
                .layoutRes(layout);
    }
    @Override
    public int compareTo(EpoxyModel<?> o) {
        // Against those two types this row always reports itself as smaller; against anything
        // else, rows sort by ascending long id.
        if ((o instanceof SimpleItemViewModel) || (o instanceof GoaItemViewModel)) {
            // Make sure SimpleItemViewModel is below all other items
            return -1;
        }
        return Long.compare(id(), o.id());
    }

    /**
     * A row with empty attributes passes. Otherwise it passes only if attributes contains the
     * lowercased restaurant or bar string. The attributes text itself is not lowercased, so it is
     * matched as stored. reduce starts from false and always emits one value, so
     * toBlocking().first() returns at once.
     */
    public static Func1<? super SearchResultItemViewModel, Boolean> resultFilter(Context context) {
        return searchResultItemViewModel -> {
            return TextUtils.isEmpty(searchResultItemViewModel.attributes) ? true :
            Observable.just(R.string.search_attr_restaurant, R.string.search_attr_bar).flatMap(stringRes -> {
                String nameAttr = context.getString(stringRes).toLowerCase();
                return Observable.just(searchResultItemViewModel.attributes.contains(nameAttr));
            }).reduce(false, (aBoolean, aBoolean2) -> aBoolean || aBoolean2)
            .toBlocking().first();
        };
    }

    /**
     * With label "Drama" and scene "Hall 2", the wide layout gives "Hall 2" and any other layout
     * gives "Drama - Hall 2"; with no scene, both give "Drama".
     */
    private static String getSubTitle(JsonObject json, int layout) {
        String label = getAsChecked("attributeSummary", json, String.class);
        String scene = getAsChecked("name", getAsChecked("scene", json, JsonObject.class), String.class);
        switch (layout) {
            case R.layout.listitem_search_result_wide:
                return TextUtils.isEmpty(scene) ? label : scene;
            case R.layout.listitem_search_result:
            default:
                return TextUtils.isEmpty(scene) ? label : String.format("%s - %s", label, scene);
        }
    }

    /**
     * Each call makes a new ObservableField and target, dropping the previous ones. It returns
     * this so it can be chained after building the model.
     */
    public SearchResultItemViewModel with(Picasso picasso, Context context) {
        mPicassoInstance = picasso;

        this.coverImage = new ObservableField<>();
        this.bindableFieldTarget = new BindableFieldTarget(coverImage, context);
        return this;
    }


    @Override
    protected void setDataBindingVariables(ViewDataBinding binding) {
        // 1 is the generated binding id of the "viewModel" variable
        Preconditions.checkArgument(binding.setVariable(1, this),
                String.format("The attribute %s was defined in your data binding model %s but a data variable of that name was not found in the layout.", "viewModel", this.getClass().getSimpleName()));
    }

    /**
     * The image is resized to a square, which is the wide dimension for the wide layout and the
     * normal one otherwise, then center-cropped. The item placeholder shows while it loads and
     * img_placeholder shows if it fails.
     */
    @Override
    public void bind(final DataBindingHolder holder) {
        super.bind(holder);

        Context context = holder.getDataBinding().getRoot().getContext();

        if (!TextUtils.isEmpty(coverUrl) && mPicassoInstance != null) {
            Uri uri = Uri.parse(coverUrl);
            int size = ThemeUtil.dimenToPx(context, R.dimen.search_res_img_size);
            if(layoutRes == R.layout.listitem_search_result_wide) {
                size = ThemeUtil.dimenToPx(context, R.dimen.search_res_img_wide_size);
            }
            mPicassoInstance.load(uri)
                    .resize(size, size)
                    .centerCrop()
                    .error(R.drawable.img_placeholder)
                    .placeholder(R.drawable.img_item_placeholder)
                    .into(bindableFieldTarget);
        }
    }

    /**
     * The match is a case-sensitive substring test and returns false when attributes is null.
     */
    public boolean checkAttribute(String attr) {
        return attributes != null && attributes.contains(attr);
    }

    @Override
    public String toString() {
        return "\n\nSearchResultItemViewModel{" +
                "uid='" + uid + "," +
                "\n\ttitle='" + title + '\'' +
                ",\n\tsubTitle='" + subTitle + '\'' +
                ",\n\tplaceName='" + placeName + '\'' +
                ",\n\tdateTime='" + dateTime + '\'' +
                ",\n\tdateText='" + dateText + '\'' +
                ",\n\tattributes='" + attributes + '\'' +
                ",\n\timageUrl='" + coverUrl + '\'' +
                ",\n\ttargetId='" + targetId + '\'' +
                ",\n\tdetailLayout='" + detailLayout() + '\'' +
                ",\n\tcallbacks='" + callbacks + '\'' +
                '}';
    }

    @Override
    public int describeContents() {
        // Returns 0 because no file descriptors are written to the parcel.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order here must match the read order in the Parcel constructor exactly. Fields
        // not written here, such as attributes, coverImage and the Picasso instance, come back
        // null after unparcelling.
        super.writeToParcel(dest, flags);
        dest.writeString(this.title);
        dest.writeString(this.subTitle);
        dest.writeString(this.placeName);
        dest.writeString(this.descr);
        dest.writeString(this.author);
        // Joda DateTime is Serializable, so it goes through writeSerializable, and a null dateTime
        // round-trips as null.
        dest.writeSerializable(this.dateTime);
        dest.writeString(this.dateText);
        dest.writeString(this.coverUrl);
        dest.writeString(this.targetId);
    }

    protected SearchResultItemViewModel(Parcel in) {
        // The superclass reads its own fields first, mirroring super.writeToParcel, so the stream
        // position lines up before title is read.
        super(in);
        this.title = in.readString();
        this.subTitle = in.readString();
        this.placeName = in.readString();
        this.descr = in.readString();
        this.author = in.readString();
        this.dateTime = (DateTime) in.readSerializable();
        this.dateText = in.readString();
        this.coverUrl = in.readString();
        this.targetId = in.readString();
    }

    public static final Parcelable.Creator<SearchResultItemViewModel> CREATOR = new Parcelable.Creator<SearchResultItemViewModel>() {
        @Override
        public SearchResultItemViewModel createFromParcel(Parcel source) {
            return new SearchResultItemViewModel(source);
        }

        @Override
        public SearchResultItemViewModel[] newArray(int size) {
            return new SearchResultItemViewModel[size];
        }
    };
}
