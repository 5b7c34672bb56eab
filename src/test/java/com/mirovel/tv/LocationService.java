/*
 * Under Robolectric, makes GoogleApiClient.Builder keep the connection callbacks it is given and
 * build a Client that counts as connected as soon as connect is called. The Client answers each
 * call passed to execute by scanning that call's declared fields. When it finds a LocationRequest
 * field and a non-null LocationListener, and tvguide.location is set, it posts one Location with
 * that latitude and longitude to the listener. Both onConnected and the fix arrive as tasks posted
 * to the main looper, so a test must let the main looper run before it sees either.
 */
package com.mirovel.tv;

import android.location.Location;
import android.os.Handler;
import android.os.Looper;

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

import java.io.FileDescriptor;
import java.io.PrintWriter;
import java.lang.reflect.Field;
import java.util.concurrent.TimeUnit;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;

/**
 * The device's location service, a plain stand-in: Play services do not run under Robolectric (the
 * real GoogleApiClient fails to connect), so GoogleApiClient.Builder builds this client instead
 * (robolectric.properties registers it for every run). It connects at once, and hands the fix of
 * the system property {@code tvguide.location} ("latitude,longitude") to the LocationListener of
 * each location request, as the fused provider does; without the property no fix comes.
 */
@Implements(GoogleApiClient.Builder.class)
public class LocationService {

  /**
   * The real builder is returned from addConnectionCallbacks, so chained builder calls go on
   * working on it.
   */
  @RealObject GoogleApiClient.Builder builder;
  /**
   * Only the callbacks from the last addConnectionCallbacks call are kept, and build hands them to
   * the Client, so that call must come before build.
   */
  GoogleApiClient.ConnectionCallbacks callbacks;

  @Implementation protected GoogleApiClient.Builder addConnectionCallbacks(GoogleApiClient.ConnectionCallbacks c) {
    callbacks = c;
    return builder;
  }

  @Implementation protected GoogleApiClient build() {
    return new Client(callbacks);
  }

  /** Connects at once; answers a location request with the set fix, if any. */
  static class Client extends GoogleApiClient {
    final ConnectionCallbacks callbacks;
    boolean connected;

    Client(ConnectionCallbacks callbacks) {
      this.callbacks = callbacks;
    }

    @Override public void connect() {
      connected = true;
      // Posting, rather than calling, runs onConnected on a later main-looper turn, after connect
      // has returned, with a null connection hint.
      new Handler(Looper.getMainLooper()).post(() -> callbacks.onConnected(null));
    }

    @Override public <A extends Api.AnyClient, T extends BaseImplementation.ApiMethodImpl<? extends Result, A>> T execute(T call) {
      LocationListener listener = null;
      boolean request = false;
      // The call's concrete class is not known here, so its own declared fields are matched by
      // type: a LocationRequest field marks a location request, and a LocationListener field
      // supplies the listener. Superclass fields are not scanned.
      for (Field f : call.getClass().getDeclaredFields()) {
        f.setAccessible(true);
        try {
          if (f.getType() == LocationRequest.class) request = true;
          if (f.getType() == LocationListener.class) listener = (LocationListener) f.get(call);
        } catch (IllegalAccessException e) {
          throw new IllegalStateException(e);
        }
      }
      // The property is read on every call, so a test can set or change the fix between requests.
      String fix = System.getProperty("tvguide.location");
      if (request && listener != null && fix != null) {
        Location location = new Location("fused");
        // For "47.5, 19.04" the split gives "47.5" and " 19.04"; trim drops the space, giving
        // latitude 47.5 and longitude 19.04.
        location.setLatitude(Double.parseDouble(fix.split(",")[0].trim()));
        location.setLongitude(Double.parseDouble(fix.split(",")[1].trim()));
        LocationListener to = listener;
        new Handler(Looper.getMainLooper()).post(() -> to.onLocationChanged(location));
      }
      // The call comes back as it was passed in; execute sets no result on it.
      return call;
    }

    @Override public Looper getLooper() { return Looper.getMainLooper(); }
    @Override public ConnectionResult getConnectionResult(Api<?> api) { return ConnectionResult.RESULT_SUCCESS; }
    @Override public boolean isConnected() { return connected; }
    @Override public void disconnect() { connected = false; }
    @Override public boolean hasConnectedApi(Api<?> api) { return connected; }
    /**
     * Connects and reports success at once; the timed overload below ignores its timeout.
     */
    @Override public ConnectionResult blockingConnect() { connect(); return ConnectionResult.RESULT_SUCCESS; }
    @Override public ConnectionResult blockingConnect(long t, TimeUnit u) { return blockingConnect(); }
    @Override public void reconnect() { connect(); }
    @Override public PendingResult<Status> clearDefaultAccountAndReconnect() { throw new UnsupportedOperationException(); }
    @Override public void stopAutoManage(FragmentActivity a) { }
    @Override public boolean isConnecting() { return false; }
    @Override public void registerConnectionCallbacks(ConnectionCallbacks c) { }
    /**
     * Only the callbacks given at build count as registered; the register and unregister methods
     * change nothing.
     */
    @Override public boolean isConnectionCallbacksRegistered(ConnectionCallbacks c) { return c == callbacks; }
    @Override public void unregisterConnectionCallbacks(ConnectionCallbacks c) { }
    @Override public void registerConnectionFailedListener(OnConnectionFailedListener l) { }
    @Override public boolean isConnectionFailedListenerRegistered(OnConnectionFailedListener l) { return false; }
    @Override public void unregisterConnectionFailedListener(OnConnectionFailedListener l) { }
    @Override public void dump(String p, FileDescriptor f, PrintWriter w, String[] a) { }
  }
}
