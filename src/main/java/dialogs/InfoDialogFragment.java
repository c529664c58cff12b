package dialogs;

import android.app.AlertDialog;
import android.app.Dialog;

import androidx.fragment.app.DialogFragment;

/** Shows a title and a message with one button that closes it. */
public class InfoDialogFragment extends DialogFragment {
    public String title;
    public String message;
    public String buttonLabel;

    @Override
    public Dialog onCreateDialog() {
        // Title, message and label are read here, so they must be set before the dialog is built.
        return new AlertDialog.Builder(k())
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton(buttonLabel, (dialog, which) -> U(false, false))
                .create();
    }
}
