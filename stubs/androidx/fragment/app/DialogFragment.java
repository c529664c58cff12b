/* Stands in for AndroidX's DialogFragment: X shows the dialog that onCreateDialog makes (posted to
   the main looper like a commit, so a Timer thread may call it), U dismisses it. */
package androidx.fragment.app;

import android.app.Dialog;

public abstract class DialogFragment extends Fragment {
    private Dialog dialog;

    public abstract Dialog onCreateDialog();

    /** show(FragmentManager, String) */
    public void X(FragmentManager manager, String tag) {
        manager.post(() -> {
            attach(manager.activity);
            dialog = onCreateDialog();
            dialog.show();
        });
    }

    /** dismissInternal(boolean, boolean) */
    public void U(boolean allowStateLoss, boolean fromOnDismiss) {
        if (dialog != null) dialog.dismiss();
        dialog = null;
        detach();
    }
}
