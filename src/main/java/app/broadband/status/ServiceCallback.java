package app.broadband.status;

public interface ServiceCallback {
    void onStart();
    void onRetry();
    void onUpdate();
    void onComplete();
    void onError2();
    void onStop();
}
