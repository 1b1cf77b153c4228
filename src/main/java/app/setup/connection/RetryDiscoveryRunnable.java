package app.setup.connection;

/**
 * A runnable class to wrap the retry of the (discovery) step, to be posted on a handler after
 * a short delay.
 */
public class RetryDiscoveryRunnable implements Runnable {

  public final NetworkCheckFragment fragment;

  public RetryDiscoveryRunnable(NetworkCheckFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void run() {
    // Starts a fresh attempt. attemptCount is kept, so the retry limit still applies.
    fragment.startDiscovery();
  }
}
