package net.evrirex.custom;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "net.evrirex.custom";
  public static final String BUILD_TYPE = "release";
}
