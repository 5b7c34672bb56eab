/*
 * Dagger factory that turns a Gson instance into the JsonSerializer binding. get() fetches Gson
 * from its provider on each call and passes it to the module's provideJsonSerializer(); the static
 * method of the same name does the same for a caller that already holds Gson. A null result is
 * rejected with NullPointerException because the binding is not nullable.
 */
package com.mirovel.tv.di;

import com.google.gson.Gson;
import com.ixrenex.commons.helpers.JsonSerializer;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ApplicationModule_ProvideJsonSerializerFactory implements Factory<JsonSerializer> {
    private final ApplicationModule module;

    private final Provider<Gson> gsonProvider;

    public ApplicationModule_ProvideJsonSerializerFactory(
            ApplicationModule module, Provider<Gson> gsonProvider) {
        this.module = module;
        this.gsonProvider = gsonProvider;
    }

    @Override
    public JsonSerializer get() {
        return provideJsonSerializer(module, gsonProvider.get());
    }

    public static ApplicationModule_ProvideJsonSerializerFactory create(
            ApplicationModule module, Provider<Gson> gsonProvider) {
        return new ApplicationModule_ProvideJsonSerializerFactory(module, gsonProvider);
    }

    public static JsonSerializer provideJsonSerializer(ApplicationModule instance, Gson gson) {
        return Preconditions.checkNotNull(instance.provideJsonSerializer(gson), "Cannot return null from a non-@Nullable @Provides method");
    }
}
