package app.billing.presenter.contract;

/**
 * The View for the Bill Presenter.
 */
public interface BillView {

    /**
     * BillPresenter calls this on every response path and when no endpoint is configured.
     */
    void hideLoading();

    /**
     * BillPresenter calls this on request failure, without calling hideLoading.
     */
    void showError();
}
