/*
 * Fixed build constants for the pay module: debugging off and a release build type.
 */
package com.jalrelor.people.paymodule;

public final class PayModuleConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.jalrelor.people.paymodule";
  public static final String BUILD_TYPE = "release";
}
