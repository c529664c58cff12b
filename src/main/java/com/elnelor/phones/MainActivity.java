/*
 * Hosts the fragments in the container view and, in onCreate, starts three asynchronous steps: the
 * navigation listener, the consent-info update with ConsentListener and ConsentFailureListener,
 * and the Mobile Ads initialisation with AdInitListener. It publishes itself as
 * GlobalApplication.mainActivity so static helpers can reach it. Contact access goes through
 * activateContacts, which either asks for READ_CONTACTS or, when the permission is already
 * granted, sends a grant through the same result handler. The two open methods start other screens
 * for a found name.
 */
package com.elnelor.phones;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.view.ViewGroup;

import androidx.fragment.app.BackStackRecord;
import androidx.fragment.app.FragmentManager;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.google.android.material.navigation.d_2;
import com.google.android.ump.ConsentForm;
import com.google.android.ump.ConsentInformation;
import com.google.android.ump.ConsentRequestParameters;
import com.google.android.ump.UserMessagingPlatform;
import com.elnelor.phones.classes.AppHelper;
import com.elnelor.phones.classes.GlobalApplication;

import consent.ConsentFailureListener;
import androidx.appcompat.app.AppCompatActivity;

/**
 * The main screen: the four tabs of the navigation bar (search first), consent for ads, and the
 * banner. It opens the delete and add-contact screens for a found name.
 */
public class MainActivity extends AppCompatActivity {
    /**
     * This is the only request code onRequestPermissionsResult acts on.
     */
    public static final int CONTACTS_REQUEST = 1;
    public ConsentInformation consentInformation;
    public ConsentForm consentForm;
    public String bannerAdUnitId;
    public FragmentManager fragmentManager;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // It is set before any fragment or listener is created, so they can reach this activity.
        GlobalApplication.mainActivity = this;
        fragmentManager = n();
        fragmentManager.containerId = R.id.container;
        d_2 navigation = findViewById(R.id.navigation);
        navigation.inflateMenu(R.menu.navigation);
        navigation.setOnItemSelectedListener(new ConsentListener(this));
        BackStackRecord transaction = new BackStackRecord(fragmentManager);
        transaction.i(new SearchFragment());
        transaction.d(false);

        consentInformation = UserMessagingPlatform.getConsentInformation(this);
        // The navigation bar and the consent update use the same listener class; step code 10
        // appears only in ConsentFailureListener's log lines.
        consentInformation.requestConsentInfoUpdate(this, new ConsentRequestParameters.Builder().build(),
                new ConsentListener(this), new ConsentFailureListener(10));
        MobileAds.initialize(this, new AdInitListener(this));
        GlobalApplication.setSystemBarColors(this);
    }

    /**
     * Builds a new AdView on each call and appends it to bannerSlot, so two calls add two banners;
     * it uses whatever bannerAdUnitId holds at call time.
     */
    public void loadBannerAd() {
        AdView adView = new AdView(this);
        adView.setAdUnitId(bannerAdUnitId);
        adView.setAdListener(new BannerAdListener());
        ((ViewGroup) findViewById(R.id.bannerSlot)).addView(adView);
        adView.loadAd(new AdRequest.Builder().build());
    }

    /** Contacts are active once READ_CONTACTS is granted; ContactsFragment refreshes when resumed */
    public void activateContacts() {
        if (GlobalApplication.hasContactsPermission()) {
            // When the permission is already held, a grant is passed straight to the handler, so
            // both paths store the flag and set refreshContacts in the same way.
            onRequestPermissionsResult(CONTACTS_REQUEST, new String[]{Manifest.permission.READ_CONTACTS},
                    new int[]{PackageManager.PERMISSION_GRANTED});
        } else {
            requestPermissions(new String[]{Manifest.permission.READ_CONTACTS}, CONTACTS_REQUEST);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // A cancelled request brings an empty grantResults and a refusal brings a denied first
        // entry; in both cases nothing is stored.
        if (requestCode == CONTACTS_REQUEST && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            AppHelper.setBoolean("READ_CONTACTS", true);
            // This only sets a flag; no contacts are read here.
            GlobalApplication.refreshContacts = true;
        }
    }

    public void openAddName(String phoneNumber, String countryCode, String contactName) {
        Intent intent = new Intent(Intent.ACTION_INSERT, ContactsContract.Contacts.CONTENT_URI);
        intent.putExtra(ContactsContract.Intents.Insert.NAME, contactName);
        // A plus and the country code go in front of the number: code "12" and "3456789" give
        // "+123456789". A number that already carries the code would get it twice.
        intent.putExtra(ContactsContract.Intents.Insert.PHONE, "+" + countryCode + phoneNumber);
        startActivity(intent);
    }

    public void openDeleteName(String phoneNumber, String countryCode, String contactName, String contactId) {
        // Each value is stored under a key read from string resources, so Delete_Name must read it
        // back with the same resource keys.
        Intent intent = new Intent(this, Delete_Name.class);
        intent.putExtra(getString(R.string.phoneParameter), phoneNumber);
        intent.putExtra(getString(R.string.codeParameter), countryCode);
        intent.putExtra(getString(R.string.nameParameter), contactName);
        intent.putExtra(getString(R.string.contactId), contactId);
        startActivity(intent);
    }
}
