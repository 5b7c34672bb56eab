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

import org.junit.BeforeClass;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.junit.runners.MethodSorters;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * Issue 17: the TV screen (now and next), a channel's programme by day, reminders and favourite
 * channels, run from the app's start against the server replacement.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestPortApplication.class)
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class TvGuideJobsTest {

  @BeforeClass public static void server() throws Exception {
    AppHost.startServer();
  }

  /** J8: groups, now and next per channel, and pull-to-refresh. */
  @Test public void j08TvScreenShowsNowAndNextAndRefreshes() throws Exception {
    MainActivity main = openTvAsGuest();
    String shown = AppHost.shownText(main);
    assertTrue(shown, shown.contains("Favourites (0)") && shown.contains("Other Channels (4)"));
    // M1 runs a programme at every hour: the live one shows with its progress bar.
    assertTrue(AppHost.idleUntil(
        () -> find(main.getWindow().getDecorView(), v -> v.getId() == R.id.durationBar) != null, 10_000));

    // Pull-to-refresh fetches what changed on the server: a favourite set from elsewhere.
    call("add-user-favourite/tvchannel-3");
    SwipeRefreshLayout swipe = main.findViewById(R.id.swipeRefreshLayout);
    refreshListenerOf(swipe).onRefresh();
    waitFor(main, "Favourites (1)\nFilm Plus");
  }

  /** J9: a channel's programme by day, the date pager, the channel strip, a programme's datasheet. */
  @Test public void j09ChannelProgrammeByDay() throws Exception {
    MainActivity main = openTvAsGuest();
    View root = main.getWindow().getDecorView();
    // M1, the first channel row.
    find(root, v -> v.getId() == R.id.itemContent).performClick();
    waitFor(main, "Today");
    waitFor(main, "Parliament Live");
    AppHost.idleFor(1500); // the app bar takes the channel page's models

    // The channel strip from the logo; Duna from it. Today Duna shows a recorded play at 20:00.
    find(root, v -> v.getId() == R.id.logo_view).performClick();
    AppHost.idleFor(500);
    androidx.recyclerview.widget.RecyclerView strip = main.findViewById(R.id.tv_channels_recycler_view);
    assertTrue(strip.isShown());
    View duna = find(strip.getChildAt(1), v -> v.getId() == R.id.region_label_view);
    duna.performClick();
    waitFor(main, "Theatre on Screen");

    // The next day: the film premiere instead.
    main.findViewById(R.id.program_page_forward).performClick();
    waitFor(main, "TV premiere");
    assertFalse(AppHost.shownText(main).contains("Theatre on Screen"));

    // The film opens its datasheet.
    View film = find(root, v -> v.getId() == R.id.itemContent && textOf(v).contains("TV premiere"));
    film.performClick();
    assertTrue(AppHost.idleUntil(() -> main.getSupportFragmentManager().getFragments().stream()
        .anyMatch(f -> f instanceof com.mirovel.tv.details.datasheet.MovieDataSheetFragment && f.isResumed()), 5000));
    waitFor(main, "The Long Harbour");
  }

  /** J12: marking and unmarking a favourite channel moves it between the groups and reaches the server. */
  @Test public void j12FavouriteChannelMovesBetweenGroups() throws Exception {
    MainActivity main = openTvAsGuest();
    View root = main.getWindow().getDecorView();
    find(root, v -> v.getId() == R.id.button_like_checkbox).performClick();
    waitFor(main, "Favourites (1)");
    assertTrue(call("user-favourite-tv-channels").contains("tvchannel-1"));

    find(root, v -> v.getId() == R.id.button_like_checkbox).performClick();
    waitFor(main, "Favourites (0)");
    assertFalse(call("user-favourite-tv-channels").contains("tvchannel-1"));
  }

  /** J10: a guest's reminder tap is reset; a signed-in user sets and removes a reminder. */
  @Test public void j10ReminderOnProgramme() throws Exception {
    MainActivity main = openTvAsGuest();
    View root = main.getWindow().getDecorView();
    find(root, v -> v.getId() == R.id.itemContent).performClick();
    waitFor(main, "Night News");
    android.widget.CheckBox box = (android.widget.CheckBox) find(root, v -> v.getId() == R.id.reminder_checkbox);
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
    assertTrue(AppHost.idleUntil(() -> { try { return call("notifications").contains("Night News"); }
        catch (Exception e) { return false; } }, 10000));
    assertTrue(box.isChecked());
    box.performClick();
    assertTrue(AppHost.idleUntil(() -> { try { return !call("notifications").contains("Night News"); }
        catch (Exception e) { return false; } }, 10000));
    assertFalse(box.isChecked());
  }

  /** The rule under J8: now, next and after-next, and progress, from the programme times. */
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

  /**
   * From the launcher: "Continue without signing in", then the chooser's TV button. The server
   * gives every launch of this device the same guest, so the guest's favourites and reminders of
   * an earlier test are cleared first.
   */
  static MainActivity openTvAsGuest() throws Exception {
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

  static View find(View root, Predicate<View> test) {
    if (test.test(root) && root.isShown()) return root;
    if (root instanceof ViewGroup) {
      for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
        View found = find(((ViewGroup) root).getChildAt(i), test);
        if (found != null) return found;
      }
    }
    return null;
  }
}
