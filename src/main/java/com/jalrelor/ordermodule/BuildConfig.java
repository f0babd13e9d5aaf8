package com.jalrelor.ordermodule;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.jalrelor.ordermodule";
  public static final String BUILD_TYPE = "release";
}
