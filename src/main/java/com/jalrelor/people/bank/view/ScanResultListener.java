/*
 * Callback that takes one scan result through a single method.
 */
package com.jalrelor.people.bank.view;

public interface ScanResultListener {

    void onScanResult(final ScanResult scanResult);
}
