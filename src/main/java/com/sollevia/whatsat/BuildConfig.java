package com.sollevia.whatsat;

public final class BuildConfig {
  public static final boolean DEBUG = false;

  public static final String APPLICATION_ID = "com.eutelsat.whatsat";

  public static final String BUILD_TYPE = "release";

  public static final String FLAVOR = "WhatsatMobileProd";

  public static final int VERSION_CODE = 18758;

  public static final String VERSION_NAME = "1.0.1.1";

  public static final String MAPBOX_ACCESS_TOKEN = "YOUR_MAPBOX_ACCESS_TOKEN";

  public static final boolean ENABLE_LOGGING = false;

  public static final boolean ENABLE_TEST_VIEW = false;

  public static final String ENVIRONMENT = "PROD";
}
