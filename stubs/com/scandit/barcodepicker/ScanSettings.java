/*
 * Stand-in for the Scandit barcode SDK's com.scandit.barcodepicker.ScanSettings. It keeps what
 * the app sets; with no camera and no decoder here, nothing reads it back.
 */
package com.scandit.barcodepicker;

import android.graphics.RectF;

import java.util.HashMap;
import java.util.Map;

public class ScanSettings {
    private int mCodeDuplicateFilter;
    private int mActiveScanningAreaOrientation;
    private RectF mActiveScanningArea;
    private float mScanningHotSpotX, mScanningHotSpotY, mScanningHotSpotHeight;
    private boolean mRestrictedAreaScanningEnabled;
    private boolean mMatrixScanEnabled;
    private int mMaxNumberOfCodesPerFrame;
    private int mCameraFacingPreference;
    private final Map<Integer, Boolean> mEnabledSymbologies = new HashMap<>();
    private final Map<Integer, SymbologySettings> mSymbologySettings = new HashMap<>();

    public static ScanSettings create() {
        return new ScanSettings();
    }

    public void setCodeDuplicateFilter(int milliseconds) {
        mCodeDuplicateFilter = milliseconds;
    }

    public void setActiveScanningArea(int orientation, RectF area) {
        mActiveScanningAreaOrientation = orientation;
        mActiveScanningArea = area;
    }

    public void setScanningHotSpot(float x, float y) {
        mScanningHotSpotX = x;
        mScanningHotSpotY = y;
    }

    public void setRestrictedAreaScanningEnabled(boolean enabled) {
        mRestrictedAreaScanningEnabled = enabled;
    }

    public void setScanningHotSpotHeight(float height) {
        mScanningHotSpotHeight = height;
    }

    public void setMatrixScanEnabled(boolean enabled) {
        mMatrixScanEnabled = enabled;
    }

    public void setMaxNumberOfCodesPerFrame(int count) {
        mMaxNumberOfCodesPerFrame = count;
    }

    public void setSymbologyEnabled(int symbology, boolean enabled) {
        mEnabledSymbologies.put(symbology, enabled);
    }

    public SymbologySettings getSymbologySettings(int symbology) {
        SymbologySettings settings = mSymbologySettings.get(symbology);
        if (settings == null) {
            settings = new SymbologySettings();
            mSymbologySettings.put(symbology, settings);
        }
        return settings;
    }

    public void setCameraFacingPreference(int facing) {
        mCameraFacingPreference = facing;
    }

    /**
     * Settings of one symbology.
     */
    public static class SymbologySettings {
        private short[] mActiveSymbolCounts;

        public void setActiveSymbolCounts(short[] counts) {
            mActiveSymbolCounts = counts;
        }
    }
}
