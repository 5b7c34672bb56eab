/*
 * Turns one cinema's JSON into an Epoxy model and binds it into a data-binding layout. Binding
 * turns the address, phone and web texts into white clickable spans that report taps to the
 * callbacks, and loads the thumbnail through Picasso into an observable drawable. The model also
 * carries the daily programs, and it survives a Parcel round trip because the Parcel constructor
 * reads the fields in the same order that writeToParcel writes them. with() must run before bind()
 * whenever imageUrl is non-empty, because bind() uses the Picasso instance and the target that
 * with() creates.
 */
package com.mirovel.tv.details;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;

import com.airbnb.epoxy.DataBindingEpoxyModel;
import com.fernandocejas.arrow.collections.Lists;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.ixrenex.commons.helpers.JsonSerializer;
import com.ixrenex.commons.helpers.Preconditions;
import com.ixrenex.widgets.R;
import com.ixrenex.widgets.ThemeUtil;
import com.mirovel.tv.appframework.helpers.epoxy.BindableFieldTarget;
import com.mirovel.tv.databinding.ModelCinemaPlaceBinding;
import com.mirovel.tv.details.programs.DailyProgram;
import com.mirovel.tv.lists.ItemViewModel;
import com.mirovel.tv.widgets.DynamicSizeTextView;
import com.squareup.picasso.Picasso;

import java.util.List;

import rx.Observable;

public class CinemaDetailViewModel extends ItemViewModel implements Parcelable{


  public String uid;
  public String name;
  public String address;
  public String phone;
  public String web;
  public String imageUrl;
  @SuppressWarnings("NullableProblems")
  private BindableFieldTarget bindableFieldTarget;
  @SuppressWarnings("NullableProblems")
  private Picasso mPicassoInstance;
  @SuppressWarnings("NullableProblems")
  public ObservableField<Drawable> cinemaImage;

  /**
   * Written to and read from the Parcel, but not compared by the generated subclass's equals or
   * hashCode.
   */
  private List<DailyProgram> programItems = Lists.newArrayList();

  public CinemaDetailViewModel() {
  }

  /**
   * Builds the generated subclass so that its setters run onMutation. The JSON "id" feeds both id
   * and uid, and "name" feeds both title and name. Phone and web stay null when their arrays are
   * missing or empty.
   */
  public static CinemaDetailViewModel_ fromJson(JsonObject jsonObject) {
    String placeUid = JsonSerializer.getAsChecked("id",jsonObject, String.class);
    String name = JsonSerializer.getAsChecked("name",jsonObject, String.class);
    JsonObject address = JsonSerializer.getAsChecked("address",jsonObject,JsonObject.class);
    String fullAddress = JsonSerializer.getAsChecked("fullAddress",address,String.class);
    String thumbnail = JsonSerializer.getAsChecked("thumbnail",jsonObject, String.class);
    JsonObject contactInfo = JsonSerializer.getAsChecked("contact",jsonObject,JsonObject.class);
    JsonArray phones = JsonSerializer.getAsChecked("phones",contactInfo,JsonArray.class);
    JsonArray webs = JsonSerializer.getAsChecked("web",contactInfo,JsonArray.class);

    String phone = null;
    String web = null;

    // Only the first entry is used: with phones [{"number":"111"},{"number":"222"}] the phone
    // becomes "111".
    if (phones != null && phones.size() > 0){
      JsonObject phoneObject = phones.get(0).getAsJsonObject();
      phone = JsonSerializer.getAsChecked("number",phoneObject,String.class);
    }

    if (webs != null && webs.size() > 0){
      // Reads the first web entry with getAsString, so this expects a plain string element rather
      // than an object.
      web = webs.get(0).getAsString();
    }

    return new CinemaDetailViewModel_()
        .id(placeUid)
        .uid(placeUid)
        .title(name)
        .name(name)
        .address(fullAddress)
        .phone(phone)
        .web(web)
        .imageUrl(thumbnail);
  }

  /**
   * The superclass reads its own fields first. The reads below must keep the exact order of
   * writeToParcel, or the values end up in the wrong fields.
   */
  protected CinemaDetailViewModel(Parcel in) {
    super(in);
    uid = in.readString();
    name = in.readString();
    address = in.readString();
    phone = in.readString();
    web = in.readString();
    imageUrl = in.readString();
    programItems = in.createTypedArrayList(DailyProgram.CREATOR);
  }

  @Override
  public final CinemaDetailViewModel_ clone() {
    return new CinemaDetailViewModel_()
        .id(id())
        .uid(uid)
        .name(name)
        .title(title)
        .address(address)
        .phone(phone)
        .web(web)
        .imageUrl(imageUrl)
        .programItems(programItems)
        .callbacks(callbacks);
  }

  /**
   * Returns this so the call can sit inside a setter chain. A new ObservableField and target are
   * created on every call.
   */
  public CinemaDetailViewModel with(Picasso picasso, Context context){
    mPicassoInstance = picasso;
    cinemaImage = new ObservableField<>();
    bindableFieldTarget = new BindableFieldTarget(cinemaImage,context);
    return this;
  }

  @Override
  protected void setDataBindingVariables(ViewDataBinding viewDataBinding) {
    // 1 is the binding id of the "viewModel" variable
    boolean result = viewDataBinding.setVariable(1, this);
    // Fails when the layout has no variable for the viewModel id. The message names the variable
    // and the model class.
    Preconditions.checkArgument(result,
        String.format("The attribute %s was defined in your data binding model %s but a data " +
            "variable of that name was not found in the layout.", "viewModel",
            getClass().getSimpleName()));
  }

  @Override protected int getDefaultLayout() {
    return 2131492936;
  }

  public List<DailyProgram> programItems() {
    return programItems;
  }

  public CinemaDetailViewModel programItems(List<DailyProgram> programItems){
    this.programItems=programItems;
    return this;
  }

  @Override
  @SuppressWarnings("ResultOfMethodCallIgnored")
  public void bind(DataBindingEpoxyModel.DataBindingHolder holder) {
    // super.bind sets the variables and runs the pending bindings, so the three text views already
    // hold their bound text when they are read below.
    super.bind(holder);


    ModelCinemaPlaceBinding mbinding = (ModelCinemaPlaceBinding) holder.getDataBinding();
    Context context = mbinding.getRoot().getContext();

    // just() emits the three views synchronously, so the spans are set before bind continues.
    Observable<DynamicSizeTextView> linkViews = Observable.just(mbinding.detailAddress,mbinding.detailPhone,mbinding.detailWeb);

    linkViews.subscribe(tv->{
      // One span covers the whole text. An empty text gets zero-length spans and nothing to tap.
      String string = tv.getText().toString();
      SpannableString spannableString = new SpannableString(string);

      ClickableSpan clickableSpan = new ClickableSpan() {
        @Override
        public void onClick(View widget) {
          // Passes the tapped view together with the bound view model, so the receiver can tell
          // the address, phone and web taps apart. callbacks must be set before a tap.
          callbacks.onModelClicked(tv,mbinding.getViewModel());
        }
      };
      spannableString.setSpan(clickableSpan,0,string.length(),Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
      ForegroundColorSpan colorSpan =  new ForegroundColorSpan(
          ContextCompat.getColor(context,R.color.white));
      spannableString.setSpan(colorSpan,0,string.length(),Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
      tv.setText(spannableString);
    });


    // With no URL, no request is made and cinemaImage keeps whatever it held before.
    if (TextUtils.isEmpty(imageUrl)) {
      return;
    }

    Uri photo = Uri.parse(imageUrl);
    int width = ThemeUtil.dimenToPx(context, 2131165276);
    int height = ThemeUtil.dimenToPx(context, 2131165275);
    // centerInside fits the image inside width x height and keeps its aspect ratio. On failure the
    // placeholder is shown. The target pushes the result into cinemaImage.
    mPicassoInstance.load(photo).resize(width, height)
        .centerInside().error(R.drawable.img_placeholder).into(bindableFieldTarget);
  }

  @Override public String toString() {
    // Prints only each program's date and size plus the callbacks. The data fields are printed by
    // the subclass's toString.
    final StringBuilder sb = new StringBuilder("\n\n").append("CinemaDetailViewModel{");


    sb.append(",\nprogramItems=");
    Observable.from(programItems())
        .subscribe(it -> sb.append("\n\tDailyProgram ").append(it.getDate()).append(" size=")
            .append(it.size()));

    sb.append(",\n\tcallbacks='").append(callbacks).append('\'');
    sb.append('}');
    return sb.toString();
  }

  /**
   * The order here defines the Parcel layout that the Parcel constructor reads back.
   */
  @Override public void writeToParcel(Parcel dest, int flags) {
    super.writeToParcel(dest, flags);
    dest.writeString(uid);
    dest.writeString(name);
    dest.writeString(address);
    dest.writeString(phone);
    dest.writeString(web);
    dest.writeString(imageUrl);
    dest.writeTypedList(programItems);
  }

  @Override public int describeContents() {
    return 0;
  }

  /**
   * Restores a plain CinemaDetailViewModel, not the generated subclass.
   */
  public static final Creator<CinemaDetailViewModel> CREATOR =
      new Creator<CinemaDetailViewModel>() {
        @Override public CinemaDetailViewModel createFromParcel(Parcel in) {
          return new CinemaDetailViewModel(in);
        }

        @Override public CinemaDetailViewModel[] newArray(int size) {
          return new CinemaDetailViewModel[size];
        }
      };
}
