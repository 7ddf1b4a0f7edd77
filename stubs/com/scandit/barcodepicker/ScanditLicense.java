/*
 * Stand-in for the Scandit barcode SDK's com.scandit.barcodepicker.ScanditLicense. It keeps the
 * app key it is given and checks nothing.
 */
package com.scandit.barcodepicker;

public class ScanditLicense {
    private static String mAppKey;

    public static void setAppKey(String appKey) {
        mAppKey = appKey;
    }
}
