/*
 * Holds the data of a directing data sheet and binds it to a data-binding layout: text, cover
 * image, votes, and lists of web links, articles, credits, comments and stagings. fromJson()
 * builds it from a JSON object, bind() loads the cover with Picasso, and the Parcelable methods
 * save and restore it. When the JSON lists theater events, the model starts with modelReady false
 * and shouldProcessAsync() true. It then counts as ready only once processing sets modelReady.
 */
package com.mirovel.tv.details.datasheet;

import android.content.Context;
import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.DisplayMetrics;

import androidx.databinding.ViewDataBinding;

import com.airbnb.epoxy.DataBindingEpoxyModel;
import com.fernandocejas.arrow.collections.Lists;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.ixrenex.widgets.helpers.WidgetUtils.FixedWidthResizeTransform;
import com.mirovel.tv.R;
import com.mirovel.tv.appframework.helpers.epoxy.BindableFieldTarget;
import com.mirovel.tv.lists.ArticleItemViewModel;
import com.mirovel.tv.lists.ItemViewModel;
import com.squareup.picasso.Picasso;

import java.util.List;

import rx.Observable;
import rx.functions.Func1;

import static com.ixrenex.commons.helpers.JsonSerializer.getAsChecked;
import static com.ixrenex.commons.helpers.Preconditions.checkArgument;
import static com.ixrenex.commons.helpers.RxUtils.jsonStreamFromArray;
import static com.ixrenex.widgets.ThemeUtil.dimenToPx;

public class DirectingDataSheetViewModel extends AsyncLoadingViewModel implements Parcelable {

  /**
   * Recreates the model through the Parcel constructor, which reads the fields back in the order
   * writeToParcel() wrote them.
   */
  public static final Creator<DirectingDataSheetViewModel> CREATOR =
      new Creator<DirectingDataSheetViewModel>() {
    @Override public DirectingDataSheetViewModel createFromParcel(Parcel in) {
      return new DirectingDataSheetViewModel(in);
    }

    @Override public DirectingDataSheetViewModel[] newArray(int size) {
      return new DirectingDataSheetViewModel[size];
    }
  };

  public String description;

  public String info;

  public int length;

  public String coverUrl;

  public float averageVote;

  public int voteCount;

  public boolean hasEvents;

  /**
   * The lists start empty rather than null, so size() in toString() and isEmpty() on stagings work
   * before any setter has run.
   */
  List<WebUrlItemViewModel> webUrls = Lists.newArrayList();
  List<ArticleItemViewModel> articles = Lists.newArrayList();
  List<CreditItemViewModel> credits = Lists.newArrayList();
  List<ItemViewModel> comments = Lists.newArrayList();
  List<TheaterStagingViewModel> stagings = Lists.newArrayList();

  public DirectingDataSheetViewModel() {
  }

  @Override
  public final DirectingDataSheetViewModel_ clone() {
    // Copies each field into a new DirectingDataSheetViewModel_ through its setters, including
    // modelReady, so the copy keeps the loading state.
    return new DirectingDataSheetViewModel_()
        .id(id())
        .uid(uid())
        .title(title())
        .description(description)
        .info(info)
        .length(length)
        .coverUrl(coverUrl)
        .averageVote(averageVote)
        .voteCount(voteCount)
        .stagings(stagings)
        .webUrls(webUrls)
        .articles(articles)
        .credits(credits)
        .comments(comments)
        .rawObject(rawObject)
        .hasEvents(hasEvents)
        .modelReady(modelReady)
        ;
  }

  public static DirectingDataSheetViewModel_ fromJson(JsonObject jsonHotItem) {

    // getAsChecked reads each key as the given type from the given object; attrs supplies length
    // and year, and vote supplies count and average.
    String title = getAsChecked("title", jsonHotItem, String.class);
    String description = getAsChecked("description", jsonHotItem, String.class);
    JsonObject attrs = getAsChecked("attrs", jsonHotItem, JsonObject.class);
    String info = getAsChecked("attributeSummary", jsonHotItem, String.class);
    Integer length = getAsChecked("length", attrs, Integer.class);
    Integer year = getAsChecked("year", attrs, Integer.class);
    String coverUrl = getAsChecked("cover", jsonHotItem, String.class);
    String thumbnail = getAsChecked("thumbnail", jsonHotItem, String.class);
    JsonObject summary = getAsChecked("vote", jsonHotItem, JsonObject.class);
    // Both vote values default to 0 and are only read when a vote object is present.
    Integer voteCount = 0;
    Float averageVote = 0f;
    if (summary != null) {
      voteCount = getAsChecked("count", summary, Integer.class);
      averageVote = getAsChecked("average", summary, Float.class);
    }

    JsonArray articles = getAsChecked("articles", jsonHotItem, JsonArray.class);
    final List<ArticleItemViewModel> articleVms = Lists.newArrayList();
    // Each element of the articles array becomes an ArticleItemViewModel with the article list
    // item layout, and collect() adds it to articleVms; subscribe() starts the stream.
    jsonStreamFromArray(articles)
        .map(JsonElement::getAsJsonObject)
        .flatMap(jo -> Observable.just(
            ArticleItemViewModel.fromJsonAndLayout(jo, R.layout.vm_article_list_item)))
        .collect(() -> articleVms, (moviesArray, vm) -> moviesArray.add(vm))
        .subscribe();

    JsonArray credits = getAsChecked("credits", jsonHotItem, JsonArray.class);
    final List<CreditItemViewModel> creditVms = Lists.newArrayList();
    // Credits follow the same steps as articles but use the credits item layout.
    jsonStreamFromArray(credits)
        .map(JsonElement::getAsJsonObject)
        .flatMap(jo -> Observable.just(
            CreditItemViewModel.fromJsonAndLayout(jo, R.layout.vm_credits_item)))
        .collect(() -> creditVms, (moviesArray, vm) -> moviesArray.add(vm))
        .subscribe();

    JsonArray theaterevents = getAsChecked("theaterevents", jsonHotItem, JsonArray.class);
    // hasEvents is true only for a non-null, non-empty theaterevents array; a missing key and an
    // empty array both give false.
    boolean hasEvents = theaterevents != null && theaterevents.size() > 0;

    // A missing length becomes 0, and the thumbnail replaces a missing cover. Without events the
    // model is ready at once; with events, modelReady stays false until async processing completes
    // it.
    return new DirectingDataSheetViewModel_()
            .title(title)
            .description(description)
            .info(info)
            .length(length != null ? length : 0)
            .coverUrl(coverUrl == null ? thumbnail : coverUrl)
            .voteCount(voteCount)
            .averageVote(averageVote)
            .articles(articleVms)
            .webUrls(Lists.newArrayList())
            .credits(creditVms)
            .hasEvents(hasEvents)
            .modelReady(!hasEvents);
  }

  @Override
  protected void setDataBindingVariables(ViewDataBinding binding) {
    // setVariable returns false when the layout has no variable for that id, and checkArgument
    // then fails with a message naming the viewModel variable.
    checkArgument(binding.setVariable(1, this),
        String.format(
            "The attribute %s was defined in your data binding model %s but a data variable of that "
                + "name was not found in the layout.", "viewModel", getClass().getSimpleName()));
  }

  public List<TheaterStagingViewModel> stagings() {
    return stagings;
  }

  public DirectingDataSheetViewModel stagings(List<TheaterStagingViewModel> stagings) {
    this.stagings = stagings;
    return this;
  }

  public List<WebUrlItemViewModel> webUrls() {
    return webUrls;
  }

  public DirectingDataSheetViewModel webUrls(List<WebUrlItemViewModel> webUrls) {
    this.webUrls = webUrls;
    return this;
  }

  public List<ArticleItemViewModel> articles() {
    return articles;
  }

  public DirectingDataSheetViewModel articles(List<ArticleItemViewModel> articles) {
    this.articles = articles;
    return this;
  }

  public List<CreditItemViewModel> credits() {
    return credits;
  }

  public DirectingDataSheetViewModel credits(List<CreditItemViewModel> credits) {
    this.credits = credits;
    return this;
  }

  public DirectingDataSheetViewModel comments(List<ItemViewModel> comments) {
    this.comments = comments;
    return this;
  }

  public JsonObject rawObject;

  public DirectingDataSheetViewModel rawObject(JsonObject rawObject) {
    this.rawObject = rawObject;
    return this;
  }

  private Picasso mPicassoInstance;
  private BindableFieldTarget bindableFieldTarget;
  private DisplayMetrics mDisplayMetrics;

  @Override public void bind(DataBindingEpoxyModel.DataBindingHolder holder) {
    super.bind(holder);

    Uri coverUri = Uri.parse(coverUrl);
    Context ctx = holder.getDataBinding().getRoot().getContext();

    // The requested width is the full display width, and FixedWidthResizeTransform scales the
    // cover to it. Picasso shows the placeholder while loading, shows the error drawable if
    // loading fails, and delivers the image to bindableFieldTarget.
    int reqCoverWidth = mDisplayMetrics.widthPixels;
    int reqCoverHeight = dimenToPx(ctx, R.dimen.data_sheet_header_image_height);

    mPicassoInstance.load(coverUri)
        .transform(new FixedWidthResizeTransform(reqCoverWidth))
        .error(R.drawable.img_placeholder)
        .placeholder(R.drawable.ic_image_place_holder)
        .into(bindableFieldTarget);
  }

  public <T extends AsyncLoadingViewModel> T cloneMe() {
    // Unchecked cast: the caller chooses T, and if the clone is not a T, a ClassCastException is
    // thrown where the result is used as T.
    return (T) this.clone();
  }

  /**
   * Only models with theater events ask for async processing, matching modelReady(!hasEvents) in
   * fromJson().
   */
  @Override public boolean shouldProcessAsync() {
    return hasEvents;
  }

  /**
   * Matches items of this class that have the same uid; null and any other type give false.
   */
  public Func1<ItemViewModel, Boolean> modelFilter() {
    return new Func1<ItemViewModel, Boolean>() {
      @Override public Boolean call(ItemViewModel item) {
        if (item == null || !(item instanceof DirectingDataSheetViewModel)) return false;
        return uid().equals(item.uid());
      }
    };
  }

  @Override
  public String toString() {
    // Lists are shown only by size, which keeps the text short.
    return "DirectingDataSheetViewModel{" +
        "uid='" + uid() + "," +
        "\n\ttitle='" + title() + "'," +
        "\n\thasEvents=" + hasEvents +
        "," +
        "\n\tmodelReady=" + modelReady +
        "," +
        "\n\tcoverUrl='" + coverUrl + "'," +
        "\n\tcallbacks='" + callbacks + "'," +
        " stagings=[" + stagings.size() + "]," +
        " webUrls=[" + webUrls.size() + "]," +
        " articles=[" + articles.size() + "]," +
        " credits=[" + credits.size() + "]," +
        " comments=[" + comments.size() + "]" +
        '}';
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    // The parent writes its fields first; the Parcel constructor must read in exactly this order,
    // so any field added here needs a matching read at the same point there.
    super.writeToParcel(dest, flags);
    dest.writeString(this.description);
    dest.writeString(this.info);
    dest.writeInt(this.length);
    dest.writeString(this.coverUrl);
    dest.writeFloat(this.averageVote);
    dest.writeInt(this.voteCount);
    // The boolean is written as a byte, 1 for true and 0 for false, and is read back as true for
    // any non-zero byte.
    dest.writeByte(this.hasEvents ? (byte) 1 : (byte) 0);
    dest.writeTypedList(this.webUrls);
    dest.writeTypedList(this.articles);
    dest.writeTypedList(this.credits);
    dest.writeTypedList(this.comments);
    dest.writeTypedList(this.stagings);
  }

  protected DirectingDataSheetViewModel(Parcel in) {
    super(in);
    this.description = in.readString();
    this.info = in.readString();
    this.length = in.readInt();
    this.coverUrl = in.readString();
    this.averageVote = in.readFloat();
    this.voteCount = in.readInt();
    this.hasEvents = in.readByte() != 0;
    // Each typed list is read with its element type's CREATOR, in the same order the lists were
    // written.
    this.webUrls = in.createTypedArrayList(WebUrlItemViewModel.CREATOR);
    this.articles = in.createTypedArrayList(ArticleItemViewModel.CREATOR);
    this.credits = in.createTypedArrayList(CreditItemViewModel.CREATOR);
    this.comments = in.createTypedArrayList(ItemViewModel.CREATOR);
    this.stagings = in.createTypedArrayList(TheaterStagingViewModel.CREATOR);
  }

  @Override
  protected int getDefaultLayout() {
    // The layout comes from the layoutRes field rather than a fixed resource, so whatever layout
    // was set on the model decides what is inflated.
    return this.layoutRes;
  }
}
