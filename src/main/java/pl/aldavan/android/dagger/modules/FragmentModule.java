/*
 * Binds the child FragmentManager of the one Fragment passed in, for objects that manage that
 * fragment's nested fragments.
 */
package pl.aldavan.android.dagger.modules;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import dagger.Module;
import dagger.Provides;

import javax.annotation.Nonnull;
import javax.inject.Named;

@Module
public class FragmentModule {
    @Nonnull
    private final Fragment fragment;

    public FragmentModule(@Nonnull Fragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Consumers must request it with the same "childFragmentManager" qualifier.
     */
    @Provides
    @Named("childFragmentManager")
    FragmentManager provideChildFragmentManager() {
        return fragment.getChildFragmentManager();
    }
}
