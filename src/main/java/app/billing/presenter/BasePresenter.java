package app.billing.presenter;

/**
 * Base class for presenters.
 */
@SuppressWarnings("unused")
public class BasePresenter {
}
