package com.alrolix.gugureader;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.alrolix.gugureader";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "_360";
  public static final int VERSION_CODE = 7;
  public static final String VERSION_NAME = "3.7";
}
