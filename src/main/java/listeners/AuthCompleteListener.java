/*
 * Implements three listener interfaces and casts target to the class each method expects:
 * ContactsFragment for onClick, SplashScreen for onComplete and Delete_Name for the reward. kind
 * is stored, but no method reads it; which interface method is called decides the behaviour.
 */
package listeners;

import android.view.View;
import android.widget.TextView;

import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.ads.rewarded.RewardItem;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.internal.zzu;
import com.elnelor.phones.ContactsFragment;
import com.elnelor.phones.DialogTask;
import com.elnelor.phones.Delete_Name;
import com.elnelor.phones.R;
import com.elnelor.phones.SplashScreen;
import com.elnelor.phones.classes.AppHelper;
import com.elnelor.phones.classes.GlobalApplication;

import java.util.Timer;

/**
 * Kind 0: a tapped contact row of ContactsFragment opens a dialog with its name and number. Kind
 * 3: the splash's sign-in finished; the user's id is kept and the splash routes on. Kind 28: the
 * reward of Delete_Name's rewarded video.
 */
public final class AuthCompleteListener implements OnCompleteListener, OnUserEarnedRewardListener, View.OnClickListener {
    public final Object target;
    public final int kind;

    public AuthCompleteListener(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void onClick(View row) {
        // The separator is the same resource ContactLoader puts between a contact's name and
        // number.
        String separator = GlobalApplication.appContext.getResources().getString(R.string.NEW_LINE);
        // Splits only at the first separator, so a number that contains the separator stays whole.
        // "Ann", the separator, then "123" gives name "Ann" and number "123"; text with no
        // separator becomes the name alone with an empty number.
        String[] contact = ((TextView) row).getText().toString().split(separator, 2);
        String number = contact.length > 1 ? contact[1] : "";
        // The dialog task runs on a new Timer thread with the platform's OK text as its label.
        new Timer().schedule(new DialogTask((ContactsFragment) target, contact[0], number,
                GlobalApplication.appContext.getString(android.R.string.ok)), 0);
    }

    @Override
    public void onComplete(Task task) {
        SplashScreen splash = (SplashScreen) target;
        // A failed sign-in opens the no-internet screen and keeps no id.
        if (!task.isSuccessful()) {
            splash.openNoInternet();
            return;
        }
        // The id is kept in memory, where SearchFragment reads it as FIREBASE_ID, and in
        // preferences.
        GlobalApplication.firebaseUserId = ((zzu) task.getResult()).getUser().getUid();
        AppHelper.savePreference(splash.getString(R.string.firebaseUserId), GlobalApplication.firebaseUserId);
        // Routing happens only after both stores, so the next screen already sees the id.
        splash.routeNext();
    }

    @Override
    public void onUserEarnedReward(RewardItem item) {
        ((Delete_Name) target).onUserEarnedReward(item);
    }
}
