package com.mirovel.tv.lists;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.mirovel.tv.AppHost;
import com.mirovel.tv.PortApplication;
import com.mirovel.tv.R;
import com.mirovel.tv.TestPortApplication;
import com.mirovel.tv.activities.MainActivity;
import com.mirovel.tv.factorysettings.PrefKey;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.function.Predicate;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.junit.runners.MethodSorters;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * The TV screen (now and next), a channel's programme by day, reminders and favourite
 * channels, run from the app's start against the server replacement.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestPortApplication.class)
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class TvGuideJobsTest {

  @BeforeClass public static void server() throws Exception {
    AppHost.startServer();
  }

  /** Groups, now and next per channel, and pull-to-refresh. */
  @Test public void tvScreenShowsNowAndNextAndRefreshes() throws Exception {
    // The rows of another hour come with item animations; the rows' timers must run beside them.
    AppHost.framesInRealTime();
    MainActivity main = openTvAsGuest();
    String shown = AppHost.shownText(main);
    assertTrue(shown, shown.contains("Favourites (0)") && shown.contains("Other Channels (4)"));
    // M1 runs a programme at every hour: the live one shows with its progress bar.
    assertTrue(AppHost.idleUntil(
        () -> AppHost.find(main.getWindow().getDecorView(), v -> v.getId() == R.id.durationBar) != null, 10_000));

    // Pull-to-refresh fetches what changed on the server: a favourite set from elsewhere.
    call("add-user-favourite/tvchannel-3");
    SwipeRefreshLayout swipe = main.findViewById(R.id.swipeRefreshLayout);
    refreshListenerOf(swipe).onRefresh();
    waitFor(main, "Favourites (1)\nFilm Plus");

    // The hour strip: midnight's slot shows what runs from then (Film Plus, the favourite, on top); the stepper stays at the first slot.
    androidx.recyclerview.widget.RecyclerView hours = main.findViewById(R.id.recycler);
    hours.scrollToPosition(0);
    AppHost.idleFor(500);
    slot(hours, "00:00").performClick();
    waitFor(main, "00:00 Night Thriller\n04:00 Teleshop");
    main.findViewById(R.id.previousDate).performClick();
    AppHost.idleFor(1000);
    assertTrue(slot(hours, "00:00").findViewById(R.id.itemImage).getVisibility() == View.VISIBLE);
    main.findViewById(R.id.nextDate).performClick();
    AppHost.idleFor(1000);
    assertTrue(slot(hours, "01:00").findViewById(R.id.itemImage).getVisibility() == View.VISIBLE);
    assertTrue(AppHost.shownText(main).contains("00:00 Night Thriller\n04:00 Teleshop"));

    // The name filter keeps the channels whose name holds the text; clearing it brings all back.
    com.ixrenex.widgets.forms.EditFieldWidget filter = main.findViewById(R.id.edit_text_search_list);
    filter.getEditText().requestFocus();
    filter.getEditText().setText("DUN");
    waitFor(main, "Other Channels (1)\nDuna");
    filter.getEditText().setText("");
    // The group header may lie below the rows that fill the screen, so the list is scrolled to it.
    androidx.recyclerview.widget.RecyclerView list = main.findViewById(R.id.list_view);
    assertTrue(AppHost.shownText(main), AppHost.idleUntil(() -> AppHost.listShows(list, "Other Channels (3)"), 10000));
  }

  /** The reminders screen lists the reminders; "no" in the confirm dialog keeps one, "yes" removes it. */
  @Test public void remindersScreenRemovesAfterConfirm() throws Exception {
    MainActivity main = openTvAsGuest();
    call("toggle-notification/" + eventId("tvchannel-1", "Night News"));
    com.mirovel.tv.activities.MainActivityJobsTest.tapRow(main, "Reminders");
    com.mirovel.tv.activities.MainActivityJobsTest.settle(main);
    waitFor(main, "Night News");

    AppHost.find(main.getWindow().getDecorView(), v -> v.getId() == R.id.reminderInactiveCheckBox).performClick();
    dialogButton(android.content.DialogInterface.BUTTON_NEGATIVE).performClick();
    AppHost.idleFor(1000);
    assertTrue(AppHost.shownText(main).contains("Night News"));
    assertTrue(call("notifications").contains("Night News"));

    AppHost.find(main.getWindow().getDecorView(), v -> v.getId() == R.id.reminderInactiveCheckBox).performClick();
    dialogButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
    waitFor(main, main.getString(R.string.no_tv_notifications));
    assertFalse(AppHost.shownText(main).contains("Night News"));
    assertFalse(call("notifications").contains("Night News"));
  }

  /** "My TV" lists the favourites in their order; an arrow moves one and the order reaches the server. */
  @Test public void myTvReordersFavourites() throws Exception {
    MainActivity main = openTvAsGuest();
    call("add-user-favourite/tvchannel-1");
    call("add-user-favourite/tvchannel-2");
    com.mirovel.tv.activities.MainActivityJobsTest.tapRow(main, "My TV channels");
    com.mirovel.tv.activities.MainActivityJobsTest.settle(main);
    waitFor(main, "M1\n#1\nDuna\n#2");
    View root = main.getWindow().getDecorView();
    // The arrows are hidden at the ends.
    assertEquals(1, count(root, R.id.btn_up));
    assertEquals(1, count(root, R.id.btn_down));

    AppHost.find(root, v -> v.getId() == R.id.btn_down).performClick();
    waitFor(main, "Duna\n#1\nM1\n#2");
    assertTrue(serverAnswers("user-favourite-tv-channels",
        favourites -> favourites.indexOf("tvchannel-2") < favourites.indexOf("tvchannel-1")));

    // Unliking asks first; "yes" takes the channel off the list and off the server.
    AppHost.find(root, v -> v.getId() == R.id.btn_unlike).performClick();
    dialogButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
    assertTrue(serverAnswers("user-favourite-tv-channels", favourites -> !favourites.contains("tvchannel-2")));
  }

  /** A channel's programme by day, the date pager, the channel strip, a programme's datasheet. */
  @Test public void channelProgrammeByDay() throws Exception {
    MainActivity main = openTvAsGuest();
    View root = main.getWindow().getDecorView();
    // M1, the first channel row.
    AppHost.find(root, v -> v.getId() == R.id.itemContent).performClick();
    waitFor(main, "Today");
    waitFor(main, "Parliament Live");
    AppHost.idleFor(1500); // the app bar takes the channel page's models
    // The day runs until 04:00 of the next: tomorrow's Night News is on today's page, its Good Morning is not.
    String tomorrow = org.joda.time.LocalDate.now().plusDays(1).toString();
    assertTrue(AppHost.shownText(main).contains("Night News\n" + tomorrow + "T00:00"));
    assertFalse(AppHost.shownText(main).contains(tomorrow + "T05:30"));

    // The channel strip from the logo; Duna from it. Today Duna shows a recorded play at 20:00.
    switchChannel(main, 1);
    waitFor(main, "Theatre on Screen");

    // The next day: the film premiere instead.
    main.findViewById(R.id.program_page_forward).performClick();
    waitFor(main, "TV premiere");
    assertFalse(AppHost.shownText(main).contains("Theatre on Screen"));

    // The film opens its datasheet.
    View film = AppHost.find(root, v -> v.getId() == R.id.itemContent && textOf(v).contains("TV premiere"));
    film.performClick();
    assertTrue(AppHost.idleUntil(() -> main.getSupportFragmentManager().getFragments().stream()
        .anyMatch(f -> f instanceof com.mirovel.tv.details.datasheet.MovieDataSheetFragment && f.isResumed()), 5000));
    waitFor(main, "The Long Harbour");
  }

  /** A channel with nothing on the day shows the empty view (Kids Club is off air today and tomorrow). */
  @Test public void emptyDayShowsEmptyView() throws Exception {
    MainActivity main = openTvAsGuest();
    View root = main.getWindow().getDecorView();
    AppHost.find(root, v -> v.getId() == R.id.itemContent).performClick();
    waitFor(main, "Parliament Live");
    View empty = main.findViewById(R.id.empty_tv_programs);
    assertFalse(empty.isShown());
    AppHost.idleFor(1500);
    switchChannel(main, 3);
    assertTrue(AppHost.shownText(main), AppHost.idleUntil(empty::isShown, 10000));
    assertFalse(AppHost.shownText(main).contains("Parliament Live"));
  }

  /** Marking and unmarking a favourite channel moves it between the groups and reaches the server. */
  @Test public void favouriteChannelMovesBetweenGroups() throws Exception {
    MainActivity main = openTvAsGuest();
    View root = main.getWindow().getDecorView();
    AppHost.find(root, v -> v.getId() == R.id.button_like_checkbox).performClick();
    waitFor(main, "Favourites (1)");
    assertTrue(call("user-favourite-tv-channels").contains("tvchannel-1"));

    AppHost.find(root, v -> v.getId() == R.id.button_like_checkbox).performClick();
    waitFor(main, "Favourites (0)");
    assertFalse(call("user-favourite-tv-channels").contains("tvchannel-1"));
  }

  /** A guest's reminder tap is reset; a signed-in user sets and removes a reminder. */
  @Test public void reminderOnProgramme() throws Exception {
    MainActivity main = openTvAsGuest();
    View root = main.getWindow().getDecorView();
    AppHost.find(root, v -> v.getId() == R.id.itemContent).performClick();
    waitFor(main, "Night News");
    android.widget.CheckBox box = (android.widget.CheckBox) AppHost.find(root, v -> v.getId() == R.id.reminder_checkbox);
    box.performClick();
    AppHost.idleFor(500);
    assertFalse(box.isChecked());
    assertTrue(call("notifications").contains("\"notifications\":[]"));

    // Signed in: the stored pass with a password, as the sign-in form leaves it.
    com.mirovel.tv.di.ApplicationComponent app =
        ((PortApplication) RuntimeEnvironment.getApplication()).getComponent();
    PrefKey.portPass().storeIn(app.developerSettings().settingsStore(), app.jsonSerializer().serialize(
        com.mirovel.tv.users.data.PortPassEntity.create("anna@example.com", "secret1", token()),
        com.mirovel.tv.users.data.PortPassEntity.class));
    box.performClick();
    assertTrue(serverAnswers("notifications", reminders -> reminders.contains("Night News")));
    assertTrue(box.isChecked());
    box.performClick();
    assertTrue(serverAnswers("notifications", reminders -> !reminders.contains("Night News")));
    assertFalse(box.isChecked());
  }

  /** A long-press drag in the TV screen's favourites group reorders them on the server. */
  @Config(qualifiers = "h1200dp") // both favourites laid out
  @Test public void dragReordersFavouritesInTheGrid() throws Exception {
    MainActivity main = openTvAsGuest();
    call("add-user-favourite/tvchannel-1");
    call("add-user-favourite/tvchannel-2");
    refreshListenerOf(main.findViewById(R.id.swipeRefreshLayout)).onRefresh();
    waitFor(main, "Favourites (2)\nM1");
    // The TV screen again, its rows made for favourites from the start.
    com.mirovel.tv.activities.MainActivityJobsTest.tapRow(main, "TV");
    com.mirovel.tv.activities.MainActivityJobsTest.settle(main);
    waitFor(main, "Favourites (2)\nM1");
    androidx.recyclerview.widget.RecyclerView list = main.findViewById(R.id.list_view);
    TVChannelFragment screen = (TVChannelFragment) main.getSupportFragmentManager().getFragments().stream()
        .filter(f -> f instanceof TVChannelFragment).findFirst().get();
    java.lang.reflect.Field touch = ListFragment.class.getDeclaredField("mItemTouchHelper");
    touch.setAccessible(true);
    androidx.recyclerview.widget.ItemTouchHelper helper = (androidx.recyclerview.widget.ItemTouchHelper) touch.get(screen);
    java.lang.reflect.Field callback = androidx.recyclerview.widget.ItemTouchHelper.class.getDeclaredField("mCallback");
    callback.setAccessible(true);

    // M1 picked up, moved over Duna and let go, as ItemTouchHelper reports a drag.
    androidx.recyclerview.widget.RecyclerView.ViewHolder m1 = list.getChildViewHolder(AppHost.find(list, v -> v.getId() == R.id.itemContent && textOf(v).startsWith("\nM1\n")));
    helper.startDrag(m1);
    ((androidx.recyclerview.widget.ItemTouchHelper.Callback) callback.get(helper)).onMove(list, m1,
        list.getChildViewHolder(AppHost.find(list, v -> v.getId() == R.id.itemContent && textOf(v).startsWith("\nDuna\n"))));
    list.dispatchTouchEvent(android.view.MotionEvent.obtain(0, 0, android.view.MotionEvent.ACTION_UP, 0, 0, 0));
    assertTrue(serverAnswers("user-favourite-tv-channels",
        favourites -> favourites.indexOf("tvchannel-2") < favourites.indexOf("tvchannel-1")));
  }

  /** The rule under the TV screen: now, next and after-next, and progress, from the programme times. */
  @Test public void nowNextAndProgressFromProgrammeTimes() {
    org.joda.time.DateTime now = org.joda.time.DateTime.now();
    java.util.List<com.mirovel.tv.details.programs.TVEventItemViewModel> programmes = new java.util.ArrayList<>();
    String[] titles = {"A", "B", "C", "D"};
    for (int i = 0; i < 4; i++) {
      com.google.gson.JsonObject json = new com.google.gson.JsonObject();
      json.addProperty("id", "tvevent-" + i + "-1");
      json.addProperty("title", titles[i]);
      json.addProperty("start", now.plusMinutes(60 * i - 30).toString("yyyy-MM-dd HH:mm:ss"));
      json.addProperty("end", now.plusMinutes(60 * i + 30).toString("yyyy-MM-dd HH:mm:ss"));
      programmes.add(com.mirovel.tv.details.programs.TVEventItemViewModel.fromJson(json));
    }
    TVChannelItemViewModel_ channel = new TVChannelItemViewModel_();
    channel.programItems(programmes);
    channel.showProgramsFrom(now).finalizeTVChannelItemModel();
    assertEquals("A", channel.programName);
    assertTrue(channel.progressPercent > 40f && channel.progressPercent < 60f);
    assertEquals(programmes.get(1).startText + " B", channel.programNext);
    assertEquals(programmes.get(2).startText + " C", channel.programAfterNext);

    // A later hour of the strip: what runs at the hour's start, with no progress as it is not live.
    boolean firstHalf = now.getMinuteOfHour() <= 30;
    channel.showProgramsFrom(now.plusHours(2)).finalizeTVChannelItemModel();
    assertEquals(firstHalf ? "C" : "B", channel.programName);
    assertEquals(0f, channel.progressPercent, 0f);
    assertEquals(0L, channel.duration);
    // Near the end: next and after-next are clamped to the last programme, listed once.
    channel.showProgramsFrom(now.plusHours(3)).finalizeTVChannelItemModel();
    assertEquals(firstHalf ? "D" : "C", channel.programName);
    assertEquals(null, channel.programAfterNext);
  }

  // ----- helpers -----------------------------------------------------------------------------

  @After public void end() {
    AppHost.end();
  }

  /** Opens the channel strip from the page's logo and picks the channel at the position. */
  static void switchChannel(MainActivity main, int position) {
    AppHost.find(main.getWindow().getDecorView(), v -> v.getId() == R.id.logo_view).performClick();
    AppHost.idleFor(500);
    androidx.recyclerview.widget.RecyclerView strip = main.findViewById(R.id.tv_channels_recycler_view);
    assertTrue(strip.isShown());
    AppHost.find(strip.getChildAt(position), v -> v.getId() == R.id.region_label_view).performClick();
  }

  /** Waits until the server's answer to the call, as another device of the user gets it, passes the test. */
  static boolean serverAnswers(String pathAndQuery, Predicate<String> test) {
    return AppHost.idleUntil(() -> {
      try {
        return test.test(call(pathAndQuery));
      } catch (Exception e) {
        return false;
      }
    }, 10000);
  }

  /** The hour strip's slot that shows the time. */
  static View slot(androidx.recyclerview.widget.RecyclerView hours, String time) {
    for (int i = 0; i < hours.getChildCount(); i++) {
      if (textOf(hours.getChildAt(i)).equals(time + "\n")) return hours.getChildAt(i);
    }
    throw new AssertionError("no slot " + time);
  }

  /** The id of today's programme of the channel with the title, as the server lists it. */
  static String eventId(String channel, String title) throws Exception {
    String today = org.joda.time.LocalDate.now().toString();
    for (String event : call("tv-event-list/" + today + "/" + channel).split("\\{")) {
      if (event.contains("\"" + title + "\"")) {
        int at = event.indexOf("\"id\":\"") + 6;
        return event.substring(at, event.indexOf('"', at));
      }
    }
    throw new AssertionError("no programme " + title);
  }

  static View dialogButton(int which) {
    AppHost.idleFor(300);
    return ((androidx.appcompat.app.AlertDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog()).getButton(which);
  }

  /** How many shown views have the id. */
  static int count(View root, int id) {
    int n = root.getId() == id && root.isShown() ? 1 : 0;
    if (root instanceof ViewGroup) {
      for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) n += count(((ViewGroup) root).getChildAt(i), id);
    }
    return n;
  }

  /**
   * From the launcher: "Continue without signing in", then the chooser's TV button. The server
   * gives every launch of this device the same guest, so the guest's favourites and reminders of
   * an earlier test are cleared first.
   */
  public static MainActivity openTvAsGuest() throws Exception {
    MainActivity main = AppHost.launch();
    TextView noLogin = main.findViewById(R.id.action_no_login);
    Spanned text = (Spanned) noLogin.getText();
    text.getSpans(0, text.length(), ClickableSpan.class)[0].onClick(noLogin);
    assertTrue(AppHost.idleUntil(() -> !token().isEmpty(), 5000));
    for (String id : call("user-favourite-tv-channels").split("\"id\":\"")) {
      if (id.startsWith("tvchannel-")) call("del-user-favourite/" + id.substring(0, id.indexOf('"')));
    }
    for (String id : call("notifications").split("\"id\":\"")) {
      if (id.startsWith("tvevent-")) call("toggle-notification/" + id.substring(0, id.indexOf('"')));
    }
    main.findViewById(R.id.nav_tv_programme).performClick();
    assertTrue(AppHost.idleUntil(() -> AppHost.shownText(main).contains("Other Channels (4)"), 10000));
    return main;
  }

  /** Waits until the screen shows the text; fails with what it shows otherwise. */
  static void waitFor(MainActivity main, String text) {
    assertTrue(AppHost.shownText(main), AppHost.idleUntil(() -> AppHost.shownText(main).contains(text), 10000));
  }

  static String token() {
    return ((PortApplication) RuntimeEnvironment.getApplication()).getComponent().developerSettings()
        .settingsStore().getAsOrDefault(PrefKey.userToken().name, String.class, "");
  }

  /** A GET on the server replacement with the app's token, as another device of the user. */
  static String call(String pathAndQuery) throws Exception {
    String sep = pathAndQuery.contains("?") ? "&" : "?";
    URL url = new URL(System.getProperty("tvguide.url") + "/services/api/" + pathAndQuery + sep + "TOKEN=" + token());
    try (InputStream in = url.openStream()) {
      return new String(in.readAllBytes(), StandardCharsets.UTF_8);
    }
  }

  /** The texts of a view and its children, a line each. */
  static String textOf(View view) {
    if (view instanceof TextView) return ((TextView) view).getText() + "\n";
    StringBuilder text = new StringBuilder();
    if (view instanceof ViewGroup) {
      for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) text.append(textOf(((ViewGroup) view).getChildAt(i)));
    }
    return text.toString();
  }

  static SwipeRefreshLayout.OnRefreshListener refreshListenerOf(SwipeRefreshLayout layout) throws Exception {
    java.lang.reflect.Field field = SwipeRefreshLayout.class.getDeclaredField("mListener");
    field.setAccessible(true);
    return (SwipeRefreshLayout.OnRefreshListener) field.get(layout);
  }

}
