package app.products.overview;

public interface GalveDexCallback {
    /**
     * Receives the products overview fragment.
     *
     * @param fragment The {@link GalveDexFragment}
     */
    void onOverviewChanged(GalveDexFragment fragment);
}
