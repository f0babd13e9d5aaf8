/*
 * Holds a single package-visible string value and has no behavior.
 */
package com.jalrelor.people.mypayacount.ui;

public class PayAccount {
    String value;
}
