/* Stands in for AndroidX's AccessibilityViewCommand (R8-renamed n0.u): c performs the command on a view. */
package n0;

import android.view.View;

public interface u_2 {
    boolean c(View view);
}
