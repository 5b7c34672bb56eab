/*
 * A startup routine that builds the app's static lookup tables from resources, then decorates list
 * and section types with localized names, screen names and icons. Each type's init call must come
 * before its accessors are used, because the accessors read entries that init creates. Run it with
 * a Context before any of these types are touched.
 */
package com.mirovel.tv.factorysettings;

import android.content.Context;

import com.mirovel.tv.R;
import com.mirovel.tv.details.sections.SectionType;
import com.mirovel.tv.eventbus.RxBus;
import com.mirovel.tv.exception.ErrorMessageFactory;
import com.mirovel.tv.lists.ListType;
import com.mirovel.tv.search.SearchWhen;

public class AppSettings {

    /**
     * Formats to "com.mirovel.tv.fileprovider".
     */
    public static final String IMAGE_PROVIDER_NAME = String.format("%s.fileprovider", "com.mirovel.tv");

    public AppSettings() {
    }

    public static void init(Context ctx) {
        ErrorMessageFactory.ApiError.init(ctx);

        RxBus.initConstants(ctx);
        PrefKey.init(ctx);
        InputField.init(ctx);

        // Entries are created here first. The chained setters then overwrite the name and screen
        // name on the shared instances, and each setter returns its entry so the calls can be
        // chained.
        ListType.init(ctx);
        ListType.listTvChannels()
                .setName(ctx.getString(R.string.list_name_tv))
                .setScreeName(ctx.getString(R.string.screenTvChannels));
        ListType.listTvEvents()
                .setName(ctx.getString(R.string.list_name_tv))
                .setScreeName(ctx.getString(R.string.screenTvEvents));
        ListType.listCinemaByLocation()
                .setName(ctx.getString(R.string.list_name_cinema))
                .setScreeName(ctx.getString(R.string.screenCinemaByLocation));
        // Cinema and theatre event lists only get a screen name, so their name stays whatever
        // ListType.init gave them.
        ListType.listCinemaEvents()
                .setScreeName(ctx.getString(R.string.screenCinemaEvents));
        ListType.listPlaceByLocation()
                .setName(ctx.getString(R.string.list_name_place))
                .setScreeName(ctx.getString(R.string.screenPlaceByLocation));
        ListType.listTheatreEvents()
                .setScreeName(ctx.getString(R.string.screenTheatreEvents));
        ListType.listArticles()
                .setName(ctx.getString(R.string.list_name_article))
                .setScreeName(ctx.getString(R.string.screenArticles));
        ListType.listSearch()
                .setName(ctx.getString(R.string.list_name_default))
                .setScreeName(ctx.getString(R.string.screenSearch));
        // The similar-events list uses the same string for both its name and its screen name.
        ListType.listEventSearch()
                .setName(ctx.getString(R.string.list_name_similar))
                .setScreeName(ctx.getString(R.string.list_name_similar));

        SectionType.init(ctx);
        // Several sections share an icon, for example descr and guide, or film and cinema.
        SectionType.sectionDescr().iconRes(R.drawable.ic_theaters_24dp);
        SectionType.sectionGuide().iconRes(R.drawable.ic_theaters_24dp);
        SectionType.sectionDates().iconRes(R.drawable.ic_event_note_24dp);
        SectionType.sectionTVDates().iconRes(R.drawable.ic_event_note_24dp);
        SectionType.sectionCast().iconRes(R.drawable.ic_people);
        SectionType.sectionLinks().iconRes(R.drawable.ic_link_24dp);
        SectionType.sectionComments().iconRes(R.drawable.ic_description_24dp);
        SectionType.sectionFilm().iconRes(R.drawable.ic_local_movies_24dp);
        SectionType.sectionTv().iconRes(R.drawable.ic_tv_24dp);
        SectionType.sectionCinema().iconRes(R.drawable.ic_local_movies_24dp);
        SectionType.sectionTheatre().iconRes(R.drawable.ic_local_play_24dp);
        SectionType.sectionDirecting().iconRes(R.drawable.ic_local_play_24dp);
        SectionType.sectionArticles().iconRes(R.drawable.ic_assignment_24);
        SectionType.sectionRecommend().iconRes(R.drawable.ic_recommend);

        SearchWhen.init(ctx);
    }

    public static String CHEAT_GIVE_USA_TANK = "giveusatank";
    public static String CHEAT_NO_USA_TANK = "nousatank";
}
