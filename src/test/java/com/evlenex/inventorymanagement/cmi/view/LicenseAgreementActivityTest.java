/*
 * Tests the licence agreement screen by calling its WebViewClient directly, since the shadow
 * WebView only records which URLs are loaded. Page-start and page-finish callbacks switch the
 * progress bar, the page and the Accept button. Accepting finishes the screen, opens sign-in and
 * is remembered for the next launch. The second test covers the offline panel and Try again, links
 * with tel: and mailto: schemes, and the certificate-error dialog. setConnected changes the shadow
 * ConnectivityManager's active network, which is what makes the screen see itself as online or
 * offline.
 */
package com.evlenex.inventorymanagement.cmi.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.http.SslCertificate;
import android.net.http.SslError;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.evlenex.inventorymanagement.cmi.AppTestBase;
import com.evlenex.inventorymanagement.cmi.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;

public class LicenseAgreementActivityTest extends AppTestBase {

    /**
     * The agreement URL the screen is expected to load; every reload assertion below compares
     * against it.
     */
    private static final String EULA = "https://cdn.supplier.example/static/eula.html";

    @Test
    public void agreementLoadsAndAcceptingItLeadsToSignInFromNowOn() throws Exception {
        LicenseAgreementActivity licence = (LicenseAgreementActivity) launch();
        WebView page = licence.findViewById(R.id.eula_webview);
        assertEquals(EULA, shadowOf(page).getLastLoadedUrl());
        WebViewClient client = shadowOf(page).getWebViewClient();
        // The callbacks are invoked by hand: onPageStarted should show the loading state, and
        // onPageFinished should reveal the page and Accept and hide the progress bar.
        client.onPageStarted(page, EULA, null);
        assertEquals(View.VISIBLE, licence.findViewById(R.id.progressBar).getVisibility());
        client.onPageFinished(page, EULA);
        assertEquals(View.VISIBLE, page.getVisibility());
        assertEquals(View.VISIBLE, licence.findViewById(R.id.btn_accept).getVisibility());
        assertEquals(View.GONE, licence.findViewById(R.id.progressBar).getVisibility());

        click(licence, R.id.btn_accept);
        assertTrue(licence.isFinishing());
        WebLoginActivity login = next(WebLoginActivity.class);
        assertTrue(shadowOf((WebView) login.findViewById(R.id.web_login_webview)).getLastLoadedUrl().contains("/as/authorization.oauth2"));

        // The next start skips the agreement.
        assertTrue(launch() instanceof WebLoginActivity);
    }

    @Test
    public void offlinePanelLinksAndCertificateErrors() throws Exception {
        LicenseAgreementActivity licence = (LicenseAgreementActivity) launch();
        WebView page = licence.findViewById(R.id.eula_webview);
        WebViewClient client = shadowOf(page).getWebViewClient();

        // Offline: the no-network panel with Try again; the agreement can't be accepted.
        setConnected(false);
        // The offline panel is expected on page start, so the network is taken away before this
        // callback rather than after it.
        client.onPageStarted(page, EULA, null);
        assertEquals(View.VISIBLE, licence.findViewById(R.id.ll_no_network_eula).getVisibility());
        assertEquals(View.GONE, page.getVisibility());
        assertEquals(View.GONE, licence.findViewById(R.id.btn_accept).getVisibility());
        setConnected(true);
        click(licence, R.id.tv_tryAgain_eula);
        // The WebViewClient is fetched again after Try again, so the next callback reaches
        // whichever client the WebView holds at that point.
        client = shadowOf(page).getWebViewClient();
        client.onPageStarted(page, EULA, null);
        assertEquals(View.GONE, licence.findViewById(R.id.ll_no_network_eula).getVisibility());
        assertEquals(View.VISIBLE, licence.findViewById(R.id.btn_accept).getVisibility());

        // tel: opens the dialer, mailto: an e-mail chooser; the agreement is loaded again each time.
        page.loadUrl("about:blank");
        client.shouldOverrideUrlLoading(page, "tel:18005551234");
        Intent dial = nextIntent();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:18005551234", dial.getDataString());
        assertEquals(EULA, shadowOf(page).getLastLoadedUrl());
        page.loadUrl("about:blank");
        client.shouldOverrideUrlLoading(page, "mailto:help@supplier.example");
        Intent chooser = nextIntent();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent mail = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertEquals("mailto:help@supplier.example", mail.getDataString());
        assertEquals(EULA, shadowOf(page).getLastLoadedUrl());

        // A certificate error: its dialog, and OK cancels the load and closes the screen.
        boolean[] cancelled = {false};
        // cancel() is recorded in a one-element array because an anonymous class can only capture
        // effectively final locals.
        SslErrorHandler handler = new SslErrorHandler() {
            @Override
            public void cancel() {
                cancelled[0] = true;
            }
        };
        // An expired-certificate error should produce a dialog whose message is the generic
        // certificate text followed by the expiry-specific text.
        client.onReceivedSslError(page, handler, new SslError(SslError.SSL_EXPIRED,
                new SslCertificate("cdn.supplier.example", "CA", "01-Jan-2020", "01-Jan-2021"), EULA));
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals(licence.getString(R.string.error_ssl_cert) + licence.getString(R.string.error_ssl_cert_expired),
                ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        // The screen stays open while the dialog is up; the test then waits for it to finish after
        // the negative button, and checks that the load was cancelled.
        assertFalse(licence.isFinishing());
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        waitUntil(licence::isFinishing);
        assertTrue(cancelled[0]);
    }

    /**
     * With connected false, the active network info is set to null, which is what
     * ConnectivityManager reports with no network up; otherwise it is a connected Wi-Fi network.
     */
    private void setConnected(boolean connected) {
        ConnectivityManager manager = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(manager).setActiveNetworkInfo(connected ? ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED) : null);
    }
}
