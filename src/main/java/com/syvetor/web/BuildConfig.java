package com.syvetor.web;

public final class BuildConfig {
  public static final boolean DEBUG = false;

  public static final String LIBRARY_PACKAGE_NAME = "com.syvetor.web";

  public static final String BUILD_TYPE = "release";
}
