/*
 * Process-wide facade that forwards app requests to the Scandit adapter singleton and relays its
 * results back. Callers run initBarcodeScanner, then getBarCodePreview to build the view, then
 * startScan. Decoded strings return through onScanSuccess, which checks mScannedList for repeats
 * before calling the client's didScan. Exceptions from adapter calls are caught and passed to the
 * client's onError, except in pauseScan and resumeScan.
 */
package scanner.msc.framework;

import android.Manifest;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.view.View;
import android.widget.RelativeLayout;

import java.util.ArrayList;
import java.util.List;

import scanner.msc.framework.ScannerAdapters.Scandit.ScanditBarcodeScanner;

public class BarcodeScanner implements OnScanFrameworkListener {
    private static BarcodeScanner mInstance = new BarcodeScanner();
    private Context mContext;
    private OnScanListener mCallback;
    /**
     * Registered with the adapter so decoded codes and errors route back into this instance.
     */
    private OnScanFrameworkListener mFrameworkListener = this;
    private BarcodeScannerSettings mBarcodeScannerSettings;
    /**
     * Every code reported since the last initialize or stopScan, used to drop repeats when
     * duplicates are off.
     */
    private List<String> mScannedList;

    public static BarcodeScanner getInstance() {
        return mInstance;
    }

    public void initBarcodeScanner(Context context, BarcodeScannerSettings settings, OnScanListener callback,
                                   String licenseKey) {
        this.mContext = context;
        this.mCallback = callback;
        this.mBarcodeScannerSettings = settings;
        initialize(mBarcodeScannerSettings, licenseKey);
    }

    /**
     * Client hooks run on either side of adapter setup; any exception, from the adapter or from
     * those hooks, goes to onError instead of being thrown.
     */
    private void initialize(BarcodeScannerSettings settings, String licenseKey) {
        try {
            if (null!=mCallback) {
                mCallback.preScannerInitialize();
            }
            ScanditBarcodeScanner.getInstance().initialize(mContext, mFrameworkListener, settings, licenseKey);
            if (null!=mCallback) {
                mCallback.postScannerInitialize();
            }
            mScannedList = new ArrayList<>();
        } catch (Exception ex) {
            if (null!=mCallback) {
                mCallback.onError(ex.getMessage());
            }
        }
    }

    /**
     * Must follow initBarcodeScanner, since the adapter builds the picker from the settings stored
     * there. Replaces the stored context and callback, so later events reach this callback.
     */
    public View getBarCodePreview(Activity context, OnScanListener callback, RelativeLayout.LayoutParams params) {
        mContext = context;
        mCallback = callback;
        return ScanditBarcodeScanner.getInstance().getBarcodePicker(mContext, params);
    }

    @TargetApi(Build.VERSION_CODES.M)
    private void checkCameraPermissionsThenStartScanning() {
        // The permission is only checked, not requested; when it is not granted nothing starts and
        // no callback runs.
        if (mContext.checkSelfPermission(Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
            startScanInternal();
        }
    }

    public void startScan() {
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            checkCameraPermissionsThenStartScanning();
        } else {
            startScanInternal();
        }
    }

    private void startScanInternal() {
        try {
            ScanditBarcodeScanner.getInstance().startScan();
            if (null!=mCallback) {
                mCallback.onScanStart();
            }
        } catch (Exception ex) {
            if (null!=mCallback) {
                mCallback.onError(ex.getMessage());
            }
        }
    }

    public void stopScan() {
        try {
            ScanditBarcodeScanner.getInstance().stopScan();
            if (null!=mCallback) {
                mCallback.onScanStop();
            }
            // Resetting the history means a code seen before the stop is reported again: scan A,
            // stop, start, scan A, and didScan fires twice.
            if (null!=mScannedList) {
                mScannedList.removeAll(mScannedList);
            }
            mScannedList = new ArrayList<>();
        } catch (Exception ex) {
            if (null!=mCallback) {
                mCallback.onError(ex.getMessage());
            }
        }
    }

    /**
     * No callback, history reset or exception handling here, unlike stopScan.
     */
    public void pauseScan() {
        ScanditBarcodeScanner.getInstance().pauseScan();
    }

    public void resumeScan() {
        ScanditBarcodeScanner.getInstance().resumeScan();
    }

    /**
     * Drops the adapter's picker but keeps the history; a new preview must be built before
     * startScan has any effect.
     */
    public void releaseScan() {
        try {
            ScanditBarcodeScanner.getInstance().releaseScan();
        } catch (Exception ex) {
            if (null!=mCallback) {
                mCallback.onError(ex.getMessage());
            }
        }
    }

    public void onResume() {
    }

    public void onPause() {

    }

    @Override
    public void onScanSuccess(String data) {
        // With duplicates off, the sequence A, B, A yields didScan for A and B only. With
        // duplicates on, all three pass and the list grows with each.
        if (!mBarcodeScannerSettings.isDuplicateAllowed()) {
            if (mScannedList.contains(data)) {
                return;
            }
        }
        mScannedList.add(data);
        if (null!=mCallback) {
            this.mCallback.didScan(data);
        }
    }

    @Override
    public void onError(String error) {
        if (null!=mCallback) {
            mCallback.onError(error);
        }
    }
}
