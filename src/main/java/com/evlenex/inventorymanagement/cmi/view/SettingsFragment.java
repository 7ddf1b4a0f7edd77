/*
 * Shows the settings screen and acts on its taps. onCreateView inflates the layout, then initUI
 * finds the views, initializeUI wires clicks, link text and the version label, and
 * setScanCameraVibrationSound binds the two scan switches. That order matters because the later
 * steps use the fields initUI assigns. Every registered tap goes to onClick, which picks the
 * action by view id: a toast, another activity, the dialer, or logout through the presenter. The
 * vibrate and beep switches mirror two booleans in the "msc_shared_pref" preferences file and
 * write each change back at once.
 */
package com.evlenex.inventorymanagement.cmi.view;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.Toast;

import com.evlenex.inventorymanagement.cmi.R;
import com.evlenex.inventorymanagement.cmi.analytics.MSCTracker;
import com.evlenex.inventorymanagement.cmi.interfaces.SettingsContract;
import com.evlenex.inventorymanagement.cmi.presenter.SettingsPresenter;

/**
 * View class which provide all the settings application user can change.
 */
public class SettingsFragment extends Fragment implements View.OnClickListener, SettingsContract.View {

    /**
     * Created in initializeUI with this fragment as its view, so it is null until onCreateView has
     * run; the logout case in onClick depends on it.
     */
    private SettingsPresenter mSettingsPresenter;

    /**
     * Filled by initUI from the inflated fragment_settings layout, so these refer only to the view
     * from the latest onCreateView.
     */
    private TextView mTxtAcc, mTxtScannerDevice, mTxtOrderCMI, mTxtLogout,
            mTxtCallNumber, mTxtReportIssue, mTxtVersionDetails, mTvTermsOfSale, mTvPrivacyPolicy, mTvLicenseAgreement, mTvFAQ;
    private Switch mToggleSwitchVibrate, mToggleSwitchBeep;

    private RelativeLayout mRlCameraScan, mRlAboutApp, mRlCMIOrderLabel;

    public SettingsFragment() {
        // Required empty public constructor
    }

    /**
     * Takes no arguments, so no argument bundle is set on the fragment.
     */
    public static SettingsFragment newInstance() {
        SettingsFragment fragment = new SettingsFragment();
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_settings, container, false);
        // Must run first because initializeUI and setScanCameraVibrationSound call methods on the
        // fields it sets.
        initUI(rootView);
        initializeUI(rootView);
        // Runs after initUI because it uses both switch fields.
        setScanCameraVibrationSound();
        return rootView;
    }

    private void setScanCameraVibrationSound() {
        // This is the same preferences file SplashActivity reads for its licence flag; the keys
        // below are local to the scan feedback switches.
        final SharedPreferences sp = getActivity().getSharedPreferences("msc_shared_pref", Context.MODE_PRIVATE);
        // Both keys default to true, so on a fresh install both switches show as on until the user
        // turns one off.
        mToggleSwitchVibrate.setChecked(sp.getBoolean("VIBRATE_ON_SCAN", true));
        mToggleSwitchBeep.setChecked(sp.getBoolean("BEEP_ON_SCAN", true));
        // The listeners are attached only after setChecked, so setting the saved state above does
        // not write the same value back.
        mToggleSwitchVibrate.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                SharedPreferences.Editor editor = sp.edit();
                editor.putBoolean("VIBRATE_ON_SCAN", isChecked);
                // commit writes to disk synchronously before returning; its success flag is not
                // checked.
                editor.commit();

            }
        });

        mToggleSwitchBeep.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                SharedPreferences.Editor editor = sp.edit();
                editor.putBoolean("BEEP_ON_SCAN", isChecked);
                editor.commit();
            }
        });
    }

    /**
     * Initialize UI to manipulate.
     *
     * @param view Root view of the fragment.
     */
    @Override
    public void initUI(View view) {
        // Each cast assumes the view type in the layout. A wrong type throws ClassCastException,
        // and a missing id gives null, which fails later in initializeUI.
        mTxtAcc = (TextView) view.findViewById(R.id.txtView_accessibility);
        mTxtScannerDevice = (TextView) view.findViewById(R.id.txtView_scanner);
        mTxtOrderCMI = (TextView) view.findViewById(R.id.txtView_order_cmi);
        mTxtLogout = (TextView) view.findViewById(R.id.txtView_logout);
        mTxtCallNumber = (TextView) view.findViewById(R.id.txtView_call_number);
        mTxtReportIssue = (TextView) view.findViewById(R.id.txtView_report_issue);
        mTxtVersionDetails = (TextView) view.findViewById(R.id.version_details_textview);
        mToggleSwitchVibrate = (Switch) view.findViewById(R.id.toggleSwitchVibrate);
        mToggleSwitchBeep = (Switch) view.findViewById(R.id.toggleSwitchBeep);
        mTvTermsOfSale = (TextView) view.findViewById(R.id.tv_terms_of_sale);
        mTvPrivacyPolicy = (TextView) view.findViewById(R.id.tv_privacy_policy);
        mTvLicenseAgreement = (TextView) view.findViewById(R.id.tv_license);
        mRlCameraScan = (RelativeLayout) view.findViewById(R.id.rl_camera_scan);
        mRlAboutApp = (RelativeLayout) view.findViewById(R.id.rl_about_app);
        mRlCMIOrderLabel = (RelativeLayout) view.findViewById(R.id.rl_cmi_order_lable);
        mTvFAQ = (TextView) view.findViewById(R.id.tv_faq);
    }

    /**
     * Initialize basic data for UI components.
     *
     * @param view Root view of the fragment.
     */
    @Override
    public void initializeUI(View view) {

        // All these views send taps to onClick. mTvFAQ is not registered here and gets only the
        // link handling further down.
        mTxtAcc.setOnClickListener(this);
        mTxtScannerDevice.setOnClickListener(this);
        mTxtOrderCMI.setOnClickListener(this);
        mTxtLogout.setOnClickListener(this);
        mTxtCallNumber.setOnClickListener(this);
        mTxtReportIssue.setOnClickListener(this);
        mTvTermsOfSale.setOnClickListener(this);
        mTvPrivacyPolicy.setOnClickListener(this);
        mTvLicenseAgreement.setOnClickListener(this);
        mRlCameraScan.setOnClickListener(this);
        mRlAboutApp.setOnClickListener(this);
        mRlCMIOrderLabel.setOnClickListener(this);

        String versionName = null;
        try {
            // Reads the version name of this app's own package; the lookup should not fail for the
            // running package, but the checked exception still has to be caught.
            versionName = getContext().getPackageManager().getPackageInfo(getActivity().getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        // If the lookup threw, versionName is still null and is passed to the format string
        // unchanged.
        mTxtVersionDetails.setText(String.format(getResources().getString(R.string.version_code), versionName));

        // Created after the listeners are set, but before any tap can be handled, so onClick never
        // sees it null.
        mSettingsPresenter = new SettingsPresenter(this);


        /*Show the terms of sale as a clickable link*/
        mTvTermsOfSale.setText(Html.fromHtml(String.format(getString(R.string.msc_s_terms_of_sale), "https://www.vendor.example/customer-service/terms-and-conditions-of-sale")));
        mTvTermsOfSale.setClickable(true);
        mTvTermsOfSale.setMovementMethod(LinkMovementMethod.getInstance());

        // Each string resource is a format that takes the link address. Html.fromHtml turns the
        // result into styled text with link spans, and LinkMovementMethod makes those spans open
        // when tapped.
        mTvPrivacyPolicy.setText(Html.fromHtml(String.format(getString(R.string.privacy_policy), "https://cdn.vendor.example/global/static/customer-service/privacy-policy.html")));
        mTvPrivacyPolicy.setClickable(true);
        mTvPrivacyPolicy.setMovementMethod(LinkMovementMethod.getInstance());

        mTvLicenseAgreement.setText(Html.fromHtml(String.format(getString(R.string.end_user_license_agreement), "https://cdn.vendor.example/global/static/customer-service/controlpoint-eula.html")));
        mTvLicenseAgreement.setClickable(true);
        mTvLicenseAgreement.setMovementMethod(LinkMovementMethod.getInstance());

        // The FAQ entry uses the same link pattern as the three entries above.
        mTvFAQ.setText(Html.fromHtml(String.format(getString(R.string.faq), "https://cdn.vendor.example/global/static/customer-service/control-point-scan-mvp-faqs.html")));
        mTvFAQ.setClickable(true);
        mTvFAQ.setMovementMethod(LinkMovementMethod.getInstance());

    }

    /**
     * Listener to clicks done on UI elements.
     *
     * @param view UI element on which clicked done.
     */
    @Override
    public void onClick(View view) {
        // Chooses the action by the tapped view's id. An id with no case, such as those of the
        // three link views, does nothing here, and their links are handled by the movement method
        // instead.
        switch (view.getId()) {
            case R.id.txtView_accessibility:

                Toast.makeText(getActivity(), "Accessibility clicked", Toast.LENGTH_LONG).show();
                break;

            case R.id.txtView_scanner:

                Toast.makeText(getActivity(), "Scanner Devices clicked", Toast.LENGTH_LONG).show();
                break;

            case R.id.rl_camera_scan:

                startActivity(new Intent(getActivity(), CameraScanActivity.class));
                break;

            case R.id.rl_about_app:

                startActivity(new Intent(getActivity(), AboutAppActivity.class));
                break;

            case R.id.rl_cmi_order_lable:
                // Both extras go to ScanBarcodeActivity so it opens as the order label screen and
                // can tell it was launched from settings.
                Intent intent = new Intent(getActivity(), ScanBarcodeActivity.class);
                intent.putExtra("IS_ORDER_LABEL_SCREEN", true);
                intent.putExtra("IS_ORDER_LABEL_SCREEN_FROM_SETTINGS", true);
                startActivity(intent);

                break;

            case R.id.txtView_call_number:

                // ACTION_DIAL opens the dialer with the number filled in and does not place the
                // call. The URI scheme comes from the telephone string and the number from
                // customer_care_number.
                Intent returnIntent = new Intent(android.content.Intent.ACTION_DIAL, Uri.fromParts(getString(R.string.telephone), getString(R.string.customer_care_number), null));
                startActivity(returnIntent);
                break;

            case R.id.txtView_logout:

                // The presenter's logout runs before the login page opens. The host activity is
                // then finished, so Back from the login page does not return to settings.
                mSettingsPresenter.onLogout();
                Intent logininent = new Intent(getActivity(), WebLoginActivity.class);
                logininent.putExtra("WEB_PAGE_URL", "https://signin.vendor.example/as/authorization.oauth2?client_id=YOUR_CLIENT_ID&response_type=code&pfiadapterid=YOUR_ADAPTER_ID");
                logininent.putExtra("IS_WEB_PAGE_REFRESH_REQUIRED", true);
                startActivity(logininent);
                getActivity().finish();
                break;

            case R.id.txtView_report_issue:

                Intent activityIntent = new Intent(getActivity(), ReportAnIssueStatic.class);
                startActivity(activityIntent);
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Logs the screen name on every resume, so coming back from any launched activity logs it
        // again.
        MSCTracker.logScreenName(getActivity(), "Settings Screen");
    }

    @Override
    public Context getActivityContext() {
        // Returns the host activity, which is null while the fragment is detached.
        return getActivity();
    }
}
