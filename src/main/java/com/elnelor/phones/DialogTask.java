/*
 * A TimerTask that, when run, builds an InfoDialogFragment from the stored title, message and
 * button label. It then passes the dialog to X together with fragment.O().n() and null.
 */
package com.elnelor.phones;

import androidx.fragment.app.FragmentManager;

import dialogs.InfoDialogFragment;

import java.util.TimerTask;

public final class DialogTask extends TimerTask {


    public final ContactsFragment fragment;
    public final String title;
    public final String message;
    public final String label;

    public DialogTask(ContactsFragment fr, String tl, String msg, String ok) {
        super();

        fragment = fr;
        title = tl;
        message = msg;
        label = ok;
    }

    public final void run() {
        FragmentManager fm = fragment.O().n();

        // Create and show the dialog.
        InfoDialogFragment newFragment = new InfoDialogFragment();
        newFragment.title = title;
        newFragment.message = message;
        newFragment.buttonLabel = label;
        newFragment.X(fm, null);
    }
}
