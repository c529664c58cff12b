/*
 * Queries the provider's phone rows sorted by display name, so a contact with two numbers gives
 * two entries. When the query is done, showContacts is posted back to the UI thread.
 */
package loaders;

import android.database.Cursor;
import android.provider.ContactsContract;

import com.elnelor.phones.ContactsFragment;
import com.elnelor.phones.R;
import com.elnelor.phones.classes.AppHelper;
import com.elnelor.phones.classes.GlobalApplication;

/**
 * Reads the phone's contacts off the UI thread into shownContacts, each as its name and number on
 * two lines, then shows them on the fragment.
 */
public final class ContactLoader extends Thread {
    public final ContactsFragment fragment;

    public ContactLoader(ContactsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        String separator = GlobalApplication.appContext.getResources().getString(R.string.NEW_LINE);
        String[] columns = {ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME, ContactsContract.CommonDataKinds.Phone.NUMBER};
        try (Cursor cursor = GlobalApplication.appContext.getContentResolver().query(
                ContactsContract.CommonDataKinds.Phone.CONTENT_URI, columns, null, null,
                ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME)) {
            while (cursor != null && cursor.moveToNext()) {
                // Entries are appended without clearing the list, so a second run adds each
                // contact again; a null name or number appears as the text "null".
                GlobalApplication.shownContacts.add(cursor.getString(0) + separator + cursor.getString(1));
            }
        } catch (Exception e) {
            // A failed query is reported with codes 42 and 7, and the fragment is still told to
            // show whatever was read before the failure.
            AppHelper.reportError(e, 42, 7, null);
        }
        // If k() is null, nothing is shown.
        if (fragment.k() != null) fragment.k().runOnUiThread(fragment::showContacts);
    }
}
