/*
 * Stand-in for the Scandit barcode SDK's com.scandit.barcodepicker.ProcessFrameListener. The
 * picker keeps it, but no camera frames exist here, so it is never called.
 */
package com.scandit.barcodepicker;

public interface ProcessFrameListener {
    void didProcess(byte[] frameData, int width, int height, ScanSession session);
}
