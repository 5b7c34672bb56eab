/*
 * Builds the ordered list of item view models for a detail screen of an article, person, movie or
 * directing, and keeps the app bar title in step with it. dataSheetModelStream fills the view's
 * API parameters, requests the data sheet through DetailInteraction, and passes the result to the
 * finalize method for that type, which emits cover, voting, section bar and content items in a
 * fixed order. Movie and directing sheets are stored in mProcessedModelMap, so a later bus event
 * carrying their uid can run asynchronous processing, whose result is cached with modelReady set
 * and sent on asyncProcessingBus. mView must be attached while these streams are built, because
 * they read its context, parameters and callbacks.
 */
package com.mirovel.tv.details;

import android.content.Context;
import android.text.TextUtils;
import android.util.DisplayMetrics;

import com.fernandocejas.arrow.collections.Lists;
import com.fernandocejas.arrow.optional.Optional;
import com.ixrenex.commons.exception.InternalErrorException;
import com.ixrenex.commons.helpers.DateTimeHelper;
import com.ixrenex.commons.helpers.JsonSerializer;
import com.ixrenex.commons.helpers.KeyValuePairs;
import com.ixrenex.widgets.ThemeUtil;
import com.mirovel.tv.appbar.AppbarModelBus;
import com.mirovel.tv.appbar.AppbarTitleViewModel;
import com.mirovel.tv.appbar.AppbarTitleViewModel_;
import com.mirovel.tv.appframework.BasePresenterImpl;
import com.mirovel.tv.details.datasheet.AsyncLoadingViewModel;
import com.mirovel.tv.details.datasheet.CoverImageViewModel_;
import com.mirovel.tv.details.datasheet.DirectingDataSheetViewModel;
import com.mirovel.tv.details.datasheet.DirectingDataSheetViewModel_;
import com.mirovel.tv.details.datasheet.MovieDataSheetFragment;
import com.mirovel.tv.details.datasheet.MovieDataSheetViewModel;
import com.mirovel.tv.details.datasheet.MovieDataSheetViewModel_;
import com.mirovel.tv.details.datasheet.MultilineTextItemViewModel_;
import com.mirovel.tv.details.datasheet.PersonDataSheetViewModel;
import com.mirovel.tv.details.datasheet.SectionButtonBarViewModel;
import com.mirovel.tv.details.datasheet.SectionButtonBarViewModel_;
import com.mirovel.tv.details.datasheet.VotingViewModel_;
import com.mirovel.tv.details.sections.SectionType;
import com.mirovel.tv.details.sections.SectionViewModel;
import com.mirovel.tv.details.sections.SectionViewModel_;
import com.mirovel.tv.developer.DeveloperSettings;
import com.mirovel.tv.eventbus.Event;
import com.mirovel.tv.eventbus.EventBuilder;
import com.mirovel.tv.eventbus.Item;
import com.mirovel.tv.factorysettings.PrefKey;
import com.mirovel.tv.goads.GoaLoader;
import com.mirovel.tv.lists.ArticleBodyViewModel_;
import com.mirovel.tv.lists.ArticleItemViewModel;
import com.mirovel.tv.lists.ArticleItemViewModel_;
import com.mirovel.tv.lists.ItemViewModel;
import com.mirovel.tv.lists.ListInteraction;
import com.mirovel.tv.users.data.PortPassEntity;
import com.squareup.picasso.Picasso;

import java.util.List;

import javax.inject.Inject;

import org.joda.time.DateTime;

import rx.Observable;

import trikita.log.Log;

public class DetailsPresenterImpl extends BasePresenterImpl implements DetailsPresenter
{
	/**
	 * Cache of data sheet models keyed by uid. finalizeMovieDataSheet and
	 * finalizeDirectingDataSheet fill it, onEvent replaces entries with processed models, and
	 * freeUpHeap empties it. processDataSheetAsync can only work on uids that are present here.
	 */
	protected KeyValuePairs<String, AsyncLoadingViewModel> mProcessedModelMap = new KeyValuePairs<>();

	final String mDataSheetType;
	@Inject DetailInteraction detailInteraction;
	@Inject	ListInteraction   listInteraction;

	@Inject DeveloperSettings    developerSettings;
	@Inject AppbarModelBus       appbarModelBus;
	@Inject ItemViewModel.ItemModelBus itemModelBus;
	@Inject GoaLoader            goaLoader;
	@Inject AsyncLoadingViewModel.ModelProcessingBus asyncProcessingBus;

	@Inject Picasso       picassoInstance;
	@Inject DisplayMetrics displayMetrics;
	@Inject JsonSerializer serializer;

	@Inject
	public DetailsPresenterImpl(
			String dataSheetType,
			DetailInteraction detailInteraction,
			ListInteraction listInteraction,
			DeveloperSettings developerSettings,
			AppbarModelBus appbarModelBus,
			ItemViewModel.ItemModelBus itemModelBus,
			GoaLoader goaLoader,
			AsyncLoadingViewModel.ModelProcessingBus asyncProcessingBus,
			Picasso picassoInstance,
			DisplayMetrics displayMetrics
	){
		mDataSheetType      = dataSheetType;
		this.detailInteraction   = detailInteraction;
		this.listInteraction     = listInteraction;
		this.developerSettings = developerSettings;
		this.appbarModelBus      = appbarModelBus;
		this.itemModelBus        = itemModelBus;
		this.goaLoader           = goaLoader;
		this.asyncProcessingBus     = asyncProcessingBus;
		this.picassoInstance     = picassoInstance;
		this.displayMetrics      = displayMetrics;
	}
	@Override public void initialize(){
		super.initialize();
	}
	/**
	 * After this clear, an event for a uid that was cached before gets the "not found" error from
	 * processDataSheetAsync until the data sheet is finalized again.
	 */
	@Override public void freeUpHeap(){
		super.freeUpHeap();
		mProcessedModelMap.clear();
	}
	@Override public void pause(){
		super.pause();
	}
	@Override public void destroy(){
		// The cache is emptied before the base teardown runs, so no processed model outlives the
		// presenter.
		freeUpHeap();
		super.destroy();
	}

	@Override public Observable<? extends ItemViewModel> dataSheetModelStream(
	){
		// Clearing first drops keys left by an earlier request, such as "episode" from a movie
		// sheet, so they are not sent with a different type. ApiAction and TOKEN are shared by
		// every type; each case below adds its type and id on top.
		mView.getApiParams()
				.clear()
				.put("ApiAction", "DataSheetOf")
				.put("TOKEN", ((DetailView) mView).getUserToken());

		final String dataSheetType = ((DataSheetView) mView).getDataSheetType();
		// The type string comes from the view. A type other than the four handled ones sends no
		// request and falls through to an empty stream.
		switch (dataSheetType){
			case "article":{
				mView.getApiParams()
						.put("ApiAction", "DataSheetOf")
						.put("DATASHEET_TYPE", dataSheetType)
						.put("datasheet_id", ((DataSheetView) mView).getDataSheetId())
				;
				return detailInteraction.dataSheet(mView.getApiParams())
						.flatMap(obj -> finalizeArticleDataSheet((ArticleItemViewModel) obj));
			}
			case "person":{
				mView.getApiParams()
						.put("ApiAction", "DataSheetOf")
						.put("DATASHEET_TYPE", dataSheetType)
						.put("datasheet_id", ((DataSheetView) mView).getDataSheetId());
				return detailInteraction.dataSheet(mView.getApiParams())
						.flatMap(obj -> finalizePersonDataSheet((PersonDataSheetViewModel) obj));
			}
			case "movie":{
				mView.getApiParams()
						.put("ApiAction", "DataSheetOf")
						.put("DATASHEET_TYPE", dataSheetType)
						.put("datasheet_id", ((DataSheetView) mView).getDataSheetId());

				// Only a MovieDataSheetFragment supplies an episode id, so other movie views
				// request the sheet without that key.
				if(mView instanceof MovieDataSheetFragment)
					mView.getApiParams().putChecked("episode", ((MovieDataSheetFragment) mView).getEpisodeId());

				return detailInteraction.dataSheet(mView.getApiParams())
						.flatMap(obj -> finalizeMovieDataSheet((MovieDataSheetViewModel) obj));
			}
			case "directing":{
				mView.getApiParams()
						.put("ApiAction", "DataSheetOf")
						.put("DATASHEET_TYPE", dataSheetType)
						.put("datasheet_id", ((DataSheetView) mView).getDataSheetId()) ;
				return detailInteraction.dataSheet(mView.getApiParams())
						.flatMap(obj -> finalizeDirectingDataSheet((DirectingDataSheetViewModel) obj));
			}
		}
		// Unknown type: the stream completes at once with no items.
		return Observable.empty();
	}
	@Override
	protected Boolean filterEvent(EventBuilder eventBuilder) {
		// Rebuilds the builder from its bundle and accepts only the single item/event id pair that
		// onEvent handles, so other bus traffic never reaches it.
		eventBuilder = EventBuilder.create(eventBuilder.getBundle());
		Item  item  = eventBuilder.getItem();
		Event event  = eventBuilder.getEventType();
		return  item.id == 2131820546
				&& event.id == 2131820566;
	}
	@Override
	public void onEvent(EventBuilder eventBuilder){
		final Event event  = eventBuilder.getEventType();
		if(eventBuilder.getItem().id == 2131820546) {
			switch (event.id) {
				case 2131820566: {
					// The event is expected to carry the uid parameter; the handler reads it with
					// get() and does not check whether it is present.
					final String uid = eventBuilder.getCheckedParam(2131820603, String.class).get();
					eventBuilder.logMe("onEvent", "uid", uid);
					Log.v(eventBuilder);

					// reuse an already processed model, otherwise process it now
					mProcessedModelMap.valuesAsStream()
							.filter(model -> model.uid().equals(uid) && model.modelReady)
							.flatMap(model -> Observable.just(model.<AsyncLoadingViewModel>cloneMe()))
							.switchIfEmpty( processDataSheetAsync(uid))
							.subscribe(model -> {
								// A model that arrives here is marked ready and stored under its
								// uid. The next event for the same uid then takes the clone branch
								// above instead of processing again. Each result, cloned or new,
								// goes out on asyncProcessingBus.
								model.modelReady = true;
								mProcessedModelMap.put(model.uid(), model);
								asyncProcessingBus.send(model);
							}, throwable -> Log.e("onEvent", "uid", uid, throwable));
					break;
				}
			}
		}
	}
	/**
	 * Resolves the cached model for uid and, for movie and directing models that ask for it, runs
	 * detailInteraction's async processing and then prepares their schedule rows. Any other cached
	 * model is emitted unchanged, and a missing uid yields an error instead of an empty stream.
	 */
	public Observable<? extends AsyncLoadingViewModel> processDataSheetAsync(String uid) {
		final AsyncLoadingViewModel model = mProcessedModelMap.get(uid);
		if(model == null)
			return Observable.error(new InternalErrorException(
					String.format("AsyncLoadingModel not found with id: %s", uid)));
		// Both conditions are required. A movie model whose shouldProcessAsync is false goes to
		// the plain Observable.just at the end.
		if(model instanceof MovieDataSheetViewModel_ && model.shouldProcessAsync()){
			return detailInteraction
					.processDataSheetAsync(model).doOnNext(model1-> {
						final MovieDataSheetViewModel_ movieDataSheetViewModel = (MovieDataSheetViewModel_) model1;

						// Each cinema screening row gets its times grouped by day and the view's
						// callbacks. The mView check skips this work if the view was detached
						// before processing finished, because both calls read from the view.
						Observable.from(movieDataSheetViewModel.movieEvents())
								.filter(m -> mView != null)
								.subscribe(movieEventViewModel1 -> movieEventViewModel1
										.eventItems(movieEventViewModel1.groupTimesByDay(mView.getContext()))
										.callbacks(((DetailView) mView).getCallbacks()));


						// TV screenings are prepared the same way as cinema screenings, using the
						// same view context and callbacks.
						Observable.from(movieDataSheetViewModel.tvEvents())
								.filter(m -> mView != null)
								.subscribe(tvScreeningViewModel -> tvScreeningViewModel
										.eventItems(tvScreeningViewModel.groupTimesByDay(mView.getContext()))
										.callbacks(((DetailView) mView).getCallbacks()));

					})
			;
		}
		if(model instanceof DirectingDataSheetViewModel_ && model.shouldProcessAsync()){
			return detailInteraction
					.processDataSheetAsync(model).flatMap(model1-> {
						final DirectingDataSheetViewModel_ directingDataSheetViewModel = (DirectingDataSheetViewModel_) model1;

						Observable.from(directingDataSheetViewModel.stagings())
								.filter(m -> mView != null)
								.subscribe(theaterStagingViewModel1 -> theaterStagingViewModel1
										.eventItems(theaterStagingViewModel1.groupTimesByDay(mView.getContext()))
										.callbacks(((DetailView) mView).getCallbacks()));
						return Observable.just(directingDataSheetViewModel);
					})
			;
		}
		return Observable.just(model);
	}


	/**
	 * Emits the article layout in this order: article header model, first ad cell, article body,
	 * the related section header with related items (only when there are any), then the second ad
	 * cell.
	 */
	private Observable<ItemViewModel> finalizeArticleDataSheet(ArticleItemViewModel model) {
		Log.d("articleDataSheetItems", "from", model.uid(), model.title);
		Log.v(model);
		updateAppbarTitle(model.title, null);

		final ItemViewModel sectionRelated = new SectionViewModel_()
				.id(2131820920L)
				.sectionType(SectionType.sectionRelated())
				.layoutRes(2131492956);

		final Context context = mView.getContext();

		// Later changes to date, body and tag are made on the value returned by clone().with(...).
		// The model the interaction delivered is not touched directly.
		ArticleItemViewModel_ model_ = model.clone().with(goaLoader, picassoInstance, displayMetrics, context);

		// Turns the raw "yyyy-MM-dd HH:mm:ss" publish timestamp into display text through
		// DateTimeHelper, using format style 4 and the view's context.
		model_.publishedAt(DateTimeHelper.formatDate(
				DateTimeHelper.parseLocalDate(model_.publishedAt(),
				"yyyy-MM-dd HH:mm:ss", "1970-01-01 00:00:01"), 4, context));

		// user text size is an offset to the default body size of 14, clamped to 8..32
		float textSize = developerSettings.settingsStore().getAsOrDefault(PrefKey.userTextSize().name, Float.class, 0f);
		// For example, a stored offset of 4 gives 18 and -3 gives 11, while 0 (the default) keeps
		// 14. An offset of 25 gives 39, which is cut down to 32; -10 gives 4, which is raised to
		// 8.
		textSize = textSize > 0
				? (14f + Math.abs(textSize))
				: (14f - Math.abs(textSize));

		model_.body(ArticleItemViewModel.getHtmlBody(model_,
					Math.min(32f, Math.max(8f, textSize)),
					mView.getContext())
		);
		// The header model carries the view's display tag, the same tag createGoaCell passes to
		// the ad loader.
		model_.goaTag = ((DetailView) mView).getDisplayTag();

		// The body item gets its own id derived from the article uid. For example, uid "a12"
		// becomes "a12_content", so it never clashes with the header model's id in the list.
		final String articleUid = String.format("%s_content", model_.uid());
		final ItemViewModel articleBodyViewModel = new ArticleBodyViewModel_()
				.id(articleUid)
				.uid(articleUid)
				.title(model_.title())
				.body(model_.body())
				.layoutRes(2131492943)
		;


		return Observable.<ItemViewModel>just(model_)
				.concatWith(createGoaCell("adoceanindexhushqfcjqsgm" ))
				.concatWith(Observable.just(articleBodyViewModel))
				.concatWith(Observable.just(model_.relatedItems())
						.flatMap(articleItemViewModels ->
								articleItemViewModels.isEmpty() ?
								Observable.empty() :
								Observable.just(sectionRelated)
										.concatWith(Observable.from(model_.relatedItems())))
				)
				.concatWith(createGoaCell("adoceanindexhuvgjpolgolr"))
				;
	}
	/**
	 * Builds the person layout: cover, voting, an optional section button bar, then biography,
	 * films, directings, links and articles. Each content section appears only when its data is
	 * non-empty.
	 */
	private Observable<ItemViewModel> finalizePersonDataSheet(PersonDataSheetViewModel model) {

		String subTitle = model.birthDate;
		// The subtitle is the formatted birth date when one exists. Otherwise the raw, empty value
		// is passed to updateAppbarTitle unchanged.
		if(!TextUtils.isEmpty(model.birthDate)){
			DateTime birthDate = DateTimeHelper.parseLocalDate(model.birthDate, "yyyy-MM-dd", "1970.01.01");
			Context context = mView.getContext();
			subTitle = context.getString(2131820933, DateTimeHelper.formatDate(birthDate, 20, context));
		}

		updateAppbarTitle(model.name, subTitle);

		final Context context        = mView.getContext();
		final ItemViewModel itemModel = new CoverImageViewModel_()
				.id(2131492937L)
				.coverUrl(model.coverUrl)
				.layoutRes(2131492937)
				.with(picassoInstance, displayMetrics, context);

		final ItemViewModel votingModel = new VotingViewModel_( )
				.id(2131492971L)
				.voteCount(model.voteCount)
				.averageVote(model.averageVote)
				.entityId(model.uid())
				.votingEnabled(isLoggedIn())
		;

		final ItemViewModel sectionDescription = new SectionViewModel_()
				.id(2131820908L)
				.sectionType(SectionType.sectionDescr())
				.layoutRes(2131492956)
				.with(context);
		final ItemViewModel itemDescrModel = new MultilineTextItemViewModel_()
				.id(2131492970L)
				.itemText(model.biography)
				.layoutRes(2131492970)
		;

		final ItemViewModel sectionFilms = new SectionViewModel_()
				.id(2131820912L)
				.sectionType(SectionType.sectionFilm())
				.layoutRes(2131492956)
				.with(context);
		final ItemViewModel sectionDirecting = new SectionViewModel_()
				.id(2131820909L)
				.sectionType(SectionType.sectionDirecting())
				.layoutRes(2131492956)
				.with(context);
		final ItemViewModel sectionLinks = new SectionViewModel_()
				.id(2131820914L)
				.sectionType(SectionType.sectionLinks())
				.layoutRes(2131492956)
				.with(context);
		final ItemViewModel sectionArticles = new SectionViewModel_()
				.id(2131820901L)
				.sectionType(SectionType.sectionArticles())
				.layoutRes(2131492956)
				.with(context);



		final ItemViewModel sectionButtonBarModel = new SectionButtonBarViewModel_()
				.id(2131492973L)
				.layoutRes(2131492973)
				.callbacks(((DetailView) mView).getCallbacks())
		;

		// The section button bar lists the same sections, in the same order, as the content below.
		// Each entry is a clone given the bar's own layout. The chain is built only from just()
		// and from() with no scheduler, so collect fills sectionItems before this method returns.
		final List<SectionViewModel> sectionItems = Lists.newArrayList();
		Observable.just(model.biography)
			.filter(s -> !TextUtils.isEmpty(s))
			.flatMap(s -> Observable.just(sectionDescription))
			.concatWith(Observable.just(sectionFilms)
					.filter(sectionViewModel -> !model.movies().isEmpty())
			)
			.concatWith(Observable.just(sectionDirecting)
					.filter(sectionViewModel -> !model.directings().isEmpty())
			)
			.concatWith(Observable.just(sectionLinks)
					.filter(sectionViewModel -> !model.webUrls().isEmpty())
			)
			.concatWith(Observable.just(sectionArticles)
					.filter(sectionViewModel -> !model.articles().isEmpty())
			)
			.flatMap(itemViewModel -> Observable.just(((SectionViewModel) itemViewModel)
					.clone()
					.layoutRes(2131492934)
					.with(mView.getContext())
			))
			.collect(() -> sectionItems, (itemViewModels, sectionViewModel) -> itemViewModels.add(sectionViewModel))
			.subscribe(viewModels -> ((SectionButtonBarViewModel) sectionButtonBarModel).sectionItems(viewModels));

		// The cover item is emitted whatever coverUrl holds, because the single value is mapped
		// straight to it. The button bar follows only if at least one section made it into
		// sectionItems.
		return Observable.just(model.coverUrl)
				.flatMap(s -> Observable.just(itemModel))
				.concatWith(Observable.just(votingModel))
				.concatWith(Observable.just(sectionItems).filter(list -> !list.isEmpty()).flatMap(itemViewModels -> Observable.just(sectionButtonBarModel)))
				.concatWith(Observable.just(model.biography)
						.filter(s -> !TextUtils.isEmpty(s))
						.flatMap(s -> Observable.just(sectionDescription, itemDescrModel))
				)
				.concatWith(Observable.just(sectionFilms)
						.filter(sectionViewModel -> !model.movies().isEmpty())
						.concatWith(Observable.from(model.movies()))
				)
				.concatWith(Observable.just(sectionDirecting)
						.filter(sectionViewModel -> !model.directings().isEmpty())
						.concatWith(Observable.from(model.directings()))
				)
				.concatWith(Observable.just(sectionLinks)
						.filter(sectionViewModel -> !model.webUrls().isEmpty())
						.concatWith(Observable.from(model.webUrls()))
				)
				.concatWith(Observable.just(sectionArticles)
						.filter(sectionViewModel -> !model.articles().isEmpty())
						.concatWith(Observable.from(model.articles()))
				);

	}
	@Override
	public void updateAppbarTitle(String title, final String subTitle){
		Log.d("updateAppbarTitle", title, subTitle);
		Observable.from(((DataSheetView) mView).getAppbarViewModels())
				.flatMap(itemViewModel -> {
					if(itemViewModel instanceof AppbarTitleViewModel) {
						final AppbarTitleViewModel_ titleModel = ((AppbarTitleViewModel) itemViewModel).clone()
								.title(title)
								.subTitle(subTitle);
						itemModelBus.deliver(titleModel);
						return Observable.just(titleModel);
					}
					else return Observable.just(itemViewModel);
				})
				.toList()
				.subscribe(appbarViewModels -> appbarModelBus.deliver(appbarViewModels));

	}
	/**
	 * Caches the movie model for later async processing, then emits cover, voting, optional button
	 * bar, description, cinema dates, TV dates, an ad cell, cast, links and articles. The two date
	 * sections are always emitted and only have their visibility set from hasMovieEvents and
	 * hasTVEvents.
	 */
	private Observable<ItemViewModel> finalizeMovieDataSheet(MovieDataSheetViewModel model) {
		updateAppbarTitle(model.title(), model.originalTitle);
		mProcessedModelMap.put(model.uid(), model);


		final Context context = mView.getContext();

		// The running time text is built even when it is not shown. The cover subtitle stays empty
		// when length is zero or negative.
		final String movieTimeInfo = mView.getContext().getString(2131820801, model.length);

		final ItemViewModel itemModel = new CoverImageViewModel_()
				.id(2131492968L)
				.coverUrl(model.coverUrl)
				.title(model.info)
				.subTitle(model.length <= 0 ? "" : movieTimeInfo)
				.layoutRes(2131492968)
				.with(picassoInstance, displayMetrics, context);

		final ItemViewModel votingModel = new VotingViewModel_( )
				.id(2131492971L)
				.voteCount(model.voteCount)
				.averageVote(model.averageVote)
				.entityId(model.uid())
				.votingEnabled(isLoggedIn())
		;


		final ItemViewModel sectionDescription = new SectionViewModel_()
				.id(2131820908L)
				.sectionType(SectionType.sectionDescr())
				.layoutRes(2131492956)
				.with(context);
		// The episode text comes before the description with a blank line between them. For
		// example, "E1" and "Plot" give "E1<br/><br/>Plot"; with no episode text the result is
		// just "Plot".
		final ItemViewModel itemDescrModel = new MultilineTextItemViewModel_()
				.id(2131492970L)
				.itemText((TextUtils.isEmpty(model.episodeDescr) ? "" : model.episodeDescr)
						+ (TextUtils.isEmpty(model.episodeDescr) ? "" : "<br/><br/>")
						+ model.description)
				.layoutRes(2131492970)
		;
		final ItemViewModel sectionDates = new SectionViewModel_()
				.id(2131820907L)
				.sectionType(SectionType.sectionDates())
				.layoutRes(2131492956)
				.visible(model.hasMovieEvents)
				.with(context);
		final ItemViewModel sectionTVScreening = new SectionViewModel_()
				.id(2131820923L)
				.sectionType(SectionType.sectionTVDates())
				.layoutRes(2131492956)
				.visible(model.hasTVEvents)
				.with(context);
		final ItemViewModel sectionLinks = new SectionViewModel_()
				.id(2131820914L)
				.sectionType(SectionType.sectionLinks())
				.layoutRes(2131492956)
				.with(context);
		final ItemViewModel sectionCast = new SectionViewModel_()
				.id(2131820903L)
				.sectionType(SectionType.sectionCast())
				.layoutRes(2131492956)
				.with(context);
		final ItemViewModel sectionArticles = new SectionViewModel_()
				.id(2131820901L)
				.sectionType(SectionType.sectionArticles())
				.layoutRes(2131492956)
				.with(context);

		final ItemViewModel sectionButtonBarModel = new SectionButtonBarViewModel_()
				.id(2131492973L)
				.layoutRes(2131492973)
				.callbacks(((DetailView) mView).getCallbacks())
		;

		final List<SectionViewModel> sectionItems = Lists.newArrayList();
		Observable.just(model.description)
				.filter(s -> !TextUtils.isEmpty(s))
				.flatMap(s -> Observable.just(sectionDescription))
				.concatWith(Observable.just(sectionDates))
				.concatWith(Observable.just(sectionTVScreening))
				.concatWith(Observable.just(sectionCast)
						.filter(sectionViewModel -> !model.credits().isEmpty())
				)
				.concatWith(Observable.just(sectionLinks)
						.filter(sectionViewModel -> !model.webUrls().isEmpty())
				)
				.concatWith(Observable.just(sectionArticles)
						.filter(sectionViewModel -> !model.articles().isEmpty())
				)
				.flatMap(itemViewModel -> Observable.just(((SectionViewModel) itemViewModel)
						.clone()
						.layoutRes(2131492934)
						.with(mView.getContext())
				))
				.collect(() -> sectionItems, (itemViewModels, sectionViewModel) -> itemViewModels.add(sectionViewModel))
				.subscribe(viewModels -> ((SectionButtonBarViewModel) sectionButtonBarModel).sectionItems(viewModels))
		;

		return Observable.just(model.coverUrl)
				.flatMap(s -> Observable.just(itemModel))
				.concatWith(Observable.just(votingModel))
				.concatWith(Observable.just(sectionItems)
						.filter(items -> !items.isEmpty())
						.flatMap(itemViewModels -> Observable.just(sectionButtonBarModel)))
				.concatWith(Observable.just(model.description)
						.filter(s -> !TextUtils.isEmpty(s))
						.flatMap(s ->
								Observable.just(sectionDescription, itemDescrModel)
								))
				.concatWith(Observable.just(sectionDates)
						.concatWith(Observable.from(model.movieEvents()).sorted())
				)
				.concatWith(Observable.just(sectionTVScreening)
						.concatWith(Observable.from(model.tvEvents()).sorted())
				)
				.concatWith(Observable.just(goaLoader.create("adoceanindexhuvgjpolgolr" , ((DetailView) mView).getDisplayTag(), mView.getContext())
					.visible(model.hasMovieEvents || model.hasTVEvents))
				)
				.concatWith(Observable.just(sectionCast)
						.filter(sectionViewModel -> !model.credits().isEmpty())
						.concatWith(Observable.from(model.credits()))
				)
				.concatWith(Observable.just(sectionLinks)
						.filter(sectionViewModel -> !model.webUrls().isEmpty())
						.concatWith(Observable.from(model.webUrls()))
				)
				.concatWith(Observable.just(sectionArticles)
						.filter(sectionViewModel -> !model.articles().isEmpty())
						.concatWith(Observable.from(model.articles()))
				);

	}
	/**
	 * Caches the directing model for later async processing and emits the same layout as a movie,
	 * except that it has a single stagings schedule and its description section uses the guide
	 * type.
	 */
	private Observable<ItemViewModel> finalizeDirectingDataSheet(DirectingDataSheetViewModel model)
	{
		final Context context = mView.getContext();
		updateAppbarTitle(model.title(), null);
		mProcessedModelMap.put(model.uid(), model);

		final String movieTimeInfo = mView.getContext().getString(2131820801, model.length);

		final ItemViewModel itemModel = new CoverImageViewModel_()
				.id(2131492968L)
				.coverUrl(model.coverUrl)
				.title(model.info)
				.subTitle(model.length <= 0 ? "" : movieTimeInfo)
				.layoutRes(2131492968)
				.with(picassoInstance, displayMetrics, context);

		final ItemViewModel votingModel = new VotingViewModel_( )
				.id(2131492971L)
				.voteCount(model.voteCount)
				.averageVote(model.averageVote)
				.entityId(model.uid())
				.votingEnabled(isLoggedIn())
		;


		final ItemViewModel sectionDescription = new SectionViewModel_( )
				.id(2131820913L)
				.sectionType(SectionType.sectionGuide())
				.layoutRes(2131492956)
				.with(context);

		final ItemViewModel itemDescrModel = new MultilineTextItemViewModel_()
				.id(2131492970L)
				.itemText(model.description)
				.layoutRes(2131492970)
		;
		final ItemViewModel sectionDates = new SectionViewModel_(

		)
				.id(2131820907L)
				.sectionType(SectionType.sectionDates())
				.layoutRes(2131492956)
				.visible(model.hasEvents)
				.with(context);
		final ItemViewModel sectionLinks = new SectionViewModel_(

		)
				.id(2131820914L)
				.sectionType(SectionType.sectionLinks())
				.layoutRes(2131492956)
				.with(context);
		final ItemViewModel sectionCast = new SectionViewModel_()
				.id(2131820903L)
				.sectionType(SectionType.sectionCast())
				.layoutRes(2131492956)
				.with(context);
		final ItemViewModel sectionArticles = new SectionViewModel_()
				.id(2131820901L)
				.sectionType(SectionType.sectionArticles())
				.layoutRes(2131492956)
				.with(context);

		final ItemViewModel sectionButtonBarModel = new SectionButtonBarViewModel_()
				.id(2131492973L)
				.layoutRes(2131492973)
				.callbacks(((DetailView) mView).getCallbacks())
		;

		final List<SectionViewModel> sectionItems = Lists.newArrayList();
		Observable.just(model.description)
				.filter(s -> !TextUtils.isEmpty(s))
				.flatMap(s -> Observable.just(sectionDescription))
				.concatWith(Observable.just(sectionDates))
				.concatWith(Observable.just(sectionCast)
						.filter(sectionViewModel -> !model.credits().isEmpty())
				)
				.concatWith(Observable.just(sectionLinks)
						.filter(sectionViewModel -> model.webUrls() != null && !model.webUrls().isEmpty())
				)
				.concatWith(Observable.just(sectionArticles)
						.filter(sectionViewModel -> !model.articles().isEmpty())
				)
				.flatMap(itemViewModel -> Observable.just(((SectionViewModel) itemViewModel)
						.clone()
						.layoutRes(2131492934)
						.with(mView.getContext())
				))
				.collect(() -> sectionItems, (itemViewModels, sectionViewModel) -> itemViewModels.add(sectionViewModel))
				.subscribe(viewModels -> ((SectionButtonBarViewModel) sectionButtonBarModel).sectionItems(viewModels))
		;

		return Observable.just(model.coverUrl)
				.flatMap(s -> Observable.just(itemModel))
				.concatWith(Observable.just(votingModel))
				.concatWith(Observable.just(sectionItems)
						.filter(items -> !items.isEmpty())
						.flatMap(itemViewModels -> Observable.just(sectionButtonBarModel)))
				.concatWith(Observable.just(model.description)
						.filter(s -> !TextUtils.isEmpty(s))
						.flatMap(s ->
								Observable.just(sectionDescription, itemDescrModel)
						))
				.concatWith(Observable.just(sectionDates)
						.concatWith(Observable.from(model.stagings()).sorted())
				)
				.concatWith(Observable.just(goaLoader.create("adoceanindexhuvgjpolgolr" , ((DetailView) mView).getDisplayTag(), mView.getContext())
						.visible( model.hasEvents))
				)
				.concatWith(Observable.just(sectionCast)
						.filter(sectionViewModel -> !model.credits().isEmpty())
						.concatWith(Observable.from(model.credits()))
				)
				.concatWith(Observable.just(sectionLinks)
						.filter(sectionViewModel -> !model.webUrls().isEmpty())
						.concatWith(Observable.from(model.webUrls()))
				)
				.concatWith(Observable.just(sectionArticles)
						.filter(sectionViewModel -> !model.articles().isEmpty())
						.concatWith(Observable.from(model.articles()))
				)

				;
	}
	/**
	 * Returns one ad cell for zoneId, or an empty stream when the developer setting turns ad zones
	 * off or zoneId is empty. The setting is on by default, so cells are built unless it has been
	 * switched off.
	 */
	protected Observable<ItemViewModel> createGoaCell(String zoneId){
		if (!developerSettings.devSettingsStore().getAsOrDefault(PrefKey.addGoaZones().name, Boolean.class, true)
				|| TextUtils.isEmpty(zoneId))
			return Observable.empty();

		final Context context = mView.getContext();
		ThemeUtil.dpToPx(context, -2f);

		// The cell is created with the view's display tag and set not to expand when its content
		// loads.
		return Observable.just(goaLoader.create(zoneId, ((DetailView) mView).getDisplayTag(), mView.getContext())
				.expandOnLoad(false)
				.with(goaLoader, displayMetrics, context)
		);
	}
	/**
	 * Counts as logged in only when a stored pass exists and its password is non-empty. The
	 * finalize methods use this result to enable or disable voting.
	 */
	public boolean isLoggedIn(){
		Optional<PortPassEntity> passEntityOptional = developerSettings.getStoredPass();
		return passEntityOptional.isPresent() && !TextUtils.isEmpty(passEntityOptional.get().password());
	}

}
