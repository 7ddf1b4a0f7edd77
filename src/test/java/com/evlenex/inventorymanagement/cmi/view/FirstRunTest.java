/*
 * Drives a fresh install end to end under Robolectric: the first screen launched must be the
 * licence agreement, and accepting it opens web sign-in on the authorization endpoint. A redirect
 * carrying a code then finishes sign-in and lands on the dashboard, whose greeting fills in
 * asynchronously. A second test checks that the splash screen's delayed routing is held while the
 * screen is stopped and runs once it resumes.
 */
package com.evlenex.inventorymanagement.cmi.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.webkit.WebView;
import android.widget.TextView;

import com.evlenex.inventorymanagement.cmi.AppTestBase;
import com.evlenex.inventorymanagement.cmi.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

public class FirstRunTest extends AppTestBase {

    @Test
    public void licenceThenSignInThenHomeGreetsTheCustomer() throws Exception {
        Activity first = launch();
        assertTrue(first instanceof LicenseAgreementActivity);

        click(first, R.id.btn_accept);
        WebLoginActivity login = next(WebLoginActivity.class);
        WebView page = login.findViewById(R.id.web_login_webview);
        assertTrue(shadowOf(page).getLastLoadedUrl().contains("/as/authorization.oauth2"));

        // A link elsewhere that carries a code is no sign-in: it opens in the browser.
        String elsewhere = "https://forum.elsewhere.example/thread?code=42";
        // A true return from shouldOverrideUrlLoading means the WebView does not load the link
        // itself; the test then expects it handed on as a separate intent with the same data.
        assertTrue(shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page, elsewhere));
        assertEquals(elsewhere, nextIntent().getDataString());

        redirectWithCode(login, "abc123");
        // The code exchange is awaited through the login screen finishing, not through a fixed
        // delay, before the dashboard is taken.
        waitUntil(login::isFinishing);
        DashBoardActivity dashboard = next(DashBoardActivity.class);
        TextView greeting = dashboard.findViewById(R.id.tv_cust_name);
        waitUntil(() -> greeting.getText().toString().startsWith("Hello, Dana"));
        assertEquals("Hello, Dana Reyes", greeting.getText().toString());
    }

    @Test
    public void leavingTheSplashScreenBeforeItRoutesOpensNothingUntilItShowsAgain() {
        ActivityController<SplashActivity> splash = Robolectric.buildActivity(SplashActivity.class).setup();
        splash.pause().stop();
        // Three seconds of idle time lets any posted routing delay run out while the splash screen
        // is stopped, and nothing may start then.
        idleFor(3000);
        assertNull(shadowOf(app).getNextStartedActivity());
        splash.start().resume();
        idleFor(3000);
        assertNotNull(shadowOf(app).getNextStartedActivity());
    }
}
