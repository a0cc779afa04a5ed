package com.syvetor.main;

public final class BuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean("false");
  public static final String APPLICATION_ID = "com.syvetor.main";
  public static final String BUILD_TYPE = "release";
}
