/*
 * Models a person's data sheet. fromJson turns a server JSON object into a
 * PersonDataSheetViewModel_ holding name, birth details, biography, cover, vote figures and four
 * child lists: web links, articles, movies and directing credits. bind runs after the base data
 * binding and loads the cover with Picasso into bindableFieldTarget, resized to the screen width.
 * clone and the Parcel pair carry the same data fields, and the Parcel pair uses a fixed order
 * that both sides must share. The Picasso instance, display metrics and target are used only by
 * bind and are never written to the parcel.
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

public class PersonDataSheetViewModel extends ItemViewModel implements Parcelable {
	public static final Creator<PersonDataSheetViewModel> CREATOR = new Creator<PersonDataSheetViewModel>() {
		@Override
		public PersonDataSheetViewModel createFromParcel(Parcel in) {
			return new PersonDataSheetViewModel(in);
		}

		@Override
		public PersonDataSheetViewModel[] newArray(int size) {
			return new PersonDataSheetViewModel[size];
		}
	};
	public String name;
	public String birthDate;
	public String birthLocation;
	public String biography;
	public String coverUrl;
	/**
	 * fromJson stores 0 here when imdbId is null, so 0 means no id is known.
	 */
	public int imbdId;
	public float averageVote;
	public int voteCount;
	List<WebUrlItemViewModel> webUrls;
	List<ArticleItemViewModel> articles;
	List<MovieSectionItemViewModel> movies;
	List<DirectingSectionItemViewModel> directings;
	/**
	 * Starts as an empty list, unlike the other four lists, which stay null until their setter
	 * runs; fromJson never sets it.
	 */
	List<ItemViewModel> comments = Lists.newArrayList();
	/**
	 * Read only by bind, together with the next two fields; none of the three is written to or
	 * read from the Parcel.
	 */
	private Picasso mPicassoInstance;
	private DisplayMetrics mDisplayMetrics;
	private BindableFieldTarget bindableFieldTarget;

	public PersonDataSheetViewModel() {}

	@Override
	protected int getDefaultLayout() {
		return layoutRes;
	}

	@Override
	public final PersonDataSheetViewModel_ clone() {
		// Copies every data field into a fresh PersonDataSheetViewModel_, passing the same list
		// instances rather than copies; the image helpers are not carried over.
		return new PersonDataSheetViewModel_().id(id())
								.uid(uid())
								.name(name)
								.birthDate(birthDate)
								.birthLocation(birthLocation)
								.biography(biography)
								.coverUrl(coverUrl)
								.imbdId(imbdId)
								.averageVote(averageVote)
								.voteCount(voteCount)
								.webUrls(webUrls)
								.articles(articles)
								.movies(movies)
								.directings(directings)
								.comments(comments);
	}

	public static PersonDataSheetViewModel_ fromJson(JsonObject dataObject) {
		String name = JsonSerializer.getAsChecked("title", dataObject, String.class);
		JsonElement life = JsonSerializer.getAsChecked("lifeEvents", dataObject, JsonElement.class);
		String bornDate = null, bornLocation = null;

		// Birth fields stay null unless lifeEvents is a JSON object; any other form, such as an
		// array, leaves both null.
		if (life.isJsonObject()) {
			bornDate = JsonSerializer.getAsChecked("bornDate", life.getAsJsonObject(), String.class);
			bornLocation = JsonSerializer.getAsChecked("bornLocation", life.getAsJsonObject(), String.class);
		}

		String biography = JsonSerializer.getAsChecked("biography", dataObject, String.class);
		// Boxed so a null can be seen: null skips the extra web link below and stores 0 as imbdId.
		Integer imbd = JsonSerializer.getAsChecked("imdbId", dataObject, Integer.class);
		String coverUrl = JsonSerializer.getAsChecked("cover", dataObject, String.class);
		String thumbUrl = JsonSerializer.getAsChecked("thumbnail", dataObject, String.class);

		JsonObject voting = JsonSerializer.getAsChecked("vote", dataObject, JsonObject.class);
		// Count and average arrive as strings and are parsed, so "42" gives 42 and "7.5" gives
		// 7.5f; a non-numeric string throws NumberFormatException and fromJson fails.
		int voteCount = Integer.parseInt(JsonSerializer.getAsChecked("count", voting, String.class));
		float voteAverage =
			Float.parseFloat(JsonSerializer.getAsChecked("average", voting, String.class));

		/* Contributions */
		JsonObject contribution = JsonSerializer.getAsChecked("contributions", dataObject, JsonObject.class);

		/* Web URLs */
		JsonArray arrayWeb = JsonSerializer.getAsChecked("webUrls", dataObject, JsonArray.class);
		List<WebUrlItemViewModel> webUrls = Lists.newArrayList();

		// When built, this link is the first entry in webUrls, ahead of every entry from the
		// webUrls array.
		if (imbd != null) {
			// %07d zero-pads the id to seven digits, so 123 gives the suffix nm0000123; an id
			// longer than seven digits is written in full.
			String imdbUrl = String.format("http://www.imdb.com/name/nm%07d", imbd);
			webUrls.add(new WebUrlItemViewModel_().id(imdbUrl)
												  .title("IMDb")
												  .targetUrl(imdbUrl)
												  .layoutRes(com.mirovel.tv.R.layout.model_name));
		}

		// collect's supplier returns the existing webUrls list, so each parsed item is appended
		// after the link added above instead of going into a new list; web elements are passed on
		// unconverted, unlike the other arrays.
		RxUtils.jsonStreamFromArray(arrayWeb).flatMap(json -> Observable.just(WebUrlItemViewModel.fromJsonAndLayout(json, com.mirovel.tv.R.layout.model_name)))
			   .collect(() -> webUrls, (webUrlItemViewModels, webUrlItemViewModel) -> webUrlItemViewModels.add(webUrlItemViewModel))
			   .subscribe();

		/* Articles */
		JsonArray arrayArt = JsonSerializer.getAsChecked("articles", dataObject, JsonArray.class);
		List<ArticleItemViewModel> articles = Lists.newArrayList();
		// Each element is converted with getAsJsonObject first; Gson throws IllegalStateException
		// for an element that is not an object.
		RxUtils.jsonStreamFromArray(arrayArt).map(JsonElement::getAsJsonObject)
			   .flatMap(json -> Observable.just(ArticleItemViewModel.fromJsonAndLayout(json, com.mirovel.tv.R.layout.model_news)))
			   .collect(() -> articles, (articleItemViewModels, articleItemViewModel) -> articleItemViewModels.add(articleItemViewModel))
			   .subscribe();

		/* Movies */
		JsonArray arrayMovies = JsonSerializer.getAsChecked("movies", contribution, JsonArray.class);
		List<MovieSectionItemViewModel> movies = Lists.newArrayList();
		RxUtils.jsonStreamFromArray(arrayMovies).map(JsonElement::getAsJsonObject)
			   .flatMap(json -> Observable.just(MovieSectionItemViewModel.fromJsonAndLayout(json, com.mirovel.tv.R.layout.model_movie_section)))
			   .collect(()-> movies, (movieSectionItemViewModels, movieSectionItemViewModel) -> movieSectionItemViewModels.add(movieSectionItemViewModel))
			   .subscribe();

		/* Directing */
		JsonArray directing = JsonSerializer.getAsChecked("directing", contribution, JsonArray.class);
		List<DirectingSectionItemViewModel> directings = Lists.newArrayList();
		RxUtils.jsonStreamFromArray(directing).map(JsonElement::getAsJsonObject).flatMap(json -> Observable.just(DirectingSectionItemViewModel.fromJsonAndLayout(json, com.mirovel.tv.R.layout.model_directing_section)))
			   .collect(() -> directings, (directingSectionItemViewModels, directingSectionItemViewModel) -> directingSectionItemViewModels.add(directingSectionItemViewModel))
			   .subscribe();

		/* Build view model */
		return new PersonDataSheetViewModel_().name(name)
											  .birthDate(bornDate)
											  .birthLocation(bornLocation)
											  .biography(biography)
											  .imbdId(imbd != null ? imbd : 0)
											  .coverUrl(coverUrl != null ? coverUrl : thumbUrl)
											  .voteCount(voteCount)
											  .averageVote(voteAverage)
											  .webUrls(webUrls)
											  .articles(articles)
											  .movies(movies)
											  .directings(directings);
	}

	@Override
	protected void setDataBindingVariables(ViewDataBinding binding) {
		// setVariable returns false when the layout declares no variable with that id;
		// checkArgument then fails with the formatted message naming viewModel and this class.
		Preconditions.checkArgument(binding.setVariable(1, this), String.format(
				"The attribute %s was defined in your data binding model %s but a data variable of that name was not found in the layout.",
				"viewModel", getClass().getSimpleName()));
	}


	public List<WebUrlItemViewModel> webUrls() {
		return webUrls;
	}

	public PersonDataSheetViewModel webUrls(List<WebUrlItemViewModel> webUrls) {
		this.webUrls = webUrls;
		return this;
	}

	public List<ArticleItemViewModel> articles() {
		return articles;
	}

	public PersonDataSheetViewModel articles(List<ArticleItemViewModel> articles) {
		this.articles = articles;
		return this;
	}

	public List<MovieSectionItemViewModel> movies() {
		return movies;
	}

	public PersonDataSheetViewModel movies(List<MovieSectionItemViewModel> movies) {
		this.movies = movies;
		return this;
	}

	public List<DirectingSectionItemViewModel> directings() {
		return directings;
	}

	public PersonDataSheetViewModel directings(List<DirectingSectionItemViewModel> directings) {
		this.directings = directings;
		return this;
	}

	public PersonDataSheetViewModel comments(List<ItemViewModel> comments) {
		this.comments = comments;
		return this;
	}

	@Override
	public void bind(DataBindingEpoxyModel.DataBindingHolder holder) {
		super.bind(holder);

		// Update the cover
		Uri coverUri = Uri.parse(coverUrl);

		Context context = holder.getDataBinding().getRoot().getContext();
		// The image is resized to the full screen width from mDisplayMetrics, so mDisplayMetrics
		// and mPicassoInstance must be set before bind runs.
		int widthPixels = mDisplayMetrics.widthPixels;
		ThemeUtil.dimenToPx(context, com.mirovel.tv.R.dimen.detail_header_height);
		// Picasso shows the loading drawable while loading and the widgets library's placeholder
		// on error; the result goes to bindableFieldTarget rather than straight into a view.
		mPicassoInstance.load(coverUri)
						.transform(new WidgetUtils.FixedWidthResizeTransform(widthPixels))
						.error(R.drawable.img_placeholder)
						.placeholder(com.mirovel.tv.R.drawable.bcg_loading_image)
						.into(bindableFieldTarget);
	}

	/**
	 * Prints the size of every list, or null for a list that is not set.
	 */
	@Override
	public String toString() {
		return "PersonDataSheetViewModel{" +
			   "uid='" + uid() +
			   ",\n\tname='" + name + '\'' +
			   ",\n\tcoverUrl='" + coverUrl + '\'' +
			   ",\n\tcallbacks='" + callbacks + '\'' +
			   ", webUrls=[" + (webUrls == null ? "null" : webUrls.size()) +
			   "], articles=[" + (articles == null ? "null" : articles.size()) +
			   "], movies=[" + (movies == null ? "null" : movies.size()) +
			   "], directings=[" + (directings == null ? "null" : directings.size()) +
			   "], comments=[" + (comments == null ? "null" : comments.size()) +
			   "]}";
	}

	@Override
	public void writeToParcel(Parcel dest, int flags){
		// The order is five strings, then imbdId, averageVote and voteCount, then the five typed
		// lists; the Parcel constructor must read in exactly this order or every later field gets
		// a wrong value.
		dest.writeString(name);
		dest.writeString(birthDate);
		dest.writeString(birthLocation);
		dest.writeString(biography);
		dest.writeString(coverUrl);
		dest.writeInt(imbdId);
		dest.writeFloat(averageVote);
		dest.writeInt(voteCount);
		dest.writeTypedList(webUrls);
		dest.writeTypedList(articles);
		dest.writeTypedList(movies);
		dest.writeTypedList(directings);
		dest.writeTypedList(comments);
	}

	protected PersonDataSheetViewModel(Parcel in) {
		name = in.readString();
		birthDate = in.readString();
		birthLocation = in.readString();
		biography = in.readString();
		coverUrl = in.readString();
		imbdId = in.readInt();
		averageVote = in.readFloat();
		voteCount = in.readInt();
		// Each list is rebuilt with its own element type's CREATOR; comments uses
		// ItemViewModel.CREATOR, so its elements come back as whatever that creator builds.
		webUrls = in.createTypedArrayList(WebUrlItemViewModel.CREATOR);
		articles = in.createTypedArrayList(ArticleItemViewModel.CREATOR);
		movies = in.createTypedArrayList(MovieSectionItemViewModel.CREATOR);
		directings = in.createTypedArrayList(DirectingSectionItemViewModel.CREATOR);
		comments = in.createTypedArrayList(ItemViewModel.CREATOR);
	}

	@Override
	public int describeContents() {
		// Returns 0 because no file descriptors are written to the parcel.
		return 0;
	}
}
