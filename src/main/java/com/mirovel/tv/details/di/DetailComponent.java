/*
 * Dagger subcomponent that uses DetailModule's bindings to fill the injected fields of four detail
 * and program fragments, one inject method per fragment type.
 */
package com.mirovel.tv.details.di;

import com.mirovel.tv.details.DetailFragment;
import com.mirovel.tv.details.TheaterDetailsFragment;
import com.mirovel.tv.details.programs.CinemaDetailProgramFragment;
import com.mirovel.tv.details.programs.TVProgramPagerFragment;

import dagger.Subcomponent;

@Subcomponent (modules = {DetailModule.class})
public interface DetailComponent {
    void inject(DetailFragment detailFragment);

    void inject(TheaterDetailsFragment theaterDetailsFragment);

    void inject(CinemaDetailProgramFragment fragment);

    void inject(TVProgramPagerFragment fragment);
}
