package com.jalrelor.people.customdialog;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.jalrelor.people.customdialog";
  public static final String BUILD_TYPE = "release";
}
