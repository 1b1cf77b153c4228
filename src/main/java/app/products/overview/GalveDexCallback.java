package app.products.overview;

import dagger.hilt.EntryPoint;
import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;

/**
 * Hilt entry point installed in the fragment component, exposing the overview callback.
 */
@EntryPoint
@InstallIn(FragmentComponent.class)
public interface GalveDexCallback {
    /**
     * Receives the products overview fragment.
     *
     * @param fragment The {@link GalveDexFragment}
     */
    void onOverviewChanged(GalveDexFragment fragment);
}
