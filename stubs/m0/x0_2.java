/* Stands in for AndroidX's ViewCompat offset helper (R8-renamed m0.x0): l moves a view horizontally. */
package m0;

import android.view.View;

public final class x0_2 {
    public static void l(int offset, View view) {
        view.offsetLeftAndRight(offset);
    }
}
