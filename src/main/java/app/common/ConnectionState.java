package app.common;

/** The step a test screen (speed test, service checker) is at. */
public enum ConnectionState {
    INITIAL,
    PRE_RUN,
    RUNNING,
    SUCCESS,
    ERROR,
    FAILED,
    GFAST_COMPLETE,
    CONNECTION_ERROR,
    SPEED_TEST_COMPLETE
}
