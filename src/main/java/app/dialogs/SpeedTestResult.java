package app.dialogs;

/**
 * Speed test outcome; the evaluate methods return every value except ERROR.
 */
public enum SpeedTestResult {
    PASS,
    FUZZY_PASS,
    FAIL,
    ERROR
}
