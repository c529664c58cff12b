package consent;

import android.util.Log;

import com.google.android.ump.ConsentInformation;
import com.google.android.ump.FormError;
import com.google.android.ump.UserMessagingPlatform;

/**
 * A consent step that fails leaves the stored consent as it is; the failure is logged with the
 * step's code.
 */
public final class ConsentFailureListener implements UserMessagingPlatform.OnConsentFormLoadFailureListener,
        ConsentInformation.OnConsentInfoUpdateFailureListener {
    /**
     * Only a label in the log naming the consent step that failed; MainActivity passes 10 for the
     * info update.
     */
    public final int step;

    public ConsentFailureListener(int step) {
        this.step = step;
    }

    @Override
    public void onConsentFormLoadFailure(FormError error) {
        Log.w("Consent", step + ": " + error.getMessage());
    }

    @Override
    public void onConsentInfoUpdateFailure(FormError error) {
        Log.w("Consent", step + ": " + error.getMessage());
    }
}
