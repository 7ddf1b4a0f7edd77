/*
 * Stand-in for the Scandit barcode SDK's com.scandit.barcodepicker.OnScanListener: the picker
 * calls it with each session that holds newly recognized codes.
 */
package com.scandit.barcodepicker;

public interface OnScanListener {
    void didScan(ScanSession session);
}
