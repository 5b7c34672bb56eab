/*
 * Dagger factory for the Application binding: both get() and the static
 * provideIxrenexApplication() read the instance from the module's provider method and throw
 * NullPointerException if it is null, since the binding is not marked nullable. It takes no values
 * from other providers.
 */
package com.mirovel.tv.di;

import android.app.Application;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ApplicationModule_ProvideIxrenexApplicationFactory
    implements Factory<Application> {
  private final ApplicationModule module;

  public ApplicationModule_ProvideIxrenexApplicationFactory(ApplicationModule module) {
    this.module = module;
  }

  @Override
  public Application get() {
    return provideIxrenexApplication(module);
  }

  public static ApplicationModule_ProvideIxrenexApplicationFactory create(
      ApplicationModule module) {
    return new ApplicationModule_ProvideIxrenexApplicationFactory(module);
  }

  public static Application provideIxrenexApplication(ApplicationModule instance) {
    return Preconditions.checkNotNull(
        instance.provideIxrenexApplication(),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
