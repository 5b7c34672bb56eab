package com.mirovel.tv;

import com.mirovel.tv.data.network.di.RestApiModule;
import com.mirovel.tv.di.DaggerApplicationComponent;

/**
 * The app under Robolectric: PortApplication with the server base URL taken from the system
 * property {@code tvguide.url} (the server replacement on loopback), through the app's own hook.
 */
public class TestPortApplication extends PortApplication {

  @Override public void onCreate() {
    // A device creates the manifest's content providers before Application.onCreate, Firebase's
    // init provider among them; Robolectric creates a provider when it is first asked for.
    getContentResolver().acquireContentProviderClient(getPackageName() + ".firebaseinitprovider").close();
    super.onCreate();
  }

  @Override protected DaggerApplicationComponent.Builder prepareApplicationComponent() {
    String url = System.getProperty("tvguide.url");
    DaggerApplicationComponent.Builder builder = super.prepareApplicationComponent();
    return url == null ? builder : builder.restApiModule(new RestApiModule(url));
  }

  @Override protected boolean isInUnitTests() { return true; }
}
