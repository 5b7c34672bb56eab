/*
 * Supplies the Passport client. get() resolves a Context and calls the module, which builds a
 * PassportConfig from a properties asset path and asks Passport for its instance. A null result
 * throws before injection.
 */
package com.mirovel.tv.di;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import hu.indapass.passport.api.android.Passport;

import javax.inject.Provider;

public final class MainModule_ProvidePassportFactory implements Factory<Passport> {
  private final MainModule module;

  private final Provider<Context> contextProvider;

  public MainModule_ProvidePassportFactory(
      MainModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public Passport get() {
    // The module builds a new PassportConfig on every call, even when Passport hands back the same
    // client.
    return providePassport(module, contextProvider.get());
  }

  public static MainModule_ProvidePassportFactory create(
      MainModule module, Provider<Context> contextProvider) {
    return new MainModule_ProvidePassportFactory(module, contextProvider);
  }

  public static Passport providePassport(MainModule instance, Context context) {
    return Preconditions.checkNotNull(
        instance.providePassport(context),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
