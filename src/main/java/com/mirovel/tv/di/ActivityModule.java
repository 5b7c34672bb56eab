/*
 * Dagger module that keeps the Activity given at construction and supplies that same instance
 * wherever the graph asks for Activity.
 */
package com.mirovel.tv.di;

import android.app.Activity;

import dagger.Module;
import dagger.Provides;

@Module
public class ActivityModule {

    protected final Activity activity;

    public ActivityModule(Activity activity) {
        this.activity = activity;
    }

    @Provides
    Activity activity() {
        return activity;
    }
}
