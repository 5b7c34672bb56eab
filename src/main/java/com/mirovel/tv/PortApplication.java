/*
 * Builds the app's dependency graph, injects this application with it, and then sets up global
 * services: vector drawables from resources, app settings, the crash-on-log switch, a default font
 * for inflated views, log formatting, time-zone data, developer settings and the
 * audience-measurement SDK. The steps in onCreate depend on their order: the component must exist
 * and must have injected this object before getComponent() or the lazy developer settings are
 * used. prepareApplicationComponent and isInUnitTests are protected hooks, so a subclass can swap
 * modules or skip MultiDex.
 */
package com.mirovel.tv;

import android.app.Application;
import android.content.Context;
import android.content.pm.PackageManager;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.multidex.MultiDex;

import com.gemius.sdk.Config;
import com.gemius.sdk.audience.AudienceConfig;
import com.mirovel.tv.data.network.di.HttpInterceptorModule;
import com.mirovel.tv.data.network.di.HttpNetworkModule;
import com.mirovel.tv.data.network.di.RestApiModule;
import com.mirovel.tv.developer.DeveloperSettingsModel;
import com.mirovel.tv.di.ApplicationComponent;
import com.mirovel.tv.di.ApplicationModule;
import com.mirovel.tv.di.DaggerApplicationComponent;
import com.mirovel.tv.exception.RxLogger;
import com.mirovel.tv.factorysettings.AppSettings;

import dagger.Lazy;

import io.github.inflationx.calligraphy3.CalligraphyConfig;
import io.github.inflationx.calligraphy3.CalligraphyInterceptor;
import io.github.inflationx.viewpump.ViewPump;

import javax.inject.Inject;

import net.danlew.android.joda.JodaTimeAndroid;

import trikita.log.Log;

/**
 * Base android application for dependency injection and application specific settings
 */
public class PortApplication extends Application {

  /**
   * Held lazily, so the settings model is only built when onCreate calls get(); it stays null
   * until inject has run.
   */
  @Inject
  Lazy<DeveloperSettingsModel> developerSettingModel;

  private ApplicationComponent applicationComponent;

  @Override
  protected void attachBaseContext(Context base) {
    super.attachBaseContext(base);
    // MultiDex is installed right after the base context is attached and before onCreate, unless a
    // subclass reports it is under test.
    if (!isInUnitTests()) {
      MultiDex.install(this);
    }
  }

  @Override public void onCreate() {
    super.onCreate();

    AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
    // Must come before the getComponent() call below, which returns null until this assignment.
    applicationComponent = createComponent();
    applicationComponent.inject(this);

    AppSettings.init(this);

    // The flag is read once at start-up and passed as a value, so later changes to the setting do
    // not reach this call.
    RxLogger.setCrashOnCall(getComponent().developerSettings().isCrashOnRxLogEnabled());
    // Every inflated view passes through this font interceptor, which applies the bundled default
    // font file.
    ViewPump.init(ViewPump.builder()
        .addInterceptor(new CalligraphyInterceptor(new CalligraphyConfig.Builder()
            .setDefaultFontPath("fonts/Roboto-Light.ttf")
            .setFontAttrId(2130968916)
            .build()))
        .build());
    Log.useFormat(true);

    JodaTimeAndroid.init(this);

    // The first get() builds the model through the lazy wrapper, and apply() runs only after the
    // global setup above.
    developerSettingModel.get().apply();
    Config.setLoggingEnabled(true);
    Config.setAppInfo("Port", getVersionInfo());
    AudienceConfig.getSingleton().setHitCollectorHost("https://hu.hit.gemius.pl");
  }

  /**
   * Reads versionName for this package; if the package is not found, the error goes to RxLogger
   * and null is returned and then passed on as the app version.
   */
  String getVersionInfo() {
    try {
      return getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
    } catch (PackageManager.NameNotFoundException e) {
      RxLogger.logRxError().call(e);
      return null;
    }
  }

  /**
   * Every call creates fresh instances of all four modules, and createComponent builds the
   * component from this builder.
   */
  protected DaggerApplicationComponent.Builder prepareApplicationComponent() {
    return DaggerApplicationComponent.builder()
        .applicationModule(new ApplicationModule(this))
        .restApiModule(new RestApiModule("https://tvguide.example"))
        .httpNetworkModule(new HttpNetworkModule())
        .httpInterceptorModule(new HttpInterceptorModule());
  }

  public ApplicationComponent getComponent() { return applicationComponent; }

  /**
   * Called in the {@link #onCreate()} callback and acquires the components for
   * dependency injection
   * @return the ApplicationComponent used for injection.
   */
  public ApplicationComponent createComponent() { return prepareApplicationComponent().build(); }

  /**
   * A hook into our setup logic to not setup some items inside of unit tests since they require some kind of other configuration
   * that is hard to test.
   * @return true if running unit/instrumentation tests
   */
  protected boolean isInUnitTests() { return false; }
}
