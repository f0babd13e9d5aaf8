/*
 * Declares one integer constant, ALL, with the value zero.
 */
package com.alnonor.library;

public class BrIds {
    public static final int ALL = 0x0;
}
