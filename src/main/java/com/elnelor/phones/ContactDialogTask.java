/*
 * A timer task whose action depends on kind. Kind 0 opens a SendDialogFragment for one row of the
 * SearchFragment's results. Any other kind acts on a choice made in that dialog: it calls the
 * MainActivity that is the dialog's listener, then dismisses the dialog through U.
 */
package com.elnelor.phones;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.Fragment;

import com.elnelor.phones.classes.AppHelper;

import dialogs.SendDialogFragment;

import java.util.TimerTask;

public final class ContactDialogTask extends TimerTask {

    public final int kind;
    public final Fragment target;
    /**
     * For kind 0, the row position in fragment.names; for other kinds, the chosen action, where 0
     * means add and 1 means delete.
     */
    public final int index;

    public ContactDialogTask(Fragment target, int index, int kind) {
        this.kind = kind;
        this.target = target;
        this.index = index;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0:
                SearchFragment fragment = (SearchFragment) target;
                // Rows without a CONTACT_ID open no dialog. An index outside names throws from
                // get.
                if (fragment.names.get(index).CONTACT_ID != null) {
                    FragmentManager fm = fragment.O().n();
                    SendDialogFragment sendDialogFragment = new SendDialogFragment();
                    // The country code always comes from the YemenCountryKey resource. The phone
                    // number is the search field's current text, not a value stored in the row.
                    sendDialogFragment.countryCode = fragment.t(R.string.YemenCountryKey);
                    sendDialogFragment.phoneNumber = fragment.searchInput.getText().toString();
                    sendDialogFragment.contactName = fragment.names.get(index).CONTACT_NAME;
                    sendDialogFragment.contactId = fragment.names.get(index).CONTACT_ID;
                    sendDialogFragment.X(fm, null);
                }
                break;
            default:
                SendDialogFragment dialog = (SendDialogFragment) target;
                MainActivity activity = (MainActivity) dialog.listener;
                try {
                    // An index other than 0 or 1 opens nothing, but the dialog is still closed. An
                    // exception from either call is reported, and U still runs afterwards.
                    if (index == 0) {
                        activity.openAddName(dialog.phoneNumber, dialog.countryCode, dialog.contactName);
                    }
                    if (index == 1) {
                        activity.openDeleteName(dialog.phoneNumber, dialog.countryCode,
                                dialog.contactName, dialog.contactId);
                    }
                } catch (Exception e) {
                    AppHelper.reportError(e, 1, 5, null);
                }
                dialog.U(false, false);
        }
    }
}
