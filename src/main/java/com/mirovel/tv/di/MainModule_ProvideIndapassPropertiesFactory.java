/*
 * Supplies the properties loaded from an asset. get() resolves a Context and calls the module. The
 * module returns an empty Properties when the asset cannot be read, so the null check does not
 * fire for a missing file.
 */
package com.mirovel.tv.di;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.util.Properties;

import javax.inject.Provider;

public final class MainModule_ProvideIndapassPropertiesFactory implements Factory<Properties> {
  private final MainModule module;

  private final Provider<Context> contextProvider;

  public MainModule_ProvideIndapassPropertiesFactory(
      MainModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public Properties get() {
    // Each get() reloads the asset unless the provider chain caches the result.
    return provideIndapassProperties(module, contextProvider.get());
  }

  public static MainModule_ProvideIndapassPropertiesFactory create(
      MainModule module, Provider<Context> contextProvider) {
    return new MainModule_ProvideIndapassPropertiesFactory(module, contextProvider);
  }

  public static Properties provideIndapassProperties(MainModule instance, Context context) {
    return Preconditions.checkNotNull(
        instance.provideIndapassProperties(context),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
