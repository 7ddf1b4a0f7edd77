/*
 * Stand-in for the Scandit barcode SDK's com.scandit.barcodepicker.ScanSession: the codes that
 * one report of the picker carries.
 */
package com.scandit.barcodepicker;

import com.scandit.recognition.Barcode;

import java.util.List;

public class ScanSession {
    private final List<Barcode> mNewlyRecognizedCodes;

    ScanSession(List<Barcode> newlyRecognizedCodes) {
        mNewlyRecognizedCodes = newlyRecognizedCodes;
    }

    public List<Barcode> getNewlyRecognizedCodes() {
        return mNewlyRecognizedCodes;
    }
}
