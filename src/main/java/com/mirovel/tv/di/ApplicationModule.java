package com.mirovel.tv.di;

import android.app.Application;
import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.ixrenex.commons.helpers.JsonSerializer;
import com.ixrenex.commons.helpers.SharedKeyValueStore;
import com.mirovel.tv.appframework.helpers.DialogMaker;
import com.mirovel.tv.data.entity.AutoValueGson_PortAutoValueAdapterFactory;
import com.mirovel.tv.data.network.RestApi;
import com.mirovel.tv.data.repository.DataSources;
import com.mirovel.tv.data.repository.SimpleJsonResponseApiDataSource;
import com.mirovel.tv.developer.DeveloperSettings;
import com.mirovel.tv.goads.GoaLoader;

import dagger.Provides;

import javax.inject.Singleton;

/**
 * The application-wide bindings: the application and its context, JSON handling, the settings
 * store, the ad loader, the dialog maker and the plain JSON data source.
 */
@dagger.Module
public class ApplicationModule {

    /**
     * Name of the SharedPreferences file of the settings store.
     */
    static final String SETTINGS_STORE_NAME = "com.mirovel.tv.PortHu";

    private final Application application;

    public ApplicationModule(Application application) {
        this.application = application;
    }

    @Provides
    @Singleton
    public Application provideIxrenexApplication() {
        return application;
    }

    @Provides
    @Singleton
    public Context provideContext() {
        return application.getApplicationContext();
    }

    /**
     * Gson that reads and writes the app's AutoValue entities through their own type adapters.
     */
    @Provides
    @Singleton
    public Gson provideGson() {
        return new GsonBuilder()
                .registerTypeAdapterFactory(new AutoValueGson_PortAutoValueAdapterFactory())
                .create();
    }

    @Provides
    @Singleton
    public JsonSerializer provideJsonSerializer(Gson gson) {
        return new JsonSerializer(gson);
    }

    /**
     * The store of the user's settings and data. Values it keeps as JSON are written with a
     * serializer of its own, set up like the one of {@link #provideJsonSerializer(Gson)}.
     */
    @Provides
    @Singleton
    public SharedKeyValueStore<String, Object> provideSettingsStore(Context context) {
        return new SharedKeyValueStore<>(context, provideJsonSerializer(provideGson()), SETTINGS_STORE_NAME);
    }

    @Provides
    @Singleton
    public DialogMaker provideDialogMaker() {
        return DialogMaker.getInstance();
    }

    @Provides
    @Singleton
    public GoaLoader provideGoaLoader(Context context, DeveloperSettings developerSettings) {
        return new GoaLoader(context, developerSettings);
    }

    @Provides
    @Singleton
    public DataSources.SimpleJsonResponseDataSource provideSimpleApiDataSource(RestApi restApi,
                                                                              JsonSerializer serializer) {
        return new SimpleJsonResponseApiDataSource(restApi, serializer);
    }
}
