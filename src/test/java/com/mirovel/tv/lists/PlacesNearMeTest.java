package com.mirovel.tv.lists;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.google.gson.JsonParser;
import com.mirovel.tv.AppHost;
import com.mirovel.tv.PortApplication;
import com.mirovel.tv.R;
import com.mirovel.tv.TestPortApplication;
import com.mirovel.tv.eventbus.BehaviorRxBus;
import com.mirovel.tv.eventbus.EventBuilder;
import com.mirovel.tv.factorysettings.PrefKey;

import java.net.URL;
import java.nio.charset.StandardCharsets;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/**
 * Cinemas and theatres near me or all, and favourite places, from the app's start.
 * The fix comes from the host's location service (LocationService), set by tvguide.location.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestPortApplication.class)
public class PlacesNearMeTest {

  public static final String[] LOCATION = {Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION};

  @BeforeClass public static void server() throws Exception {
    AppHost.startServer();
  }

  @AfterClass public static void noFix() {
    System.clearProperty("tvguide.location");
  }

  @Test public void cinemasNearMeAreSortedByDistance() {
    shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(LOCATION);
    // Next to Westend Multiplex in Budapest; Uránia is 2.2 km away, Szeged's cinema off screen.
    FragmentActivity main = openFromChooser(R.id.nav_cinemas, "47.5125,19.0585");
    AppHost.idleUntil(() -> AppHost.shownText(main).contains(" km"), 5000);
    String shown = AppHost.shownText(main);
    assertTrue(shown, shown.contains("Other Cinemas (3)\nWestend Multiplex\n0.1 km\nUránia Cinema\n2.2 km\n"));
  }

  @Test public void withoutLocationAllPlacesOfTheTypeAreListed() {
    // Denied: the user refuses the app's request for the location permission.
    shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(LOCATION);
    FragmentActivity main = openFromChooser(R.id.nav_cinemas, null);
    AppHost.idleUntil(() -> shadowOf(main).getLastRequestedPermission() != null, 3000);
    assertEquals(2, shadowOf(main).getLastRequestedPermission().requestCode);
    main.onRequestPermissionsResult(2, LOCATION, new int[]{PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED});
    AppHost.idleUntil(() -> AppHost.shownText(main).contains("Other"), 5000);
    assertTrue(AppHost.shownText(main).contains("Other Cinemas (3)\nBelvárosi Mozi\nUránia Cinema\nWestend Multiplex\n"));

    // Granted, but no fix within the timeout: the app says so and lists all theatres.
    main.finish();
    shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(LOCATION);
    FragmentActivity again = openFromChooser(R.id.nav_places_by_location, null);
    assertTrue(AppHost.idleUntil(() -> AppHost.shownText(again).contains("Other"), 9000));
    assertTrue(AppHost.shownText(again).contains("Other Theatres (3)\nComedy Theatre\nCsokonai Theatre\nNational Theatre\n"));
    TextView message = ShadowDialog.getLatestDialog().findViewById(android.R.id.message);
    assertEquals("Your location could not be found.", message.getText().toString());
  }

  @Test public void favouriteTheatreMovesBetweenGroupsAndReachesTheServer() throws Exception {
    shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(LOCATION);
    FragmentActivity main = openFromChooser(R.id.nav_places_by_location, "47.4736,19.0714");
    AppHost.idleUntil(() -> AppHost.shownText(main).contains("National Theatre"), 5000);
    likeBox(main, "National Theatre").performClick();
    AppHost.idleUntil(() -> AppHost.shownText(main).contains("Favourites (1)"), 3000);
    String shown = AppHost.shownText(main);
    assertTrue(shown, shown.contains("Favourites (1)\nNational Theatre\n0.0 km\nOther Theatres (2)\n"));
    assertTrue(shown, shown.contains("Added to your favourites."));
    assertEquals("[\"place-4\"]", server("favourite-theater"));

    likeBox(main, "National Theatre").performClick();
    AppHost.idleUntil(() -> AppHost.shownText(main).contains("Favourites (0)"), 3000);
    shown = AppHost.shownText(main);
    assertTrue(shown, shown.contains("Favourites (0)\nOther Theatres (3)\nNational Theatre\n"));
    assertTrue(shown, shown.contains("Removed from your favourites."));
    assertEquals("[]", server("favourite-theater"));
  }

  // ----- helpers

  static String token;

  /** What the server answers the session's call. */
  public static String server(String call) throws Exception {
    return new String(new URL(System.getProperty("tvguide.url") + "/services/api/" + call + "?TOKEN=" + token)
        .openStream().readAllBytes(), StandardCharsets.UTF_8);
  }

  /** The like check box of the shown row titled title. */
  public static View likeBox(Activity activity, String title) {
    View row = AppHost.viewWithText(activity.getWindow().getDecorView(), title);
    while (row.findViewById(R.id.button_like_checkbox) == null) row = (View) row.getParent();
    return row.findViewById(R.id.button_like_checkbox);
  }

  /**
   * A guest session made with the server, stored where the app keeps it; then the app's start and
   * the chooser's button, with the device's location at fix ("latitude,longitude"), or none.
   */
  public static FragmentActivity openFromChooser(int button, String fix) {
    if (fix == null) System.clearProperty("tvguide.location");
    else System.setProperty("tvguide.location", fix);
    // The bus hands its last event to each new subscriber: forget an earlier test's permission result.
    BehaviorRxBus.getInstance().send(EventBuilder.withItemAndType(R.string.item_toast, R.string.event_type_message));
    try {
      String body = new String(new URL(System.getProperty("tvguide.url")
          + "/services/api/create-soft-session?device_id=test-" + System.nanoTime()).openStream().readAllBytes(), StandardCharsets.UTF_8);
      token = JsonParser.parseString(body).getAsJsonObject().get("token").getAsString();
      PrefKey.userToken().storeIn(((PortApplication) RuntimeEnvironment.getApplication()).getComponent().settingsStore(), token);
    } catch (Exception e) {
      throw new AssertionError(e);
    }
    FragmentActivity main = AppHost.launch();
    main.findViewById(button).performClick();
    AppHost.idleFor(500);
    return main;
  }
}
