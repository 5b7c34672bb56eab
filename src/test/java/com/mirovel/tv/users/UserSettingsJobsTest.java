/*
 * Robolectric tests that drive the app's profile form, text-size row and other settings rows
 * through the navigation drawer, against a local server started once for the whole class. Before
 * each test, signIn asks the server for a session under a fresh e-mail and stores its token and
 * pass in the app's settings store, so the app that AppHost.launch opens starts signed in. The
 * tests seed or read server data with get, act on views found by their text through the
 * tree-walking helpers, and wait with AppHost's idle calls. end runs after each test.
 */
package com.mirovel.tv.users;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import com.ixrenex.widgets.forms.EditFieldWidget;
import com.mirovel.tv.AppHost;
import com.mirovel.tv.PortApplication;
import com.mirovel.tv.R;
import com.mirovel.tv.TestPortApplication;
import com.mirovel.tv.activities.MainActivity;
import com.mirovel.tv.di.ApplicationComponent;
import com.mirovel.tv.eventbus.EventParam;
import com.mirovel.tv.factorysettings.InputField;
import com.mirovel.tv.factorysettings.PrefKey;
import com.mirovel.tv.users.data.PortPassEntity;

import java.io.InputStream;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/**
 * The profile form, the text size row and the other settings rows, reached from the
 * app's start through the drawer as a signed-in user.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestPortApplication.class)
public class UserSettingsJobsTest {

  private static int users;
  private String email;
  private String token;

  @BeforeClass
  public static void server() throws Exception {
    // Runs before any signIn, because signIn's get call needs the server already listening.
    AppHost.startServer();
  }

  /** A signed-in user: a session from the server and the stored pass the sign-in would store. */
  @Before
  public void signIn() throws Exception {
    email = "user" + (++users) + "@example.com";
    // The e-mail is URL-encoded because its "@" goes into a query string.
    String answer = get("create-session?inda_token=t" + users + "&email=" + URLEncoder.encode(email, "UTF-8"));
    // The greedy leading ".*" makes the group the value of the last "token" field, e.g.
    // {"token":"abc"} gives abc; when nothing matches, replaceAll returns the whole answer
    // unchanged.
    token = answer.replaceAll("(?s).*\"token\"\\s*:\\s*\"([^\"]+)\".*", "$1");
    ApplicationComponent app = app();
    // Both values must be stored before AppHost.launch, which each test calls after this method.
    PrefKey.userToken().storeIn(app.settingsStore(), token);
    PrefKey.portPass().storeIn(app.settingsStore(),
        app.jsonSerializer().serialize(PortPassEntity.create(email, "secret", token), PortPassEntity.class));
  }

  @Test
  public void profileLoadsAndSaves() throws Exception {
    get("user-profile?TOKEN=" + token + "&username=kata&firstname=Kata&lastname=Kiss&yearborn=1985&sex=f");
    MainActivity main = AppHost.launch();
    View form = openProfile(main);
    // The values checked here are the ones the get call above sent to the server, so the form
    // shows the server's profile.
    assertEquals("kata", field(form, R.id.input_nickname).getValue());
    assertEquals("Kiss", field(form, R.id.input_lastname).getValue());
    assertEquals("Kata", field(form, R.id.input_firstname).getValue());
    assertEquals(email, field(form, R.id.input_email).getValue());
    assertEquals("1985", ((TextView) form.findViewById(R.id.spinner_choice_widget_text)).getText().toString());
    // The gender radio button is found by its label text rather than by an id.
    assertTrue(((RadioButton) findText(form, main.getString(R.string.layouts_gender_female))).isChecked());

    field(form, R.id.input_nickname).getEditText().setText("katak");
    form.findViewById(R.id.action_save).performClick();
    // Waits up to 5000 ms for the saved message to show on screen.
    assertTrue(AppHost.idleUntil(() -> AppHost.shownText(main).contains(main.getString(R.string.profile_saved)), 5000));
    String stored = get("user-profile?TOKEN=" + token);
    // Only the nickname was edited, so the birth year and gender must come back from the server as
    // they were seeded.
    assertTrue(stored, stored.contains("\"username\":\"katak\"") && stored.contains("\"birth_year\":1985")
        && stored.contains("\"gender\":\"f\""));
  }

  @Test
  public void profileChecksAndServerRefusalShowTheirMessages() throws Exception {
    get("user-profile?TOKEN=" + token + "&username=kata&firstname=Kata&lastname=Kiss&sex=m");
    MainActivity main = AppHost.launch();
    View form = openProfile(main);
    // An empty nickname and "abc" as the e-mail both fail the form's own checks.
    field(form, R.id.input_nickname).getEditText().setText("");
    field(form, R.id.input_email).getEditText().setText("abc");
    form.findViewById(R.id.action_save).performClick();
    // Idles for a fixed 1000 ms because a refused save gives no success message to wait for.
    AppHost.idleFor(1000);
    String shown = AppHost.shownText(main);
    assertTrue(shown, shown.contains(main.getString(R.string.validationRequiredErr)));
    assertTrue(shown, shown.contains(main.getString(R.string.validationUserEmailInvalidErr)));
    // The nickname on the server is still "kata", so the refused form sent nothing.
    assertTrue(get("user-profile?TOKEN=" + token).contains("\"username\":\"kata\""));

    // the checks pass, the server refuses a nickname over 64 characters and the unchosen birth year
    field(form, R.id.input_nickname).getEditText().setText("k".repeat(65));
    field(form, R.id.input_email).getEditText().setText(email);
    form.findViewById(R.id.action_save).performClick();
    // The server's message may show in the activity or in a dialog, so both are polled for up to
    // 5000 ms.
    assertTrue(AppHost.idleUntil(() -> AppHost.shownText(main).contains("At most 64 characters.")
        || (ShadowDialog.getLatestDialog() != null
            && containsText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "At most 64 characters.")), 5000));
    // The profile was seeded without a birth year, so the same dialog also carries the birth-year
    // message.
    assertTrue(containsText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "Not a valid year of birth."));
    assertTrue(get("user-profile?TOKEN=" + token).contains("\"username\":\"kata\""));
  }

  /** The profile form's rules: required names, e-mail, a chosen gender, a birth date yyyy.MM.dd. */
  @Test
  public void profileFieldRules() {
    // check returns the message's string resource, or 0 when the value passes.
    assertEquals(R.string.validationRequiredErr, check(InputField.userNickname(), ""));
    assertEquals(0, check(InputField.userLastname(), "Kiss"));
    assertEquals(R.string.validationRequiredErr, check(InputField.userEmail(), ""));
    assertEquals(R.string.validationUserEmailInvalidErr, check(InputField.userEmail(), "kata@"));
    assertEquals(0, check(InputField.userEmail(), "kata@example.hu"));
    // -1 is passed as the gender value with no choice made, and 0 as a chosen one.
    assertEquals(R.string.validationSelectionRequiredErr, check(InputField.userGender(), -1));
    assertEquals(0, check(InputField.userGender(), 0));
    assertEquals(R.string.validationUserBirthDateInvalidErr, check(InputField.userBirthdate(), "1985-05-17"));
    assertEquals(R.string.validationRequiredErr, check(InputField.userBirthdate(), ""));
    // A dotted date with a trailing dot passes, while the dashed date above fails.
    assertEquals(0, check(InputField.userBirthdate(), "1985.05.17."));
  }

  @Test
  public void textSizeFollowsTheButtons() throws Exception {
    MainActivity main = AppHost.launch();
    openDrawerItem(main, R.string.settings);
    View increase = main.findViewById(R.id.title_increase);
    View decrease = main.findViewById(R.id.title_decrease);
    increase.performClick();
    increase.performClick();
    decrease.performClick();
    // From the unset default of 0, two increases and one decrease must leave 1.
    assertEquals(1f, textSize(), 0f);

    TextView reset = main.findViewById(R.id.action_btn);
    Spanned link = (Spanned) reset.getText();
    // The reset control is a link inside action_btn's text, so the first ClickableSpan is clicked
    // directly.
    link.getSpans(0, link.length(), ClickableSpan.class)[0].onClick(reset);
    assertEquals(0f, textSize(), 0f);
  }

  /** Holding decrease repeats it until the finger lifts. */
  @Test
  public void textSizeRepeatsWhileHeld() throws Exception {
    AppHost.framesInRealTime(); // the repeat's 100 ms steps against frames as on a device
    MainActivity main = AppHost.launch();
    openDrawerItem(main, R.string.settings);
    View decrease = main.findViewById(R.id.title_decrease);
    // The same down time is given to both events so they form one gesture.
    long down = android.os.SystemClock.uptimeMillis();
    decrease.dispatchTouchEvent(android.view.MotionEvent.obtain(down, down, android.view.MotionEvent.ACTION_DOWN, 5, 5, 0));
    // The decrease button stays held for 1200 ms.
    AppHost.idleFor(1200);
    decrease.dispatchTouchEvent(android.view.MotionEvent.obtain(down, android.os.SystemClock.uptimeMillis(),
        android.view.MotionEvent.ACTION_UP, 5, 5, 0));
    AppHost.idleFor(100);
    float held = textSize();
    // At least two steps below the default of 0 show that the press repeated.
    assertTrue("size " + held, held <= -2f);
    AppHost.idleFor(800);
    // Another 800 ms after the lift must not change the size, so the repeat has stopped.
    assertEquals(held, textSize(), 0f);
  }

  @Test
  public void settingsRowsAppSettingsAndStartScreen() throws Exception {
    MainActivity main = AppHost.launch();
    openDrawerItem(main, R.string.settings);
    clickRow(main, R.string.app_setting);
    Intent settings = shadowOf(main).getNextStartedActivity();
    // The app-settings row must start the system's app-details screen for this package.
    assertEquals("android.settings.APPLICATION_DETAILS_SETTINGS", settings.getAction());
    assertEquals("package:" + main.getPackageName(), settings.getDataString());

    clickRow(main, R.string.start_screen);
    // The start-screen row must end the sign-in within 5000 ms.
    assertTrue(AppHost.idleUntil(() -> !main.isLoggedIn(), 5000));
  }

  @Test
  public void settingsRowLogOut() throws Exception {
    MainActivity main = AppHost.launch();
    openDrawerItem(main, R.string.settings);
    clickRow(main, R.string.logout);
    assertTrue(AppHost.idleUntil(() -> !main.isLoggedIn(), 5000));
  }

  // ----- helpers ------------------------------------------------------------------------------

  @After
  public void end() {
    // Runs after each test.
    AppHost.end();
  }

  static View openProfile(MainActivity main) {
    openDrawerItem(main, R.string.title_user_profile);
    // The form root must exist and be shown before any field lookup, for up to 5000 ms.
    assertTrue(AppHost.idleUntil(() -> main.findViewById(R.id.controls_container) != null
        && main.findViewById(R.id.controls_container).isShown(), 5000));
    return main.findViewById(R.id.controls_container);
  }

  /** The error message a field's check gives for the value, 0 when it passes. */
  static int check(InputField field, Object value) {
    // A one-element array lets the lambda write the result. The value stays -1 if the callback has
    // not run by the time validateInput returns.
    int[] message = {-1};
    field.validateInput(value, (f, reason) ->
        message[0] = reason.isPresent() ? reason.get().getBundle().getInt(EventParam.value().name) : 0);
    return message[0];
  }

  float textSize() {
    // 0f is returned when no size has been stored.
    return app().settingsStore().getAsOrDefault(PrefKey.userTextSize().name, Float.class, 0f);
  }

  static ApplicationComponent app() {
    // The cast holds because the class's Config runs tests under TestPortApplication.
    return ((PortApplication) RuntimeEnvironment.getApplication()).getComponent();
  }

  /** Taps the settings row with the given title. */
  static void clickRow(MainActivity main, int titleRes) {
    View row = findText(main.findViewById(R.id.content_view), main.getString(titleRes));
    assertNotNull(main.getString(titleRes), row);
    while (!row.hasOnClickListeners()) row = (View) row.getParent();
    row.performClick();
    // Gives the click's work 300 ms to run before the caller checks its effect.
    AppHost.idleFor(300);
  }

  static EditFieldWidget field(View form, int id) {
    return (EditFieldWidget) form.findViewById(id);
  }

  static String get(String call) throws Exception {
    // The base address comes from the tvguide.url system property, and try-with-resources closes
    // the stream. For an HTTP connection an error status throws here, which fails the test.
    try (InputStream in = new URL(System.getProperty("tvguide.url") + "/services/api/" + call).openStream()) {
      return new String(in.readAllBytes(), StandardCharsets.UTF_8);
    }
  }

  /** Opens the drawer and taps the item with the given title. */
  static void openDrawerItem(MainActivity main, int titleRes) {
    // Takes the first DrawerLayout in a depth-first walk of the window.
    DrawerLayout drawer = find(main.getWindow().getDecorView(), DrawerLayout.class);
    drawer.openDrawer(GravityCompat.START);
    // The drawer's items are searched only after 300 ms of idling, once it has opened.
    AppHost.idleFor(300);
    View item = findText(drawer, main.getString(titleRes));
    assertNotNull("drawer item " + main.getString(titleRes), item);
    while (!item.isClickable()) item = (View) item.getParent();
    item.performClick();
    // Idles 1000 ms so the chosen screen can appear.
    AppHost.idleFor(1000);
  }

  static boolean containsText(View view, String text) {
    // Matches a substring of any TextView's text, buttons included, searching depth-first.
    if (view instanceof TextView && ((TextView) view).getText().toString().contains(text)) return true;
    if (view instanceof ViewGroup) {
      ViewGroup group = (ViewGroup) view;
      for (int i = 0; i < group.getChildCount(); i++) if (containsText(group.getChildAt(i), text)) return true;
    }
    return false;
  }

  static View findText(View view, String text) {
    // Needs the whole text to be equal, and contentEquals also works on styled CharSequence text.
    // The first match in depth-first order wins, or null when there is none.
    if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) return view;
    if (view instanceof ViewGroup) {
      ViewGroup group = (ViewGroup) view;
      for (int i = 0; i < group.getChildCount(); i++) {
        View found = findText(group.getChildAt(i), text);
        if (found != null) return found;
      }
    }
    return null;
  }

  static <T> T find(View view, Class<T> type) {
    // The view itself is tested before its children, so the first instance found depth-first is
    // returned, or null when there is none.
    if (type.isInstance(view)) return type.cast(view);
    if (view instanceof ViewGroup) {
      ViewGroup group = (ViewGroup) view;
      for (int i = 0; i < group.getChildCount(); i++) {
        T found = find(group.getChildAt(i), type);
        if (found != null) return found;
      }
    }
    return null;
  }
}
