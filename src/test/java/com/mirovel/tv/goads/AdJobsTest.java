package com.mirovel.tv.goads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import com.mirovel.tv.AppHost;
import com.mirovel.tv.R;
import com.mirovel.tv.TestPortApplication;
import com.mirovel.tv.activities.MainActivity;
import com.mirovel.tv.lists.ListType;

import java.util.ArrayList;
import java.util.List;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowWebView;

/**
 * Ad cells: the hidden master page, the cells a list places, the size a zone reports, and the
 * quick-search words that switch ads off and on.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestPortApplication.class)
public class AdJobsTest {

  private static final String TOP_ZONE = "adoceanindexhushqfcjqsgm";

  @BeforeClass
  public static void server() throws Exception {
    AppHost.startServer();
  }

  @Test
  public void adCellShowsOnceItsZoneReportsItsSize() {
    MainActivity main = openTvChannels();
    // The hidden master page asks for the list's two zones and offers the size bridge.
    WebView master = views(main.getWindow().getDecorView(), HiddenGoaDataBindingWebView.class).get(0).getWebView();
    String masterPage = shadowOf(master).getLastLoadDataWithBaseURL().data;
    assertTrue(masterPage, masterPage.contains("var zones = ['" + TOP_ZONE + "', 'adoceanindexhuvgjpolgolr']"));
    // The top cell stands before the first channel of the group, still empty.
    assertNull(shadowOf(adCell(main)).getLastLoadDataWithBaseURL());

    // The page reports the zone as ado.js would: the zone's code with its size.
    String code = "<script>{width: \"320\", height: \"100\", clickTag: \"https://ad.example/c\",}</script><div id="
        + TOP_ZONE + "></div>";
    ((HiddenGoaDataBindingWebView.SizeReportJSInterface) shadowOf(master).getJavascriptInterface("AndroidBridge"))
        .goaSize(TOP_ZONE, code);
    AppHost.idleUntil(() -> shadowOf(adCell(main)).getLastLoadDataWithBaseURL() != null, 5000);

    ShadowWebView.LoadDataWithBaseURL shown = shadowOf(adCell(main)).getLastLoadDataWithBaseURL();
    assertNotNull("the ad cell got no page", shown);
    assertTrue(shown.data, shown.data.contains(code) && shown.data.contains("<script>" + TOP_ZONE + "()</script>"));
    assertTrue(adCell(main).isShown());
  }

  @Test
  public void cheatWordsSwitchAdsOffAndOn() {
    MainActivity main = openTvChannels();
    search(main, "giveusatank");
    assertEquals(0, views(openTvChannelsAgain(main), SimpleDataBindingWebView.class).size());
    search(main, "nousatank");
    assertEquals(1, views(openTvChannelsAgain(main), SimpleDataBindingWebView.class).size());
  }

  @Test
  public void cellPositionsPerListAndPlace() {
    // {list type, place, top position, middle position}; unlisted places fall back to (0, 10),
    // unlisted lists get no cells.
    Object[][] cases = {
        {2131820821, null, 0, 10}, {2131820829, null, 0, 2}, {2131820827, null, 5, 5},
        {2131820828, "2", 5, 7}, {2131820828, "3", 5, 5}, {2131820828, "1", 0, 10},
        {2131820822, null, 5, 7}, {2131820830, null, 3, -1}, {2131820832, null, -1, 7},
        {2131820831, null, -1, -1}};
    for (Object[] c : cases) {
      GoaCellPosition pos = GoaCellPosition.createByListAndPlace((Integer) c[0], (String) c[1]);
      assertEquals(c[0] + "/" + c[1], c[2] + "," + c[3], pos.topZonePos + "," + pos.middleZonePos);
    }
    // Each position names its zone, and the zone leads back to that place and its cell layout;
    // where both share a position the top zone wins.
    GoaCellPosition cinemas = GoaCellPosition.createByListAndPlace(2131820822, null);
    assertEquals("Top", GoaLoader.getPositionByZoneId(cinemas.zoneIdForPos(5)));
    assertEquals("Middle", GoaLoader.getPositionByZoneId(cinemas.zoneIdForPos(7)));
    assertEquals(2131492949, GoaLoader.layoutResByGoaZone(cinemas.zoneIdForPos(7)));
    assertEquals("", cinemas.zoneIdForPos(6));
    assertEquals("Top", GoaLoader.getPositionByZoneId(new GoaCellPosition(5, 5, false).zoneIdForPos(5)));

    // Grouped lists: the top cell goes on the favourites when there are any, else on the others.
    ListType tv = new ListType(2131820831, "tv");
    GoaCellPosition[] noFavourites = GoaCellPosition.getForExpandableGroup(0, tv, null);
    assertEquals("-1/0,7", noFavourites[0].topZonePos + "/" + noFavourites[1].topZonePos + "," + noFavourites[1].middleZonePos);
    GoaCellPosition[] favourites = GoaCellPosition.getForExpandableGroup(3, tv, null);
    assertEquals("0/-1,7", favourites[0].topZonePos + "/" + favourites[1].topZonePos + "," + favourites[1].middleZonePos);
    GoaCellPosition[] theatres = GoaCellPosition.getForExpandableGroup(0, new ListType(2131820828, "t"), "3");
    assertEquals("4,4", theatres[1].topZonePos + "," + theatres[1].middleZonePos);
  }

  // --- the way there ---

  static MainActivity openTvChannels() {
    MainActivity main = AppHost.launch();
    TextView guest = (TextView) AppHost.viewWithText(main.getWindow().getDecorView(), "Continue without signing in");
    Spanned text = (Spanned) guest.getText();
    text.getSpans(0, text.length(), ClickableSpan.class)[0].onClick(guest);
    assertTrue(AppHost.idleUntil(() -> AppHost.shownText(main).contains("Choose start screen"), 10000));
    main.findViewById(R.id.nav_tv_programme).performClick();
    assertTrue(AppHost.idleUntil(() -> AppHost.shownText(main).contains("Other Channels (4)")
        && !views(main.getWindow().getDecorView(), SimpleDataBindingWebView.class).isEmpty(), 15000));
    return main;
  }

  /** Opens the TV channels anew from the drawer's "TV" item. */
  private static View openTvChannelsAgain(MainActivity main) {
    for (TextView item : views(main.findViewById(2131296546), TextView.class)) {
      if (item.getText().toString().equals("TV")) ((View) item.getParent()).performClick();
    }
    assertTrue(AppHost.idleUntil(() -> AppHost.shownText(main).contains("Other Channels (4)"), 15000));
    AppHost.idleFor(1000);
    return main.getWindow().getDecorView();
  }

  /** Runs the app-bar quick search with the term, as the keyboard's search key does. */
  private static void search(MainActivity main, String term) {
    for (EditText field : views(main.getWindow().getDecorView(), EditText.class)) {
      if ("Search".contentEquals(field.getHint())) {
        field.setText(term);
        field.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
      }
    }
    assertTrue(AppHost.idleUntil(() -> AppHost.shownText(main).contains("Results for \"" + term + "\""), 10000));
  }

  private static WebView adCell(MainActivity main) {
    return views(main.getWindow().getDecorView(), SimpleDataBindingWebView.class).get(0).getWebView();
  }

  static <T extends View> List<T> views(View view, Class<T> type) {
    List<T> found = new ArrayList<>();
    collect(view, type, found);
    return found;
  }

  private static <T extends View> void collect(View view, Class<T> type, List<T> found) {
    if (type.isInstance(view)) found.add(type.cast(view));
    if (view instanceof ViewGroup) {
      ViewGroup group = (ViewGroup) view;
      for (int i = 0; i < group.getChildCount(); i++) collect(group.getChildAt(i), type, found);
    }
  }

}
