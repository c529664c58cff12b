/*
 * Tests the Delete_Name screen as MainActivity opens it: the store-install gate, the cooldown
 * after a deletion, the READ_CONTACTS requirement, the rewarded-ad flow that unlocks Delete, and
 * the server's replies. setUp turns ads off, sets a user id and the two keys, and starts the
 * server. Opening MainActivity turns ads back on, as the first test asserts. Every screen is built
 * through open, so its intent extras are the ones the app sends itself. The ad classes have a
 * static loadError that makes a load fail, and tearDown clears it so a failure doesn't leak into
 * the next test.
 */
package com.elnelor.phones;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.elnelor.phones.classes.AppHelper;
import com.elnelor.phones.classes.GlobalApplication;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewardedinterstitial.RewardedInterstitialAd;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import backend.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class DeleteNameTest {
    static final String NUMBER = "777123456";
    final Application app = RuntimeEnvironment.getApplication();
    /**
     * This is the running server, kept so tests can read which names it still holds for the
     * number.
     */
    StandInServer server;

    @Before
    public void setUp() throws Exception {
        // MainActivity must switch ads on again itself, so starting from false shows that it does.
        GlobalApplication.adsEnabled = false;
        GlobalApplication.firebaseUserId = "uid-1";
        GlobalApplication.secretKeys.clear();
        // The key list is refilled each time because it is static and shared with other test
        // classes.
        GlobalApplication.secretKeys.addAll(List.of("YOUR_API_KEY", "YOUR_REQUEST_ENCRYPTION_KEY"));
        server = TestApp.startServer();
    }

    @After
    public void tearDown() {
        // A load error set by one test would make every later ad load fail.
        RewardedAd.loadError = null;
        RewardedInterstitialAd.loadError = null;
    }

    void storeInstall() {
        // The installer is recorded as the Play Store package, which the screen needs before it
        // shows its buttons.
        shadowOf(app.getPackageManager()).setInstallSourceInfo("com.elnelor.phones", "com.android.vending", "com.android.vending");
    }

    void contactsActive() {
        // Both the granted permission and the stored READ_CONTACTS flag are set, because the
        // screen treats contacts as active only when it finds both.
        shadowOf(app).grantPermissions(Manifest.permission.READ_CONTACTS);
        AppHelper.setBoolean("READ_CONTACTS", true);
    }

    /** Opens the screen the way a search result does: MainActivity (which starts ads) and its openDeleteName. */
    Delete_Name open(String contactId) {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.openDeleteName(NUMBER, "967", "Ali Saleh", contactId);
        // The started intent is captured rather than followed, then replayed into a fresh
        // Delete_Name.
        Intent started = shadowOf(main).getNextStartedActivity();
        assertEquals(Delete_Name.class.getName(), started.getComponent().getClassName());
        return Robolectric.buildActivity(Delete_Name.class, started).setup().get();
    }

    static String toastText() {
        return ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.textview)).getText().toString();
    }

    static String resultExtra(Activity screen) {
        // The result intent holds its outcome under the key taken from the deleteResult string
        // resource.
        return shadowOf(screen).getResultIntent().getStringExtra(screen.getString(R.string.deleteResult));
    }

    @Test
    public void watchedVideoDeletesTheNameOnTheServer() throws Exception {
        storeInstall();
        contactsActive();
        Delete_Name screen = open("1001");
        assertTrue(GlobalApplication.adsEnabled);
        // Delete stays disabled until a video's reward has been earned.
        assertFalse(screen.btn_Delete.isEnabled());
        screen.btn_Video.performClick();
        // Clicking the video loads and shows a rewarded ad asynchronously, and its reward enables
        // Delete.
        TestApp.until(() -> screen.btn_Delete.isEnabled());
        assertEquals(View.INVISIBLE, screen.btn_Video.getVisibility());
        // This is taken before the click, so the deletion time stored during the click must be at
        // least this value.
        long before = System.currentTimeMillis();
        screen.btn_Delete.performClick();
        TestApp.until(screen::isFinishing);
        // The server held two names for the number, and deleting contact 1001 leaves only 1002.
        assertEquals(1, server.names(NUMBER).size());
        assertEquals("1002", server.names(NUMBER).get(0).getAsJsonObject().get("CONTACT_ID").getAsString());
        assertTrue(AppHelper.preferences().getLong(screen.getString(R.string.lastDeletedDate), 0) >= before);
        // RESULT_OK with the NumberOne extra tells the caller that the deletion succeeded.
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        assertEquals(screen.getString(R.string.NumberOne), resultExtra(screen));
    }

    @Test
    public void cooldownAndStoreCheckHideTheButtons() {
        // Not a store install: only the install-from-the-store text is left
        Delete_Name screen = open("1001");
        // Without a store install, every label and both buttons are hidden.
        View[] views = {screen.lblPhone, screen.lblName, screen.lblDesc, screen.lblHind, screen.btn_Video, screen.btn_Delete};
        for (View view : views) assertEquals(View.INVISIBLE, view.getVisibility());
        assertEquals(View.VISIBLE, screen.txtMustInstallApp.getVisibility());

        // A deletion 5 minutes ago: 10 minutes left, in red, no buttons
        storeInstall();
        String key = screen.getString(R.string.lastDeletedDate);
        // commit writes synchronously, so the next screen reads this time; 5 minutes ago leaving
        // 10 minutes fits a 15-minute wait, since 15 − 5 = 10.
        AppHelper.preferences().edit().putLong(key, System.currentTimeMillis() - 5 * 60_000).commit();
        // The screen reads the cooldown when it is created, so a new one is opened after each
        // change.
        screen = open("1001");
        assertEquals(View.GONE, screen.txtMustInstallApp.getVisibility());
        assertTrue(screen.lblDesc.getText().toString().endsWith(": 10 minutes"));
        // The remaining time is shown in red while the buttons stay hidden.
        assertEquals(screen.getColor(R.color.Red), screen.lblDesc.getCurrentTextColor());
        assertEquals(View.INVISIBLE, screen.btn_Video.getVisibility());
        assertEquals(View.INVISIBLE, screen.btn_Delete.getVisibility());

        // 20 minutes ago: the video can be watched again
        AppHelper.preferences().edit().putLong(key, System.currentTimeMillis() - 20 * 60_000).commit();
        screen = open("1001");
        assertEquals(View.VISIBLE, screen.btn_Video.getVisibility());
        assertTrue(screen.btn_Video.isEnabled());
    }

    @Test
    public void contactsNotActiveShowsTheHintAndLoadsNothing() throws Exception {
        storeInstall();
        Delete_Name screen = open("1001");
        screen.btn_Video.performClick();
        // The hint arrives as a toast, so the test waits for it.
        TestApp.until(() -> ShadowToast.getLatestToast() != null);
        // The two hint strings are shown together, joined by a newline.
        assertEquals(screen.getString(R.string.DELETE_REQUIRED_HINT_1) + "\n" + screen.getString(R.string.DELETE_REQUIRED_HINT_2), toastText());
        // No ad is loaded when contacts are not active.
        assertNull(screen.rewardedAd);
        assertTrue(screen.btn_Video.isEnabled());
        assertFalse(screen.btn_Delete.isEnabled());
    }

    @Test
    public void rewardLoadFallsBackToTheRewardedInterstitial() throws Exception {
        storeInstall();
        contactsActive();
        // The rewarded ad now fails to load, so the screen has to fall back.
        RewardedAd.loadError = new LoadAdError(3, "No fill", "ads");
        Delete_Name screen = open("1001");
        screen.btn_Video.performClick();
        // Only the rewarded interstitial can load here, so its reward is what enables Delete
        TestApp.until(() -> screen.btn_Delete.isEnabled());
        assertEquals(View.INVISIBLE, screen.btn_Video.getVisibility());

        // Both fail: the video button comes back for another try
        RewardedInterstitialAd.loadError = new LoadAdError(3, "No fill", "ads");
        Delete_Name again = open("1001");
        again.btn_Video.performClick();
        // The button is disabled while loading and re-enabled once both loads have failed, with
        // its original text back and a failure toast.
        assertFalse(again.btn_Video.isEnabled());
        TestApp.until(() -> again.btn_Video.isEnabled());
        assertEquals(again.getString(R.string.BTN_WATCH_THE_VIDEO), again.btn_Video.getText().toString());
        assertEquals(again.getString(R.string.FailLoadRewardAd), toastText());
        assertFalse(again.btn_Delete.isEnabled());
    }

    @Test
    public void errorReplyAndMissingExtrasCloseTheScreen() throws Exception {
        storeInstall();
        contactsActive();
        // The server has no contact 9999 for the number, so the delete request gets an error
        // reply.
        Delete_Name screen = open("9999");
        screen.btn_Video.performClick();
        TestApp.until(() -> screen.btn_Delete.isEnabled());
        screen.btn_Delete.performClick();
        TestApp.until(screen::isFinishing);
        // The server's error message is shown as the toast.
        assertEquals("The name was not found", toastText());
        // NumberMinusOne tells the caller that the deletion failed.
        assertEquals(screen.getString(R.string.NumberMinusOne), resultExtra(screen));
        assertEquals(2, server.names(NUMBER).size());
        // A failed deletion records no time, so no cooldown starts.
        assertEquals(0, AppHelper.preferences().getLong(screen.getString(R.string.lastDeletedDate), 0));

        // An intent that carries the phone but no contact id makes the screen finish during setup.
        Intent noId = new Intent(app, Delete_Name.class).putExtra(app.getString(R.string.phoneParameter), NUMBER);
        assertTrue(Robolectric.buildActivity(Delete_Name.class, noId).setup().get().isFinishing());
    }
}
