package app.problem;

/** The service status messages of the content (its service status response code map, keys m1 to m15). */
public enum MessageKey {
    M1, M2, M3, M4, M5, M6, M7, M8, M9, M10, M11, M12, M13, M14, M15
}
