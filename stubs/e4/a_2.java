/* Stands in for Firebase's Logger (R8-renamed e4.a): d logs a debug line under its tag. */
package e4;

import android.util.Log;

public class a_2 {
    private final String tag;

    public a_2(String tag) {
        this.tag = tag;
    }

    public void d(String message) {
        // Always logs here; Firebase's Logger first checks the level.
        Log.d(tag, message);
    }
}
