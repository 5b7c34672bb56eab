/*
 * Describes a list row whose title is a web address and makes the whole title a white, clickable
 * link. fromJsonAndLayout builds a row from one JSON string value, and the fluent setters of
 * WebUrlItemViewModel_ fill the fields. bind first lets data binding fill the title, then wraps
 * that text in spans whose click goes to the shared callbacks. Parcelling writes the superclass
 * state and then layoutRes, and the Parcel constructor reads them back in that same order.
 */
package com.mirovel.tv.details.datasheet;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.databinding.ViewDataBinding;

import com.airbnb.epoxy.DataBindingEpoxyModel;
import com.google.gson.JsonElement;
import com.ixrenex.commons.helpers.Preconditions;
import com.ixrenex.widgets.R;
import com.mirovel.tv.databinding.ModelListItemBinding;
import com.mirovel.tv.goads.ItemWithGoaCellViewModel;

/**
 * View model for displaying a simple info line with a title
 */
public class WebUrlItemViewModel extends ItemWithGoaCellViewModel implements Parcelable {

    /**
     * Address the row links to. When null or empty, bind leaves the title as plain text.
     */
    public String targetUrl;

    public WebUrlItemViewModel() {

    }

    @Override
    protected int getDefaultLayout() {
        return layoutRes;
    }

    @Override
    public WebUrlItemViewModel_ clone() {
        // Copies id, title, targetUrl, layoutRes, goaZone and callbacks into a new
        // WebUrlItemViewModel_. Only those fields are carried over.
        return new WebUrlItemViewModel_()
                .id(id())
                .title(title())
                .targetUrl(targetUrl)
                .layoutRes(layoutRes)
                .goaZone(goaZone)
                .callbacks(callbacks);
    }

    public static WebUrlItemViewModel_ fromJsonAndLayout(JsonElement json, int layout) {
        String url = json.getAsString();
        return new WebUrlItemViewModel_()
                .id(url)
                .uid(url)
                .targetUrl(url)
                .title(url)
                .layoutRes(layout);
    }

    @Override
    protected void setDataBindingVariables(ViewDataBinding dataBinding) {
        // setVariable returns false when the layout declares no variable with id 1. In that case
        // the check fails with a message naming viewModel and this class.
        Preconditions.checkArgument(dataBinding.setVariable(1, this),
                String.format("The attribute %s was defined in your data binding model %s but a data variable of that name was not found in the layout.",
                        "viewModel", getClass().getSimpleName()));
    }

    @Override
    public void bind(DataBindingEpoxyModel.DataBindingHolder holder) {
        // Runs first, so the title view already holds the bound text that the spans below wrap.
        super.bind(holder);
        final int layoutId = layoutRes;
        final ModelListItemBinding binding = (ModelListItemBinding) holder.getDataBinding();

        TextView title = binding.itemTitle;

        if (title != null && !TextUtils.isEmpty(targetUrl)) {

            // The spans cover the title's current text, from 0 to its full length, not targetUrl
            // itself.
            CharSequence text = title.getText();
            SpannableString link = new SpannableString(text);

            link.setSpan(new ClickableSpan() {

                @Override
                public void onClick(View view) {
                    // A click reports this row to the callbacks set through callbacks(...).
                    // Without them there is nothing to receive it.
                    callbacks.onModelClicked(view, WebUrlItemViewModel.this);
                }

            }, 0, text.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            // EXCLUSIVE_EXCLUSIVE keeps both spans from growing when text is inserted at either
            // edge.
            link.setSpan(new ForegroundColorSpan(ContextCompat.getColor(title.getContext(), R.color.white)), 0, text.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            title.setText(link);

        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        // Must stay after the superclass write, because the Parcel constructor reads layoutRes
        // last.
        dest.writeInt(this.layoutRes);
    }

    protected WebUrlItemViewModel(Parcel in) {
        super(in);
        this.layoutRes = in.readInt();
    }

    public static final Parcelable.Creator<WebUrlItemViewModel> CREATOR = new Parcelable.Creator<WebUrlItemViewModel>() {
        @Override
        public WebUrlItemViewModel createFromParcel(Parcel source) {
            return new WebUrlItemViewModel(source);
        }

        @Override
        public WebUrlItemViewModel[] newArray(int size) {
            return new WebUrlItemViewModel[size];
        }
    };
}
