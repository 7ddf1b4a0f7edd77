/*
 * Checks the app's minimum-version check against the test server. With a minimum above the
 * installed version, the dashboard shows the update dialog once per visit, and its positive button
 * opens the store listing and finishes the dashboard. With the server's default minimum no dialog
 * shows, and with no network the About screen shows the no-internet message instead. updateDialogs
 * counts the shown dialogs by their message text, and finishBackgroundTasks drains queued
 * background work first, so a count of zero or one is only asserted once nothing is still pending.
 */
package com.evlenex.inventorymanagement.cmi.asyncTasks;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.AsyncTask;
import android.support.v7.app.AlertDialog;
import android.widget.TextView;

import com.evlenex.inventorymanagement.cmi.AppTestBase;
import com.evlenex.inventorymanagement.cmi.R;
import com.evlenex.inventorymanagement.cmi.view.AboutAppActivity;
import com.evlenex.inventorymanagement.cmi.view.DashBoardActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

public class ForceUpdateAsyncTaskTest extends AppTestBase {

    @Test
    public void outdatedVersionGetsTheUpdateDialogOncePerVisit() throws Exception {
        // The test relies on "2.0" being above the version the app reports, so the check answers
        // that an update is needed.
        server.setMinimumAppVersion("2.0");
        DashBoardActivity dashboard = signIn();
        // The server's answer arrives through a background task, so the count is polled until it
        // reaches one instead of being asserted right after sign-in.
        waitUntil(() -> updateDialogs() == 1);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());

        // The rest of the visit: tabs and other screens don't show it again.
        dashboard.findViewById(R.id.action_item_settings).performClick();
        // The settings tab builds its rows after the click, so the About row is awaited before it
        // is clicked.
        waitUntil(() -> dashboard.findViewById(R.id.rl_about_app) != null);
        click(dashboard, R.id.rl_about_app);
        next(AboutAppActivity.class);
        // Any second check the About screen started has posted its dialog by now, so a count still
        // at one shows it was not repeated.
        finishBackgroundTasks();
        assertEquals(1, updateDialogs());

        // Update opens the store page and closes the app.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Finishing the dashboard is how the app closes itself after sending the user to the
        // store.
        waitUntil(dashboard::isFinishing);
        Intent store = nextIntent();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("market://details?id=" + app.getPackageName(), store.getDataString());

        // The next visit asks again.
        ActivityController<DashBoardActivity> visit = Robolectric.buildActivity(DashBoardActivity.class).setup();
        // The setup's own background work is finished first, so the restart below is what triggers
        // the new check.
        finishBackgroundTasks();
        visit.pause().stop().start();
        // The first dialog is still among the shown dialogs, so a second one brings the count to
        // two.
        waitUntil(() -> updateDialogs() == 2);
    }

    @Test
    public void currentVersionGetsNoDialogAndNoNetworkGetsTheMessage() throws Exception {
        DashBoardActivity dashboard = signIn();
        finishBackgroundTasks();
        assertEquals(0, updateDialogs());
        dashboard.findViewById(R.id.action_item_settings).performClick();
        waitUntil(() -> dashboard.findViewById(R.id.rl_about_app) != null);
        ConnectivityManager manager = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network the About screen skips the check and reports the missing
        // connection.
        shadowOf(manager).setActiveNetworkInfo(null);
        click(dashboard, R.id.rl_about_app);
        AboutAppActivity about = next(AboutAppActivity.class);
        waitUntil(() -> shadowOf(about.getWindow().getDecorView()).innerText().contains(app.getString(R.string.err_no_internet)));
        assertEquals(0, updateDialogs());
    }

    /**
     * Waits for the background tasks started so far, then runs what they posted to the UI thread.
     */
    private void finishBackgroundTasks() throws Exception {
        // The latch task is queued on the serial executor behind the tasks already queued there,
        // so it counts down only after they have finished.
        CountDownLatch done = new CountDownLatch(1);
        AsyncTask.SERIAL_EXECUTOR.execute(done::countDown);
        assertTrue(done.await(15, TimeUnit.SECONDS));
        // Idling for zero milliseconds runs what those tasks posted back to the main looper
        // without moving the clock forward.
        idleFor(0);
    }

    private int updateDialogs() {
        int count = 0;
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            // Dialogs without a standard message view are skipped; only an exact match with the
            // force-update text is counted.
            TextView message = dialog.findViewById(android.R.id.message);
            if (message != null && message.getText().toString().equals(app.getString(R.string.force_update_message)))
                count++;
        }
        return count;
    }
}
