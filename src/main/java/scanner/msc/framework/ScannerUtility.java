/*
 * Groups option enums; ScannerMode chooses between a restricted central scan band and matrix
 * scanning of several codes per frame.
 */
package scanner.msc.framework;

public class ScannerUtility {
    public enum ScannerLibrary {
        SCANNER_LIBRARY_SCANDIT
    }

    public enum ScannerMode {
        SCANNER_MODE_AIM_SCAN,
        SCANNER_MODE_MULTI_SCAN
    }

    public enum ScannerSize {
        SCANNER_SIZE_FULL_SCREEN,
        SCANNER_SIZE_HALF_SCREEN
    }
}
