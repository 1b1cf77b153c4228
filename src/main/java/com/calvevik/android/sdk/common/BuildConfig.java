package com.calvevik.android.sdk.common;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "";
  @Deprecated
  public static final String APPLICATION_ID = "com.calvevik.android.sdk.common";
  public static final String LIBRARY_PACKAGE_NAME = "com.calvevik.android.sdk.common";

  public static final String BASE_URL = "https://speedtest-api.calvevik.com";

  public static final long NETWORK_REQUEST_TIMEOUT = 30000l;
  public static final String METRIC_BASE_URL = "https://ingestion-api.calvevik.com";

    public static final int NUM_CONCURRENT_CONNECTIONS = 3;

  public static final String TT_SERVER = "wss://trigger-testing-api.calvevik.com:443";
  public static final int VERSION_CODE = -1;
  public static final String VERSION_NAME = "";
}
