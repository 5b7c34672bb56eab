/*
 * Drives the data sheets end to end. Most tests first store a session through the server's API
 * with session. openArticle then launches MainActivity, picks Articles on the start-screen chooser
 * and opens an article. From there the tests tap rows to reach movie, person and play sheets, and
 * gather text with allText so that rows outside the screen also count. Votes are checked on screen
 * and by reading the directing record back from the server with the stored token. Two tests call
 * app code directly: the data-sheet type taken from an id, and the grouping of cinema screenings
 * by place.
 */
package com.mirovel.tv.details;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.RatingBar;

import androidx.recyclerview.widget.RecyclerView;

import com.mirovel.tv.AppHost;
import com.mirovel.tv.PortApplication;
import com.mirovel.tv.R;
import com.mirovel.tv.TestPortApplication;
import com.mirovel.tv.activities.MainActivity;
import com.mirovel.tv.details.datasheet.DirectingDataSheetFragment;
import com.mirovel.tv.details.datasheet.PersonDataSheetFragment;
import com.mirovel.tv.details.sections.TargetViewModel;
import com.mirovel.tv.di.ApplicationComponent;
import com.mirovel.tv.factorysettings.PrefKey;
import com.mirovel.tv.users.data.PortPassEntity;

import com.google.gson.JsonParser;
import com.mirovel.tv.details.datasheet.MovieDataSheetViewModel_;
import com.mirovel.tv.details.datasheet.MovieScreeningViewModel;

import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * The movie, person and play data sheets, rating, and articles, from the app's start
 * (the start-screen chooser, then Articles) and onward through the rows a user taps.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestPortApplication.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class DataSheetJobsTest {

  @BeforeClass
  public static void server() throws Exception {
    AppHost.startServer();
    // Prints the stack trace of any exception that no handler catches, on any thread, so failures
    // off the main thread show up in the output.
    Thread.setDefaultUncaughtExceptionHandler((t, e) -> e.printStackTrace());
  }

  @Test
  public void movieDataSheetShowsScreeningsAndOpensCastMember() throws Exception {
    // The session is stored before openArticle launches the activity, so the app starts with it.
    MainActivity main = openArticle(session("movie@example.com", true), "The Long Harbour opens this week");
    tap(main, "The Long Harbour");
    String sheet = allText(main, "Moira");
    for (String shown : new String[] {"118 min", "A harbour master's last winter on the Scottish coast.",
        "Uránia Cinema", "Westend Multiplex", "Duna", "Film Plus", "John Harper", "Angus", "IMDb",
        "The Long Harbour opens this week"}) {
      assertTrue(shown + " in\n" + sheet, sheet.contains(shown));
    }
    // The screening rows show their times: a cinema's by day, a channel's broadcasts.
    assertTrue(sheet, sheet.matches("(?s).*Uránia Cinema:\n\\w+ 17:30 subtitled\\., 20:00 subtitled\\..*"));
    assertTrue(sheet, sheet.matches("(?s).*Duna:\n\\w+ 20:00\n.*"));
    tap(main, "Angus");
    assertTrue(AppHost.idleUntil(() -> AppHost.shownText(main).contains("Actor of stage and screen."), 15000));
    assertTrue(top(main) instanceof PersonDataSheetFragment);
  }

  @Test
  public void personDataSheetShowsLifeWorksAndLinks() throws Exception {
    MainActivity main = openArticle(session("person@example.com", true), "The Long Harbour opens this week");
    tap(main, "John Harper");
    String sheet = allText(main, "Screenwriter and director.");
    for (String shown : new String[] {"John Harper", "Born June 30, 1959", "Screenwriter and director.",
        "The Long Harbour", "IMDb", "The Long Harbour opens this week"}) {
      assertTrue(shown + " in\n" + sheet, sheet.contains(shown));
    }
  }

  @Test
  public void playDataSheetShowsStagingsThatOpenTheTheatre() throws Exception {
    MainActivity main = openArticle(session("play@example.com", true), "A new Hamlet at the National Theatre");
    tap(main, "Hamlet");
    String sheet = allText(main, "National Theatre:");
    for (String shown : new String[] {"190 min", "Shakespeare's tragedy in a new translation.", "National Theatre:",
        "Márta Kovács", "director"}) {
      assertTrue(shown + " in\n" + sheet, sheet.contains(shown));
    }
    // The staging row shows a weekday, the month name, day and four-digit year, then 19:00. Each
    // part is matched by pattern, not by value, so the test does not depend on today's date.
    assertTrue(sheet, sheet.matches("(?s).*National Theatre:\n\\w+, \\w+ \\d+, \\d{4} 19:00.*"));
    assertTrue(top(main) instanceof DirectingDataSheetFragment);
    tap(main, "National Theatre:");
    assertTrue(AppHost.idleUntil(() -> top(main) instanceof TheaterDetailsFragment, 10000));
  }

  @Test
  public void signedInVoteIsSentAndShown() throws Exception {
    MainActivity main = openArticle(session("voter@example.com", true), "A new Hamlet at the National Theatre");
    tap(main, "Hamlet");
    // "(30)" is the vote count shown before voting. Waiting for it makes sure the rating bar has
    // its data before it is touched.
    assertTrue(AppHost.idleUntil(() -> AppHost.shownText(main).contains("(30)"), 15000));
    RatingBar stars = main.findViewById(R.id.widgetRating);
    assertFalse(stars.isIndicator());
    touch(stars);
    assertTrue(AppHost.idleUntil(() -> AppHost.shownText(main).contains("(31)"), 10000));
    // The vote is also confirmed on the server: the directing record fetched with the session's
    // token must report a count of 31.
    assertTrue(get("directing/directing-1?TOKEN=" + token).contains("\"count\":31"));
  }

  /** The guest branch of DetailFragment.onRatingChanged: the bar is off and no vote is sent. */
  @Test
  public void guestVoteIsRefused() throws Exception {
    MainActivity main = openArticle(session(null, false), "A new Hamlet at the National Theatre");
    tap(main, "Hamlet");
    assertTrue(AppHost.idleUntil(() -> main.findViewById(R.id.widgetRating) != null, 15000));
    RatingBar stars = main.findViewById(R.id.widgetRating);
    assertTrue(stars.isIndicator());
    // The whole record is fetched before and after and compared as text, so any change on the
    // server, a vote included, fails the test.
    String before = get("directing/directing-1?TOKEN=" + token);
    touch(stars);
    // The rating row is clicked as well as the stars, covering both ways a guest might try to
    // vote.
    main.findViewById(R.id.ll_rating).performClick();
    AppHost.idleFor(1500);
    assertEquals(before, get("directing/directing-1?TOKEN=" + token));
  }

  @Test
  public void articleBodyAtUserTextSizeWithLinkToDataSheet() throws Exception {
    ApplicationComponent app = session("reader@example.com", true);
    // The text size is stored before openArticle launches the activity, so the body is built with
    // it.
    PrefKey.userTextSize().storeIn(app.settingsStore(), 4f);
    MainActivity main = openArticle(app, "Northern Lights: what to expect from the new season");
    assertTrue(AppHost.idleUntil(() -> body(main) != null, 10000));
    WebView body = body(main);
    String html = shadowOf(body).getLastLoadDataWithBaseURL().data;
    assertTrue(html.contains("font-size: 18px"));
    // Takes the first href in the body's HTML.
    Matcher link = Pattern.compile("href=\"([^\"]+)\"").matcher(html);
    assertTrue(link.find());
    // The link goes to the page's WebViewClient as a tapped link would, and the person sheet's
    // text must then appear.
    shadowOf(body).getWebViewClient().shouldOverrideUrlLoading(body, link.group(1));
    assertTrue(AppHost.idleUntil(() -> AppHost.shownText(main).contains("Actor of stage and screen."), 15000));
  }

  /** A series from its TV programme: the datasheet leads with the episode's description. */
  @Test
  public void seriesFromTvProgrammeShowsItsEpisode() throws Exception {
    MainActivity main = com.mirovel.tv.lists.TvGuideJobsTest.openTvAsGuest();
    main.findViewById(R.id.itemContent).performClick(); // M1, which shows Northern Lights tonight
    assertTrue(AppHost.idleUntil(() -> AppHost.shownText(main).contains("Northern Lights"), 10000));
    AppHost.idleFor(1500);
    tap(main, "Northern Lights");
    String sheet = allText(main, "A body is found in the ice hotel.");
    assertTrue(sheet, sheet.contains("A body is found in the ice hotel."));
    assertTrue(sheet, sheet.contains("A crime series set above the Arctic Circle."));
  }

  /** The data sheet type is the id's prefix; a plain word is its own type and an empty id has none. */
  @Test
  public void dataSheetTypeFromIdPrefix() {
    assertEquals("movie", TargetViewModel.getDataSheetTypeFromId("movie-12"));
    assertEquals("directing", TargetViewModel.getDataSheetTypeFromId("directing-7-2"));
    assertEquals("person", TargetViewModel.getDataSheetTypeFromId("person"));
    assertNull(TargetViewModel.getDataSheetTypeFromId(""));
  }

  /** Cinema screenings of a movie come one per place, each with all of its times there. */
  @Test
  public void cinemaScreeningsGroupedByPlace() {
    String events = "";
    // Four screenings: place-1 at 18:00, 20:00 and 22:00, and place-2 at 19:00. Grouped by place,
    // these must give {place-1: 3, place-2: 1}.
    for (String[] e : new String[][] {{"place-1", "18:00"}, {"place-2", "19:00"}, {"place-1", "20:00"}, {"place-1", "22:00"}}) {
      events += (events.isEmpty() ? "" : ",") + "{\"title\":\"A\",\"movie\":\"movie-1\",\"place\":\"" + e[0]
          + "\",\"placeName\":\"" + e[0] + "\",\"start\":\"2026-12-17 " + e[1] + ":00\"}";
    }
    MovieDataSheetViewModel_ movie = new MovieDataSheetViewModel_();
    // The raw JSON is set directly on the view model, so no server is involved.
    movie.rawObject = JsonParser.parseString("{\"cinemaevents\":[" + events + "]}").getAsJsonObject();
    // toBlocking().single() waits for processing to finish and requires exactly one emission.
    new DetailInteractor(null, null).processDataSheetAsync(movie).toBlocking().single();
    Map<String, Integer> times = new HashMap<>();
    for (MovieScreeningViewModel screening : movie.movieEvents()) times.put(screening.placeId, screening.eventItems().size());
    assertEquals(Map.of("place-1", 3, "place-2", 1), times);
  }

  // ----- helpers ------------------------------------------------------------------------------

  static String token;

  /**
   * A session as the app stores it: a signed-in user (token and a pass with a password) from the
   * server's create-session, or a guest (token only) from create-soft-session.
   */
  static ApplicationComponent session(String email, boolean signedIn) throws Exception {
    // A signed-in session passes a fixed inda_token and the caller's email; a guest session needs
    // neither.
    String answer = get(signedIn ? "create-session?inda_token=t&email=" + email : "create-soft-session");
    // The whole answer is replaced by the captured value. Because the leading .* is greedy, this
    // is the last "token" key in the answer. If there is no match, the answer stays unchanged.
    token = answer.replaceAll("(?s).*\"token\"\\s*:\\s*\"([^\"]+)\".*", "$1");
    ApplicationComponent app = ((PortApplication) RuntimeEnvironment.getApplication()).getComponent();
    PrefKey.userToken().storeIn(app.settingsStore(), token);
    if (signedIn) {
      // A signed-in user also gets a serialized pass with the password "secret" and the same
      // token.
      PrefKey.portPass().storeIn(app.settingsStore(),
          app.jsonSerializer().serialize(PortPassEntity.create(email, "secret", token), PortPassEntity.class));
    }
    return app;
  }

  /** From the app's start: Articles on the start-screen chooser, then the article with the title. */
  static MainActivity openArticle(ApplicationComponent app, String title) {
    MainActivity main = AppHost.launch();
    // The Articles button of the start-screen chooser.
    main.findViewById(R.id.nav_help).performClick();
    assertTrue(AppHost.idleUntil(() -> AppHost.viewWithText(main.getWindow().getDecorView(), title) != null, 20000));
    tap(main, title);
    // "Related" appears once the article's sheet has loaded.
    assertTrue(AppHost.idleUntil(() -> AppHost.shownText(main).contains("Related"), 15000));
    return main;
  }

  static String get(String call) throws Exception {
    // The call is placed under /services/api/ of the test server. The whole body is read as UTF-8,
    // and try-with-resources closes the stream.
    try (InputStream in = new URL(System.getProperty("tvguide.url") + "/services/api/" + call).openStream()) {
      return new String(in.readAllBytes(), StandardCharsets.UTF_8);
    }
  }

  static Object top(MainActivity main) {
    // Looks the fragment up by the main_content container.
    return main.getSupportFragmentManager().findFragmentById(R.id.main_content);
  }

  /** A tap on the right end of the stars (the fifth star), as the user gives it. */
  static void touch(RatingBar stars) {
    // x lies one pixel inside the right padding and y is the vertical middle. For example, a width
    // of 300 with a padding of 10 gives x = 289.
    float x = stars.getWidth() - stars.getPaddingRight() - 1, y = stars.getHeight() / 2f;
    // A down at time 0 and an up at 50 ms on the same point make the bar see a single tap.
    stars.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
    stars.dispatchTouchEvent(MotionEvent.obtain(0, 50, MotionEvent.ACTION_UP, x, y, 0));
  }

  /** The web view that shows the article's body. */
  static WebView body(MainActivity main) {
    return bodyIn(main.getWindow().getDecorView());
  }

  static WebView bodyIn(View view) {
    // Searches depth first and returns the first WebView whose last loadDataWithBaseURL data
    // contains "font-size"; any other web views are passed over.
    if (view instanceof WebView && shadowOf((WebView) view).getLastLoadDataWithBaseURL() != null
        && shadowOf((WebView) view).getLastLoadDataWithBaseURL().data.contains("font-size")) return (WebView) view;
    if (view instanceof ViewGroup) {
      ViewGroup group = (ViewGroup) view;
      for (int i = 0; i < group.getChildCount(); i++) {
        WebView found = bodyIn(group.getChildAt(i));
        if (found != null) return found;
      }
    }
    return null;
  }

  /** Waits for the text, then collects every text of the shown list, scrolling it through. */
  static String allText(MainActivity main, String awaited) {
    // Waits up to 15 s, but returns the text whether or not the awaited text appeared. The
    // caller's assertions then fail, showing the text that was collected.
    AppHost.idleUntil(() -> listText(main).contains(awaited), 15000);
    return listText(main);
  }

  static String listText(MainActivity main) {
    RecyclerView list = shownList(main.getWindow().getDecorView());
    StringBuilder all = new StringBuilder(AppHost.shownText(main));
    // Each position is scrolled to, idled for 30 ms, and its shown text appended. Text shown at
    // several positions repeats, which does no harm to the contains checks.
    for (int i = 0; list != null && i < list.getAdapter().getItemCount(); i++) {
      list.scrollToPosition(i);
      AppHost.idleFor(30);
      all.append(AppHost.shownText(main));
    }
    // Scrolling back to the top leaves the list where a later tap starts its search.
    if (list != null) list.scrollToPosition(0);
    AppHost.idleFor(30);
    return all.toString();
  }

  /** Taps the row that shows the text, scrolling the list to it. */
  static void tap(MainActivity main, String text) {
    View item = AppHost.viewWithText(main.getWindow().getDecorView(), text);
    RecyclerView list = shownList(main.getWindow().getDecorView());
    // Scrolls one position at a time only until the text is found, or the list runs out.
    for (int i = 0; item == null && list != null && i < list.getAdapter().getItemCount(); i++) {
      list.scrollToPosition(i);
      AppHost.idleFor(30);
      item = AppHost.viewWithText(main.getWindow().getDecorView(), text);
    }
    assertNotNull(text, item);
    while (!item.hasOnClickListeners()) item = (View) item.getParent();
    item.performClick();
    // A fixed 500 ms lets the tapped screen begin loading.
    AppHost.idleFor(500);
  }

  static RecyclerView shownList(View view) {
    // Returns a RecyclerView with an adapter holding more than three items. With no such list, tap
    // and listText work only on the text already shown.
    return (RecyclerView) AppHost.find(view, v -> v instanceof RecyclerView && ((RecyclerView) v).getAdapter() != null
        && ((RecyclerView) v).getAdapter().getItemCount() > 3);
  }


}
