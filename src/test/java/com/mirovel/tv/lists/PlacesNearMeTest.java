package com.mirovel.tv.lists;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.location.Location;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.internal.BaseImplementation;
import com.google.android.gms.location.LocationListener;
import com.google.android.gms.location.LocationRequest;
import com.google.gson.JsonParser;
import com.mirovel.tv.AppHost;
import com.mirovel.tv.PortApplication;
import com.mirovel.tv.R;
import com.mirovel.tv.TestPortApplication;
import com.mirovel.tv.eventbus.BehaviorRxBus;
import com.mirovel.tv.eventbus.EventBuilder;
import com.mirovel.tv.factorysettings.PrefKey;

import java.io.FileDescriptor;
import java.io.PrintWriter;
import java.lang.reflect.Field;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.TimeUnit;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowDialog;

/**
 * J14-J16: cinemas and theatres near me or all, and favourite places, from the app's start.
 * <p>
 * Play services cannot run here: the real GoogleApiClient fails to connect (SERVICE_INVALID), so
 * the code would only ever reach its timeout. {@link PlayServices} stands in for the client that
 * GoogleApiClient.Builder builds: it connects, and it hands a fix to the LocationListener that the
 * app's FusedLocationApi.requestLocationUpdates registered, as the fused provider does.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestPortApplication.class, shadows = PlacesNearMeTest.PlayServices.class,
    instrumentedPackages = "com.google.android.gms.common.api")
public class PlacesNearMeTest {

  public static final String[] LOCATION = {Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION};

  @BeforeClass public static void server() throws Exception {
    AppHost.startServer();
  }

  @Test public void cinemasNearMeAreSortedByDistance() {
    shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(LOCATION);
    FragmentActivity main = openFromChooser(R.id.nav_cinemas);
    AppHost.idleUntil(() -> PlayServices.listener != null, 3000);
    // Next to Westend Multiplex in Budapest; Uránia is 2.2 km away, Szeged's cinema off screen.
    PlayServices.deliver(47.5125, 19.0585);
    AppHost.idleUntil(() -> AppHost.shownText(main).contains(" km"), 5000);
    String shown = AppHost.shownText(main);
    assertTrue(shown, shown.contains("Other Cinemas (3)\nWestend Multiplex\n0.1 km\nUránia Cinema\n2.2 km\n"));
  }

  @Test public void withoutLocationAllPlacesOfTheTypeAreListed() {
    // Denied: the user refuses the app's request for the location permission.
    shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(LOCATION);
    FragmentActivity main = openFromChooser(R.id.nav_cinemas);
    AppHost.idleUntil(() -> shadowOf(main).getLastRequestedPermission() != null, 3000);
    assertEquals(2, shadowOf(main).getLastRequestedPermission().requestCode);
    main.onRequestPermissionsResult(2, LOCATION, new int[]{PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED});
    AppHost.idleUntil(() -> AppHost.shownText(main).contains("Other"), 5000);
    assertTrue(AppHost.shownText(main).contains("Other Cinemas (3)\nBelvárosi Mozi\nUránia Cinema\nWestend Multiplex\n"));
    assertEquals(null, PlayServices.listener);

    // Granted, but no fix within the timeout: the app says so and lists all theatres.
    main.finish();
    shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(LOCATION);
    FragmentActivity again = openFromChooser(R.id.nav_places_by_location);
    assertTrue(AppHost.idleUntil(() -> AppHost.shownText(again).contains("Other"), 9000));
    assertTrue(AppHost.shownText(again).contains("Other Theatres (3)\nComedy Theatre\nCsokonai Theatre\nNational Theatre\n"));
    TextView message = ShadowDialog.getLatestDialog().findViewById(android.R.id.message);
    assertEquals("Your location could not be found.", message.getText().toString());
  }

  @Test public void favouriteTheatreMovesBetweenGroupsAndReachesTheServer() throws Exception {
    shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(LOCATION);
    FragmentActivity main = openFromChooser(R.id.nav_places_by_location);
    AppHost.idleUntil(() -> PlayServices.listener != null, 3000);
    PlayServices.deliver(47.4736, 19.0714);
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

  /** A guest session made with the server, stored where the app keeps it; then the app's start and the chooser's button. */
  public static FragmentActivity openFromChooser(int button) {
    PlayServices.listener = null;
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

  /** GoogleApiClient.Builder building a client that stands in for Play services. */
  @Implements(GoogleApiClient.Builder.class)
  public static class PlayServices {
    public static LocationListener listener;

    @RealObject GoogleApiClient.Builder builder;
    GoogleApiClient.ConnectionCallbacks callbacks;

    public static void deliver(double lat, double lon) {
      Location fix = new Location("fused");
      fix.setLatitude(lat);
      fix.setLongitude(lon);
      listener.onLocationChanged(fix);
    }

    @Implementation protected GoogleApiClient.Builder addConnectionCallbacks(GoogleApiClient.ConnectionCallbacks c) {
      callbacks = c;
      return builder;
    }

    @Implementation protected GoogleApiClient build() {
      return new Client(callbacks);
    }
  }

  /** Connects at once; keeps the listener of a location request until it is removed. */
  static class Client extends GoogleApiClient {
    final ConnectionCallbacks callbacks;
    boolean connected;

    Client(ConnectionCallbacks callbacks) {
      this.callbacks = callbacks;
    }

    @Override public void connect() {
      connected = true;
      new Handler(Looper.getMainLooper()).post(() -> callbacks.onConnected(null));
    }

    @Override public <A extends Api.AnyClient, T extends BaseImplementation.ApiMethodImpl<? extends Result, A>> T execute(T call) {
      LocationListener l = null;
      boolean request = false;
      for (Field f : call.getClass().getDeclaredFields()) {
        f.setAccessible(true);
        try {
          if (f.getType() == LocationRequest.class) request = true;
          if (f.getType() == LocationListener.class) l = (LocationListener) f.get(call);
        } catch (IllegalAccessException e) {
          throw new AssertionError(e);
        }
      }
      if (request) PlayServices.listener = l;
      else if (l == PlayServices.listener) PlayServices.listener = null;
      return call;
    }

    @Override public Looper getLooper() { return Looper.getMainLooper(); }
    @Override public ConnectionResult getConnectionResult(Api<?> api) { return ConnectionResult.RESULT_SUCCESS; }
    @Override public boolean isConnected() { return connected; }
    @Override public void disconnect() { connected = false; }
    @Override public boolean hasConnectedApi(Api<?> api) { return connected; }
    @Override public ConnectionResult blockingConnect() { connect(); return ConnectionResult.RESULT_SUCCESS; }
    @Override public ConnectionResult blockingConnect(long t, TimeUnit u) { return blockingConnect(); }
    @Override public void reconnect() { connect(); }
    @Override public PendingResult<Status> clearDefaultAccountAndReconnect() { throw new UnsupportedOperationException(); }
    @Override public void stopAutoManage(FragmentActivity a) { }
    @Override public boolean isConnecting() { return false; }
    @Override public void registerConnectionCallbacks(ConnectionCallbacks c) { }
    @Override public boolean isConnectionCallbacksRegistered(ConnectionCallbacks c) { return c == callbacks; }
    @Override public void unregisterConnectionCallbacks(ConnectionCallbacks c) { }
    @Override public void registerConnectionFailedListener(OnConnectionFailedListener l) { }
    @Override public boolean isConnectionFailedListenerRegistered(OnConnectionFailedListener l) { return false; }
    @Override public void unregisterConnectionFailedListener(OnConnectionFailedListener l) { }
    @Override public void dump(String p, FileDescriptor f, PrintWriter w, String[] a) { }
  }
}
