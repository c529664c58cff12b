/*
 * Tests MainActivity's tabs and features against the running server, the Robolectric shadows and a
 * small contacts provider defined in the test. reset clears GlobalApplication's ad flags, contact
 * lists and keys before each test. Most tests open the screen through open, which waits for
 * adsEnabled to turn on so the ad setup has run before any click. Work that a click posts is run
 * by tab or by an explicit looper idle. Dialogs shown from background work are awaited with
 * dialogAfter, which compares against the previous dialog so the old one is not taken for a new
 * one.
 */
package com.elnelor.phones;

import static com.elnelor.phones.TestApp.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Application;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.ContactsContract;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.google.android.gms.ads.AdView;
import com.elnelor.phones.classes.AppHelper;
import com.elnelor.phones.classes.GlobalApplication;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** The main screen's jobs: tabs, consent and banner, search, contacts, about, my number. */
@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {
    private final Application app = RuntimeEnvironment.getApplication();

    /** The phone's contacts, for the contacts provider */
    public static class Contacts extends ContentProvider {
        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
            // addRow needs exactly one value per column, so the app's projection must have two
            // columns, and values are matched by position, name first; every query gets the same
            // two rows, whatever its selection.
            MatrixCursor cursor = new MatrixCursor(projection);
            cursor.addRow(new Object[]{"Ali Saleh", "777123456"});
            cursor.addRow(new Object[]{"Huda Ahmed", "733456789"});
            return cursor;
        }

        /**
         * Returning true means the provider loaded.
         */
        @Override public boolean onCreate() { return true; }
        @Override public String getType(Uri uri) { return null; }
        /**
         * Nothing can be written: insert gives null, and delete and update change no rows.
         */
        @Override public Uri insert(Uri uri, ContentValues values) { return null; }
        @Override public int delete(Uri uri, String selection, String[] args) { return 0; }
        @Override public int update(Uri uri, ContentValues values, String selection, String[] args) { return 0; }
    }

    @Before
    public void reset() {
        // These statics are shared by every test in the run, so each test starts with ads off, no
        // contacts and just the two keys.
        GlobalApplication.adsEnabled = false;
        GlobalApplication.adSupportSaved = false;
        GlobalApplication.showBookAd = false;
        GlobalApplication.shownContacts.clear();
        GlobalApplication.allContacts.clear();
        GlobalApplication.secretKeys.clear();
        GlobalApplication.secretKeys.add("YOUR_API_KEY");
        GlobalApplication.secretKeys.add("YOUR_REQUEST_ENCRYPTION_KEY");
    }

    private static MainActivity open() throws InterruptedException {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // MainActivity switches ads on as part of its setup, so waiting for the flag means that
        // setup has finished.
        until(() -> GlobalApplication.adsEnabled);
        return main;
    }

    private static void tab(MainActivity main, int item) {
        main.findViewById(item).performClick();
        // Running the main looper applies what the click posted, such as the tab's new content.
        shadowOf(main.getMainLooper()).idle();
    }

    private static String toastText() {
        return ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.textview)).getText().toString();
    }

    private static AlertDialog dialogAfter(AlertDialog previous) throws InterruptedException {
        // Comparing against the previous dialog keeps the check from succeeding on a dialog that
        // was already shown.
        until(() -> ShadowAlertDialog.getLatestAlertDialog() != previous);
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    @Test
    public void tabsSwitchAndStoredConsentLoadsTheBanner() throws Exception {
        // With consent already stored, no consent question is asked and the banner loads at once.
        AppHelper.setBoolean("UserConsentShowingAds", true);
        MainActivity main = open();
        assertNotNull(main.findViewById(R.id.txtSearchNumber));
        // The banner is added as the first child of the slot.
        assertTrue(((ViewGroup) main.findViewById(R.id.bannerSlot)).getChildAt(0) instanceof AdView);
        assertTrue(AppHelper.readBoolean(main.getString(R.string.AD_SUPPORT), false));
        // Each tab's id is paired with a view found only in that tab's content.
        int[][] tabs = {{R.id.menu_Contacts, R.id.txtSearch}, {R.id.menu_ContactUs, R.id.imgLogo},
                {R.id.menu_Settings, R.id.txtMyNumber1}, {R.id.menu_Search, R.id.txtSearchNumber}};
        for (int[] tab : tabs) {
            tab(main, tab[0]);
            assertNotNull(main.findViewById(tab[1]));
        }
    }

    @Test
    public void consentIsAskedAndWithoutItNoBannerLoads() throws Exception {
        MainActivity main = open();
        shadowOf(main.getMainLooper()).idle();
        // Without stored consent the app asks and records the flag, yet no banner is loaded in
        // this run.
        assertTrue(AppHelper.readBoolean("UserConsentShowingAds", false));
        assertEquals(0, ((ViewGroup) main.findViewById(R.id.bannerSlot)).getChildCount());
    }

    @Test
    public void searchListsTheNamesAndOffersToAddOrDeleteOne() throws Exception {
        TestApp.startServer();
        MainActivity main = open();
        ClipboardManager clipboard = (ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE);
        // The clipboard holds a number with its country code, spaces and dashes.
        clipboard.setPrimaryClip(ClipData.newPlainText("number", "+967 777-123-456"));
        main.findViewById(R.id.btnPaste).performClick();
        EditText input = main.findViewById(R.id.txtSearchNumber);
        // Paste strips these, so "+967 777-123-456" becomes the nine digits "777123456".
        assertEquals("777123456", input.getText().toString());
        main.findViewById(R.id.btnSearch).performClick();
        ViewGroup results = main.findViewById(R.id.resultsList);
        // The search runs in the background, so the test waits for both names to be listed.
        until(() -> results.getChildCount() == 2);
        // The server recorded 5 searches for the number.
        assertEquals(5, TestApp.server.searches("777123456"));
        assertEquals("Ali Saleh", ((TextView) results.getChildAt(0)).getText().toString());

        results.getChildAt(0).performClick();
        AlertDialog dialog = dialogAfter(null);
        // The positive button adds the name to the phone's contacts.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(main.getMainLooper()).idle();
        Intent add = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_INSERT, add.getAction());
        assertEquals("Ali Saleh", add.getStringExtra(ContactsContract.Intents.Insert.NAME));
        // The phone is sent with the country code in front: "+967" plus "777123456".
        assertEquals("+967777123456", add.getStringExtra(ContactsContract.Intents.Insert.PHONE));
        assertFalse(dialog.isShowing());

        results.getChildAt(1).performClick();
        // On the second name, the negative button opens the delete screen with that name's id, the
        // name, the number and the code.
        dialogAfter(dialog).getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        shadowOf(main.getMainLooper()).idle();
        Intent delete = shadowOf(main).getNextStartedActivity();
        assertEquals(Delete_Name.class.getName(), delete.getComponent().getClassName());
        assertEquals("1002", delete.getStringExtra(main.getString(R.string.contactId)));
        assertEquals("Ali the plumber", delete.getStringExtra(main.getString(R.string.nameParameter)));
        assertEquals("777123456", delete.getStringExtra(main.getString(R.string.phoneParameter)));
        assertEquals("967", delete.getStringExtra(main.getString(R.string.codeParameter)));

        // Activating contacts from the search tab asks for READ_CONTACTS.
        main.findViewById(R.id.btnActivateContacts).performClick();
        assertEquals(Manifest.permission.READ_CONTACTS, shadowOf(main).getLastRequestedPermission().requestedPermissions[0]);
    }

    @Test
    public void aNameWithoutAnIdOpensNoDialogAndAFailedSearchSaysSo() throws Exception {
        TestApp.startServer();
        MainActivity main = open();
        ((EditText) main.findViewById(R.id.txtSearchNumber)).setText("733456789");
        main.findViewById(R.id.btnSearch).performClick();
        ViewGroup results = main.findViewById(R.id.resultsList);
        until(() -> results.getChildCount() == 2);
        // Tapping the second result must open no dialog; the sleep and idle give a posted dialog
        // time to appear before the check.
        results.getChildAt(1).performClick();
        Thread.sleep(200);
        shadowOf(main.getMainLooper()).idle();
        assertNull(ShadowAlertDialog.getLatestAlertDialog());

        // With the server stopped, the same search fails and a connection toast appears instead of
        // results.
        TestApp.server.stop();
        main.findViewById(R.id.btnSearch).performClick();
        until(() -> ShadowToast.getLatestToast() != null);
        assertEquals(main.getString(R.string.CAN_NOT_CONNECT_TO_INTERNET_2), toastText());
    }

    @Test
    public void contactsAskForThePermissionThenListFilterAndShowAContact() throws Exception {
        // The provider is registered under the contacts authority, so the app's contact queries
        // reach it.
        Robolectric.setupContentProvider(Contacts.class, ContactsContract.AUTHORITY);
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = controller.get();
        tab(main, R.id.menu_Contacts);
        View permissionButton = main.findViewById(R.id.btnRequestPermission);
        // Before the permission, only the request button is shown and the card is hidden.
        assertEquals(View.VISIBLE, permissionButton.getVisibility());
        assertEquals(View.INVISIBLE, main.findViewById(R.id.card_view).getVisibility());
        permissionButton.performClick();
        assertEquals(Manifest.permission.READ_CONTACTS, shadowOf(main).getLastRequestedPermission().requestedPermissions[0]);

        shadowOf(app).grantPermissions(Manifest.permission.READ_CONTACTS);
        // The grant is reported to the screen directly, with the request code the screen uses.
        main.onRequestPermissionsResult(MainActivity.CONTACTS_REQUEST, new String[]{Manifest.permission.READ_CONTACTS},
                new int[]{PackageManager.PERMISSION_GRANTED});
        // A pause and resume follows the grant, and the list fills only after it.
        controller.pause().resume();
        ViewGroup list = main.findViewById(R.id.recyclerView1);
        // The list fills asynchronously from the provider's two rows.
        until(() -> list.getChildCount() == 2);
        assertEquals(View.VISIBLE, main.findViewById(R.id.card_view).getVisibility());

        EditText filter = main.findViewById(R.id.txtSearch);
        // "huda" matches "Huda Ahmed" while the filter ignores case, "nobody" matches none, and an
        // empty filter shows both again.
        filter.setText("huda");
        assertEquals(1, list.getChildCount());
        filter.setText("nobody");
        assertEquals(0, list.getChildCount());
        filter.setText("");
        assertEquals(2, list.getChildCount());

        // Tapping a contact shows its name as the dialog's title and its number as the message.
        list.getChildAt(0).performClick();
        AlertDialog dialog = dialogAfter(null);
        assertEquals("Ali Saleh", shadowOf(dialog).getTitle().toString());
        assertEquals("777123456", shadowOf(dialog).getMessage().toString());
    }

    @Test
    public void aboutOpensItsLinksAndCountsLogoTaps() throws Exception {
        GlobalApplication.showBookAd = true;
        // The book-ad link must open exactly this stored URL.
        GlobalApplication.globalNumbersSearchUrl = "https://play.google.com/store/search?q=phone%20book";
        MainActivity main = open();
        tab(main, R.id.menu_ContactUs);
        // The book-ad label is shown only while showBookAd is on.
        assertEquals(View.VISIBLE, main.findViewById(R.id.lbl_PhoneBookAd1).getVisibility());
        main.findViewById(R.id.lbl_GoToFaceBook).performClick();
        assertEquals(main.getString(R.string.FACEBOOK_URL), shadowOf(main).getNextStartedActivity().getDataString());
        main.findViewById(R.id.lbl_PhoneBookAd2).performClick();
        assertEquals(GlobalApplication.globalNumbersSearchUrl, shadowOf(main).getNextStartedActivity().getDataString());
        main.findViewById(R.id.PrivacyPolicy).performClick();
        assertEquals(Privacy_Policy.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        // The policy opens in view-only mode, and the static flag is reset so it doesn't affect
        // other tests.
        assertTrue(GlobalApplication.policyViewOnly);
        GlobalApplication.policyViewOnly = false;

        View logo = main.findViewById(R.id.imgLogo);
        // The first four taps on the logo do nothing visible.
        for (int tap = 1; tap < 5; tap++) logo.performClick();
        try {
            logo.performClick();
            // AssertionError is not a RuntimeException, so it escapes the catch below and fails
            // the test if the fifth tap doesn't throw.
            throw new AssertionError("the fifth tap throws the test crash");
        } catch (RuntimeException expected) {
            assertEquals(main.getString(R.string.TEST_CRASH), expected.getMessage());
        }

        // The tab reads the flag again when it is reopened, so the label goes away.
        GlobalApplication.showBookAd = false;
        tab(main, R.id.menu_ContactUs);
        assertEquals(View.GONE, main.findViewById(R.id.lbl_PhoneBookAd1).getVisibility());
    }

    @Test
    public void myNumberShowsTheStoredNumberAndSendStoresItAndSetsTheAlarm() throws Exception {
        AppHelper.savePreference(app.getString(R.string.myNumber1), "777123456");
        // These counts are shown in the my-number tab.
        GlobalApplication.namesForNumberCount = "2";
        GlobalApplication.searchesForNumberCount = "5";
        MainActivity main = open();
        tab(main, R.id.menu_Settings);
        EditText number = main.findViewById(R.id.txtMyNumber1);
        assertEquals("777123456", number.getText().toString());
        assertTrue(((TextView) main.findViewById(R.id.txtNamesForYourNumberCount)).getText().toString().endsWith(": 2"));
        assertTrue(((TextView) main.findViewById(R.id.txtSearchForYourNumberCount)).getText().toString().endsWith(": 5"));

        number.setText("+967 733 456 789");
        // The number field strips the country code and spaces as the text is set: "+967 733 456
        // 789" becomes "733456789".
        assertEquals("733456789", number.getText().toString());
        // Send stores the cleaned number and schedules the names alarm.
        main.findViewById(R.id.btnSendMsg).performClick();
        assertEquals("733456789", AppHelper.readString(app.getString(R.string.myNumber1), null));
        android.app.AlarmManager alarms = (android.app.AlarmManager) app.getSystemService(Context.ALARM_SERVICE);
        assertNotNull(shadowOf(alarms).getNextScheduledAlarm());
    }
}
