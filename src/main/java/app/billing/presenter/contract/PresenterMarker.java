package app.billing.presenter.contract;

/**
 * Marker interface for presenters.
 */
public interface PresenterMarker {
}
