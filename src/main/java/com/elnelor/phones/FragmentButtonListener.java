package com.elnelor.phones;

import android.view.View;

import com.elnelor.phones.classes.AppHelper;
import com.elnelor.phones.classes.GlobalApplication;

import java.util.Calendar;

/**
 * The app's button listeners, which R8 merged into this class. Kind 9: ContactsFragment's
 * permission button asks for the contacts. Kind 10: MyNumberFragment's send stores the user's
 * number and schedules the alarm that asks for new names of it.
 */
public final class FragmentButtonListener implements View.OnClickListener {
    public final Object target;
    public final int kind;

    public FragmentButtonListener(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        // Any kind other than 9 is taken as MyNumberFragment's send, so target must be that
        // fragment.
        if (kind == 9) {
            ((MainActivity) ((ContactsFragment) target).O()).activateContacts();
        } else {
            MyNumberFragment fragment = (MyNumberFragment) target;
            // Stored as typed, even when empty, under the myNumber1 string key.
            AppHelper.savePreference(fragment.t(R.string.myNumber1), fragment.myNumberInput.getText().toString());
            GlobalApplication.scheduleAlarm(Calendar.getInstance());
        }
    }
}
