/*
 * Acts only after an edit is complete, since the two earlier callbacks are empty; kind 3 is tested
 * and every other kind takes the number branch.
 */
package com.elnelor.phones;

import android.text.Editable;
import android.text.TextWatcher;

import com.elnelor.phones.classes.GlobalApplication;

/**
 * The app's text watchers, which R8 merged into this class. Kind 3 filters ContactsFragment's list
 * to the contacts holding the typed text; kind 4 keeps MyNumberFragment's number clean.
 */
public final class FragmentTextWatcher implements TextWatcher {
    public final Object target;
    public final int kind;

    public FragmentTextWatcher(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void beforeTextChanged(CharSequence text, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence text, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable text) {
        if (kind == 3) {
            ContactsFragment fragment = (ContactsFragment) target;
            // Matching ignores case because both the typed text and each contact are lowered, so
            // "ann" matches "Anna"; an empty text matches every contact.
            String typed = text.toString().toLowerCase();
            GlobalApplication.shownContacts.clear();
            for (String contact : GlobalApplication.allContacts) {
                // The contains check keeps a contact that appears twice in allContacts to one
                // entry.
                if (contact.toLowerCase().contains(typed) && !GlobalApplication.shownContacts.contains(contact)) {
                    GlobalApplication.shownContacts.add(contact);
                }
            }
            // The adapter may not exist yet, in which case the filtered list is only stored.
            if (fragment.contactAdapter != null) fragment.contactAdapter.notifyDataSetChanged();
        } else {
            String number = SearchFragment.cleanPhoneNumber(text.toString());
            // Replacing the text fires afterTextChanged again; on that second pass the text is
            // already clean, so the check stops it from recursing without end.
            if (!number.contentEquals(text)) text.replace(0, text.length(), number);
        }
    }
}
