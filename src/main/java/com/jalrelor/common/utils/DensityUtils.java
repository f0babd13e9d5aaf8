package com.jalrelor.common.utils;

/**
 * display.DensityUtils under the package some screens import.
 */
public class DensityUtils extends display.DensityUtils {
}
