package com.mirovel.tv.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;

import com.mirovel.tv.AppHost;
import com.mirovel.tv.PortApplication;
import com.mirovel.tv.R;
import com.mirovel.tv.TestPortApplication;
import com.mirovel.tv.developer.DeveloperSettings;
import com.mirovel.tv.factorysettings.PrefKey;
import com.mirovel.tv.lists.ListFragment;
import com.mirovel.tv.lists.TVChannelFragment;
import com.mirovel.tv.search.EventSearchFragment;
import com.mirovel.tv.users.LoginFragment;
import com.mirovel.tv.users.UserFavoritesSettingsFragment;
import com.mirovel.tv.users.UserNotificationsSettingsFragment;
import com.mirovel.tv.users.UserProfileFragment;
import com.mirovel.tv.users.SignInJobsTest;
import com.mirovel.tv.users.UserSettingsFragment;

import java.time.Duration;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * The app's start, the start screen chooser and the drawer, from the launcher
 * activity against the server replacement.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestPortApplication.class)
public class MainActivityJobsTest {

  @BeforeClass public static void server() throws Exception {
    AppHost.startServer();
  }

  /** No session shows the login screen; a session with a stored start screen opens it. */
  @Test public void launchShowsLoginWithoutSessionAndTheStoredStartScreenWithOne() {
    // Ad zones off (the search cheat): only then a stored start screen outlives the app.
    PrefKey.addGoaZones().storeIn(settings().devSettingsStore(), false);
    MainActivity first = AppHost.launch();
    assertTrue(top(first) instanceof LoginFragment);
    assertTrue(shows(first, "Continue without signing in"));

    chooseAsGuest(first, R.id.nav_tv_programme);
    leave(first);

    MainActivity main = AppHost.launch();
    assertTrue(AppHost.idleUntil(() -> AppHost.shownText(main).contains("Other Channels (4)"), 10_000));
    assertTrue(top(main) instanceof TVChannelFragment);
  }

  /**
   * The chooser opens the chosen list and stores it; with ad zones on (the default) leaving
   * the app clears it, so the chooser shows again on the next launch.
   */
  @Test public void chooserOpensTheChosenListAndStoresIt() {
    MainActivity main = AppHost.launch();
    chooseAsGuest(main, R.id.nav_cinemas);
    assertTrue(top(main) instanceof ListFragment);
    assertTrue(main.findViewById(R.id.appbar).isShown());
    assertNotNull(AppHost.viewWithText(main.findViewById(R.id.appbar), "Cinema"));
    assertEquals(R.id.nav_cinemas, (int) settings().settingsStore()
        .getAsOrDefault(PrefKey.userStartScreen().name, Integer.class, 0));

    leave(main);
    assertFalse(PrefKey.userStartScreen().hasEntryIn(settings().settingsStore()));
    MainActivity again = AppHost.launch();
    assertTrue(AppHost.idleUntil(() -> shows(again, "Choose start screen"), 5_000));
    assertFalse(shows(again, "Continue without signing in"));
  }

  /** The logo and the Home button open the drawer, Back closes it, each row opens its screen. */
  @Test public void drawerOpensFromLogoAndHomeAndEachRowOpensItsScreen() {
    MainActivity main = AppHost.launch();
    chooseAsGuest(main, R.id.nav_tv_programme);
    DrawerLayout drawer = main.findViewById(R.id.drawerLayout);

    main.findViewById(R.id.toolLogo).performClick();
    settle(main);
    assertTrue(drawer.isDrawerOpen(GravityCompat.START));
    main.onBackPressed();
    settle(main);
    assertFalse(drawer.isDrawerOpen(GravityCompat.START));
    assertTrue(top(main) instanceof TVChannelFragment);

    homeButton(main).performClick();
    settle(main);
    assertTrue(drawer.isDrawerOpen(GravityCompat.START));

    String[] rows = {"Cinemas", "Theatres", "Articles", "My TV channels", "Reminders", "Search", "TV"};
    Class<?>[] screens = {ListFragment.class, ListFragment.class, ListFragment.class,
        UserFavoritesSettingsFragment.class, UserNotificationsSettingsFragment.class,
        EventSearchFragment.class, TVChannelFragment.class};
    for (int i = 0; i < rows.length; i++) {
      Class<?> screen = screens[i];
      tapRow(main, rows[i]);
      assertTrue(rows[i], AppHost.idleUntil(() -> screen.isInstance(top(main)), 5_000));
      settle(main);
      assertFalse(drawer.isDrawerOpen(GravityCompat.START));
    }
    tapRow(main, "Sign in");
    assertTrue(AppHost.idleUntil(() -> shows(main, "Continue without signing in"), 10_000));
    assertTrue(top(main) instanceof LoginFragment);
    assertFalse(PrefKey.userToken().hasEntryIn(settings().settingsStore()));
  }

  /**
   * A guest gets the sign-in row, a signed-in user the profile and settings rows instead, also
   * in the drawer that the Home button opens after the sign-in.
   */
  @Test public void drawerRowsFollowTheLoginState() {
    MainActivity main = AppHost.launch();
    chooseAsGuest(main, R.id.nav_tv_programme);
    homeButton(main).performClick();
    settle(main);
    assertTrue(drawerShows(main, "Sign in"));
    assertFalse(drawerShows(main, "Profile"));
    assertFalse(drawerShows(main, "Settings"));

    tapRow(main, "Sign in");
    SignInJobsTest.signIn(main, "anna" + System.nanoTime() + "@example.com");
    main.findViewById(R.id.nav_tv_programme).performClick();
    AppHost.idleUntil(() -> top(main) instanceof TVChannelFragment, 10_000);
    homeButton(main).performClick();
    settle(main);
    assertFalse(drawerShows(main, "Sign in"));
    tapRow(main, "Profile");
    assertTrue(AppHost.idleUntil(() -> top(main) instanceof UserProfileFragment, 5_000));
    tapRow(main, "Settings");
    assertTrue(AppHost.idleUntil(() -> top(main) instanceof UserSettingsFragment, 5_000));
  }

  /** Ends the activities of the test, as the system does, so that none answers later events. */
  @After public void endActivities() {
    AppHost.end();
  }

  // ----- helpers -----

  /** Taps "Continue without signing in", waits for the chooser and taps the start screen. */
  static void chooseAsGuest(MainActivity main, int startScreenButton) {
    tapText(main, "Continue without signing in");
    assertTrue("chooser", AppHost.idleUntil(() -> shows(main, "Choose start screen"), 10_000));
    main.findViewById(startScreenButton).performClick();
    AppHost.idleUntil(() -> !(top(main) instanceof LoginFragment), 10_000);
    AppHost.idleFor(500);
  }

  /** Back twice, the way a user leaves the app from its first screen. */
  static void leave(MainActivity main) {
    main.onBackPressed();
    main.onBackPressed();
    assertTrue(main.isFinishing());
    AppHost.end();
  }

  static void openDrawer(MainActivity main) {
    main.findViewById(R.id.toolLogo).performClick();
    settle(main);
  }

  public static void tapRow(MainActivity main, String title) {
    if (!((DrawerLayout) main.findViewById(R.id.drawerLayout)).isDrawerOpen(GravityCompat.START)) {
      openDrawer(main);
    }
    View row = AppHost.viewWithText(main.findViewById(R.id.navMenu), title);
    assertNotNull("drawer row " + title, row);
    ((View) row.getParent()).performClick();
  }

  static boolean drawerShows(MainActivity main, String title) {
    return AppHost.viewWithText(main.findViewById(R.id.navMenu), title) != null;
  }

  /** Runs the clock and draws frames, as a device does, until the drawer has finished sliding. */
  public static void settle(MainActivity main) {
    View root = main.getWindow().getDecorView();
    Canvas canvas = new Canvas(Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888));
    for (int i = 0; i < 20; i++) {
      shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(40));
      root.draw(canvas);
    }
  }

  static View homeButton(MainActivity main) {
    Toolbar toolbar = main.findViewById(R.id.toolbar);
    for (int i = 0; i < toolbar.getChildCount(); i++) {
      if (toolbar.getChildAt(i) instanceof ImageButton) return toolbar.getChildAt(i);
    }
    throw new AssertionError("no home button");
  }

  static DeveloperSettings settings() {
    return ((PortApplication) RuntimeEnvironment.getApplication()).getComponent().developerSettings();
  }

  static Fragment top(MainActivity main) {
    return main.getSupportFragmentManager().findFragmentById(R.id.main_content);
  }

  static boolean shows(MainActivity main, String text) {
    return AppHost.viewWithText(main.findViewById(R.id.main_content), text) != null;
  }

  /** Taps the shown view with this text: its clickable span if it has one, else the view. */
  static void tapText(MainActivity main, String text) {
    View view = AppHost.viewWithText(main.getWindow().getDecorView(), text);
    assertNotNull("no view shows " + text, view);
    CharSequence shown = ((TextView) view).getText();
    ClickableSpan[] spans = shown instanceof Spanned
        ? ((Spanned) shown).getSpans(0, shown.length(), ClickableSpan.class) : new ClickableSpan[0];
    if (spans.length > 0) {
      spans[0].onClick(view);
    } else {
      view.performClick();
    }
  }

}
