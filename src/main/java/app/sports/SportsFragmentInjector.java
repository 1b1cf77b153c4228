/*
 * Hilt entry point on the fragment component through which a SportsFragment gets its fields
 * injected.
 */
package app.sports;

import dagger.hilt.EntryPoint;
import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;

@EntryPoint
@InstallIn(FragmentComponent.class)
public interface SportsFragmentInjector {
    void inject(SportsFragment fragment);
 }
