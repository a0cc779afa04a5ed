package com.telmeno.core;

public final class BuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean("false");
  public static final String APPLICATION_ID = "com.telmeno.core";
  public static final String BUILD_TYPE = "release";
  public static final int VERSION_CODE = 23502;
  public static final String VERSION_NAME = "2.35.0.2";
}
