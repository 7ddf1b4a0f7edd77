package com.evlenex.inventorymanagement.cmi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;

import com.evlenex.inventorymanagement.cmi.data.RuntimeData;
import com.evlenex.inventorymanagement.cmi.persistence.DatabaseAdapter;
import com.evlenex.inventorymanagement.cmi.view.DashBoardActivity;
import com.evlenex.inventorymanagement.cmi.view.LicenseAgreementActivity;
import com.evlenex.inventorymanagement.cmi.view.WebLoginActivity;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.Collections;
import java.util.concurrent.Callable;

import androidkeystore.AndroidKeyStoreProvider;
import server.StandInServer;

/**
 * Plays the host's part for the tests: the device keystore, the stand-in server the settings
 * point at, a fresh process (the app's singletons), and moving from screen to screen as Android
 * does when the app starts an activity.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {

    protected Application app;
    protected StandInServer server;

    @Before
    public void startHost() throws Exception {
        AndroidKeyStoreProvider.install();
        Constructor<RuntimeData> constructor = RuntimeData.class.getDeclaredConstructor();
        constructor.setAccessible(true);
        setStatic(RuntimeData.class, "mInstance", constructor.newInstance());
        setStatic(EventBus.class, "defaultInstance", null);
        // the snackbar queue of this process, not one holding a message a previous test left showing
        setStatic(Class.forName("android.support.design.widget.SnackbarManager"), "sSnackbarManager", null);
        ShadowSnackbarManager.reset();
        app = RuntimeEnvironment.getApplication();
        // the database of this install, not the one the previous test's process left open
        DatabaseAdapter.getInstance().close();
        setStatic(DatabaseAdapter.class, "mMSCSQLiteOpenHelper", null);
        new DatabaseAdapter(app).open(app);
        server = StandInServer.start(Uri.parse(app.getString(R.string.cmi_api_base_url)).getPort());
    }

    @After
    public void stopHost() {
        server.stop();
    }

    private static void setStatic(Class<?> owner, String name, Object value) throws Exception {
        Field field = owner.getDeclaredField(name);
        field.setAccessible(true);
        field.set(null, value);
    }

    /** Runs the main looper, with the server's answers arriving, until the condition holds. */
    protected void waitUntil(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 15000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.call())
                return;
            Thread.sleep(20);
        }
        fail("timed out waiting");
    }

    /** Lets time pass on the main looper, for delayed posts such as the splash screen's. */
    protected void idleFor(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** The next activity the app started, created and shown; it must be of the class given. */
    protected <T extends Activity> T next(Class<T> expected) {
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertNotNull("no activity started", intent);
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(expected, intent).setup().get();
    }

    /** The next intent the app started (a browser, dialer or activity), not created. */
    protected Intent nextIntent() {
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertNotNull("nothing started", intent);
        return intent;
    }

    /** Starts the app as the launcher does (its manifest's launcher activity) and lets the splash route. */
    protected Activity launch() throws Exception {
        Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        @SuppressWarnings("unchecked")
        Class<? extends Activity> splash = (Class<? extends Activity>) Class.forName(launcher.getComponent().getClassName());
        Robolectric.buildActivity(splash, launcher).setup();
        idleFor(3000);
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertNotNull("the splash screen routed nowhere", intent);
        @SuppressWarnings("unchecked")
        Class<? extends Activity> shown = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        return Robolectric.buildActivity(shown, intent).setup().get();
    }

    /** The sign-in page's redirect back to the app with an authorization code. */
    protected void redirectWithCode(WebLoginActivity login, String code) {
        WebView webView = login.findViewById(R.id.web_login_webview);
        shadowOf(webView).getWebViewClient().shouldOverrideUrlLoading(webView, "https://signin.vendor.example/callback?code=" + code);
    }

    /** From a fresh install: the licence accepted and signed in; the dashboard shows Home. */
    protected DashBoardActivity signIn() throws Exception {
        LicenseAgreementActivity licence = (LicenseAgreementActivity) launch();
        click(licence, R.id.btn_accept);
        WebLoginActivity login = next(WebLoginActivity.class);
        redirectWithCode(login, "first-run");
        waitUntil(() -> login.isFinishing());
        DashBoardActivity dashboard = next(DashBoardActivity.class);
        waitUntil(() -> true);
        return dashboard;
    }

    /** Android's part: the started screen shows in front of its caller, and the host's task list says so. */
    protected <T extends Activity> ActivityController<T> open(ActivityController<?> caller, Class<T> screen) {
        Intent intent = nextIntent();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        shadowOf(app).clearNextStartedActivities();
        ActivityManager.RunningTaskInfo task = new ActivityManager.RunningTaskInfo();
        task.topActivity = intent.getComponent();
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setTasks(Collections.singletonList(task));
        caller.pause();
        ActivityController<T> started = Robolectric.buildActivity(screen, intent).setup();
        caller.stop();
        return started;
    }

    /** Android's part when a screen started for a result finishes: its caller shows again with the result. */
    protected static void returnTo(ActivityController<?> caller, ActivityController<?> finished) {
        Activity done = finished.get();
        assertTrue(done.isFinishing());
        finished.pause();
        caller.restart();
        shadowOf(caller.get()).receiveResult(done.getIntent(), shadowOf(done).getResultCode(), shadowOf(done).getResultIntent());
        caller.resume();
        finished.stop().destroy();
    }

    protected static void click(Activity activity, int id) {
        View view = activity.findViewById(id);
        assertNotNull(view);
        view.performClick();
    }
}
