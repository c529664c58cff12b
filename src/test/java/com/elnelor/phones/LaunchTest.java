/*
 * Tests the launch screens one hop at a time: CheckAppStore, then Privacy_Policy, then
 * SplashScreen, which goes on to MainActivity, CheckNewVersion or CheckInternetConnection. Each
 * screen is built on its own, and the next intent it starts is read off its shadow rather than
 * followed. reset restores the static version limits, the view-only flag and the user id, which
 * screens and other tests change. The splash tests control the network and the api.url property: a
 * normal server, an address nothing in the test serves, a server whose replies can't be read, and
 * a raw HttpServer replying with one byte.
 */
package com.elnelor.phones;

import static com.elnelor.phones.TestApp.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.widget.TextView;

import com.elnelor.phones.classes.AppHelper;
import com.elnelor.phones.classes.GlobalApplication;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

import com.sun.net.httpserver.HttpServer;

import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.file.Path;

import backend.StandInServer;

/** The launch jobs: store gate, privacy policy, splash, version check, no connection. */
@RunWith(RobolectricTestRunner.class)
public class LaunchTest {
    /**
     * Every screen and every preference read here goes through this one application object.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void reset() {
        // These statics are changed by the screens and by other tests, so they are reset before
        // each test.
        GlobalApplication.minVersion = 0;
        GlobalApplication.maxVersion = 0;
        GlobalApplication.policyViewOnly = false;
        GlobalApplication.firebaseUserId = null;
    }

    private static Intent next(Activity activity) {
        // getNextStartedActivity takes the intent off the shadow's queue and gives null when there
        // is none, so two calls in a row show whether exactly one screen was started.
        return shadowOf(activity).getNextStartedActivity();
    }

    private static void assertOpens(Class<?> screen, Activity from) {
        assertEquals(screen.getName(), next(from).getComponent().getClassName());
    }

    private String agreedKey() {
        // The agreement is stored per app version, because the key is the policy string followed
        // by the version name.
        return app.getString(R.string.AgreePrivacyPolicyKey) + GlobalApplication.appVersionName;
    }

    @Test
    public void storeGateWaitsForAgreeOncePerDayUnlessInstalledFromTheStore() {
        assertTrue(app instanceof GlobalApplication);
        // The launcher activity must be the store gate.
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertEquals(CheckAppStore.class.getName(), launch.getComponent().getClassName());
        CheckAppStore gate = Robolectric.buildActivity(CheckAppStore.class, launch).setup().get();
        // Without a store install and without Agree, the gate starts nothing and stays open.
        assertNull(next(gate));
        assertFalse(gate.isFinishing());
        gate.findViewById(R.id.btnAgree).performClick();
        assertOpens(Privacy_Policy.class, gate);
        assertTrue(gate.isFinishing());

        // A second launch opens the policy with no click, so the first agreement is remembered.
        CheckAppStore again = Robolectric.buildActivity(CheckAppStore.class).setup().get();
        assertOpens(Privacy_Policy.class, again);

        // Clearing preferences drops that remembered agreement, so the store install alone has to
        // let the gate through.
        AppHelper.preferences().edit().clear().commit();
        shadowOf(app.getPackageManager()).setInstallSourceInfo(app.getPackageName(), "com.android.vending", "com.android.vending");
        CheckAppStore fromStore = Robolectric.buildActivity(CheckAppStore.class).setup().get();
        assertOpens(Privacy_Policy.class, fromStore);
        assertTrue(fromStore.isFinishing());
        // After assertOpens has consumed the one start, the null shows that nothing else was
        // started.
        CheckAppStore fromStoreAgain = Robolectric.buildActivity(CheckAppStore.class).setup().get();
        assertOpens(Privacy_Policy.class, fromStoreAgain);
        assertNull(next(fromStoreAgain));
    }

    @Test
    public void policyAgreeNeedsTheTickAndIsStoredForThisVersion() {
        Privacy_Policy policy = Robolectric.buildActivity(Privacy_Policy.class).setup().get();
        // Agree stays disabled until the tick box is checked.
        assertFalse(policy.agreeButton.isEnabled());
        policy.acceptBox.performClick();
        assertTrue(policy.agreeButton.isEnabled());
        policy.agreeButton.performClick();
        // The agreement is saved under this version's key.
        assertTrue(AppHelper.readBoolean(agreedKey(), false));
        assertOpens(SplashScreen.class, policy);
        assertTrue(policy.isFinishing());

        // With the agreement already stored, the policy screen goes straight on to the splash.
        Privacy_Policy agreed = Robolectric.buildActivity(Privacy_Policy.class).setup().get();
        assertOpens(SplashScreen.class, agreed);

        // In view-only mode, as the about tab opens it, Agree is hidden and nothing is started.
        GlobalApplication.policyViewOnly = true;
        Privacy_Policy viewOnly = Robolectric.buildActivity(Privacy_Policy.class).setup().get();
        assertEquals(View.GONE, viewOnly.agreeButton.getVisibility());
        assertNull(next(viewOnly));
    }

    @Test
    public void splashOfflineShowsTheToastAndCloses() {
        ConnectivityManager connectivity = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Both mobile and Wi-Fi are reported disconnected, so no network is available.
        for (int type : new int[]{ConnectivityManager.TYPE_MOBILE, ConnectivityManager.TYPE_WIFI}) {
            shadowOf(connectivity).setNetworkInfo(type, ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.DISCONNECTED, type, 0, false, NetworkInfo.State.DISCONNECTED));
        }
        SplashScreen splash = Robolectric.buildActivity(SplashScreen.class).setup().get();
        // The splash finishes during setup and leaves only the toast.
        assertTrue(splash.isFinishing());
        TextView text = ShadowToast.getLatestToast().getView().findViewById(R.id.textview);
        assertEquals(app.getString(R.string.noConnection), text.getText().toString());
    }

    @Test
    public void splashSignsInReadsTheConfigAndOpensTheMainScreen() throws Exception {
        TestApp.startServer();
        AppHelper.setBoolean(agreedKey(), true);
        SplashScreen splash = Robolectric.buildActivity(SplashScreen.class).setup().get();
        // The splash's work is asynchronous, so the test waits for it to start a screen.
        until(() -> shadowOf(splash).peekNextStartedActivity() != null);
        assertOpens(MainActivity.class, splash);
        // After the reply, a user id has been set, the max version 81 is stored, today's date is
        // recorded as the last config read, and showBookAd is on.
        assertNotNull(GlobalApplication.firebaseUserId);
        assertEquals("81", AppHelper.readString(app.getString(R.string.MAX_VERSION), null));
        assertEquals(GlobalApplication.getTodayDateKey(), AppHelper.readString(app.getString(R.string.LAST_READ_CONFIG), null));
        assertTrue(GlobalApplication.showBookAd);
    }

    @Test
    public void splashUsesTodaysConfigWithoutARequestAndAsksForANewerVersion() throws Exception {
        AppHelper.setBoolean(agreedKey(), true);
        // A config already read today, with a stored max version of 85.
        AppHelper.savePreference(app.getString(R.string.LAST_READ_CONFIG), GlobalApplication.getTodayDateKey());
        AppHelper.savePreference(app.getString(R.string.MAX_VERSION), "85");
        // api.url points at an address that no server in this test runs on, so the result can only
        // come from the stored config.
        System.setProperty("api.url", "http://127.0.0.1:9/api/v4/");
        SplashScreen splash = Robolectric.buildActivity(SplashScreen.class).setup().get();
        until(() -> shadowOf(splash).peekNextStartedActivity() != null);
        assertOpens(CheckNewVersion.class, splash);
        // The stored "85" is read into the float maxVersion, and since it is above the current 81,
        // the version check opens.
        assertEquals(85f, GlobalApplication.maxVersion, 0);
    }

    @Test
    public void splashWithAReplyThatDoesNotDecryptOrDecodeOpensNoConnection() throws Exception {
        // A server built with a different first key: its reply can't be decrypted, so the splash
        // opens the no-connection screen.
        StandInServer server = new StandInServer("ANOTHER_KEY", "YOUR_REQUEST_ENCRYPTION_KEY", Path.of("stubs/backend/data.json"));
        System.setProperty("api.url", server.start(0));
        AppHelper.setBoolean(agreedKey(), true);
        SplashScreen splash = Robolectric.buildActivity(SplashScreen.class).setup().get();
        until(() -> shadowOf(splash).peekNextStartedActivity() != null);
        assertOpens(CheckInternetConnection.class, splash);
        server.stop();

        // A raw server on loopback answers every path with the single byte 'A', which is not a
        // whole Base64 group.
        HttpServer notBase64 = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        notBase64.createContext("/", exchange -> {
            exchange.sendResponseHeaders(200, 1);
            exchange.getResponseBody().write('A');
            exchange.close();
        });
        notBase64.start();
        // The same path shape as the server URLs, so only the reply body differs.
        System.setProperty("api.url", "http://127.0.0.1:" + notBase64.getAddress().getPort() + "/api/v4/");
        SplashScreen second = Robolectric.buildActivity(SplashScreen.class).setup().get();
        until(() -> shadowOf(second).peekNextStartedActivity() != null);
        assertOpens(CheckInternetConnection.class, second);
        notBase64.stop(0);
    }

    @Test
    public void versionCheckShowsBothVersionsAndItsTwoWaysOn() {
        GlobalApplication.minVersion = 82;
        GlobalApplication.maxVersion = 85;
        CheckNewVersion check = Robolectric.buildActivity(CheckNewVersion.class).setup().get();
        // The current version 81 is shown as an int, while the required 85 is a float and prints
        // as 85.0.
        assertTrue(check.lblCurrentVersion.getText().toString().endsWith(": 81"));
        assertTrue(check.lblRequiredVersion.getText().toString().endsWith(": 85.0"));
        // A minimum of 82 is above the current 81, so Continue is hidden and only Update is
        // offered.
        assertEquals(View.INVISIBLE, check.btnContinue.getVisibility());
        check.btnUpdate.performClick();
        // Update opens the store's page for this package.
        assertEquals("market://details?id=com.elnelor.phones", next(check).getData().toString());

        // A minimum of 80 is at or below 81, so the update is optional and Continue leads to the
        // main screen.
        GlobalApplication.minVersion = 80;
        CheckNewVersion optional = Robolectric.buildActivity(CheckNewVersion.class).setup().get();
        assertEquals(View.VISIBLE, optional.btnContinue.getVisibility());
        optional.btnContinue.performClick();
        assertOpens(MainActivity.class, optional);
    }

    @Test
    public void noConnectionRetryOpensTheMainScreen() {
        CheckInternetConnection screen = Robolectric.buildActivity(CheckInternetConnection.class).setup().get();
        // Retry opens the main screen and closes this one.
        screen.findViewById(R.id.btnReTrayConnect).performClick();
        assertOpens(MainActivity.class, screen);
        assertTrue(screen.isFinishing());
    }
}
