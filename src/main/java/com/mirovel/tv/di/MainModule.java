/*
 * Supplies the objects that Dagger injects for the main screens: navigation menu pieces, the
 * appbar controller, a shared Picasso, display metrics, two model buses, a permission interaction,
 * list interaction and the Passport login chain. Most provider methods build a new object on every
 * call, but Picasso, the item bus and the appbar bus come back as the same instance each time. The
 * Passport login chain is assembled from other providers here: Passport and the asset-loaded
 * Properties feed PortPassInteractor, which PortPassPresenterImpl wraps. Developer settings are
 * read at each injection, so a changed setting reaches only objects injected after the change.
 */
package com.mirovel.tv.di;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.AssetManager;
import android.os.Bundle;
import android.util.DisplayMetrics;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.ixrenex.commons.exception.InternalErrorException;
import com.ixrenex.commons.helpers.JsonSerializer;
import com.ixrenex.commons.helpers.KeyValuePairs;
import com.ixrenex.commons.helpers.LongTaskScheduler;
import com.ixrenex.commons.helpers.SharedKeyValueStore;
import com.mirovel.tv.appbar.AppbarModelBus;
import com.mirovel.tv.appbar.AppbarViewController;
import com.mirovel.tv.appframework.helpers.PermissionInteraction;
import com.mirovel.tv.appframework.helpers.PermissionInteractor;
import com.mirovel.tv.data.repository.ApiRepository;
import com.mirovel.tv.developer.DeveloperSettings;
import com.mirovel.tv.eventbus.BehaviorRxBus;
import com.mirovel.tv.eventbus.EventBuilder;
import com.mirovel.tv.eventbus.EventParam;
import com.mirovel.tv.exception.RxLogger;
import com.mirovel.tv.lists.ItemViewModel;
import com.mirovel.tv.lists.ListInteraction;
import com.mirovel.tv.lists.ListInteractor;
import com.mirovel.tv.navigation.NavigationMenu;
import com.mirovel.tv.navigation.NavigationMenuPresenter;
import com.mirovel.tv.navigation.XmlNavigationMenuPresenterImpl;
import com.mirovel.tv.users.PortPassInteraction;
import com.mirovel.tv.users.PortPassInteractor;
import com.mirovel.tv.users.PortPassPresenter;
import com.mirovel.tv.users.PortPassPresenterImpl;
import com.squareup.picasso.Picasso;

import dagger.Provides;

import hu.indapass.passport.api.android.Passport;
import hu.indapass.passport.api.android.PassportConfig;

import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

import rx.Observable;

import trikita.log.Log;

@dagger.Module
public class MainModule {

    private final KeyValuePairs<String, Object> mApiParams;
    private final LongTaskScheduler mLongTaskScheduler;

    /**
     * Both values are fixed when the component is assembled, and the module instance is then
     * handed to every factory that calls the provider methods below.
     */
    public MainModule(final KeyValuePairs<String, Object> apiParams, final LongTaskScheduler longTaskScheduler) {
        mApiParams = apiParams;
        mLongTaskScheduler = longTaskScheduler;
    }


    @Provides NavigationMenu.NavigationMenuItemAdapter provideNavigationItemAdapter(Context context) {
        return new NavigationMenu.NavigationMenuItemAdapter(context);
    }

    @Provides NavigationMenu.NavigationMenuController proNavigationMenuController(Context context) {
        return new NavigationMenu.NavigationMenuController(context);
    }


    /**
     * The Epoxy debug flag is read once, when this controller is made, so toggling it later
     * affects only controllers injected afterwards.
     */
    @Provides AppbarViewController provideAppbarViewController(DeveloperSettings developerSettings, Context context) {
        AppbarViewController controller = new AppbarViewController(context);
        controller.setDebugLoggingEnabled(developerSettings.isEpoxyDebugEnabled());
        return controller;
    }

    @Provides protected NavigationMenuPresenter provideNavigationMenuPresenter() {
        return new XmlNavigationMenuPresenterImpl();
    }

    /**
     * Static, so one Picasso is shared by every MainModule instance in the process, and it is
     * guarded by the lock on MainModule.class.
     */
    private static Picasso sPicasso;

    @Provides
    public Picasso providePicasso(final Context context, final DeveloperSettings developerSettingsModel) {
        // The lock stops two threads injecting at once from both seeing null and building two
        // Picasso instances.
        synchronized (MainModule.class) {
            if (sPicasso == null) {
                // The application context is used so the shared instance does not keep a reference
                // to whichever activity injected it first.
                final Picasso.Builder builder = new Picasso.Builder(context.getApplicationContext());

                // One Picasso is built and shared. Indicator and logging flags are applied again
                // on each injection. The listener only logs failed loads, with the image URI and
                // the cause.
                builder
                        .indicatorsEnabled(developerSettingsModel.isPicassoIndicatorEnabled())
                        .loggingEnabled(developerSettingsModel.isPicassoLoggingEnabled())
                        .listener((picasso, uri, e) -> Log.e("Picasso.onImageLoadFailed", uri, e));
                sPicasso = builder.build();
            }
            // Builder flags are set only on the first call; these setters overwrite them with
            // current settings, e.g. turning indicators off after the first build stops them on
            // the instance returned next.
            sPicasso.setIndicatorsEnabled(developerSettingsModel.isPicassoIndicatorEnabled());
            sPicasso.setLoggingEnabled(developerSettingsModel.isPicassoLoggingEnabled());
            return sPicasso;
        }
    }


    @Provides
    public DisplayMetrics provideDisplayMetrics(final Activity activity) {
        // A new DisplayMetrics is filled from the activity's default display on each call, so an
        // injection after a rotation gets the new width and height.
        DisplayMetrics displayMetrics = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        return displayMetrics;
    }

    @Provides
    public ItemViewModel.ItemModelBus provideItemModelBus() {
        // getInstance means every consumer injected with this type talks over the same bus.
        return ItemViewModel.ItemModelBus.getInstance();
    }

    @Provides
    public AppbarModelBus provideAppbarModelBus() {
        return AppbarModelBus.getInstance();
    }

    @Provides
    public PermissionInteraction providePermissionInteraction(final SharedKeyValueStore<String,Object> sharedKeyValueStore, final Activity activity) {

        // The anonymous subclass overrides only the result hook, turning a returned intent into a
        // bus event and then a local broadcast.
        return new PermissionInteractor(sharedKeyValueStore, activity){

            @Override
            public void sendIntentForPermissionRequest(final int requestCode, final int resultCode, final Intent data) {
                Log.d("sendIntentForPermissionRequest", requestCode, "result", resultCode, data);

                // A null result intent publishes nothing and sends no broadcast.
                if(data != null) {

                    Log.d(data);
                    Log.v("extras", data.getExtras());

                    // The event carries the intent's action, the request code and the result code
                    // as parameters, keyed by resource ids.
                    final EventBuilder event =  EventBuilder.withItemAndType(2131820572, 2131820566)
                            .addParam(2131820593, data.getAction())
                            .addParam(2131820612, requestCode)
                            .addParam(2131820613, resultCode);

                    // The whole intent travels with the event as a parcelable, so subscribers can
                    // read fields that are not copied below.
                    event.putParcelable(EventParam.externalIntent().name, data);

                    Bundle extras = data.getExtras();
                    if(extras != null) {
                        // Every extra is copied into the event except the one whose key equals the
                        // request-code parameter name. Observable.from over the key set runs
                        // synchronously here, so the copy is complete before deliver is called.
                        Observable
                            .from(extras.keySet())
                            .filter((String key) -> ! EventParam.requestCode().name.equals(key))
                            .subscribe(
                                (String key) -> event.put(key, extras.get(key))
                            );

                    }
                    event.deliver(BehaviorRxBus.getInstance());

                    // add resultCode to intent
                    // pass intent for other subscribers
                    data.putExtra(EventParam.resultCode().name, resultCode);

                    // The result-code extra was added after the extras were copied, so only
                    // broadcast receivers get it from the intent; bus subscribers have it from the
                    // event parameter.
                    LocalBroadcastManager.getInstance(activity).sendBroadcast(data);
                }
            }
        };
    }


    @Provides
    protected ListInteraction provideListIteraction(ApiRepository repository, DeveloperSettings devSettings) {
        return new ListInteractor(repository, devSettings);
    }

    // indapass Module

    @Provides
    Passport providePassport(Context context) {
        PassportConfig config = new PassportConfig(context, "indapass/indapass_port_app.properties");
        return Passport.getInstance(context, config);
    }


    @Provides
    Properties provideIndapassProperties(Context context) {
        // Loads a properties asset into a new Properties. On an IOException the error is logged
        // and the empty Properties is still returned, so the result is never null.
        AssetManager assets = context.getResources().getAssets();
        InputStream inputStream;
        Properties p = new Properties();
        try {
            inputStream = assets.open("indapass/application.properties");
            p.load(inputStream);
            inputStream.close();
        } catch (IOException e) {
            RxLogger.logRxError().call(new InternalErrorException(String.format("PassportAPI Properties file not found:%s", "indapass/application.properties")));
        }

        return p;
    }

    /**
     * Combines the Passport client, the loaded properties, the API repository, developer settings
     * and the JSON serializer into one login interactor.
     */
    @Provides
    PortPassInteraction providePortPassInteraction(Passport indaPassport, Properties indaPassProps, ApiRepository apiRepository, DeveloperSettings devSettings, JsonSerializer jsonSerializer) {
        return new PortPassInteractor(indaPassport, indaPassProps, apiRepository, devSettings, jsonSerializer);
    }

    /**
     * The presenter depends only on the interaction and developer settings, so it receives the
     * Passport chain through the interactor.
     */
    @Provides
    PortPassPresenter providePortPassPresenter(PortPassInteraction interaction, DeveloperSettings devSettings) {
        return new PortPassPresenterImpl(interaction, devSettings);
    }
}
