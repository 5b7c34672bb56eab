/*
 * Launches MainActivity, taps the guest link and waits for the start-screen chooser, then checks
 * three screens. An external-intent event must open WebViewFragment on a page of the test server.
 * A PhotoViewFragment given a resource URI must show its image. A tap on the TV programme button
 * must change the Gemius script identifier and log a screen view. Loading and fragment changes
 * complete on later main-looper turns, so each check waits with AppHost.idleUntil and finds the
 * newest fragment through top.
 */
package com.mirovel.tv.appframework;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Bundle;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.gemius.sdk.audience.AudienceConfig;
import com.ixrenex.commons.helpers.BundleWrapper;
import com.mirovel.tv.AppHost;
import com.mirovel.tv.R;
import com.mirovel.tv.TestPortApplication;
import com.mirovel.tv.activities.MainActivity;
import com.mirovel.tv.eventbus.EventBuilder;
import com.mirovel.tv.eventbus.EventParam;

import java.time.Duration;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLog;

/**
 * In-app web and photo views as MainActivity and the Dagger graph hand them on, and the
 * Firebase and Gemius hits of screen changes.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestPortApplication.class)
public class WebPhotoAnalyticsJobsTest {

  @BeforeClass
  public static void server() throws Exception {
    // Runs once for the class, before any test's application is created, because
    // TestPortApplication reads tvguide.url when it builds its component.
    AppHost.startServer();
  }

  @Test
  public void webViewFragmentOpensThePageItIsSent() {
    MainActivity main = startAsGuest();
    // The page address is built from the same property, so it points at the server started above.
    String url = System.getProperty("tvguide.url") + "/terms.html";
    // The external-intent event MainActivity answers with the in-app web view.
    EventBuilder.withItemAndType(2131820572, 2131820561)
        .addParam(2131820593, "WebViewFragment")
        .put(EventParam.itemUrl().name, url)
        .put(EventParam.itemTitle().name, "Terms of use")
        .send();
    assertTrue(AppHost.idleUntil(() -> top(main) instanceof WebViewFragment, 5000));
    WebView page = main.findViewById(R.id.web_view);
    // The shadow records the last URL the WebView was asked to load, and that URL must be exactly
    // the one sent with the event.
    assertEquals(url, shadowOf(page).getLastLoadedUrl());
    assertTrue(AppHost.shownText(main).contains("Terms of use"));
  }

  @Test
  public void photoViewFragmentShowsThePhoto() {
    MainActivity main = startAsGuest();
    // A photo of the app's own resources: nothing is fetched.
    String photo = "android.resource://com.mirovel.tv/" + R.drawable.header;
    main.addOrReplaceFragment(null, PhotoViewFragment.newInstance(BundleWrapper.wrap(new Bundle())
        .put(EventParam.itemImage().name, photo)
        .put(EventParam.itemTitle().name, "Poster")));
    // Picasso hands its results to the main thread in batches a moment later: let the clock run.
    assertTrue(AppHost.idleUntil(() -> {
      // Each poll moves the main-looper clock on by 50 ms. The photo counts as shown once the view
      // exists and holds a drawable.
      shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
      ImageView image = main.findViewById(R.id.photo_view);
      return image != null && image.getDrawable() != null;
    }, 10000));
    assertTrue(AppHost.shownText(main).contains("Poster"));
  }

  @Test
  public void screenChangesSendFirebaseAndGemiusHits() {
    // Clearing the identifier first means the assertion below sees the value set on reaching the
    // start screen, not one left over from an earlier test.
    AudienceConfig.getSingleton().setScriptIdentifier(null);
    MainActivity main = startAsGuest();
    assertEquals("placeholder-gemius-start-screen", AudienceConfig.getSingleton().getScriptIdentifier());
    // The TV programme button of the start-screen chooser.
    main.findViewById(R.id.nav_tv_programme).performClick();
    AppHost.idleUntil(() -> AppHost.shownText(main).contains("Other Channels"), 15000);
    assertEquals("placeholder-gemius-tv", AudienceConfig.getSingleton().getScriptIdentifier());
    // The screen view is checked in the log under the MainActivity tag. The message is
    // "logScreenView", a tab, then the TV events screen name string.
    assertTrue(ShadowLog.getLogsForTag("MainActivity").stream()
        .anyMatch(log -> log.msg.equals("logScreenView\t" + main.getString(R.string.screenTvEvents))));
  }

  private static MainActivity startAsGuest() {
    MainActivity main = AppHost.launch();
    TextView guest = (TextView) AppHost.viewWithText(main.getWindow().getDecorView(), "Continue without signing in");
    Spanned text = (Spanned) guest.getText();
    // The guest link is a clickable span inside the text, so the span's onClick is called directly
    // instead of clicking the view.
    text.getSpans(0, text.length(), ClickableSpan.class)[0].onClick(guest);
    assertTrue(AppHost.idleUntil(() -> AppHost.shownText(main).contains("Choose start screen"), 10000));
    return main;
  }

  private static Fragment top(MainActivity main) {
    java.util.List<Fragment> fragments = main.getSupportFragmentManager().getFragments();
    // Takes the last fragment in the manager's list instead of looking one up by container id, and
    // returns null when no fragment has been added.
    return fragments.isEmpty() ? null : fragments.get(fragments.size() - 1);
  }

}
