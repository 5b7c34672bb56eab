/*
 * Epoxy data-binding model for a theater's detail card, built from API JSON by fromJson and passed
 * between components as a Parcelable. Image loading depends on with(), which stores a Picasso
 * instance and wraps a new cinemaImage observable field in a BindableFieldTarget that serves as
 * the load target. bind makes the address, phone and web texts clickable through the shared
 * callbacks, then starts the image load. The Picasso instance, cinemaImage and the target are
 * neither parceled nor cloned, so with() has to run again on such copies before they are bound.
 */
package com.mirovel.tv.details;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;

import com.airbnb.epoxy.DataBindingEpoxyModel;
import com.airbnb.epoxy.EpoxyAttribute;
import com.airbnb.epoxy.EpoxyModelClass;
import com.fernandocejas.arrow.collections.Lists;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.ixrenex.commons.helpers.JsonSerializer;
import com.ixrenex.commons.helpers.Preconditions;
import com.ixrenex.widgets.R;
import com.ixrenex.widgets.ThemeUtil;
import com.ixrenex.widgets.helpers.WidgetUtils;
import com.mirovel.tv.appframework.helpers.epoxy.BindableFieldTarget;
import com.mirovel.tv.databinding.ModelTheaterPlaceBinding;
import com.mirovel.tv.details.programs.DailyTheaterProgram;
import com.mirovel.tv.lists.ItemViewModel;
import com.squareup.picasso.Picasso;

import java.util.List;

import rx.Observable;

@EpoxyModelClass
public class TheaterDetailViewModel extends ItemViewModel implements Parcelable {

    /**
     * Set only by with(); bind dereferences it whenever imageUrl is non-empty.
     */
    private Picasso mPicassoInstance;

    @EpoxyAttribute
    public String uid;
    @EpoxyAttribute
    public String name;
    @EpoxyAttribute
    public String address;
    @EpoxyAttribute
    public String phone;
    @EpoxyAttribute
    public String web;
    @EpoxyAttribute
    public String imageUrl;

    /**
     * Created anew on every with() call, so each call replaces the field the earlier target was
     * tied to.
     */
    @EpoxyAttribute
    public ObservableField<Drawable> cinemaImage;

    @EpoxyAttribute(EpoxyAttribute.Option.NoGetter)
    private List<DailyTheaterProgram> programItems = Lists.newArrayList();

    private BindableFieldTarget bindableFieldTarget;

    public TheaterDetailViewModel(){
        super();
    }

    /**
     * Reads the fields in exactly the order writeToParcel writes them, after the superclass's own
     * data; changing one order without the other shifts every later value.
     */
    protected TheaterDetailViewModel(Parcel in) {
        super(in);
        this.uid = in.readString();
        this.name = in.readString();
        this.address = in.readString();
        this.phone = in.readString();
        this.web = in.readString();
        this.imageUrl = in.readString();
        this.programItems = in.createTypedArrayList(DailyTheaterProgram.CREATOR);
    }

    @Override
    public final TheaterDetailViewModel_ clone() {
        // Builds a new generated model with the same id, text attributes, program items and
        // callbacks; the Picasso instance, cinemaImage and image target are not carried over.
        return new TheaterDetailViewModel_()
                .id(this.id())
                .uid(this.uid)
                .name(this.name)
                .address(this.address)
                .phone(this.phone)
                .web(this.web)
                .imageUrl(this.imageUrl)
                .programItems(this.programItems)
                .callbacks(this.callbacks);
    }

    /**
     * Has to run before bind on any instance with an imageUrl, including clones and
     * parcel-restored copies; returns this for chaining.
     */
    public TheaterDetailViewModel with(Picasso picassoInstance, Context context) {
        this.mPicassoInstance = picassoInstance;
        this.cinemaImage = new ObservableField<>();
        bindableFieldTarget = new BindableFieldTarget(cinemaImage, context);
        return this;
    }

    @Override
    protected void setDataBindingVariables(ViewDataBinding binding) {
        // setVariable returns false when the layout declares no variable with that id, and that
        // result is checked together with the formatted message naming viewModel.
        Preconditions.checkArgument(
                binding.setVariable(1, this),
                String.format("The attribute %s was defined in your data binding model %s but a data variable of that name was not found in the layout.", "viewModel",
                        this.getClass().getSimpleName()));
    }

    public static TheaterDetailViewModel_ fromJson(JsonObject jsonApiModel) {
        final String id = JsonSerializer.getAsChecked("id", jsonApiModel, String.class);
        final String name = JsonSerializer.getAsChecked("name", jsonApiModel, String.class);

        // The address is nested: fullAddress is read from the address object, not from the root.
        final JsonObject address = JsonSerializer.getAsChecked("address", jsonApiModel, JsonObject.class);
        final String fullAddress = JsonSerializer.getAsChecked("fullAddress", address, String.class);
        final String thumbnail = JsonSerializer.getAsChecked("thumbnail", jsonApiModel, String.class);

        final JsonObject contactObject = JsonSerializer.getAsChecked("contact", jsonApiModel, JsonObject.class);

        final JsonArray phones = JsonSerializer.getAsChecked("phones", contactObject, JsonArray.class);
        final JsonArray web = JsonSerializer.getAsChecked("web", contactObject, JsonArray.class);

        String contactPhone = null;
        // Only the first phone entry's number and the first web entry are used; missing or empty
        // arrays leave phone and web null.
        if (phones != null && phones.size() > 0) {
            JsonObject phone = phones.get(0).getAsJsonObject();
            contactPhone = JsonSerializer.getAsChecked("number", phone, String.class);
        }

        String contactWeb = null;
        if (web != null && web.size() > 0) {
            contactWeb = web.get(0).getAsString();
        }

        return new TheaterDetailViewModel_()
                .id(id)
                .uid(id)
                .name(name)
                .address(fullAddress)
                .phone(contactPhone)
                .web(contactWeb)
                .imageUrl(thumbnail);
    }

    @SuppressWarnings("WeakerAccess")
    public List<DailyTheaterProgram> programItems(){
        return programItems;
    }

    @SuppressWarnings("UnusedReturnValue")
    public TheaterDetailViewModel programItems(List<DailyTheaterProgram> dailyTheaterPrograms){
        this.programItems = dailyTheaterPrograms;
        return this;
    }

    @Override
    public void bind(DataBindingEpoxyModel.DataBindingHolder holder) {
        super.bind(holder);
        final ModelTheaterPlaceBinding binding = (ModelTheaterPlaceBinding) holder.getDataBinding();
        final Context context = binding.getRoot().getContext();
        // Each of the three text views has its whole current text wrapped in a clickable span and
        // a white color span. The clickable span reports the view and the binding's view model to
        // callbacks. The spans cover whatever text the view holds when bind runs.
        Observable.just(binding.detailAddress, binding.detailPhone, binding.detailWeb)
                .subscribe(view -> {
                    String text = view.getText().toString();
                    SpannableString spannable = new SpannableString(text);
                    spannable.setSpan(new ClickableSpan(){
                        @Override
                        public void onClick(View widget) {
                            callbacks.onModelClicked(view, binding.getViewModel());
                        }
                    }, 0, text.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    spannable.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, com.ixrenex.widgets.R.color.white)), 0, text.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    view.setText(spannable);
                });
        // With no image URL the spans are still applied, but no load starts and cinemaImage keeps
        // its current value.
        if (TextUtils.isEmpty(imageUrl)) {
            return;
        }
        final Uri imageUri = Uri.parse(imageUrl);
        // Both dimens are converted to pixels and used for the fixed-width transform and the
        // resize. On failure the placeholder drawable is delivered to the same target.
        int imageWidthDimen = ThemeUtil.dimenToPx(context, com.mirovel.tv.R.dimen.movie_widget_width);
        int imageHeightDimen = ThemeUtil.dimenToPx(context, com.mirovel.tv.R.dimen.movie_widget_height);

        mPicassoInstance.load(imageUri)
                .transform(new WidgetUtils.FixedWidthResizeTransform(imageWidthDimen))
                .resize(imageWidthDimen, imageHeightDimen)
                .centerInside()
                .error(R.drawable.img_placeholder)
                .into(bindableFieldTarget);
    }

    @Override
    public String toString() {
        // Prints only each program's date and size plus the callbacks; the text attributes are
        // left out.
        StringBuilder sb = new StringBuilder("\n\nTheaterDetailViewModel{");
        sb.append(",\nprogramItems=");
        Observable.from(programItems()).subscribe(programItem -> {
            sb.append("\n\tDailyTheaterProgram ").append(programItem.getDate()).append(" size=").append(programItem.size());
        });
        sb.append(",\n\tcallbacks='").append(callbacks).append('\'');
        sb.append('}');
        return sb.toString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order has to mirror the reads in the Parcel constructor.
        super.writeToParcel(dest, flags);
        dest.writeString(this.uid);
        dest.writeString(this.name);
        dest.writeString(this.address);
        dest.writeString(this.phone);
        dest.writeString(this.web);
        dest.writeString(this.imageUrl);
        dest.writeTypedList(this.programItems);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Rebuilds instances through the protected Parcel constructor, so restored objects still need
     * with() before an image can load.
     */
    public static final Creator<TheaterDetailViewModel> CREATOR = new Creator<TheaterDetailViewModel>() {
        @Override
        public TheaterDetailViewModel createFromParcel(Parcel source) {
            return new TheaterDetailViewModel(source);
        }

        @Override
        public TheaterDetailViewModel[] newArray(int size) {
            return new TheaterDetailViewModel[size];
        }
    };

    @Override
    protected int getDefaultLayout() {
        // bind casts the holder's binding to ModelTheaterPlaceBinding, which matches this layout;
        // a different layout would make that cast throw ClassCastException.
        return com.mirovel.tv.R.layout.model_theater_place;
    }
}
