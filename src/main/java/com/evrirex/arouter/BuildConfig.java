package com.evrirex.arouter;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.evrirex.arouter";
  public static final String BUILD_TYPE = "release";
}
