/*
 * Supplies DisplayMetrics measured from an Activity. get() fetches the activity from its provider
 * and passes it to the module, which fills fresh metrics from the default display each time. A
 * null result throws.
 */
package com.mirovel.tv.di;

import android.app.Activity;
import android.util.DisplayMetrics;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class MainModule_ProvideDisplayMetricsFactory implements Factory<DisplayMetrics> {
  private final MainModule module;

  private final Provider<Activity> activityProvider;

  public MainModule_ProvideDisplayMetricsFactory(
      MainModule module, Provider<Activity> activityProvider) {
    this.module = module;
    this.activityProvider = activityProvider;
  }

  @Override
  public DisplayMetrics get() {
    // Because the metrics are measured on every call, callers wanting current values must inject
    // again rather than reuse an old object.
    return provideDisplayMetrics(module, activityProvider.get());
  }

  public static MainModule_ProvideDisplayMetricsFactory create(
      MainModule module, Provider<Activity> activityProvider) {
    return new MainModule_ProvideDisplayMetricsFactory(module, activityProvider);
  }

  public static DisplayMetrics provideDisplayMetrics(MainModule instance, Activity activity) {
    return Preconditions.checkNotNull(
        instance.provideDisplayMetrics(activity),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
