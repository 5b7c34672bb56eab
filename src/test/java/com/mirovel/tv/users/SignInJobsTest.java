/*
 * Exercises sign-in, the guest session, the sign-in screen's links, sign-out and token renewal by
 * launching MainActivity under Robolectric and driving its views. Results are checked both in the
 * app's settings store and by calling the HTTP server directly. Tests launch through launch so
 * that the After method can pause and stop the activity. Helpers find drawer and list rows by
 * exact text, tap ClickableSpans inside TextViews, and send raw GET and POST calls to the base URL
 * held in the tvguide.url system property. E-mail addresses built from System.nanoTime keep each
 * test's account apart on the shared server.
 */
package com.mirovel.tv.users;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Instrumentation;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.platform.app.InstrumentationRegistry;

import com.ixrenex.commons.helpers.SharedKeyValueStore;
import com.ixrenex.widgets.forms.EditFieldWidget;
import com.mirovel.tv.AppHost;
import com.mirovel.tv.PortApplication;
import com.mirovel.tv.R;
import com.mirovel.tv.TestPortApplication;
import com.mirovel.tv.activities.MainActivity;
import com.mirovel.tv.eventbus.EventBuilder;
import com.mirovel.tv.factorysettings.PrefKey;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * Sign in, guest session, the login screen's links, sign out and the token refresh,
 * from the app's start against the server replacement and the Indapass stand-in.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestPortApplication.class)
public class SignInJobsTest {

  /**
   * Runs once before any test of the class; every test, and the direct HTTP calls, use the same
   * server.
   */
  @BeforeClass public static void server() throws IOException {
    AppHost.startServer();
  }

  @Test public void signInWithNewAccountRegistersStoresTokenAndShowsChooser() throws Exception {
    MainActivity main = launch();
    // The nanoTime suffix makes the address new on every run, so signing in has to create the
    // account.
    String email = "new.user" + System.nanoTime() + "@example.com";

    fillForm(main, email, "secret1", true);
    click(main, R.id.id_sign_in_text);

    // The stored token appears only after the sign-in request has been answered, so the test polls
    // for it.
    assertTrue(AppHost.idleUntil(() -> store(main).get(PrefKey.userToken().name) != null, 10000));
    String token = (String) store(main).get(PrefKey.userToken().name);
    assertTrue(main.isLoggedIn());
    // The TV programme entry being shown marks the start screen chooser.
    assertTrue(AppHost.idleUntil(() -> shown(main, R.id.nav_tv_programme), 5000));
    // The server made the account (quick registration) and the session is that user's.
    assertTrue(post("/apiquickreg?nick=" + email + "&passwd=x&policy=1").contains("userexists"));
    // The profile fetched with the stored token must contain the new address, which ties the
    // session to that account.
    assertTrue(get("/services/api/user-profile?TOKEN=" + token).contains(email));
  }


  @Test public void formChecksShowTheirMessageAndSendNothing() {
    MainActivity main = launch();

    // Both fields empty and the terms left unchecked, so all three checks fail at once.
    fillForm(main, "", "", false);
    click(main, R.id.id_sign_in_text);
    assertEquals("Required.", helper(main, R.id.form_input_email));
    assertEquals("Password required.", helper(main, R.id.form_input_password));
    assertEquals("Accept the terms to continue.", helper(main, R.id.form_input_accept_terms));

    // fillForm clicks the checkbox, which toggles it. The previous fill left it unchecked, so this
    // call checks it.
    fillForm(main, "abc", "secret1", true);
    click(main, R.id.id_sign_in_text);
    assertEquals("Not a valid e-mail address.", helper(main, R.id.form_input_email));
    // helper returns an empty string for a hidden helper text, so a cleared message reads as
    // empty.
    assertEquals("", helper(main, R.id.form_input_password));
    assertEquals("", helper(main, R.id.form_input_accept_terms));

    // Gives any request that might have been sent time to store a token before the test asserts
    // that none exists.
    AppHost.idleFor(1000);
    assertNull(store(main).get(PrefKey.userToken().name));
    assertTrue(shown(main, R.id.form_input_email));
  }

  @Test public void guestWorksWithoutSignInAndCanSignInFromTheDrawer() throws Exception {
    MainActivity main = launch();

    tapLink(main, R.id.action_no_login, "Continue without signing in");
    assertTrue(AppHost.idleUntil(() -> shown(main, R.id.nav_tv_programme), 10000));
    String token = (String) store(main).get(PrefKey.userToken().name);
    // The guest gets a token that the server recognises, even though the user is not signed in.
    assertFalse(get("/services/api/user-favourite-tv-channels?TOKEN=" + token).contains("TOKEN unknown"));
    assertFalse(main.isLoggedIn());
    openDrawer(main);
    // menuItem returns null when no drawer row shows the text, so this asserts that guests get no
    // Settings entry.
    assertNull(menuItem(main, "Settings"));

    menuItem(main, "Sign in").performClick();
    assertTrue(AppHost.idleUntil(() -> shown(main, R.id.form_input_email), 10000));
    // Leaving the guest session for the sign-in form drops the guest's token.
    assertNull(store(main).get(PrefKey.userToken().name));
  }

  @Test public void termsPrivacyRightsAndForgottenPasswordLinksOpenTheBrowser() {
    MainActivity main = launch();
    // Waits for the form, ignoring the result, because tapLink needs the link text to be laid out.
    AppHost.idleUntil(() -> shown(main, R.id.form_input_email), 5000);
    // Installed before any tap, so each link's VIEW intent resolves to an activity and is recorded
    // as started.
    installBrowser(main);
    String[][] links = {
        {"terms of use", "https://tvguide.example/terms"},
        {"privacy policy", "https://tvguide.example/privacy"},
        {"rights statement", "https://tvguide.example/rights"}};
    // Each link text is looked up within the same terms TextView, and the next started activity
    // must be a VIEW of that link's address.
    for (String[] link : links) {
      tapLink(main, R.id.form_cbox_action, link[0]);
      assertView(main, link[1]);
    }
    tapLink(main, R.id.action_forget_password, "Forgot your password?");
    assertView(main, "https://tvguide.example/");
    // Opening links leaves the sign-in form on screen.
    assertTrue(shown(main, R.id.form_input_email));
  }

  @Test public void signOutFromSettingsClearsUserDataAndShowsLogin() throws Exception {
    MainActivity main = launch();
    signIn(main, "leaving" + System.nanoTime() + "@example.com");
    String token = (String) store(main).get(PrefKey.userToken().name);
    openDrawer(main);

    menuItem(main, "Settings").performClick();
    // The settings list fills in after navigation, so the test polls for the row before clicking
    // it.
    assertTrue(AppHost.idleUntil(() -> row(main, "Log out") != null, 10000));
    row(main, "Log out").performClick();

    assertTrue(AppHost.idleUntil(() -> shown(main, R.id.form_input_email), 10000));
    assertNull(store(main).get(PrefKey.userToken().name));
    // Signing out clears the stored pass as well as the token.
    assertNull(store(main).get(PrefKey.portPass().name));
    assertFalse(main.isLoggedIn());
    // The server no longer accepts the old token after sign-out.
    assertTrue(get("/services/api/notifications?TOKEN=" + token).contains("TOKEN unknown"));
  }

  @Test public void requestAnswered400RefreshesSessionAndRetries() throws Exception {
    MainActivity main = launch();
    signIn(main, "returning" + System.nanoTime() + "@example.com");
    // Replaces the stored token with one the server does not know, so the Reminders request fails
    // at first. The empty-reminders message can only appear after the session is renewed and the
    // request retried, which also changes the stored token.
    PrefKey.userToken().storeIn(store(main), "expired-token");
    openDrawer(main);

    menuItem(main, "Reminders").performClick();

    assertTrue(AppHost.idleUntil(() -> AppHost.shownText(main).contains("You have no reminders yet."), 15000));
    String token = (String) store(main).get(PrefKey.userToken().name);
    assertFalse(token.equals("expired-token"));
    assertFalse(get("/services/api/notifications?TOKEN=" + token).contains("TOKEN unknown"));
  }

  @Test public void failedSignInShowsErrorAndKeepsNoToken() throws Exception {
    String email = "taken" + System.nanoTime() + "@example.com";
    // Registers the address beforehand with a different password, so signing in with secret1
    // fails.
    post("/apiquickreg?nick=" + email + "&passwd=other&policy=1");
    MainActivity main = launch();

    fillForm(main, email, "secret1", true);
    click(main, R.id.id_sign_in_text);

    assertTrue(AppHost.idleUntil(() -> AppHost.shownText(main).contains("An unexpected error occurred."), 10000));
    assertNull(store(main).get(PrefKey.userToken().name));
    assertFalse(main.isLoggedIn());
    assertTrue(shown(main, R.id.form_input_email));
  }

  // ----- helpers -------------------------------------------------------------------------------

  private MainActivity launched;

  /** AppHost.launch, remembered so that the activity stops after the test (it listens to the app's buses). */
  private MainActivity launch() {
    // Kept in a field, which JUnit creates fresh for each test, so stop only touches the activity
    // launched by the current test.
    launched = AppHost.launch();
    return launched;
  }

  /**
   * Tests that never launched leave launched null, and nothing is stopped for them.
   */
  @After public void stop() {
    if (launched != null) {
      Instrumentation instrumentation = InstrumentationRegistry.getInstrumentation();
      instrumentation.callActivityOnPause(launched);
      instrumentation.callActivityOnStop(launched);
    }
  }

  static SharedKeyValueStore<String, Object> store(Activity activity) {
    return ((PortApplication) activity.getApplication()).getComponent().developerSettings().settingsStore();
  }

  static void fillForm(Activity main, String email, String password, boolean acceptTerms) {
    // The poll's result is ignored; if the form never appears, the lookups below fail instead.
    AppHost.idleUntil(() -> main.findViewById(R.id.form_input_email) != null, 5000);
    ((EditFieldWidget) main.findViewById(R.id.form_input_email)).getEditText().setText(email);
    ((EditFieldWidget) main.findViewById(R.id.form_input_password)).getEditText().setText(password);
    if (acceptTerms) {
      // A click toggles the checkbox, so this only checks it when it starts out unchecked.
      main.findViewById(R.id.form_input_accept_terms).findViewById(com.ixrenex.widgets.R.id.checkbox).performClick();
    }
  }


  static String helper(Activity main, int fieldId) {
    ViewGroup field = main.findViewById(fieldId);
    // Relies on the helper text being the field's last child; a hidden one reads as an empty
    // string.
    TextView helper = (TextView) field.getChildAt(field.getChildCount() - 1);
    return helper.isShown() ? helper.getText().toString() : "";
  }

  /** Taps the link of the given text in a TextView, as a touch on that part of the text does. */
  static void tapLink(Activity main, int textViewId, String part) {
    AppHost.idleUntil(() -> main.findViewById(textViewId) != null, 5000);
    TextView view = main.findViewById(textViewId);
    Spanned text = (Spanned) view.getText();
    int at = text.toString().indexOf(part);
    // Collects the clickable spans that overlap the matched text and clicks the first. If the text
    // is not covered by any link, spans is empty and the indexing throws.
    ClickableSpan[] spans = text.getSpans(at, at + part.length(), ClickableSpan.class);
    spans[0].onClick(view);
    AppHost.idleFor(200);
  }

  /** The drawer menu's item that shows the text, or null. */
  static View menuItem(Activity main, String title) {
    return findItem(main.findViewById(R.id.navMenu), title);
  }

  /** The current screen's list row that shows the text, or null. */
  static View row(Activity main, String title) {
    return findItem(main.findViewById(R.id.main_content), title);
  }

  private static View findItem(View view, String title) {
    // For a list, rows are checked first so that the whole row is returned rather than its inner
    // text view. Because a RecyclerView is also a ViewGroup, the search then goes on into its
    // children.
    if (view instanceof RecyclerView) {
      RecyclerView list = (RecyclerView) view;
      for (int i = 0; i < list.getChildCount(); i++) {
        if (containsText(list.getChildAt(i), title)) return list.getChildAt(i);
      }
    }
    if (view instanceof ViewGroup) {
      ViewGroup group = (ViewGroup) view;
      for (int i = 0; i < group.getChildCount(); i++) {
        View found = findItem(group.getChildAt(i), title);
        if (found != null) return found;
      }
    }
    return null;
  }

  private static boolean containsText(View view, String text) {
    // Matches only when a TextView's whole text equals the title; partial matches do not count.
    if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) return true;
    if (view instanceof ViewGroup) {
      ViewGroup group = (ViewGroup) view;
      for (int i = 0; i < group.getChildCount(); i++) {
        if (containsText(group.getChildAt(i), text)) return true;
      }
    }
    return false;
  }

  /** A browser on the device, so that a link's VIEW intent resolves. */
  static void installBrowser(Activity main) {
    ComponentName browser = new ComponentName("org.example.browser", "org.example.browser.Browser");
    IntentFilter filter = new IntentFilter(Intent.ACTION_VIEW);
    filter.addCategory(Intent.CATEGORY_DEFAULT);
    filter.addDataScheme("https");
    // The shadow package manager learns an activity with an https VIEW filter in the DEFAULT
    // category, which matches the links' intents.
    shadowOf(main.getPackageManager()).addActivityIfNotPresent(browser);
    shadowOf(main.getPackageManager()).addIntentFilterForActivity(browser, filter);
  }

  static void assertView(Activity main, String url) {
    // getNextStartedActivity consumes the recorded intent, so successive calls check the started
    // activities in order, and the result is null when none is left.
    Intent intent = shadowOf(main).getNextStartedActivity();
    assertNotNull("no activity started for " + url, intent);
    assertEquals(Intent.ACTION_VIEW, intent.getAction());
    assertEquals(url, intent.getDataString());
  }

  public static void signIn(MainActivity main, String email) {
    fillForm(main, email, "secret1", true);
    click(main, R.id.id_sign_in_text);
    assertTrue(AppHost.idleUntil(() -> shown(main, R.id.nav_tv_programme), 10000));
  }

  /** Opens the drawer as the app bar's logo does (the login screen has no app bar). */
  static void openDrawer(MainActivity main) {
    EventBuilder.withItemAndType(R.string.navigate_to, R.string.event_type_show)
        .addParam(R.string.event_param_value, Boolean.TRUE).send();
    // Lets the drawer's handling of the event run before the caller looks up menu items.
    AppHost.idleFor(300);
  }

  static void click(Activity main, int id) {
    main.findViewById(id).performClick();
    AppHost.idleFor(200);
  }

  static boolean shown(Activity main, int id) {
    View view = main.findViewById(id);
    return view != null && view.isShown();
  }

  static String get(String path) throws IOException {
    return call("GET", path);
  }

  static String post(String path) throws IOException {
    return call("POST", path);
  }

  private static String call(String method, String path) throws IOException {
    // The base address comes from the tvguide.url system property. If it is unset, the string
    // starts with null and building the URL throws.
    HttpURLConnection c = (HttpURLConnection) new URL(System.getProperty("tvguide.url") + path).openConnection();
    c.setRequestMethod(method);
    // Status codes of 400 or above are read from the error stream, so error replies such as an
    // unknown-token answer can be checked by text.
    try (InputStream in = c.getResponseCode() < 400 ? c.getInputStream() : c.getErrorStream()) {
      return new String(in.readAllBytes(), StandardCharsets.UTF_8);
    }
  }
}
