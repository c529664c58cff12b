package dialogs;

import android.app.AlertDialog;
import android.app.Dialog;

import androidx.fragment.app.DialogFragment;

import com.elnelor.phones.ContactDialogTask;
import com.elnelor.phones.R;

/**
 * A name found for a number: add it to the contacts (choice 0) or delete it (choice 1). The
 * choice goes to the activity that shows the dialog, its listener.
 */
public class SendDialogFragment extends DialogFragment {
    public String countryCode;
    public String phoneNumber;
    public String contactName;
    public String contactId;
    public Object listener;

    @Override
    public Dialog onCreateDialog() {
        // Whatever k() returns is taken again each time the dialog is built.
        listener = k();
        // Each button runs its task at once on the calling thread, not through a Timer as
        // SearchFragment does; choice 0 adds, 1 deletes.
        return new AlertDialog.Builder(k())
                .setTitle(contactName)
                .setMessage(countryCode + " " + phoneNumber)
                .setPositiveButton(R.string.add_name, (dialog, which) -> new ContactDialogTask(this, 0, 1).run())
                .setNegativeButton(R.string.delete, (dialog, which) -> new ContactDialogTask(this, 1, 1).run())
                .create();
    }
}
