/*
 * Builds and caches the list models and HTML pages for ad cells, keyed by a uid of the form
 * tag_position made by keyFrom. registerAd stores incoming ad data in mGoaAdMap and a matching
 * model in mGoaCellMap. createWithTag, lookupItem and lookupMainOrCreate then reuse a cached model
 * for the uid or build a new one from the stored ad, and addGoaItemsTo inserts such models into a
 * list at given positions. The HTML methods produce pages that load ado.js: a master page that
 * hands each zone's code to window.AndroidBridge.goaSize, a page around a given body, and a
 * single-zone size report page. clearAds and clearAdsOf remove entries from both maps.
 */
package com.mirovel.tv.goads;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;

import com.fernandocejas.arrow.collections.Lists;
import com.ixrenex.commons.helpers.KeyValuePairs;
import com.ixrenex.widgets.ThemeUtil;
import com.mirovel.tv.details.CssStyle;
import com.mirovel.tv.developer.DeveloperSettings;
import com.mirovel.tv.developer.GoaZone;
import com.mirovel.tv.lists.ItemViewModel;

import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.inject.Singleton;

import rx.functions.Func1;

import trikita.log.Log;

/**
 * As a javax.inject singleton, one instance per injector component holds both caches, so every
 * class injected from that component shares them.
 */
@Singleton
public class GoaLoader {

    private Context mContext;
    private DeveloperSettings mDeveloperSettings;

    public static boolean sGoaEnabled = true;

    public GoaLoader(Context context, DeveloperSettings developerSettings) {
        mContext = context;
        mDeveloperSettings = developerSettings;
    }

    /**
     * Models by uid; lookupModel prefers a cached entry over a newly built one, so a cached model
     * is reused across rebuilds.
     */
    private KeyValuePairs<String, GoaItemViewModel> mGoaCellMap = new KeyValuePairs<>(10);
    /**
     * Ad data under the same uids, filled by registerAd.
     */
    private KeyValuePairs<String, AdEntity> mGoaAdMap = new KeyValuePairs<>(10);

    /**
     * Zones not listed fall through to the default layout; a null zone throws on toString.
     */
    public static int layoutResByGoaZone(Object zone) {
        switch (zone.toString()) {
            case "adoceanindexhuucgpnjfhsm":
                return 2131492948;
            case "adoceanindexhuvgjpolgolr":
                return 2131492949;
            case "adoceanindexhushqfcjqsgm":
            default:
                return 2131492950;
        }
    }

    /**
     * Shortcut for createWithTag with width 100 that also attaches this loader and the context,
     * with no display metrics.
     */
    public GoaItemViewModel_ create(String key, String tag, Context context) {
        return createWithTag(key, tag, 100, context).with(this, null, context);
    }

    public GoaItemViewModel_ createWithTag(String zoneId, String displayTag, int width, Context context) {
        int backgroundColor = ContextCompat.getColor(context, 2131099711);
        // The uid joins the tag with the zone's position, e.g. tag "Home" and a zone mapped to
        // Middle give "Home_Middle", the same key registerAd stores that ad under.
        String uid = keyFrom(displayTag, getPositionByZoneId(zoneId));
        AdEntity ad = lookupAd(uid);

        Log.useFormat(false);
        Log.d("createWithTag", uid, "width", width);
        Log.v(ad);
        Log.useFormat(true);

        // Used as the body only when no ad is registered for the uid; it is empty unless debug
        // views are on.
        String emptyZoneHTML = emptyZoneBody(zoneId, displayTag);

        // Without an ad the cell fills the width and wraps its content; with one it takes the ad's
        // own size.
        GoaItemViewModel_ model = new GoaItemViewModel_()
                .id(zoneId).uid(uid)
                .zoneId(zoneId)
                .width(ad == null ? ViewGroup.LayoutParams.MATCH_PARENT : ad.width())
                .height(ad == null ? ViewGroup.LayoutParams.WRAP_CONTENT : ad.height())
                .bgColor(backgroundColor)
                .viewStateBundle(new Bundle())
                .layoutRes(layoutResByGoaZone(zoneId))
                .body(ad == null ? emptyZoneHTML : ad.html())
                .visible(true)
                .expandOnLoad(false);

        // When a model is already cached for the uid it is returned and the one just built is
        // dropped, so the values above only take effect the first time.
        model = (GoaItemViewModel_) lookupModel(uid, model);

        // A reused model may predate the ad, so the ad's html and size are written straight into
        // its fields; direct writes skip the onMutation check the setters run.
        if (ad != null) {
            model.body = ad.html();
            model.width = ad.width();
            model.height = ad.height();
        }

        // Put back even when it was already cached, so the map holds exactly the model returned.
        mGoaCellMap.put(uid, model);

        return model;
    }

    public String emptyZoneBody(String zoneId, String tag) {
        // A debug label, e.g. "Home_Top_zone_z" for tag "Home" and a zone z that maps to Top; an
        // empty string when debug views are off.
        String html = mDeveloperSettings.shouldShowDebugViews() ? String.format("<div style=\"padding: 0px; background: red; color: white;\">%s_%s_zone_%s</div>",
                tag, getPositionByZoneId(zoneId), zoneId) : "";
        return html;
    }

    public String getMainGoaHtmlContent(Context context, String siteId, String... zones) {
        // Builds a JavaScript array literal: zones a and b give ['a', 'b'], and no zones give [].
        String zonesArray = "[";
        for (int i = 0, length = zones.length; i < length; i++) {
            if (i != 0) {
                zonesArray += ", ";
            }
            zonesArray += String.format("'%s'", zones[i]);
        }
        zonesArray += "]";

        // When ado.js defined no ado object, the script sets no-op config, preview, placement,
        // master and slave functions so those calls do not throw. On emit it wraps each
        // window[zone] value in script tags and passes it with the zone to
        // window.AndroidBridge.goaSize. The tag text is split as "<scr" + "ipt>" because a literal
        // closing script tag would end the surrounding script block in the HTML parser.
        String goaJs = String.format("" + "<script type=\"text/javascript\">\n" + "        var zones = %s" + "\n" + "\n" + "" +
                "if (typeof ado !== \"object\") {\n" +
                "   ado = {};\n" +
                "   ado.config = ado.preview = ado.placement = ado.master = ado.slave = function () {};\n" +
                "}\n"
                + "\n" + "ado.config({\n" +
                "   mode: \"new\",\n" +
                "   xml: false,\n" +
                "   consent: true,\n" +
                "   characterEncoding: true,\n" +
                "});\n" +
                "ado.preview({ enabled: true });\n" +
                "\n" +
                "ado.onEmit(function(){\n" +
                "                for(var i=0; i<zones.length; i++) {\n" +
                "                    var code = \"<scr\" + \"ipt>\" + window[zones[i]] + \"</sc\" + \"ript><div id=\" + zones[i] + \"></div>\"\n" +
                "                  window.AndroidBridge.goaSize(zones[i], code);\n" +
                "                }\n" +
                "            })\n" +
                "ado.master({\n" +
                "       id: \"%s\",\n" +
                "       server: \"indexhu.adocean.pl\",\n" +
                "});\n" +
                "\n" +
                "</script>", zonesArray, siteId);

        // ado.js is loaded in the head before the body script runs, and the body style removes
        // padding, margin and background.
        StringBuilder htmlContent = new StringBuilder();
        htmlContent.append(" <!DOCTYPE html>\n<html lang=\"en\">");
        htmlContent.append("\n<head>");
        htmlContent.append(" \n<meta charset=\"UTF-8\">   \n<meta name=\"viewport\" content=\"width=device-width, initial-scale=1.0\">");
        htmlContent.append("\n   <style>body{padding:0;margin:0;background:none;}</style>");
        htmlContent.append("\n<script type=\"text/javascript\"src=\"https://indexhu.adocean.pl/files/js/ado.js\"></script>\n");
        htmlContent.append("\n</head>");
        htmlContent.append("\n<body>");
        htmlContent.append(goaJs);
        htmlContent.append("\n</body></html>");

        Log.d("getMainGoaHtmlContent");
        Log.useFormat(false);
        Log.v(htmlContent.toString());
        Log.useFormat(true);
        return htmlContent.toString();
    }

    public String htmlContentForBody(String body, int defaultWidth, int defaultHeight, int bgColor, Context context) {
        // Drops the alpha byte and prints six hex digits: 0xFF112233 gives #112233 and 0x80FF0000
        // gives #FF0000.
        String bgColorCode = String.format("#%06X", (0xFFFFFF & bgColor));

        // body is placed raw between the body tags, so the caller passes ready HTML; the page
        // background matches the cell's color.
        String html = "" +
                "<!DOCTYPE html>\n" +
                "<html lang=\"en\">\n" +
                "   <head>\n" +
                "       <meta charset=\"UTF-8\">\n" +
                "       <meta name=\"viewport\" content=\"width=device-width, initial-scale=1 .0\">\n" +
                "       <title>ADO</title>\n" +
                "       <style>body{padding:0;margin:0;text-align: center;background:" + bgColorCode + ";}</style>\n" +
                "       <script type=\"text/javascript\" src=\"https://indexhu.adocean.pl/files/js/ado.js\"></script>\n" +
                "   </head>\n" +
                "   <body>\n" + body + "</body>\n" +
                "</html>";


        Log.w("htmlContentForBody");
        Log.v(html);

        return html;
    }

    public static String htmlContentWidthSizeReport(String zoneId, int width, int minWidth, Context context) {
        // A centered div whose id is the zone id, followed by an ado.slave call for that zone.
        String getSlaveJs = "\n" +
                "<center><div id=\"" + zoneId + "\"></div>\n" +
                "<script type=\"text/javascript\">\n" +
                "/* (c)AdOcean 2003-2020, samplemedia.blockadteszt.Port App.Port app.Zona 1 */\n" +
                "ado.slave('" + zoneId + "', {myMaster: 'MYMASTER_ID_PLACEHOLDER' });\n" +
                "</script>" +
                "</center>";

        // The page opens with a string resource and CSS from CssStyle.goaCss at 100% width, auto
        // height and minWidth. Its script polls every 500 ms for divs whose id starts with "bbb."
        // and shows an alert with each one's size as WxH. While none are found it reschedules only
        // if i is below 120 at check time, so it stops after 121 checks, about a minute.
        String sizeCheckerJs = context.getString(2131820776) + CssStyle.goaCss(
                context, "100%", "auto", minWidth) + "\n" +

                "<meta name='viewport' content='user-scalable=yes, initial-scale=1, maximum-scale=1, minimum-scale=1, width=device-width, height=device-height' />\n" +
                "<script type=\"text/javascript\"src=\"https://indexhu.adocean.pl/files/js/ado.js\"></script>\n" +
                "<script src=\"https://code.jquery.com/jquery-latest.min.js\" type=\"text/javascript\"></script>\n" +
                "\n" +
                "<script>\n" +
                "\n" +
                "var i = 0;\n" +
                "function checkForChanges() {\n" +
                "  var adodiv = $(\"div[id^='bbb.']\"); \n" +
                "  adodiv.each(function() {\n" +
                "    console.log(\" - checkForChanges:\" + this.id + \", html=\" +$(this).html());\n" +
                "    alert($(this).width() + \"x\" + $(this).height());\n" +
                "  });\n" +
                "  if (adodiv == null || adodiv.length == 0) {\n" +
                "    if (i < 120) {\n" +
                "      setTimeout(checkForChanges, 500);\n" +
                "    }\n" +
                "  }\n" +
                "  i += 1;\n" +
                "} \n" +
                "$(document).ready(function(){ checkForChanges(); });\n" +
                "</script>\n" +
                "</head>\n" +
                "<body>" +
                getSlaveJs +
                "\n"
                + "</body>\n" +
                "</html>";

        Log.w("htmlContentWidthSizeReport", zoneId, sizeCheckerJs);

        return sizeCheckerJs;
    }

    public void addGoaItemsTo(GoaCellPosition position, List<ItemViewModel> result, String tag, Context context) {
        Log.d("addGoaItemsTo", position, result.size());

        // Either zone id may be empty, and that ad is then skipped.
        String topGoaZone = position.zoneIdForPos(position.topZonePos);
        String middleGoaZone = position.zoneIdForPos(position.middleZonePos);

        // 330 dp in pixels, used below as the middle ad's height.
        int minWidth = ThemeUtil.dpToPx(context, 330);

        int bgColor = ContextCompat.getColor(context, 2131099710);
        // Taken before any insertion and used by both checks; an index equal to size appends at
        // the end.
        int size = result.size();

        if (!(TextUtils.isEmpty(middleGoaZone))) {

            // Inserting middle first keeps its index counted in the original items: with 10 items,
            // top 0 and middle 5 it goes before the sixth original item, and adding the top ad at
            // 0 then moves it to index 6.
            if (size >= position.middleZonePos) {
                GoaItemViewModel_ middleAd = createWithTag(middleGoaZone, tag, 100, context).with(this, null, context)
                        .order(position.middleZonePos)
                        .height(minWidth)
                        .bgColor(bgColor);

                Log.d("added middle", middleGoaZone, "at", position.middleZonePos);

                result.add(position.middleZonePos, middleAd);
            }
        }

        if (!(TextUtils.isEmpty(topGoaZone))) {

            if (size >= position.topZonePos) {
                GoaItemViewModel_ headerAd = createWithTag(topGoaZone, tag, 100, context).with(this, null, context)
                        .order(position.topZonePos)
                        .bgColor(bgColor);

                result.add(position.topZonePos, headerAd);
            }
        }
    }

    public static String extractDisplayTag(String uid) {
        // Cuts at the last underscore, so a tag may itself contain underscores: "My_List_Top"
        // gives "My_List". A uid without an underscore makes lastIndexOf return -1 and substring
        // throw.
        return uid.substring(0, uid.lastIndexOf('_'));
    }

    @SuppressWarnings("ConstantConditions")
    public GoaItemViewModel lookupMainOrCreate(String tag) {
        // Key of the cell that holds the master page, e.g. "Home_Main".
        String uid = keyFrom(tag, "Main");
        // Every entry of this tag, tag_Main included, is removed.
        clearAdsOf(tag);
        int bgColor = ContextCompat.getColor(mContext, 2131099710);

        GoaItemViewModel_ model = new GoaItemViewModel_().id(uid).uid(uid)
                .width(100)
                .height(ViewGroup.LayoutParams.WRAP_CONTENT)
                .bgColor(bgColor)
                .expandOnLoad(false)
                .visible(true);

        GoaItemViewModel lookupModel = lookupModel(uid, model);
        // The master page is built only when the model found has no body. By default it uses the
        // Top and Middle zones under the site id GoaZone.adoMaster returns for the Top zone; tag
        // "LoginFragment" uses only the Headline zone and its site id.
        if (TextUtils.isEmpty(lookupModel.body)) {

            String siteId = GoaZone.adoMaster("adoceanindexhushqfcjqsgm");
            String html = getMainGoaHtmlContent(mContext, siteId, "adoceanindexhushqfcjqsgm", "adoceanindexhuvgjpolgolr");

            if (tag.equals("LoginFragment")) {
                siteId = GoaZone.adoMaster("adoceanindexhuucgpnjfhsm");
                html = getMainGoaHtmlContent(mContext, siteId, "adoceanindexhuucgpnjfhsm");
            }

            // The html passes through an AdEntity built for this tag and position Main and is read
            // back with html().
            lookupModel.body = AdEntity.builder().displayTag(tag).position("Main")
                    .html(html).build().html();

            // Only a model that got its body here is stored; a found model that already has a body
            // is returned as is.
            mGoaCellMap.put(uid, lookupModel);

            Log.d("lookupMainOrCreate");
            Log.v(lookupModel.body);
        }

        return lookupModel;
    }

    public static String keyFrom(String tag, String position) {
        // "Home" and "Top" give "Home_Top"; every key put into either map in this class is formed
        // this way.
        return String.format("%s_%s", tag, position);
    }

    /**
     * Returns the cached model for the uid, or else the first given fallback model.
     *
     * @return existing or fallback model, or null if neither exists
     */
    public GoaItemViewModel lookupModel(String uid, GoaItemViewModel... createNew) {
        GoaItemViewModel model = mGoaCellMap.get(uid);
        // The fallback is returned but not stored; createWithTag and registerAd put it into
        // mGoaCellMap themselves.
        return model == null && createNew.length > 0 ? createNew[0] : model;
    }

    public GoaItemViewModel lookupItem(String uid) {

        AdEntity ad = lookupAd(uid);
        // The fallback built here is never cached, so each miss builds a new model; with no ad its
        // body is null and its width 98.
        return lookupModel(uid, new GoaItemViewModel_()
                .id(uid).uid(uid)
                .width(ad == null ? 98 : ad.width())
                .height(ad == null ? ViewGroup.LayoutParams.WRAP_CONTENT : ad.height())
                .bgColor(ContextCompat.getColor(mContext, 2131099710))
                .layoutRes(2131492950)
                .visible(true)
                .body(ad == null
                        ? null
                        : ad.html()));
    }

    public AdEntity lookupAd(String uid) {
        return mGoaAdMap.get(uid);
    }

    public void registerAd(AdEntity ad) {
        String uid;

        // Ads are keyed by their own display tag and position, the same uid createWithTag and
        // lookupItem compute, so their next call for that uid finds this ad.
        uid = keyFrom(ad.displayTag(), ad.position());
        mGoaAdMap.put(uid, ad);

        Log.useFormat(false);
        Log.w("registerAd", uid, ad.width(), "x", ad.height());
        Log.v(ad);
        Log.useFormat(true);

        int bgColor = ContextCompat.getColor(mContext, 2131099710);

        // Only position "Middle" selects a layout other than the default.
        GoaItemViewModel_ model = new GoaItemViewModel_()
                .uid(uid)
                .width(ad == null ? 98 : ad.width())
                .height(ViewGroup.LayoutParams.WRAP_CONTENT)
                .bgColor(bgColor)
                .layoutRes("Middle".equals(ad.position())
                        ? 2131492949
                        : 2131492950)
                .body(ad == null
                        ? null
                        : ad.html())
                .expandOnLoad(false)
                .visible(true);

        // copy is called on the cached model if there is one, else on the new model itself, and
        // its result replaces the cache entry.
        model = lookupModel(uid, model).copy(model);

        mGoaCellMap.put(uid, model);
    }

    public void clearAds(String... predicates) {

        Log.w("clearAds");

        List<String> removables = Lists.newArrayList(predicates);
        // Keys must equal a listed string exactly, with no prefix match. Matching cell-map keys
        // are used; only when none match are ad-map keys tried. Each matched key is then removed
        // from both maps, so a key present only in mGoaAdMap is removed only when no listed key is
        // in mGoaCellMap.
        mGoaCellMap.keysAsStream()
                .filter(key -> removables.contains(key))
                .switchIfEmpty(mGoaAdMap.keysAsStream().filter(key -> removables.contains(key)))
                .subscribe(key -> {
                    mGoaAdMap.remove(key);
                    mGoaCellMap.remove(key);
                    Log.d("removed", key);
                });
    }

    /**
     * Removes every entry of one display tag. Keys are "tag_position" (keyFrom), so keys of other
     * tags that only start with the same text, e.g. "HomeDetail_Top" for "Home", stay.
     */
    public void clearAdsOf(String tag) {
        clearAds(key -> key.startsWith(tag + "_"));
    }

    public void clearAds(Func1<String, Boolean> predicate) {

        Log.w("clearAds");

        // Only keys of mGoaCellMap are tested, null keys dropped first so the predicate can call
        // methods on each key; every match is removed from both maps.
        mGoaCellMap.keysAsStream().filter(key -> key != null)
                .filter(predicate)
                .subscribe(key -> {
                    mGoaAdMap.remove(key);
                    mGoaCellMap.remove(key);
                    Log.d("removed", key);
                });
    }

    public static String getPositionByZoneId(String zoneId) {
        String position;
        // Ids not listed map to Top, the same zone that gets the default layout in
        // layoutResByGoaZone; a null id throws, since a switch on a String calls hashCode.
        switch (zoneId) {
            case "adoceanindexhuucgpnjfhsm":
                position = "Headline";
                break;
            case "adoceanindexhuvgjpolgolr":
                position = "Middle";
                break;
            case "adoceanindexhushqfcjqsgm":
            default:
                position = "Top";
        }
        return position;
    }

    public static List<String> regexMatches(String pattern, String searchInText) {
        List<String> matches = Lists.newArrayList();
        // Compiles the pattern on each call, so an invalid pattern throws PatternSyntaxException
        // here. group(0) is the whole match: pattern \d+ on "a12b3" gives ["12", "3"].
        Matcher matcher = Pattern.compile(pattern).matcher(searchInText);
        while (matcher.find()) {
            matches.add(matcher.group(0));
        }
        return matches;
    }
}
