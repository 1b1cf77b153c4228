package app.common;

/** The step a test screen (speed test, service checker) is at. */
public enum ConnectionState {
    INITIAL,
    PRE_RUN,
    RUNNING,
    SUCCESS,
    SPEED_TEST_COMPLETE,
    ERROR,
    FAILED,
    GFAST_COMPLETE,
    CONNECTION_ERROR
}
