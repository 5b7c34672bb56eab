/*
 * List row for a likeable place or channel, carrying location, distance, liked state, order, a
 * reorderable flag and an optional goa zone. Instances are built through LikeableItemViewModel_ by
 * copy and by from, which maps staging and screening rows to place or TV channel rows. toEntity
 * reduces a row to the fields kept in LikeableEntity. bind adds, refreshes or removes a web view
 * for the goa zone. compareTo orders rows against goa items and other likeable rows.
 */
package com.mirovel.tv.lists;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;
import androidx.databinding.ViewDataBinding;

import com.airbnb.epoxy.EpoxyModel;
import com.ixrenex.commons.helpers.CommonUtils;
import com.ixrenex.commons.helpers.Preconditions;
import com.ixrenex.widgets.ThemeUtil;
import com.mirovel.tv.R;
import com.mirovel.tv.details.datasheet.MovieScreeningViewModel;
import com.mirovel.tv.details.datasheet.TVScreeningViewModel;
import com.mirovel.tv.details.datasheet.TheaterStagingViewModel;
import com.mirovel.tv.goads.GoaItemViewModel;
import com.mirovel.tv.goads.GoaLoader;
import com.mirovel.tv.lists.data.entity.LikeableEntity;
import com.mirovel.tv.widgets.DataBindingWebView;

public class LikeableItemViewModel extends ItemViewModel implements Parcelable, Comparable<EpoxyModel> {

    /**
     * All three start at -1. compareTo scales distance by 1000, so an unset distance subtracts
     * 1000 from a row's key.
     */
    public float lat = -1, lng = -1, distance = -1;
    public boolean liked;
    public int order = -1;
    public boolean reorderable;
    public String goaZone;

    public LikeableItemViewModel() {

    }

    /**
     * Reads uid, lat, lng, distance, liked, order, reorderable, goaZone in writeToParcel's order;
     * title and the layouts are not part of this Parcel.
     */
    protected LikeableItemViewModel(Parcel in) {
        uid = in.readString();
        lat = in.readFloat();
        lng = in.readFloat();
        distance = in.readFloat();
        liked = in.readByte() != 0;
        order = in.readInt();
        reorderable = in.readByte() != 0;
        goaZone = in.readString();
    }

    /**
     * Copies the Epoxy id and every row field into a new LikeableItemViewModel_. layoutRes is not
     * copied, and getDefaultLayout here ignores it anyway.
     */
    public static LikeableItemViewModel_ copy(LikeableItemViewModel viewModel) {
        return new LikeableItemViewModel_()
                .id(viewModel.id())
                .uid(viewModel.uid)
                .title(viewModel.title)
                .distance(viewModel.distance)
                .lat(viewModel.lat)
                .lng(viewModel.lng)
                .liked(viewModel.liked)
                .order(viewModel.order)
                .goaZone(viewModel.goaZone)
                .reorderable(viewModel.reorderable)
                .callbacks(viewModel.callbacks)
                .detailLayout(viewModel.detailLayout);
    }

    /**
     * Only uid, title, liked, reorderable and order are stored; location, distance and goaZone are
     * left out of the entity.
     */
    public LikeableEntity toEntity() {
        return LikeableEntity.builder()
                .uid(uid)
                .title(title)
                .liked(liked)
                .reorderable(reorderable)
                .order(order)
                .build();
    }

    /**
     * Returns null for any model type not listed. Place rows use placeId both as the Epoxy id,
     * hashed from the string, and as uid.
     */
    public static LikeableItemViewModel from(EpoxyModel model) {
        LikeableItemViewModel likeableModel = null;
        if (model instanceof TheaterStagingViewModel) {
            likeableModel = new LikeableItemViewModel_().id(((TheaterStagingViewModel) model).placeId)
                    .uid(((TheaterStagingViewModel) model).placeId)
                    .title(((TheaterStagingViewModel) model).placeName)
                    .detailLayout(R.layout.detail_item_theater_staging);
        } else if (model instanceof MovieScreeningViewModel) {
            likeableModel = new LikeableItemViewModel_().id(((MovieScreeningViewModel) model).placeId)
                    .uid(((MovieScreeningViewModel) model).placeId)
                    .title(((MovieScreeningViewModel) model).placeName)
                    .detailLayout(2131492936);
        } else if (model instanceof TVScreeningViewModel) {
            // A cached channel is cloned with the cache entry cast to TVChannelItemViewModel.
            // Otherwise a new channel row is built from the screening's channel id and name.
            if (TVChannelCache.getInstance().containsKey(((TVScreeningViewModel) model).channelId))
                likeableModel =
                        ((TVChannelItemViewModel) TVChannelCache.getInstance().get(((TVScreeningViewModel) model).channelId)).clone()
                                .detailLayout(R.layout.detail_item_tv_channel);
            else likeableModel = new TVChannelItemViewModel_()
                    .id(((TVScreeningViewModel) model).channelId)
                    .uid(((TVScreeningViewModel) model).channelId)
                    .channelName(((TVScreeningViewModel) model).channelName)
                    .detailLayout(R.layout.detail_item_tv_channel);
        }
        return likeableModel;
    }

    @Override
    protected void setDataBindingVariables(ViewDataBinding binding) {
        // Same check as the base class: the layout must declare variable id 1 or binding fails
        // with this class's name.
        Preconditions.checkArgument(binding.setVariable(1, this),
                String.format("The attribute %s was defined in your data binding model %s "
                                + "but a data variable of that name was not found in the layout.",
                        "viewModel", getClass().getSimpleName()));
    }

    @Override
    public void bind(DataBindingHolder holder) {
        super.bind(holder);
        Context context = holder.getDataBinding().getRoot().getContext();

        DataBindingWebView webView = holder.getDataBinding().getRoot().findViewById(R.id.web_view);
        final ViewGroup root = ((ViewGroup) holder.getDataBinding().getRoot());
        if (!TextUtils.isEmpty(goaZone) && GoaLoader.sGoaEnabled) {
            // Created once per root and found again by id on later binds; the key is set only at
            // creation.
            if (webView == null) {
                webView = new DataBindingWebView(context);
                webView.setKey(String.format("%s_zone%s", uid(), goaZone));
                webView.setId(R.id.web_view);
                root.addView(webView);
            }
            int color = ContextCompat.getColor(context, R.color.app_background);
            // HTML is reloaded on every bind with width 98 and the app background color, and
            // height is fixed at 300 dp without expanding on page load.
            webView.setHtmlContent(GoaLoader.htmlContentWidthSizeReport(goaZone, 98, color, context));
            webView.setExpandOnPageLoad(false);
            webView.setContentHeight(ThemeUtil.dpToPx(context, 300.0F));
        } else if (webView != null) {
            root.removeView(webView);
        }
    }

    @Override
    protected int getDefaultLayout() {
        // Fixed layout, so any layoutRes set on this row has no effect.
        return R.layout.list_item_likeable;
    }

    @Override
    public String toString() {
        return "\n\nLikeableItemViewModel{" +
                "id='" + id() + "" +
                "uid='" + uid + ",\n" +
                "\ttitle='" + title + "',\n" +
                "\torder=" + order + ",\n" +
                "\tdistance='" + distance + "',\n" +
                "\tliked='" + liked + "',\n" +
                "\treorderable='" + reorderable + "',\n" +
                "\tcallbacks='" + callbacks + "'}";
    }

    @Override
    public int compareTo(EpoxyModel o) {
        if (o instanceof GoaItemViewModel)
            return liked ? -1 : CommonUtils.compare(order, ((GoaItemViewModel) o).order);
        if (o instanceof LikeableItemViewModel) {
            LikeableItemViewModel likeableItemViewModel = (LikeableItemViewModel) o;
            int compareValue = (int) likeableItemViewModel.id() + (int) (((LikeableItemViewModel) o).distance * 1000) + (likeableItemViewModel.liked ? 1 : 0);
            return CommonUtils.compare((int) id() + (int) (distance * 1000) + (liked ? 1 : 0),
                    compareValue);
        }
        return CommonUtils.compare((int) id() + (int) (distance * 1000) + (liked ? 1 : 0), 0);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Same field order as the Parcel constructor; changing one requires changing the other.
        dest.writeString(uid);
        dest.writeFloat(lat);
        dest.writeFloat(lng);
        dest.writeFloat(distance);
        dest.writeByte((byte) (liked ? 1 : 0));
        dest.writeInt(order);
        dest.writeByte((byte) (reorderable ? 1 : 0));
        dest.writeString(goaZone);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Rebuilds a plain LikeableItemViewModel, not the LikeableItemViewModel_ subclass.
     */
    public static final Creator<LikeableItemViewModel> CREATOR = new Creator<LikeableItemViewModel>() {
        @Override
        public LikeableItemViewModel createFromParcel(Parcel in) {
            return new LikeableItemViewModel(in);
        }

        @Override
        public LikeableItemViewModel[] newArray(int size) {
            return new LikeableItemViewModel[size];
        }
    };
}
