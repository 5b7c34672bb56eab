/*
 * Robolectric tests that start the app, open a cinema or a theatre from the place list at a given
 * location fix, and check the programme text and the contact links. The shared server is started
 * once per class. Opening goes through PlacesNearMeTest.openFromChooser, which sets the
 * tvguide.location property that the class clears at the end. Each contact tap is checked by
 * reading the next started intent, after acceptViewAndCall has registered one activity for the
 * geo, http and tel schemes.
 */
package com.mirovel.tv.details;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.mirovel.tv.AppHost;
import com.mirovel.tv.R;
import com.mirovel.tv.TestPortApplication;
import com.mirovel.tv.details.datasheet.DirectingDataSheetFragment;
import com.mirovel.tv.lists.PlacesNearMeTest;

import java.util.List;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowPackageManager;

/** A cinema's and a theatre's programme with their contact actions, from the app's start. */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestPortApplication.class, qualifiers = "h1000dp")
public class PlaceProgrammeTest {

  /**
   * Static, so every test in the class talks to the same server process.
   */
  @BeforeClass public static void server() throws Exception {
    AppHost.startServer();
  }

  /**
   * openFromChooser leaves the fix in a system property; clearing it keeps later test classes from
   * inheriting it.
   */
  @AfterClass public static void noFix() {
    System.clearProperty("tvguide.location");
  }

  /** The place list near the place at lat, lon, then a tap on the place titled title. */
  static FragmentActivity open(int button, double lat, double lon, String title) {
    // With the permission already granted, the list uses the fix instead of asking the user, as
    // the denied case in PlacesNearMeTest does.
    shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(PlacesNearMeTest.LOCATION);
    // The fix is built as "latitude,longitude", so 47.4941 and 19.0679 become "47.4941,19.0679".
    FragmentActivity main = PlacesNearMeTest.openFromChooser(button, lat + "," + lon);
    AppHost.idleUntil(() -> AppHost.shownText(main).contains(title), 5000);
    // The matched view is the title's text view inside the row, so the loop below walks up to the
    // ancestor with id itemContent, which takes the click.
    View row = AppHost.viewWithText(main.getWindow().getDecorView(), title);
    while (row.getId() != R.id.itemContent) row = (View) row.getParent();
    row.performClick();
    // A fixed wait for the detail page to load after the tap.
    AppHost.idleFor(3000);
    return main;
  }

  @Test public void cinemaProgramme() {
    // The phone link sends ACTION_CALL, which needs this permission.
    shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
    FragmentActivity main = open(R.id.nav_cinemas, 47.4941, 19.0679, "Uránia Cinema");
    AppHost.idleUntil(() -> AppHost.shownText(main).contains("The Long Harbour"), 8000);
    String today = AppHost.shownText(main);
    // The header shows address, phone and web address on consecutive lines, in that order.
    assertTrue(today, today.contains("1088 Budapest, Rákóczi út 21.\n+36 1 486 3400\nwww.urania-cinema.example"));
    // Today's page: each film once with its showtimes of the day.
    assertTrue(today, today.contains("Today\n"));
    assertTrue(today, today.contains("The Long Harbour\nsubtitled. 118 perc\n17:30 20:00\nNight Train to Pécs\n"));
    // Night Train to Pécs' only showing of the day stands on a line of its own.
    assertTrue(today, today.contains("\n21:45\n"));
    // The next day: Night Train to Pécs plays every second day only.
    main.findViewById(R.id.time_scroller_right).performClick();
    // Night Train disappearing is the sign that the next day's page has replaced today's.
    AppHost.idleUntil(() -> !AppHost.shownText(main).contains("Night Train"), 3000);
    String tomorrow = AppHost.shownText(main);
    assertTrue(tomorrow, tomorrow.contains("The Long Harbour\nsubtitled. 118 perc\n17:30 20:00\n"));
    assertTrue(tomorrow, !tomorrow.contains("Night Train"));

    acceptViewAndCall(main);
    main.findViewById(R.id.directions_linker).performClick();
    AppHost.idleFor(300);
    // Uri.decode is needed because the spaces in the address are encoded in the geo URI's query.
    assertEquals("geo:0,0?q=1088 Budapest, Rákóczi út 21.", Uri.decode(next(main, Intent.ACTION_VIEW)));
    main.findViewById(R.id.web_linker).performClick();
    AppHost.idleFor(300);
    assertEquals("http://www.urania-cinema.example", next(main, Intent.ACTION_VIEW));
    main.findViewById(R.id.phone_linker).performClick();
    AppHost.idleFor(300);
    // The phone number keeps its spaces once decoded.
    assertEquals("tel:+36 1 486 3400", Uri.decode(next(main, Intent.ACTION_CALL)));
  }

  /** A cinema with no showings today or tomorrow shows the empty view (Belvárosi Mozi, from the day after). */
  @Test public void cinemaWithoutShowingsShowsEmptyView() {
    FragmentActivity main = open(R.id.nav_cinemas, 46.253, 20.1482, "Belvárosi Mozi");
    // The empty container may not exist until the page inflates it, so it is null-checked before
    // isShown. On a timeout the failure message is the shown text.
    assertTrue(AppHost.shownText(main), AppHost.idleUntil(
        () -> main.findViewById(R.id.programs_empty_container) != null
            && main.findViewById(R.id.programs_empty_container).isShown(), 8000));
    assertFalse(AppHost.shownText(main).contains("Night Train"));
  }

  /** The data of the activity the app started next, which must carry action. */
  static String next(FragmentActivity main, String action) {
    // Each call takes the oldest started intent not yet read, so each tap must be followed by
    // exactly one read, in order.
    Intent intent = shadowOf(main).getNextStartedActivity();
    assertEquals(action, intent.getAction());
    return intent.getDataString();
  }

  /** A maps app, a browser and a dialer, so that the app's intents resolve. */
  static void acceptViewAndCall(FragmentActivity main) {
    // One component answers every action and scheme below.
    ComponentName viewer = new ComponentName("com.example.viewer", "com.example.viewer.Main");
    ShadowPackageManager pm = shadowOf(main.getPackageManager());
    pm.addActivityIfNotPresent(viewer);
    // One filter per action. Each carries CATEGORY_DEFAULT, which implicit startActivity calls
    // match against, and all three schemes.
    for (String action : new String[]{Intent.ACTION_VIEW, Intent.ACTION_CALL}) {
      IntentFilter filter = new IntentFilter(action);
      filter.addCategory(Intent.CATEGORY_DEFAULT);
      for (String scheme : new String[]{"geo", "http", "tel"}) filter.addDataScheme(scheme);
      pm.addIntentFilterForActivity(viewer, filter);
    }
  }

  @Test public void theatreProgramme() {
    shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
    // Theatres are reached through the places-by-location button rather than the cinemas one.
    FragmentActivity main = open(R.id.nav_places_by_location, 47.4736, 19.0714, "National Theatre");
    AppHost.idleUntil(() -> AppHost.shownText(main).contains("Hamlet"), 8000);
    String shown = AppHost.shownText(main);
    assertTrue(shown, shown.contains("1095 Budapest, Bajor Gizi park 1.\n+36 1 476 6800\nwww.national-theatre.example"));
    // A section a day, each with its plays.
    assertTrue(shown, shown.contains("19:00\nHamlet\n(tragedy in two parts) National Theatre Company\n"));
    assertTrue(shown, shown.contains("19:30\nA Midsummer Night's Dream\n"));

    acceptViewAndCall(main);
    // The theatre page's contact links use the community_* ids, not the linker ids of the cinema
    // page.
    main.findViewById(R.id.community_Address).performClick();
    AppHost.idleFor(300);
    assertEquals("geo:0,0?q=1095 Budapest, Bajor Gizi park 1.", Uri.decode(next(main, Intent.ACTION_VIEW)));
    main.findViewById(R.id.community_Website).performClick();
    AppHost.idleFor(300);
    assertEquals("http://www.national-theatre.example", next(main, Intent.ACTION_VIEW));
    main.findViewById(R.id.community_Phone).performClick();
    AppHost.idleFor(300);
    assertEquals("tel:+36 1 476 6800", Uri.decode(next(main, Intent.ACTION_CALL)));

    // A play opens its datasheet.
    View play = AppHost.viewWithText(main.getWindow().getDecorView(), "Hamlet");
    while (!play.hasOnClickListeners()) play = (View) play.getParent();
    // Clicks the first ancestor of the "Hamlet" text that has a click listener.
    play.performClick();
    AppHost.idleUntil(() -> AppHost.shownText(main).contains("Shakespeare's tragedy"), 5000);
    List<Fragment> fragments = main.getSupportFragmentManager().getFragments();
    // The datasheet is expected as the last fragment in the manager's list.
    assertTrue(fragments.toString(), fragments.get(fragments.size() - 1) instanceof DirectingDataSheetFragment);
  }
}
