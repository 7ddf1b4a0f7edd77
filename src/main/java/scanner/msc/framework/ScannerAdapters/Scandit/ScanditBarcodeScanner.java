/*
 * Configures the Scandit engine from BarcodeScannerSettings, creates the BarcodePicker view and
 * forwards each decoded string to the framework listener. initialize must run before
 * getBarcodePicker, because the picker is built from the ScanSettings and options that initialize
 * stores in static fields. The start, stop, pause and resume methods act on the last picker built.
 * They do nothing when no picker exists, either before getBarcodePicker or after releaseScan.
 */
package scanner.msc.framework.ScannerAdapters.Scandit;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.graphics.RectF;
import android.view.View;
import android.widget.RelativeLayout;

import com.scandit.barcodepicker.BarcodePicker;
import com.scandit.barcodepicker.OnScanListener;
import com.scandit.barcodepicker.ProcessFrameListener;
import com.scandit.barcodepicker.ScanSession;
import com.scandit.barcodepicker.ScanSettings;
import com.scandit.barcodepicker.ScanditLicense;
import com.scandit.recognition.Barcode;

import scanner.msc.framework.BarcodeScannerSettings;
import scanner.msc.framework.OnScanFrameworkListener;
import scanner.msc.framework.ScannerUtility;

public class ScanditBarcodeScanner {
    private static ScanditBarcodeScanner mInstance = new ScanditBarcodeScanner();
    private static ScanSettings settings;
    private OnScanFrameworkListener mFrameworkCallback;
    private static BarcodePicker mBarcodePicker;
    private static BarcodeScannerSettings mBarcodeScannerSettings;

    public static ScanditBarcodeScanner getInstance() {
        return mInstance;
    }

    public void initialize(Context context, OnScanFrameworkListener callback,
                           BarcodeScannerSettings scannerSettings, String licenseKey) {
        ScanditBarcodeScanner.mBarcodeScannerSettings = scannerSettings;
        this.mFrameworkCallback = callback;
        // The license key is set before any ScanSettings or picker is created.
        ScanditLicense.setAppKey(licenseKey);
        // Create the scan settings according to your needs.
        settings = ScanSettings.create();
        // When duplicates are disallowed, the engine's own filter also suppresses repeats, on top
        // of the facade's history check.
        if (!mBarcodeScannerSettings.isDuplicateAllowed()) {
            settings.setCodeDuplicateFilter(1000);
        }
        if (mBarcodeScannerSettings.getScannerMode() == ScannerUtility.ScannerMode.SCANNER_MODE_AIM_SCAN) {
            // Restrict scanning to a narrow horizontal band in the middle of the preview.
            settings.setActiveScanningArea(1, new RectF(0.0f, 0.45f, 1.0f, 0.55f));
            settings.setScanningHotSpot(0.5f, 0.5f);
            settings.setRestrictedAreaScanningEnabled(true);
            settings.setScanningHotSpotHeight(0.05f);
        } else if (mBarcodeScannerSettings.getScannerMode() == ScannerUtility.ScannerMode.SCANNER_MODE_MULTI_SCAN) {
            // Matrix scan reports up to 10 codes in one frame instead of a single code.
            settings.setMatrixScanEnabled(true);
            settings.setMaxNumberOfCodesPerFrame(10);
        }

        // enable every symbology
        for (int symbology : Barcode.ALL_SYMBOLOGIES) {
            settings.setSymbologyEnabled(symbology, true);

        }
        // Code 39 is limited to symbol counts 7 through 20, so shorter or longer Code 39 symbols
        // are not reported.
        settings.getSymbologySettings(Barcode.SYMBOLOGY_CODE39).setActiveSymbolCounts(new short[]{
                7, 8, 9, 10, 11, 12, 13, 14, 15, 16, 17, 18, 19, 20
        });
        settings.setCameraFacingPreference(0);

        // The context must be an Activity on devices without portrait picker support, since it is
        // cast here.
        if (!BarcodePicker.canRunPortraitPicker()) {
            // Lock orientation to landscape when the portrait picker is not supported.
            ((Activity) context).setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        }
    }

    public View getBarcodePicker(Context context, RelativeLayout.LayoutParams layoutParams) {
        // Each call builds a new picker and replaces the stored one, so later control calls affect
        // only the newest view.
        mBarcodePicker = new BarcodePicker(context, settings);
        if (mBarcodeScannerSettings.getScannerMode() == ScannerUtility.ScannerMode.SCANNER_MODE_AIM_SCAN) {
            mBarcodePicker.getOverlayView().setGuiStyle(1);
            mBarcodePicker.getOverlayView().setViewfinderDecodedColor(1.0f, 0.0f, 0.0f);
        } else if (mBarcodeScannerSettings.getScannerMode() == ScannerUtility.ScannerMode.SCANNER_MODE_MULTI_SCAN) {
            mBarcodePicker.getOverlayView().setGuiStyle(3);
        }
        // Beep and vibrate are read here rather than at initialize, so changes made before the
        // view is built still apply.
        mBarcodePicker.getOverlayView().setBeepEnabled(mBarcodeScannerSettings.isBeepEnabled());
        mBarcodePicker.getOverlayView().setVibrateEnabled(mBarcodeScannerSettings.isVibrateEnabled());
        mBarcodePicker.setLayoutParams(layoutParams);
        mBarcodePicker.setOnScanListener(new OnScanListener() {
            @Override
            public void didScan(ScanSession session) {
                // Each newly recognized code is forwarded in its own onScanSuccess call; with
                // matrix scan, one session can carry several.
                for (Barcode code : session.getNewlyRecognizedCodes()) {
                    String data = code.getData();
                    mFrameworkCallback.onScanSuccess(data);
                }
            }
        });
        mBarcodePicker.setProcessFrameListener(new ProcessFrameListener() {
            @Override
            public void didProcess(byte[] frameData, int width, int height, ScanSession session) {

            }
        });
        return mBarcodePicker;

    }

    public void startScan() {
        if (null != mBarcodePicker) {
            mBarcodePicker.startScanning();
        }
    }

    public void stopScan() {
        if (null != mBarcodePicker) {
            mBarcodePicker.stopScanning();
        }
    }

    public void pauseScan() {
        if (null != mBarcodePicker) {
            mBarcodePicker.pauseScanning();
        }
    }

    public void resumeScan() {
        if (null != mBarcodePicker) {
            mBarcodePicker.resumeScanning();
        }
    }

    public void releaseScan() {
        if (null != mBarcodePicker) {
            // Clearing the reference turns later start, stop, pause and resume calls into no-ops
            // until getBarcodePicker runs again.
            mBarcodePicker.removeAllViews();
            mBarcodePicker = null;
        }
    }
}
