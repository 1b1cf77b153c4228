/*
 * Callbacks that the faults fragment's host implements to receive fetch results.
 */
package app.faults;

public interface FaultsView {
    void hideProgress();
    void setMsoAvailable(boolean msoAvailable);
    void showFetchError();
}
