/*
 * Holds one movie's data sheet for an Epoxy list and builds it from a JSON object. fromJson reads
 * the titles, description, credits, articles, links, votes and an info line, but only records
 * whether screenings exist and leaves the screening lists empty. modelReady is true just when
 * there are no screenings, and shouldProcessAsync returns the opposite, so models with screenings
 * are flagged for asynchronous processing. writeToParcel and the Parcel constructor must keep the
 * same field order. bind loads the cover image into a target, sized to the screen width.
 */
package com.mirovel.tv.details.datasheet;

import android.content.Context;
import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;
import android.util.DisplayMetrics;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.airbnb.epoxy.DataBindingEpoxyModel;
import com.airbnb.epoxy.EpoxyAttribute;
import com.airbnb.epoxy.EpoxyModelClass;
import com.fernandocejas.arrow.collections.Lists;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.ixrenex.commons.helpers.JsonSerializer;
import com.ixrenex.commons.helpers.Preconditions;
import com.ixrenex.commons.helpers.RxUtils;
import com.ixrenex.widgets.R;
import com.ixrenex.widgets.ThemeUtil;
import com.ixrenex.widgets.helpers.WidgetUtils;
import com.mirovel.tv.appframework.helpers.epoxy.BindableFieldTarget;
import com.mirovel.tv.lists.ArticleItemViewModel;
import com.mirovel.tv.lists.ItemViewModel;
import com.squareup.picasso.Picasso;

import java.util.List;

import rx.Observable;
import rx.functions.Func1;

@SuppressWarnings("unused")
@EpoxyModelClass(
  layout = 0
)
public class MovieDataSheetViewModel extends AsyncLoadingViewModel implements Parcelable
{

  // public members

  @EpoxyAttribute
  public String originalTitle;

  @EpoxyAttribute
  public String description;

  @EpoxyAttribute
  public String info;

  /**
   * From attrs.length; 0 when absent.
   */
  @EpoxyAttribute
  public int length;

  @EpoxyAttribute
  public String coverUrl;

  /**
   * Parsed from the contact.imdb string; 0 when absent.
   */
  @EpoxyAttribute
  public int imbdId;

  /**
   * Parsed from the vote.average string; 0 when there is no vote object.
   */
  @EpoxyAttribute
  public float averageVote;

  @EpoxyAttribute
  public int voteCount;

  /**
   * Set from whether cinemaevents in the JSON has entries, independent of the movieEvents list,
   * which fromJson leaves empty.
   */
  @EpoxyAttribute
  public boolean hasMovieEvents;

  @EpoxyAttribute
  public boolean hasTVEvents;

  @EpoxyAttribute
  public boolean hasEpisodes;

  @EpoxyAttribute
  public String episodeDescr;

  /**
   * Neither writeToParcel nor the Parcel constructor here handles this field, and clone does not
   * copy it.
   */
  public JsonObject rawObject;

  // internal fields

  @EpoxyAttribute(EpoxyAttribute.Option.DoNotHash)
  List<WebUrlItemViewModel> webUrls;

  /**
   * DoNotHash keeps these lists out of Epoxy's model hash, so changing their contents alone does
   * not make Epoxy treat the model as changed.
   */
  @EpoxyAttribute(EpoxyAttribute.Option.DoNotHash)
  List<ArticleItemViewModel> articles;

  @EpoxyAttribute(EpoxyAttribute.Option.DoNotHash)
  List<CreditItemViewModel> credits;

  @EpoxyAttribute(EpoxyAttribute.Option.DoNotHash)
  List<ItemViewModel> comments;

  @EpoxyAttribute(EpoxyAttribute.Option.DoNotHash)
  List<MovieScreeningViewModel> movieEvents;

  @EpoxyAttribute(EpoxyAttribute.Option.DoNotHash)
  List<TVScreeningViewModel> tvEvents;

  private Picasso                mPicassoInstance;
  private DisplayMetrics         mDisplayMetrics;

  /**
   * Every list starts empty, so the size() calls in toString and the fragment's isEmpty() checks
   * work on a fresh model.
   */
  public MovieDataSheetViewModel() {
    webUrls = Lists.newArrayList();
    articles = Lists.newArrayList();
    credits = Lists.newArrayList();
    comments = Lists.newArrayList();
    movieEvents = Lists.newArrayList();
    tvEvents = Lists.newArrayList();
  }

  //
  // Parcelable implementation
  //

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    // Field order here must match the Parcel constructor exactly: strings and numbers first, then
    // the six typed lists, then the three flags as bytes, and finally episodeDescr.
    super.writeToParcel(dest, flags);
    dest.writeString(this.originalTitle);
    dest.writeString(this.description);
    dest.writeString(this.info);
    dest.writeInt(this.length);
    dest.writeString(this.coverUrl);
    dest.writeInt(this.imbdId);
    dest.writeFloat(this.averageVote);
    dest.writeInt(this.voteCount);
    dest.writeTypedList(this.webUrls);
    dest.writeTypedList(this.articles);
    dest.writeTypedList(this.credits);
    dest.writeTypedList(this.comments);
    dest.writeTypedList(this.movieEvents);
    dest.writeTypedList(this.tvEvents);
    // Booleans are stored as one byte each, 1 for true and 0 for false; the reader treats any
    // non-zero byte as true.
    dest.writeByte(this.hasMovieEvents ? (byte) 1 : (byte) 0);
    dest.writeByte(this.hasTVEvents ? (byte) 1 : (byte) 0);
    dest.writeByte(this.hasEpisodes ? (byte) 1 : (byte) 0);
    dest.writeString(this.episodeDescr);
  }

  protected MovieDataSheetViewModel(Parcel in) {
    super(in);
    // These empty lists are replaced by the lists read below.
    this.webUrls = Lists.newArrayList();
    this.articles = Lists.newArrayList();
    this.credits = Lists.newArrayList();
    this.comments = Lists.newArrayList();
    this.movieEvents = Lists.newArrayList();
    this.tvEvents = Lists.newArrayList();
    this.originalTitle = in.readString();
    this.description = in.readString();
    this.info = in.readString();
    this.length = in.readInt();
    this.coverUrl = in.readString();
    this.imbdId = in.readInt();
    this.averageVote = in.readFloat();
    this.voteCount = in.readInt();
    this.webUrls = in.createTypedArrayList(WebUrlItemViewModel.CREATOR);
    this.articles = in.createTypedArrayList(ArticleItemViewModel.CREATOR);
    this.credits = in.createTypedArrayList(CreditItemViewModel.CREATOR);
    this.comments = in.createTypedArrayList(ItemViewModel.CREATOR);
    this.movieEvents = in.createTypedArrayList(MovieScreeningViewModel.CREATOR);
    this.tvEvents = in.createTypedArrayList(TVScreeningViewModel.CREATOR);
    this.hasMovieEvents = in.readByte() != 0;
    this.hasTVEvents = in.readByte() != 0;
    this.hasEpisodes = in.readByte() != 0;
    this.episodeDescr = in.readString();
  }

  /**
   * Parcel readers use this to rebuild the model through the protected Parcel constructor.
   */
  public static final Parcelable.Creator<MovieDataSheetViewModel> CREATOR =
    new Parcelable.Creator<MovieDataSheetViewModel>()
    {
      @Override
      public MovieDataSheetViewModel createFromParcel(Parcel source) {
        return new MovieDataSheetViewModel(source);
      }

      @Override
      public MovieDataSheetViewModel[] newArray(int size) {
        return new MovieDataSheetViewModel[size];
      }
    };

  @Override
  protected int getDefaultLayout() {
    return layoutRes;
  }

  @Override
  public final MovieDataSheetViewModel_ clone() {
    // Copies the fields into a new generated subclass instance; the Picasso, display metrics and
    // target fields are not set here.
    return new MovieDataSheetViewModel_()
      .id(id())
      .uid(uid())
      .title(title())
      .originalTitle(originalTitle)
      .description(description)
      .info(info)
      .length(length)
      .coverUrl(coverUrl)
      .imbdId(imbdId)
      .averageVote(averageVote)
      .voteCount(voteCount)
      .movieEvents(movieEvents)
      .tvEvents(tvEvents)
      .webUrls(webUrls)
      .articles(articles)
      .credits(credits)
      .comments(comments)
      .hasMovieEvents(hasMovieEvents)
      .hasTVEvents(hasTVEvents)
      .hasEpisodes(hasEpisodes)
      .episodeDescr(episodeDescr)
      .modelReady(modelReady);
  }

  @Override
  protected void setDataBindingVariables(final ViewDataBinding binding) {
    // Fails with the formatted message when setVariable returns false, which data binding does
    // when the layout has no variable with that id.
    Preconditions.checkArgument(
      binding.setVariable(1, this),
      String.format("The attribute %s was defined in your data binding model %s but a data variable of that name was not found in the layout.", "viewModel", this.getClass().getSimpleName())
    );
  }



  //
  // Public model properties
  //

  public MovieDataSheetViewModel movieEvents(final List<MovieScreeningViewModel> movieEvents) {
    this.movieEvents = movieEvents;
    return this;
  }

  public List<MovieScreeningViewModel> movieEvents() {
    return movieEvents;
  }

  public MovieDataSheetViewModel tvEvents(final List<TVScreeningViewModel> tvEvents) {
    this.tvEvents = tvEvents;
    return this;
  }

  public List<TVScreeningViewModel> tvEvents() {
    return tvEvents;
  }

  public MovieDataSheetViewModel webUrls(final List<WebUrlItemViewModel> webUrls) {
    this.webUrls = webUrls;
    return this;
  }

  public List<WebUrlItemViewModel> webUrls() {
    return webUrls;
  }

  public MovieDataSheetViewModel articles(final List<ArticleItemViewModel> articles) {
    this.articles = articles;
    return this;
  }

  public List<ArticleItemViewModel> articles() {
    return articles;
  }

  public MovieDataSheetViewModel credits(final List<CreditItemViewModel> credits) {
    this.credits = credits;
    return this;
  }

  public List<CreditItemViewModel> credits() {
    return credits;
  }

  public MovieDataSheetViewModel comments(final List<ItemViewModel> comments) {
    this.comments = comments;
    return this;
  }


  public MovieDataSheetViewModel rawObject(JsonObject rawObject) {
    this.rawObject = rawObject;
    return this;
  }

  public static MovieDataSheetViewModel_ fromJson(@NonNull final JsonObject model) {
    // title, originalTitle and description are passed on to the model as read, with no fallback.
    final String title = JsonSerializer.getAsChecked(
      "title",
      model,
      String.class
    );


    final String originalTitle = JsonSerializer.getAsChecked(
      "originalTitle",
      model,
      String.class
    );


    final String description = JsonSerializer.getAsChecked(
      "description",
      model,
      String.class
    );


    final JsonObject contact = JsonSerializer.getAsChecked(
      "contact",
      model,
      JsonObject.class
    );

    final JsonObject attrs = JsonSerializer.getAsChecked(
      "attrs",
      model,
      JsonObject.class
    );

    // Only the first producing country's name_shorter is used. With no array or an empty one,
    // country stays empty and adds nothing to info.
    String country = "";
    {
      final JsonArray producingCountries = JsonSerializer.getAsChecked(
        "producingCountries",
        attrs,
        JsonArray.class
      );

      if ((producingCountries != null) && producingCountries.size() > 0) {
        country = JsonSerializer.getAsChecked(
          "name_shorter",
          producingCountries.get(0).getAsJsonObject(),
          String.class
        );
      }
    }

    final String dub = JsonSerializer.getAsChecked(
      "dub",
      model,
      String.class
    );

    final String programSubType = JsonSerializer.getAsChecked(
      "programSubType",
      attrs,
      String.class
    );

    final Integer length = JsonSerializer.getAsChecked(
      "length",
      attrs,
      Integer.class
    );




    final Integer year = JsonSerializer.getAsChecked(
      "year",
      attrs,
      Integer.class
    );

    final Boolean hasEpisodes = JsonSerializer.getAsChecked(
      "hasEpisodes",
      attrs,
      Boolean.class
    );

    // Joins four parts with single spaces, and dub and programSubType carry a trailing comma. For
    // dub sub, country FR, subtype movie and year 1999 the result is "sub,  FR movie,  1999".
    // Missing parts become empty, but their separating spaces remain.
    final String info = String.format(
      "%s %s %s %s",
      (TextUtils.isEmpty(dub)) ? "" : (dub + ", "),
      (TextUtils.isEmpty(country)) ? "" : (country),
      (TextUtils.isEmpty(programSubType)) ? "" : (programSubType + ", "),
      (year != null) ? Integer.toString(year) : ""
    );

    final List<WebUrlItemViewModel> webUrls = Lists.newArrayList();
    Integer imbdId = null;
    {
      final String strValue = JsonSerializer.getAsChecked(
        "imdb",
        contact,
        String.class
      );
      // A non-empty imdb value must be all digits, because Integer.parseInt throws
      // NumberFormatException otherwise, for example on a value with a letter prefix.
      if (!TextUtils.isEmpty(strValue)) {
        imbdId = Integer.parseInt(strValue);
      }
    }

    if (imbdId != null) {
      // %07d pads the id to seven digits, so 12345 becomes title/tt0012345.
      final String targetURL = String.format(
        "http://imdb.com/title/tt%07d",
        imbdId
      );
      webUrls.add(
        new WebUrlItemViewModel_().id(targetURL)
                                  .title("IMDb")
                                  .targetUrl(targetURL)
                                  .layoutRes(2131492944)
      );
    }

    // Each primitive entry of contact.url becomes a link row titled with its own URL; null and
    // non-primitive entries are skipped.
    RxUtils.jsonStreamFromArray(
      JsonSerializer.getAsChecked(
        "url",
        contact,
        JsonArray.class
      )).filter(jsonElement -> (jsonElement != null) &&
                               (jsonElement.isJsonPrimitive()))
           .flatMap(jsonElement -> {
             String elementValue = jsonElement.getAsString();
             if (!Uri.parse(elementValue).isAbsolute()) {
               elementValue = String.format("http://%s", elementValue);
             }
               return Observable.just(elementValue);
           }).subscribe( url ->
           webUrls.add(
             new WebUrlItemViewModel_().id(url)
                                       .title(url)
                                       .targetUrl(url)
                                       .layoutRes(2131492944)
           )
        );








    final String cover = JsonSerializer.getAsChecked(
      "cover",
      model,
      String.class
    );

    final String thumbnail = JsonSerializer.getAsChecked(
      "thumbnail",
      model,
      String.class
    );

    final JsonObject vote = JsonSerializer.getAsChecked(
      "vote",
      model,
      JsonObject.class
    );

    // Without a vote object both values stay zero. With one, count and average are read as strings
    // and parsed, so a count of "12" and an average of "7.5" give voteCount 12 and averageVote
    // 7.5.
    Integer totalVotes = 0;
    Float averageRate = 0f;
    if (vote != null) {
      totalVotes = Integer.parseInt(
        JsonSerializer.getAsChecked(
          "count",
          vote,
          String.class
        )
      );

      averageRate = Float.parseFloat(
        JsonSerializer.getAsChecked(
          "average",
          vote,
          String.class
        )
      );
    }

    final JsonArray articlesJson = JsonSerializer.getAsChecked(
      "articles",
      model,
      JsonArray.class
    );

    final List<ArticleItemViewModel> articles = Lists.newArrayList();

    // collect uses the articles list above as its accumulator, so the items land in that same
    // list, which is then passed to the model; credits are built the same way.
    RxUtils.jsonStreamFromArray(articlesJson)
           .map(jsonElement -> jsonElement.getAsJsonObject())
           .flatMap(articleObj -> Observable.just(ArticleItemViewModel.fromJsonAndLayout(articleObj, 2131492952)))
           .collect(() -> articles, (list, article) -> list.add(article))
           .subscribe();


    final JsonArray creditsJson = JsonSerializer.getAsChecked(
      "credits",
      model,
      JsonArray.class
    );

    final List<CreditItemViewModel> credits = Lists.newArrayList();
    RxUtils.jsonStreamFromArray(creditsJson)
           .map(jsonElement -> jsonElement.getAsJsonObject())
           .flatMap(creditObj -> Observable.just(CreditItemViewModel.fromJsonAndLayout(creditObj, 2131492975)))
           .collect(() -> credits, (list, credit) -> list.add(credit))
           .subscribe();

    final JsonArray cinemaEvents = JsonSerializer.getAsChecked(
      "cinemaevents",
      model,
      JsonArray.class
    );

    final JsonArray tvEvents = JsonSerializer.getAsChecked(
      "tvevents",
      model,
      JsonArray.class
    );

    // Only the presence of cinemaevents and tvevents entries is recorded; their contents are not
    // parsed here.
    final boolean hasMovieEvents =
      (cinemaEvents != null) && (cinemaEvents.size() > 0);

    final boolean hasTVEvents =
      (tvEvents != null) && (tvEvents.size() > 0);

    // Missing length, imbdId and hasEpisodes default to 0, 0 and false, and the cover falls back
    // to thumbnail when cover is null. modelReady is true only when there are neither cinema nor
    // TV events, so a movie with two TV events starts out not ready.
    return new MovieDataSheetViewModel_()
      .title(title)
      .originalTitle(originalTitle)
      .description(description)
      .info(info)
      .length((length != null) ? length : 0)
      .imbdId((imbdId != null) ? imbdId : 0)
      .coverUrl((cover == null) ? thumbnail : cover)
      .voteCount(totalVotes)
      .averageVote(averageRate)
      .webUrls(webUrls)
      .articles(articles)
      .credits(credits)
      .hasMovieEvents(hasMovieEvents)
      .hasTVEvents(hasTVEvents)
      .hasEpisodes((hasEpisodes != null) ? hasEpisodes : false)
      .modelReady((!hasMovieEvents && !hasTVEvents));
  }

  @Override
  public void bind(DataBindingEpoxyModel.DataBindingHolder holder) {
    super.bind(holder);
    // The null check keeps a null coverUrl from reaching Uri.parse.
    final Uri coverUri = (coverUrl == null) ? null : Uri.parse(coverUrl);
    final Context context = holder.getDataBinding().getRoot().getContext();
    final int containerWidth = mDisplayMetrics.widthPixels ;
    ThemeUtil.dimenToPx(context, 2131165262);

    // The cover is scaled to the display width in pixels. It shows a placeholder while loading and
    // an error image on failure, and is delivered to bindableFieldTarget rather than straight to a
    // view.
    mPicassoInstance.load(coverUri)
                    .transform(new WidgetUtils.FixedWidthResizeTransform(containerWidth))
                    .error(R.drawable.img_placeholder)
                    .placeholder(2131230819)
                    .into(bindableFieldTarget);
  }

  @Override
  public boolean shouldProcessAsync() {
    // True exactly when fromJson left modelReady false, that is, when the JSON had cinema or TV
    // events.
    return (hasMovieEvents || hasTVEvents);
  }

  @Override
  public <T extends AsyncLoadingViewModel> T cloneMe() {
    // The cast is unchecked, so a caller expecting a type the clone does not have gets a
    // ClassCastException where it uses the result.
    return (T) (this.clone());
  }

  @Override
  public Func1<ItemViewModel, Boolean> modelFilter() {
    // Matches only another MovieDataSheetViewModel with an equal uid; this model's uid must be
    // non-null.
    return itemViewModel -> {
      return ((itemViewModel != null) &&
              (itemViewModel instanceof MovieDataSheetViewModel) &&
              (this.uid().equals(itemViewModel.uid())));
    };
  }

  private BindableFieldTarget bindableFieldTarget;



  @Override
  public String toString() {
    // Lists are shown by size only, so each list must be non-null here.
    return "MovieDataSheetViewModel{" +
           "uid='" + uid() + "," + "\n\t" +
           "title='" + title() + "'," + "\n\t" +
           "hasMovieEvents=" + hasMovieEvents + "," + "\n\t" +
           "hasTVEvents=" + hasTVEvents + "," + "\n\t" +
           "hasEpisodes=" + hasEpisodes + "," + "\n\t" +
           "episodeDescr=" + episodeDescr + "," + "\n\t" +
           "modelReady=" + modelReady + "," + "\n\t" +
           "coverUrl='" + coverUrl + '\'' + "," + "\n\t" +
           "callbacks='" + callbacks + '\'' +
           ", movieEvents=[" + movieEvents.size() + "]" +
           ", tvEvents=[" + tvEvents.size() + "]" +
           ", webUrls=[" + webUrls.size() + "]" +
           ", articles=[" + articles.size() + "]" +
           ", credits=[" + credits.size() + "]" +
           ", comments=[" + comments.size() + "]" +
           '}';
  }

}
