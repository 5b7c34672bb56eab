/*
 * Supplies the process-wide Picasso. get() resolves a Context and developer settings, and the
 * module builds Picasso once under a class lock. Later calls reapply the indicator and logging
 * flags from the settings passed in. A null result throws.
 */
package com.mirovel.tv.di;

import android.content.Context;

import com.mirovel.tv.developer.DeveloperSettings;
import com.squareup.picasso.Picasso;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class MainModule_ProvidePicassoFactory implements Factory<Picasso> {
  private final MainModule module;

  private final Provider<Context> contextProvider;

  /**
   * Settings are read on every get(), so each call applies the flags current at that moment to the
   * shared Picasso.
   */
  private final Provider<DeveloperSettings> developerSettingsModelProvider;

  public MainModule_ProvidePicassoFactory(
      MainModule module,
      Provider<Context> contextProvider,
      Provider<DeveloperSettings> developerSettingsModelProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.developerSettingsModelProvider = developerSettingsModelProvider;
  }

  @Override
  public Picasso get() {
    // The context matters only on the first call, when the application context backs the single
    // build; later calls use only the settings.
    return providePicasso(
        module, contextProvider.get(), developerSettingsModelProvider.get());
  }

  public static MainModule_ProvidePicassoFactory create(
      MainModule module,
      Provider<Context> contextProvider,
      Provider<DeveloperSettings> developerSettingsModelProvider) {
    return new MainModule_ProvidePicassoFactory(
        module, contextProvider, developerSettingsModelProvider);
  }

  public static Picasso providePicasso(
      MainModule instance, Context context, DeveloperSettings developerSettingsModel) {
    // Wraps the module call so a null Picasso fails here with a clear message.
    return Preconditions.checkNotNull(
        instance.providePicasso(context, developerSettingsModel),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
