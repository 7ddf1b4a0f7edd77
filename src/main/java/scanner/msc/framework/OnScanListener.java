/*
 * Client-facing hooks for scanner lifecycle, results and errors; the facade passes decoded Strings
 * to didScan.
 */
package scanner.msc.framework;

public interface OnScanListener {
    void preScannerInitialize ();
    void postScannerInitialize ();
    void onScanStart ();
    void onScanStop ();
    void onScanExit ();
    void didScan(Object data);
    void onError (String error);
}
