package com.braraNia;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.braraNia";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "production";
  public static final int VERSION_CODE = 195;
  public static final String VERSION_NAME = "6.0";
  public static final boolean DEBUG_MODE = false;
  public static final boolean LOGGING = false;
  public static final boolean STRICT_MODE = false;
}
