/*
 * List cell model that shows an ad only when a zone is set and ads are globally enabled. In that
 * case bind adds a web view to the cell's layout if the layout lacks one and gives it
 * size-reporting ad HTML for the zone; otherwise bind removes any web view it finds. unbind saves
 * the web view's state into viewStateBundle, and the next bind reads that bundle to decide whether
 * to load content again. goaZone and the bundle are written to and read from a Parcel in the same
 * order, after the parent's fields.
 */
package com.mirovel.tv.goads;

import android.content.Context;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.core.content.ContextCompat;

import com.airbnb.epoxy.DataBindingEpoxyModel;
import com.ixrenex.widgets.ThemeUtil;
import com.mirovel.tv.R;
import com.mirovel.tv.lists.ItemViewModel;
import com.mirovel.tv.widgets.DataBindingWebView;

import trikita.log.Log;

public class ItemWithGoaCellViewModel extends ItemViewModel implements Parcelable {

    /**
     * Ad zone for this cell. Null or empty means the cell shows no ad.
     */
    public String goaZone;

    /**
     * Filled by the web view's saveState on unbind. When it is empty, bind loads fresh content.
     */
    public Bundle viewStateBundle = new Bundle();

    public ItemWithGoaCellViewModel() {
        super();
    }

    @Override
    public boolean shouldSaveViewState() {
        return true;
    }

    @Override
    public void bind(DataBindingEpoxyModel.DataBindingHolder holder) {
        ViewGroup root = (ViewGroup) holder.getDataBinding().getRoot();
        // Blocking descendant focus keeps the web view from taking focus inside the cell.
        root.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);

        DataBindingWebView dbwv = holder.getDataBinding().getRoot().findViewById(R.id.dbWebView);

        Context ctx = root.getContext();

        // Without a zone, or with ads switched off globally, any web view in the layout is
        // removed.
        if (TextUtils.isEmpty(goaZone) || (!GoaLoader.sGoaEnabled)) {

            if (dbwv != null)
                root.removeView(dbwv);

        } else {

            // A layout without the web view gets a new one, keyed by item uid plus zone, for
            // example 42_zone7.
            if (dbwv == null) {
                dbwv = new DataBindingWebView(ctx);
                dbwv.setId(R.id.dbWebView);
                dbwv.setKey(String.format("%s_zone%s", uid(), goaZone));
                root.addView(dbwv);
            }

            // The HTML is rebuilt on every bind, but it is loaded below only when there is no
            // saved state.
            dbwv.setHtmlContent(GoaLoader.htmlContentWidthSizeReport(
                    goaZone,
                    98,
                    ContextCompat.getColor(ctx, 2131099710), ctx));

            dbwv.setExpandOnPageLoad(false);
            dbwv.shouldReportContentSize(false);
            // A fixed 100 dp height is set because the view is told neither to expand on load nor
            // to report its content size.
            dbwv.setContentHeight(ThemeUtil.dpToPx(ctx, 100.0F));

            WebView wv = dbwv.getWebView();
            int margin = ThemeUtil.dimenToPx(ctx, 2131165372);
            ((ViewGroup.MarginLayoutParams) wv.getLayoutParams()).leftMargin = margin;
            ((ViewGroup.MarginLayoutParams) wv.getLayoutParams()).rightMargin = margin;

            // An empty bundle means a first bind, so content loads now. A bundle that holds both
            // content sizes only logs the height, and nothing is reloaded.
            if (viewStateBundle == null || viewStateBundle.isEmpty()) {
                dbwv.loadContent();
            } else if (viewStateBundle.containsKey("contentWidth")
                    && viewStateBundle.containsKey("contentHeight")) {
                int height = viewStateBundle.getInt("contentHeight");
                Log.w("setContentSize from state", -1, height);
            }
        }

        // The parent's binding runs last, after the web view is in place.
        super.bind(holder);
    }

    @Override
    public void unbind(DataBindingEpoxyModel.DataBindingHolder holder) {
        super.unbind(holder);

        // Saving into this model's bundle lets the next bind skip reloading.
        DataBindingWebView dbwv = holder.getDataBinding().getRoot().findViewById(R.id.dbWebView);
        if (dbwv != null) {
            dbwv.saveState(viewStateBundle);
        }
    }

    /**
     * Reads the fields in the order writeToParcel writes them, after the parent's fields.
     */
    protected ItemWithGoaCellViewModel(Parcel in) {
        super(in);
        goaZone = in.readString();
        viewStateBundle = in.readBundle();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(this.goaZone);
        dest.writeBundle(this.viewStateBundle);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<ItemWithGoaCellViewModel> CREATOR = new Creator<ItemWithGoaCellViewModel>() {
        @Override
        public ItemWithGoaCellViewModel createFromParcel(Parcel source) {
            return new ItemWithGoaCellViewModel(source);
        }

        @Override
        public ItemWithGoaCellViewModel[] newArray(int size) {
            return new ItemWithGoaCellViewModel[size];
        }
    };
}
