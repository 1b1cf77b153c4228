package app.common;

/** The app's global state, shared by its screens. */
public final class AppConfig {
    /** When the app was last in front with a signed-in user: within five minutes no PIN is asked. */
    public static long lastLaunchTime;
    public static long lastAttemptTime;
    public static boolean isPinLocked;

    /**
     * The mock-server environment: when set, every server the app names (https://&lt;host&gt;.example)
     * is reached at {@link #mockServer}/&lt;host&gt;.example instead. The start command and the tests set it.
     */
    public static boolean environmentFlag;
    public static String mockServer = "https://mockserver.example";

    private AppConfig() {
    }

    public static String resolve(String url) {
        return environmentFlag && url != null ? url.replaceFirst("^https://([\\w.-]+\\.example)(?=/|$)", mockServer + "/$1") : url;
    }

    /** Whether the user's analytics consent allows tracking. */
    public static boolean trackingEnabled;
    /** Set while the signed-in user's profile has to be loaded again. */
    public static boolean profileReloadPending;
    /** My Home (the hub module) is running, and is to be stopped when another tab opens. */
    public static boolean myHomeModuleActive;
    public static boolean stopHomeModule;
    /** The tag of the screen shown in the main screen. */
    public static String currentTag;
    /** The home screen: the mobile number its usage card shows, and when it refreshes its cards. */
    public static String selectedNumber = "";
    public static boolean refreshOnResume;
    public static boolean forceHomeRefresh;
    /** The broadband back-up banner is shown; the mobile data of the usage card is the back-up's while it is active. */
    public static boolean broadbandBackupBannerShown;
    public static boolean broadbandBackupActive;
    /** The More menu keeps its items for voice, broadband and TV even when the account has none of them. */
    public static boolean deleteLayout;
    /** Medallia surveys are held back (the feedback form, or the intercept alone). */
    public static boolean medalliaPaused;
    public static boolean interceptPaused;

    // the speed test: whether it runs through AWS AppSync (fibre lines), whether one is running, the errors it met
    public static boolean awsEnabled;
    public static boolean speedTestActive;
    public static int speedTestErrors;

    // The package pages
    /** A debug build: the package api's session cookies are logged. */
    public static boolean isDebug;
    /** The TV package api said the customer has NOW TV passes. */
    public static boolean isNowTvCustomer;
    /** The TV page was opened from the TV and sport package card. */
    public static boolean USER_CLICKED_ON_TV;
}
