/*
 * Plain holder of options read by the facade and the Scandit adapter. Duplicate filtering and mode
 * reach the engine at initialize, and beep and vibrate when the picker view is built, so later
 * changes apply only on those calls. The facade also rereads isDuplicateAllowed on every scanned
 * code.
 */
package scanner.msc.framework;

public class BarcodeScannerSettings {
    private ScannerUtility.ScannerLibrary mScannerLibrary;
    private ScannerUtility.ScannerMode mScannerMode;
    /**
     * Defaults to false, so repeated codes are filtered unless enabled.
     */
    private boolean mIsDuplicateAllowed=false;
    private boolean mIsBeepEnabled;
    private boolean mIsVibrateEnabled;

    public ScannerUtility.ScannerLibrary getScannerLibrary() {
        return mScannerLibrary;
    }

    public void setScannerLibrary(ScannerUtility.ScannerLibrary mScannerLibrary) {
        this.mScannerLibrary = mScannerLibrary;
    }

    public ScannerUtility.ScannerMode getScannerMode() {
        return mScannerMode;
    }

    public void setScannerMode(ScannerUtility.ScannerMode mScannerMode) {
        this.mScannerMode = mScannerMode;
    }

    public boolean isDuplicateAllowed() {
        return mIsDuplicateAllowed;
    }

    public void setDuplicateAllowed(boolean mIsDuplicateAllowed) {
        this.mIsDuplicateAllowed = mIsDuplicateAllowed;
    }

    public boolean isBeepEnabled() {
        return mIsBeepEnabled;
    }

    public void setIsBeepEnabled(boolean isBeepEnabled) {
        this.mIsBeepEnabled = isBeepEnabled;
    }

    public boolean isVibrateEnabled() {
        return mIsVibrateEnabled;
    }

    public void setIsVibrateEnabled(boolean isVibrateEnabled) {
        this.mIsVibrateEnabled = isVibrateEnabled;
    }
}
