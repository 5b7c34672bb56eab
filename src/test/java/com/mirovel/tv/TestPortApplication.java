package com.mirovel.tv;

import com.mirovel.tv.data.network.di.HttpInterceptorModule;
import com.mirovel.tv.data.network.di.RestApiModule;
import com.mirovel.tv.di.DaggerApplicationComponent;

import java.util.Arrays;
import java.util.List;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.logging.HttpLoggingInterceptor;

/**
 * The app under Robolectric: PortApplication with the server base URL taken from the system
 * property {@code tvguide.url} (the server replacement on loopback), through the app's own hook.
 * The same setting takes the Indapass quick registration (fixed host https://indapass.hu in
 * ServiceFactory.createInda) to the server replacement, through the app's own interceptor module:
 * no request leaves the machine.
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
    if (url == null) return builder;
    HttpUrl server = HttpUrl.get(url);
    return builder.restApiModule(new RestApiModule(url)).httpInterceptorModule(new HttpInterceptorModule() {
      @Override public List<Interceptor> provideOkHttpInterceptors(HttpLoggingInterceptor logging) {
        Interceptor toServer = chain -> {
          Request request = chain.request();
          if (request.url().host().equals("indapass.hu")) {
            request = request.newBuilder().url(request.url().newBuilder()
                .scheme(server.scheme()).host(server.host()).port(server.port()).build()).build();
          }
          return chain.proceed(request);
        };
        return Arrays.asList(logging, toServer);
      }
    });
  }

  @Override protected boolean isInUnitTests() { return true; }
}
