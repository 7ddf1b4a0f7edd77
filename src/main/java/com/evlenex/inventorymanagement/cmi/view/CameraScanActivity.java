/*
 * Each resume reads the beep and vibrate preferences into the one settings object. It then starts
 * the scanner singleton with this activity as listener and places its preview in the scanner
 * layout; each pause stops it. Scanned values arrive through didScan and are appended to a text
 * view, so the list lives only as long as this screen. The camera permission is asked for in
 * onCreate.
 */
package com.evlenex.inventorymanagement.cmi.view;

import android.Manifest;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evlenex.inventorymanagement.cmi.R;

import scanner.msc.framework.BarcodeScanner;
import scanner.msc.framework.BarcodeScannerSettings;
import scanner.msc.framework.OnScanListener;
import scanner.msc.framework.ScannerUtility;

/**
 * The settings screen's camera scan: shows the camera scanner with the beep and vibrate settings
 * and lists the codes it reads, one per line, without adding them to any cart.
 */
public class CameraScanActivity extends AppCompatActivity implements OnScanListener, View.OnClickListener {

    private static final int CAMERA_PERMISSION_REQUEST = 0;
    private ImageView mIVBackOrScanButton;
    private Button mSaveButton;
    private TextView mToolBarTitle;
    private RelativeLayout mRLScanner;
    private TextView mTVScannedCodes;
    /**
     * Created once and set again on each resume, so changed beep or vibrate settings take effect
     * when the screen comes back.
     */
    private BarcodeScannerSettings mBarcodeScannerSettings = new BarcodeScannerSettings();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setStatusBarColor(getResources().getColor(R.color.msc_bg));
        setContentView(R.layout.activity_camera_scan);

        setCommonToolBar();
        mRLScanner = (RelativeLayout) findViewById(R.id.rl_camera_scanner);
        mTVScannedCodes = (TextView) findViewById(R.id.tv_camera_scanned_codes);

        // Below API 23 the permission is granted at install, so only newer versions check and ask
        // at runtime.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M
                && checkSelfPermission(Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            requestPermissions(new String[]{Manifest.permission.CAMERA}, CAMERA_PERMISSION_REQUEST);
        }
    }

    private void setCommonToolBar() {
        mIVBackOrScanButton = (ImageView) findViewById(R.id.ivBackOrScanButton);
        mSaveButton = (Button) findViewById(R.id.btnSaveButton);
        mIVBackOrScanButton.setOnClickListener(this);
        mSaveButton.setVisibility(View.GONE);
        mIVBackOrScanButton.setImageResource(R.drawable.left_arrow);
        mToolBarTitle = (TextView) findViewById(R.id.tvToolBarTitle);
        mToolBarTitle.setText(R.string.settings_label_camera_scan);
    }

    /**
     * The scanner is built and started on every resume, as on the scan screen, so the closing
     * permission prompt also starts it, and it is stopped again in onPause.
     */
    @Override
    protected void onResume() {
        super.onResume();
        // Both options default to on when no value has been stored for them.
        SharedPreferences sharedPreferences = getSharedPreferences("msc_shared_pref", Context.MODE_PRIVATE);
        mBarcodeScannerSettings.setScannerMode(ScannerUtility.ScannerMode.SCANNER_MODE_AIM_SCAN);
        mBarcodeScannerSettings.setIsBeepEnabled(sharedPreferences.getBoolean("BEEP_ON_SCAN", true));
        mBarcodeScannerSettings.setIsVibrateEnabled(sharedPreferences.getBoolean("VIBRATE_ON_SCAN", true));
        // The activity is passed twice, as itself and as the OnScanListener whose didScan receives
        // the codes.
        BarcodeScanner.getInstance().initBarcodeScanner(this, mBarcodeScannerSettings, this, "YOUR_SCANNER_LICENSE_KEY");

        RelativeLayout.LayoutParams layoutparams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // Earlier previews are removed first; without this every resume would stack another
        // preview in the layout.
        mRLScanner.removeAllViews();
        mRLScanner.addView(BarcodeScanner.getInstance().getBarCodePreview(this, this, layoutparams));
        BarcodeScanner.getInstance().startScan();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Scanning stops while the screen is hidden; onResume starts it again.
        BarcodeScanner.getInstance().stopScan();
    }

    /**
     * The scanner may call from another thread, so the list is changed on the UI thread. Repeats
     * are already dropped by the scanner, whose duplicate setting is off, until it is stopped.
     */
    @Override
    public void didScan(final Object data) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The scanner's data is taken as a text code; null or empty values add nothing.
                String code = (String) data;
                if (code != null && !code.isEmpty()) {
                    // A newline goes only between codes: after "A" then "B" the text is "A\nB",
                    // with no leading or trailing break.
                    if (mTVScannedCodes.length() > 0) {
                        mTVScannedCodes.append("\n");
                    }
                    mTVScannedCodes.append(code);
                }
            }
        });
    }

    /**
     * The scanner's lifecycle and error callbacks take no action; the screen's content changes
     * only through didScan.
     */
    @Override
    public void preScannerInitialize() {

    }

    @Override
    public void postScannerInitialize() {

    }

    @Override
    public void onScanStart() {

    }

    @Override
    public void onScanStop() {

    }

    @Override
    public void onScanExit() {

    }

    @Override
    public void onError(String error) {

    }

    @Override
    public void onClick(View v) {
        // The back arrow is the only view wired to this listener, and it closes the screen.
        switch (v.getId()) {
            case R.id.ivBackOrScanButton:
                finish();
                break;
        }
    }
}
