/*
 * Dagger subcomponent built with ScreenModule that fills the injected members of PhotoViewFragment
 * and EventSearchFragment.
 */
package com.mirovel.tv.di;

import com.mirovel.tv.appframework.PhotoViewFragment;
import com.mirovel.tv.search.EventSearchFragment;

import dagger.Subcomponent;

@Subcomponent(modules = ScreenModule.class)
public interface ScreenComponent {

    void inject(PhotoViewFragment photoViewFragment);

    void inject(EventSearchFragment eventSearchFragment);

}
