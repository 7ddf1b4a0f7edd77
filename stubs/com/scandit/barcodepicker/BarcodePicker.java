/*
 * Stand-in for the Scandit barcode SDK's com.scandit.barcodepicker.BarcodePicker, the camera scan
 * view. The camera is a device, so this is a plain view: it keeps its settings and listeners and
 * starts and stops scanning. A code reaches the app only as from the real picker, through the
 * OnScanListener; the host hands it a recognized code with recognize(String). Like the real
 * picker, it beeps and vibrates on a recognized code when its overlay has them enabled.
 */
package com.scandit.barcodepicker;

import android.content.Context;
import android.media.AudioManager;
import android.media.ToneGenerator;
import android.os.Vibrator;
import android.widget.RelativeLayout;

import com.scandit.recognition.Barcode;

import java.util.Collections;

public class BarcodePicker extends RelativeLayout {
    private static final long VIBRATE_MILLIS = 100;
    private final ScanSettings mScanSettings;
    private final ScanOverlay mOverlayView = new ScanOverlay();
    private OnScanListener mOnScanListener;
    private ProcessFrameListener mProcessFrameListener;
    private boolean mScanning;
    private boolean mPaused;

    public BarcodePicker(Context context, ScanSettings settings) {
        super(context);
        mScanSettings = settings;
    }

    /**
     * The host has no orientation limit, so the portrait picker always runs.
     */
    public static boolean canRunPortraitPicker() {
        return true;
    }

    public ScanOverlay getOverlayView() {
        return mOverlayView;
    }

    public void setOnScanListener(OnScanListener listener) {
        mOnScanListener = listener;
    }

    public void setProcessFrameListener(ProcessFrameListener listener) {
        mProcessFrameListener = listener;
    }

    public synchronized void startScanning() {
        mScanning = true;
        mPaused = false;
    }

    public synchronized void stopScanning() {
        mScanning = false;
    }

    public synchronized void pauseScanning() {
        mPaused = true;
    }

    public synchronized void resumeScanning() {
        mPaused = false;
    }

    /**
     * Reports a code as if the camera had just recognized it: while scanning is started and not
     * paused, it beeps and vibrates as the overlay has them enabled, and the OnScanListener gets a
     * session holding one code with this data, on the calling thread. Otherwise the code is
     * dropped.
     *
     * @return true if the code was reported
     */
    public boolean recognize(String data) {
        OnScanListener listener;
        synchronized (this) {
            if (!mScanning || mPaused || mOnScanListener == null) {
                return false;
            }
            listener = mOnScanListener;
        }
        if (mOverlayView.mBeepEnabled) {
            new ToneGenerator(AudioManager.STREAM_NOTIFICATION, ToneGenerator.MAX_VOLUME).startTone(ToneGenerator.TONE_PROP_BEEP);
        }
        if (mOverlayView.mVibrateEnabled) {
            ((Vibrator) getContext().getSystemService(Context.VIBRATOR_SERVICE)).vibrate(VIBRATE_MILLIS);
        }
        listener.didScan(new ScanSession(Collections.singletonList(new Barcode(data))));
        return true;
    }

    /**
     * The overlay drawn over the camera picture; it keeps what the app sets.
     */
    public static class ScanOverlay {
        private int mGuiStyle;
        private float mDecodedRed, mDecodedGreen, mDecodedBlue;
        private boolean mBeepEnabled;
        private boolean mVibrateEnabled;

        public void setGuiStyle(int guiStyle) {
            mGuiStyle = guiStyle;
        }

        public void setViewfinderDecodedColor(float red, float green, float blue) {
            mDecodedRed = red;
            mDecodedGreen = green;
            mDecodedBlue = blue;
        }

        public void setBeepEnabled(boolean enabled) {
            mBeepEnabled = enabled;
        }

        public void setVibrateEnabled(boolean enabled) {
            mVibrateEnabled = enabled;
        }
    }
}
