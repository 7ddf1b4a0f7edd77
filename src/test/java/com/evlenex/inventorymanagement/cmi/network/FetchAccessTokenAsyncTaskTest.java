/*
 * Checks the access-token refresh. A token back-dated near its expiry is refreshed on the next
 * request for it: the new token is stored encrypted, sent on later calls and guarded by a new
 * alarm that refreshes it again. When the server refuses the refresh token, the old token stays in
 * use until the server rejects it, and the user then sees the session error. keptSecondsAgo sets
 * the same age in both the stored details and RuntimeData, so both places agree on how old the
 * token is.
 */
package com.evlenex.inventorymanagement.cmi.network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlarmManager;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.evlenex.inventorymanagement.cmi.AppConstants;
import com.evlenex.inventorymanagement.cmi.AppConstants.DatabaseConstants.SettingsKeys;
import com.evlenex.inventorymanagement.cmi.AppTestBase;
import com.evlenex.inventorymanagement.cmi.R;
import com.evlenex.inventorymanagement.cmi.broadcasts.MSCBroadcastReceiver;
import com.evlenex.inventorymanagement.cmi.common.CMICryptHelper;
import com.evlenex.inventorymanagement.cmi.data.RuntimeData;
import com.evlenex.inventorymanagement.cmi.view.DashBoardActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlarmManager;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class FetchAccessTokenAsyncTaskTest extends AppTestBase {

    @Test
    public void tokenNearExpiryIsRefreshedKeptSentAndRefreshedAgainByTheAlarm() throws Exception {
        signIn();
        ShadowAlarmManager alarms = shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE));
        String first = CMICryptHelper.getAccessToken(app);
        // The alarm that sign-in set is recorded so that a later alarm can be recognised as a new
        // one.
        long signInAlarm = alarms.peekNextScheduledAlarm().getTriggerAtMs();

        // At 3550 seconds old, the token is inside the last minute of an hour-long life, the
        // lifetime that the alarm bounds below imply.
        keptSecondsAgo(3550);
        // The caller still gets the kept token; the refresh runs in the background.
        assertEquals(first, RuntimeData.getInstance().getAccessToken(app));
        // The screens set the alarm again, a minute before the new token expires.
        waitUntil(() -> alarms.getScheduledAlarms().size() == 1 && alarms.peekNextScheduledAlarm().getTriggerAtMs() > signInAlarm);
        long now = System.currentTimeMillis();
        // If the new token was issued a few seconds before now, its alarm lies about 3540 seconds
        // after issue. That is between now + 3530 s and now + 3540 s, which allows up to ten
        // seconds to pass between issue and this line.
        assertTrue(alarms.peekNextScheduledAlarm().getTriggerAtMs() > now + 3530 * 1000L);
        assertTrue(alarms.peekNextScheduledAlarm().getTriggerAtMs() <= now + 3540 * 1000L);
        // The alarm's pending intent has to reach MSCBroadcastReceiver, which performs the later
        // refresh.
        assertEquals(MSCBroadcastReceiver.class.getName(),
                shadowOf(alarms.peekNextScheduledAlarm().operation).getSavedIntent().getComponent().getClassName());

        // The new token is kept, encrypted.
        String second = CMICryptHelper.getAccessToken(app);
        assertNotEquals(first, second);
        String stored = app.getSharedPreferences(AppConstants.MSC_SHARED_PREF, Context.MODE_PRIVATE)
                .getString(SettingsKeys.ACCESS_TOKEN, null);
        // The stored preference must not hold the token in clear text.
        assertFalse(stored.contains(second));

        // The next call sends the new token: with the old one revoked, the open orders still come.
        server.forgetToken(first);
        assertEquals(second, RuntimeData.getInstance().getAccessToken(app));
        // A new dashboard fetches the open orders. The counter becoming visible shows that the
        // call succeeded with the new token while the old one is unknown to the server.
        DashBoardActivity dashboard = Robolectric.buildActivity(DashBoardActivity.class).setup().get();
        TextView openOrders = dashboard.findViewById(R.id.total_open_orders_textview);
        waitUntil(() -> openOrders.getVisibility() == View.VISIBLE);

        // When the alarm goes off, the token is near expiry again and is refreshed.
        keptSecondsAgo(3550);
        // Firing the alarm delivers its broadcast, and with the token back-dated again the
        // receiver refreshes it.
        alarms.fireAlarm(alarms.peekNextScheduledAlarm());
        waitUntil(() -> !second.equals(CMICryptHelper.getAccessToken(app)));
    }

    @Test
    public void refusedRefreshKeepsTheOldTokenUntilTheUserIsToldToSignInAgain() throws Exception {
        DashBoardActivity dashboard = signIn();
        ShadowAlarmManager alarms = shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE));
        long signInAlarm = alarms.peekNextScheduledAlarm().getTriggerAtMs();
        String token = CMICryptHelper.getAccessToken(app);
        // With the refresh token unknown to the server, the refresh is refused.
        server.forgetToken(CMICryptHelper.getRefreshToken(app));

        keptSecondsAgo(3550);
        // The call is made only to start the refresh; its result is not needed.
        RuntimeData.getInstance().getAccessToken(app);
        // The in-progress flag dropping marks the end of the refused refresh.
        waitUntil(() -> !RuntimeData.getInstance().getIsWebserviceIntiated());
        assertEquals(token, CMICryptHelper.getAccessToken(app));
        assertEquals(token, RuntimeData.getInstance().getAccessToken(app));
        // An alarm still at the sign-in time shows that a failed refresh does not reschedule it.
        assertEquals(signInAlarm, alarms.peekNextScheduledAlarm().getTriggerAtMs());

        // Once the old token has run out, the server's refusal reaches the user.
        server.expireAccessToken(token);
        // The orders tab makes a call with the now-expired token, and the server's refusal is what
        // surfaces the message.
        dashboard.findViewById(R.id.action_item_orders).performClick();
        waitUntil(() -> shows(dashboard, app.getString(R.string.network_error_session)));
    }

    private static boolean shows(Activity activity, String text) {
        return shadowOf(activity.getWindow().getDecorView()).innerText().contains(text);
    }

    /**
     * The kept token as the app sees it that many seconds after it was kept.
     */
    private void keptSecondsAgo(long seconds) {
        // The format has to match the one the app parses its stored timestamp with.
        String timestamp = new SimpleDateFormat("dd-MMM-yyyy HH:mm:ss", Locale.US)
                .format(new Date(System.currentTimeMillis() - seconds * 1000));
        // The test relies on the null token arguments leaving the stored tokens as they are, since
        // later assertions still find the same tokens after this call.
        CMICryptHelper.storeAccessTokenDetails(app, null, null, null, timestamp);
        RuntimeData.getInstance().setAccessTokenTimeStamp(timestamp);
    }
}
