/*
 * Epoxy data-binding model for one article-body list item rendered in a DataBindingWebView. bind()
 * pushes the key, background colour and expand-on-load flag into the web view and sets its margins
 * before the base binding sets the layout's viewModel variable. unbind() then saves the web view's
 * state into viewStateBundle. clone() builds a fresh ArticleBodyViewModel_ with an empty bundle of
 * its own, and the Parcelable methods write and read the fields in one fixed order.
 */
package com.mirovel.tv.lists;

import android.content.Context;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.annotation.CallSuper;
import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.airbnb.epoxy.DataBindingEpoxyModel;
import com.ixrenex.commons.helpers.Preconditions;
import com.ixrenex.widgets.ThemeUtil;
import com.mirovel.tv.R;
import com.mirovel.tv.widgets.DataBindingWebView;

import trikita.log.Log;

public class ArticleBodyViewModel extends ItemViewModel implements Parcelable {
    public String body;

    public int width;

    /**
     * Requested item height; in bind() a value of 0 or less turns off the web view's top and
     * bottom margins.
     */
    public int height;

    public int bgColor;

    /**
     * Target of saveState() in unbind(); while it is null the web view state is not saved.
     */
    public Bundle viewStateBundle;

    /**
     * Passed to setExpandOnPageLoad() in bind().
     */
    public boolean expandOnLoad = false;

    /**
     * Kept in step with show()/hide() by visible(); the ArticleBodyViewModel_ subclass leaves it
     * out of equals and hashCode.
     */
    public boolean visible = true;

    public ArticleBodyViewModel() {
    }

    @Override
    protected int getDefaultLayout() {
        return layoutRes;
    }

    @Override
    public final ArticleBodyViewModel_ clone() {
        // The copy is always visible, gets an empty bundle instead of this model's saved state,
        // and shares the same callbacks object.
        ArticleBodyViewModel_ clone = new ArticleBodyViewModel_();
        clone
                .id(id())
                .uid(uid)
                .body(body)
                .width(width)
                .height(height)
                .bgColor(bgColor)
                .viewStateBundle(new Bundle()) //NOTE: to ensure not to have same reference
                .layoutRes(layoutRes)
                .visible(true)
                .expandOnLoad(expandOnLoad)
                .callbacks(callbacks);

        return clone;
    }

    public ArticleBodyViewModel visible(boolean isVisible) {
        visible = isVisible;
        // Besides storing the flag, this toggles the model's Epoxy shown state.
        if (isVisible) {
            show();
        } else {
            hide();
        }
        return this;
    }

    /**
     * Default implementation sets the model instance to the "viewModel" variable in you layout
     * this default implementation can be overridden for more advanced binding.
     */
    @Override
    protected void setDataBindingVariables(ViewDataBinding binding) {
        // 1 is the binding id of the "viewModel" layout variable
        boolean set = binding.setVariable(1, this);
        // Fails through checkArgument when the layout has no variable with that id, and the
        // message names the model class.
        Preconditions.checkArgument(set,
                String.format("The attribute %s was defined in your data binding model %s but a data variable of that name was not found in the layout.", "viewModel", this.getClass().getSimpleName()));

    }

    @Override
    public void bind(@NonNull DataBindingHolder holder) {
        ViewDataBinding dataBinding = holder.getDataBinding();

        Context context = dataBinding.getRoot().getContext();
        // The web view is looked up by id, and focus is then blocked for every descendant of the
        // root, so the WebView never takes focus from the list item.
        DataBindingWebView dataBindingWebView = dataBinding.getRoot().findViewById(R.id.item_webview);
        ((ViewGroup) dataBinding.getRoot()).setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);

        Log.v("bind", uid, width, " x ", height);
        Log.v(this);

        dataBindingWebView.setKey(uid);
        dataBindingWebView.setBackgroundColor(bgColor);

        dataBindingWebView.setExpandOnPageLoad(expandOnLoad);
        dataBindingWebView.shouldReportContentSize(false);

        WebView webView = dataBindingWebView.getWebView();

        int margin = ThemeUtil.dimenToPx(context, 2131165372);
        margin = ThemeUtil.dpToPx(context, 8);
        int newHeight = ViewGroup.LayoutParams.WRAP_CONTENT;
        // Example: height 300 keeps newHeight at 300, so both margins become 8dp in pixels; height
        // 0 or -1 gives WRAP_CONTENT (-2), which is not above 0, so the margins are cleared. Only
        // the margins depend on this value.
        newHeight = height <= 0 ? ViewGroup.LayoutParams.WRAP_CONTENT : height;
        if (newHeight > 0) {
            ((ViewGroup.MarginLayoutParams) webView.getLayoutParams()).topMargin = margin;
            ((ViewGroup.MarginLayoutParams) webView.getLayoutParams()).bottomMargin = margin;
        } else {
            ((ViewGroup.MarginLayoutParams) webView.getLayoutParams()).topMargin = 0;
            ((ViewGroup.MarginLayoutParams) webView.getLayoutParams()).bottomMargin = 0;
        }

        // The base binding runs last, after the web view already has its key, colour and margins.
        super.bind(holder);
    }

    @CallSuper
    @Override
    public void unbind(@NonNull DataBindingHolder holder) {
        // State is saved only after the base unbind; a null bundle, as on a freshly built model,
        // skips the save.
        super.unbind(holder);
        DataBindingWebView dataBindingWebView = holder.getDataBinding().getRoot().findViewById(R.id.item_webview);
        if (viewStateBundle != null) {
            dataBindingWebView.saveState(viewStateBundle);
        }
    }

    @Override
    public boolean shouldSaveViewState() {
        // Returning true asks Epoxy to keep this item's view state when its view is recycled.
        return true;
    }

    // region Parcelable
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Parent fields go first, then this class's fields; the Parcel constructor must read them
        // in exactly this order, with each boolean stored as one byte (1 for true).
        super.writeToParcel(dest, flags);
        dest.writeString(this.body);
        dest.writeInt(this.width);
        dest.writeInt(this.height);
        dest.writeInt(this.bgColor);
        dest.writeBundle(this.viewStateBundle);
        dest.writeByte(this.expandOnLoad ? (byte) 1 : (byte) 0);
        dest.writeByte(this.visible ? (byte) 1 : (byte) 0);
    }

    protected ArticleBodyViewModel(Parcel in) {
        super(in);
        this.body = in.readString();
        this.width = in.readInt();
        this.height = in.readInt();
        this.bgColor = in.readInt();
        // This class's loader is used so the bundle's contents can be unparcelled.
        this.viewStateBundle = in.readBundle(getClass().getClassLoader());
        this.expandOnLoad = in.readByte() != 0;
        this.visible = in.readByte() != 0;
    }

    public static final Parcelable.Creator<ArticleBodyViewModel> CREATOR = new Parcelable.Creator<ArticleBodyViewModel>() {
        @Override
        public ArticleBodyViewModel createFromParcel(Parcel source) {
            return new ArticleBodyViewModel(source);
        }

        @Override
        public ArticleBodyViewModel[] newArray(int size) {
            return new ArticleBodyViewModel[size];
        }
    };
    // endregion
 }
