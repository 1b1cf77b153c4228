package app;

/** Times of day as the hub's schedules keep them: seconds after midnight. */
public final class TimeUtils {
    private TimeUtils() {
    }

    public static int timeOfDay(int hours, int minutes) {
        return hours * 3600 + minutes * 60;
    }
}
