/* Stands in for AppCompat's AppCompatActivity (R8-renamed g.n): a plain Activity whose fragment
   manager shows this app's fragments and resumes the shown one with the activity. */
package g;

import android.app.Activity;

import androidx.fragment.app.l0_2;

public class n_2 extends Activity {
    private l0_2 fragments;

    public l0_2 n() {
        if (fragments == null) fragments = new l0_2(this);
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
