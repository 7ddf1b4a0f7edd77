/*
 * Callbacks the engine adapter uses to hand decoded strings and error messages upward.
 */
package scanner.msc.framework;

public interface OnScanFrameworkListener {
    void onScanSuccess (String data);
    void onError (String error);
}
