/* Stands in for AndroidX's ViewCompat (R8-renamed m0.g0): d gives a view's layout direction. */
package m0;

import android.view.View;

public final class g0_2 {
    public static int d(View view) {
        return view.getLayoutDirection();
    }
}
