/* Stands in for AppCompat's AppCompatActivity (R8-renamed g.n): a plain Activity whose fragment
   manager shows this app's fragments and resumes the shown one with the activity. */
package androidx.appcompat.app;

import android.app.Activity;

import androidx.fragment.app.FragmentManager;

/**
 * Extends Activity directly, unlike AppCompat's, which builds on FragmentActivity; no theme or
 * action bar setup happens here.
 */
public class AppCompatActivity extends Activity {
    private FragmentManager fragments;

    public FragmentManager n() {
        if (fragments == null) fragments = new FragmentManager(this);
        return fragments;
    }

    @Override
    protected void onResume() {
        super.onResume();
        n().setResumed(true);
    }

    @Override
    protected void onPause() {
        n().setResumed(false);
        super.onPause();
    }
}
