package com.jalrelor.common.utils;

/**
 * app.util.DateUtils under the package some screens import.
 */
public class DateUtils extends app.util.DateUtils {
}
