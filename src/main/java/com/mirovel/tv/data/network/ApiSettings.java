package com.mirovel.tv.data.network;

import com.ixrenex.commons.helpers.KeyValuePairs;
import com.mirovel.tv.R;
import com.mirovel.tv.factorysettings.InputField;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * Which request parameters each call of the server sends, and where.
 * <p>
 * A call is named by the "ApiAction" parameter ("ListOf" when absent); a list ("ListOf") further
 * by "LIST_TYPE", a data sheet ("DataSheetOf") by nothing more. For each call there are four name
 * lists:
 * <ul>
 * <li>mandatory path names: their values, in this order, become the segments after the call's
 * name in the URL ("/services/api/{call}/{value}/{value}"); a request without one of them fails
 * before it is sent;</li>
 * <li>optional path names: further segments, after the mandatory ones, for those values the
 * request carries;</li>
 * <li>mandatory and optional query names: sent in the query string.</li>
 * </ul>
 * Path values must be Strings, and empty ones are left out, so the values that select the
 * resource (ids, dates, the place type, the search area) go into the path, which is also the key
 * a response is cached under; the session token, credentials, device ids, free text, locations,
 * scores and page numbers go into the query.
 * <p>
 * Two calls differ: a data sheet always sends just "TOKEN" in its query, and the Indapass quick
 * registration ("apiquickreg") sends its mandatory names in the query.
 */
public final class ApiSettings {

    /**
     * The unit of the connect and read timeouts of the HTTP client.
     */
    public static final TimeUnit TIMEOUT_UNIT = TimeUnit.SECONDS;

    private static final String TOKEN = "TOKEN";
    private static final String[] NONE = new String[0];

    private ApiSettings() {
    }

    /**
     * The names whose values make up the path of the request, in order; the request fails without
     * any of them.
     */
    public static String[] getMandatoryParamNames(KeyValuePairs<String, Object> params) {
        return namesOf(params).mandatoryPath;
    }

    /**
     * The names whose values, when the request carries them, follow the mandatory ones in the
     * path. For "user-profile" these are the profile fields the user can change.
     */
    public static String[] getOptionalParamNames(KeyValuePairs<String, Object> params) {
        return namesOf(params).optionalPath;
    }

    /**
     * The names the request sends in its query: the mandatory ones, and those optional ones the
     * request carries (non-null), since calls made by action send only these.
     */
    public static String[] getMandatoryQueryParams(KeyValuePairs<String, Object> params) {
        Names names = namesOf(params);
        List<String> query = new ArrayList<>();
        for (String name : names.mandatoryQuery) {
            query.add(name);
        }
        for (String name : names.optionalQuery) {
            if (params.get(name) != null) {
                query.add(name);
            }
        }
        return query.toArray(NONE);
    }

    /**
     * The names the request may send in its query when it carries them.
     */
    public static String[] getOptionalQueryParams(KeyValuePairs<String, Object> params) {
        return namesOf(params).optionalQuery;
    }

    /**
     * The Gemius audience script identifier of the screen opened from a navigation id (the ids
     * MainActivity names screens by, and the start screen chooser), or null when the screen is not
     * measured. No Gemius account is known for this app, so each screen gets a placeholder id of
     * its own that points nowhere.
     */
    public static String getGemiusIdByActionId(int actionId) {
        switch (actionId) {
            case R.id.nav_help:
                return "placeholder-gemius-articles";
            case R.id.nav_cinemas:
                return "placeholder-gemius-cinemas";
            case R.id.nav_places_by_location:
                return "placeholder-gemius-theatres";
            case R.id.nav_tv_programme:
                return "placeholder-gemius-tv";
            case R.id.nav_login:
                return "placeholder-gemius-login";
            case R.id.nav_profile:
                return "placeholder-gemius-profile";
            case R.id.nav_search:
                return "placeholder-gemius-search";
            case R.id.nav_settings:
            case R.id.login_action_show_back:
                return "placeholder-gemius-settings";
            case R.id.login_start_screen_layout:
                return "placeholder-gemius-start-screen";
            default:
                return null;
        }
    }

    /**
     * The name lists of the call params describe.
     */
    private static Names namesOf(KeyValuePairs<String, Object> params) {
        String action = (String) params.getOrDefault("ApiAction", "ListOf");
        switch (action) {
            case "ListOf":
                return listNamesOf((String) params.getOrDefault("LIST_TYPE", "cinema-list-by-location"));
            case "DataSheetOf":
                // The query is TOKEN alone, whatever is listed here.
                return new Names().path("datasheet_id").query(TOKEN);
            case "event-search":
                // The result screen copies only the mandatory path names from its arguments, so
                // every search criterion is one. The free text comes last, so that an empty term
                // shifts no other segment.
                return new Names()
                        .path("area", "events_from", "events_until", "only_favorite", "events_city", "search_term")
                        .query(TOKEN)
                        .optionalQuery("page");
            case "search":
                return new Names().query(TOKEN, "search_term");
            case "apiquickreg":
                // Sent in the query, see the class comment.
                return new Names().path("nick", "passwd", "policy");
            case "create-soft-session":
                return new Names().optionalQuery("device_id", "fcm_id");
            case "create-session":
                // The Indapass token identifies the user; the password stays with Indapass.
                return new Names()
                        .query("inda_token")
                        .optionalQuery(InputField.userEmail().name, InputField.signupAcceptTerms().name,
                                "device_id", "fcm_id");
            case "invalidate-session":
                return new Names().optionalQuery(TOKEN);
            case "user-profile":
                // UserProfileEntity.from reads the changed fields by these names.
                return new Names()
                        .optionalPath("username", "firstname", "lastname", "email", "yearborn", "sex")
                        .query(TOKEN, "policy");
            case "add-user-favourite":
            case "del-user-favourite":
            case "toggle-notification":
                return new Names().path("entity_id").query(TOKEN);
            case "vote":
                return new Names().path("entity_id").query(TOKEN, "score");
            case "notifications":
            case "reorder-favorite-tvchannels":
            case "favourite-cinema":
            case "favourite-theater":
            case "user-favourite-tv-channels":
            default:
                // "tvchannels[]" of the reordering is sent by RetrofitRestApi itself.
                return new Names().query(TOKEN);
        }
    }

    private static Names listNamesOf(String listType) {
        switch (listType) {
            case "tv-event-list":
                // With a date, the programmes of that day; with a channel too, that channel's.
                return new Names().optionalPath("date", "channel_id").query(TOKEN);
            case "cinema-list-by-location":
            case "place-list-by-location":
                return new Names().optionalPath("place_type").query(TOKEN).optionalQuery("lat", "lon");
            case "place-list":
                return new Names().optionalPath("place_type").query(TOKEN);
            case "cinemaevent-list":
            case "theaterevent-list":
                return new Names().path("place_id").query(TOKEN);
            case "channel-list":
            case "user-favourite-tv-channels":
            case "article-list":
            default:
                return new Names().query(TOKEN);
        }
    }

    /**
     * The four name lists of one call.
     */
    private static final class Names {
        String[] mandatoryPath = NONE;
        String[] optionalPath = NONE;
        String[] mandatoryQuery = NONE;
        String[] optionalQuery = NONE;

        Names path(String... names) {
            mandatoryPath = names;
            return this;
        }

        Names optionalPath(String... names) {
            optionalPath = names;
            return this;
        }

        Names query(String... names) {
            mandatoryQuery = names;
            return this;
        }

        Names optionalQuery(String... names) {
            optionalQuery = names;
            return this;
        }
    }
}
