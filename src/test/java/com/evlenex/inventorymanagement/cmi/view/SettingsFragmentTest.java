/*
 * Checks logout from the Settings tab against the server held in AppTestBase's server field. After
 * sign-in, logout must finish the dashboard, open the sign-in page, revoke the refresh token on
 * the server, and clear the user id, both tokens and the scheduled alarm. The revoke runs off the
 * main thread and is tracked by the TOKEN_REVOKE_IN_PROGRESS preference. When the server can't be
 * reached, the flag stays set and the refresh token is kept; the next launch, which opens the
 * sign-in page, completes the revoke. refresh() asks the server directly whether a token still
 * works.
 */
package com.evlenex.inventorymanagement.cmi.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.content.Context;
import android.net.Uri;

import com.evlenex.inventorymanagement.cmi.AppConstants;
import com.evlenex.inventorymanagement.cmi.AppTestBase;
import com.evlenex.inventorymanagement.cmi.R;
import com.evlenex.inventorymanagement.cmi.common.CMICryptHelper;
import com.evlenex.inventorymanagement.cmi.data.RuntimeData;
import com.evlenex.inventorymanagement.cmi.persistence.DatabaseAdapter;
import com.evlenex.inventorymanagement.cmi.utilities.PreferenceUtils;

import org.junit.Test;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

import server.StandInServer;

public class SettingsFragmentTest extends AppTestBase {

    @Test
    public void logoutRevokesForgetsAndLeadsToSignIn() throws Exception {
        DashBoardActivity dashboard = signIn();
        String refreshToken = CMICryptHelper.getRefreshToken(app);
        assertNotNull(DatabaseAdapter.getInstance().getSettingsValue("userid"));
        AlarmManager alarmManager = (AlarmManager) app.getSystemService(Context.ALARM_SERVICE);
        // Signing in schedules exactly one alarm, which logout must cancel.
        assertEquals(1, shadowOf(alarmManager).getScheduledAlarms().size());

        dashboard.findViewById(R.id.action_item_settings).performClick();
        // The Settings fragment is added after a pass of the main loop, hence the wait for the
        // logout view.
        waitUntil(() -> dashboard.findViewById(R.id.txtView_logout) != null);
        click(dashboard, R.id.txtView_logout);
        assertTrue(dashboard.isFinishing());
        next(WebLoginActivity.class);
        // The flag clearing marks the end of the background revoke, after which the server state
        // can be checked.
        waitUntil(() -> !PreferenceUtils.getBooleanValueFromPreference(app, AppConstants.TOKEN_REVOKE_IN_PROGRESS));

        // A 400 for a refresh with the old token shows the server revoked it.
        assertEquals(400, refresh(refreshToken));
        assertNull(DatabaseAdapter.getInstance().getSettingsValue("userid"));
        assertNull(CMICryptHelper.getAccessToken(app));
        assertNull(CMICryptHelper.getRefreshToken(app));
        assertNull(RuntimeData.getInstance().getAccessToken(app));
        assertTrue(shadowOf(alarmManager).getScheduledAlarms().isEmpty());

        // With nothing stored, a fresh launch lands on the sign-in page.
        assertTrue(launch() instanceof WebLoginActivity);
    }

    @Test
    public void revokeThatCouldNotReachTheServerIsFinishedWhenTheSignInPageNextOpens() throws Exception {
        DashBoardActivity dashboard = signIn();
        String refreshToken = CMICryptHelper.getRefreshToken(app);
        dashboard.findViewById(R.id.action_item_settings).performClick();
        waitUntil(() -> dashboard.findViewById(R.id.txtView_logout) != null);

        // Signed out with the server out of reach: the revoke stays in progress, the user is out.
        server.stop();
        click(dashboard, R.id.txtView_logout);
        next(WebLoginActivity.class);
        // Real time for the failing request to give up, then the main loop's posted work is run.
        Thread.sleep(500);
        idleFor(0);
        assertTrue(PreferenceUtils.getBooleanValueFromPreference(app, AppConstants.TOKEN_REVOKE_IN_PROGRESS));
        assertNull(CMICryptHelper.getAccessToken(app));
        // The access token is dropped at once, but the refresh token is kept for the retry.
        assertEquals(refreshToken, CMICryptHelper.getRefreshToken(app));

        // The next start opens the sign-in page, which revokes the token with the server back.
        server = StandInServer.start(Uri.parse(app.getString(R.string.cmi_api_base_url)).getPort());
        assertTrue(launch() instanceof WebLoginActivity);
        waitUntil(() -> !PreferenceUtils.getBooleanValueFromPreference(app, AppConstants.TOKEN_REVOKE_IN_PROGRESS));
        assertNull(CMICryptHelper.getRefreshToken(app));
    }

    /** The server's answer to a refresh with this refresh token: 200, or 400 once it is revoked. */
    private int refresh(String refreshToken) throws Exception {
        // setDoOutput makes HttpURLConnection send a POST, carrying the form body to oauth/token.
        HttpURLConnection connection = (HttpURLConnection) new URL(app.getString(R.string.cmi_api_base_url) + "oauth/token").openConnection();
        connection.setDoOutput(true);
        try (OutputStream out = connection.getOutputStream()) {
            // The token is URL-encoded, since it can hold characters that would break the form
            // body.
            out.write(("grant_type=refresh_token&refresh_token=" + URLEncoder.encode(refreshToken, "UTF-8")).getBytes(StandardCharsets.UTF_8));
        }
        // getResponseCode returns 400 without throwing, whereas reading the body of an error reply
        // would throw.
        return connection.getResponseCode();
    }
}
