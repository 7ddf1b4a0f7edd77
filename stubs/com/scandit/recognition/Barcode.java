/*
 * Stand-in for the Scandit barcode SDK's com.scandit.recognition.Barcode: one code the picker
 * recognized. The SDK isn't served here and the camera is a device, so codes come only from the
 * host, through BarcodePicker.recognize.
 */
package com.scandit.recognition;

public class Barcode {
    public static final int SYMBOLOGY_CODE39 = 1;
    /**
     * The symbologies the stand-in knows; it decodes none itself.
     */
    public static final int[] ALL_SYMBOLOGIES = {SYMBOLOGY_CODE39};

    private final String mData;

    public Barcode(String data) {
        mData = data;
    }

    public String getData() {
        return mData;
    }
}
