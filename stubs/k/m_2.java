/* Stands in for AppCompat's MenuBuilder.Callback (R8-renamed k.m): told when a menu item is chosen. */
package k;

import android.view.MenuItem;

public interface m_2 {
    boolean g(o_2 menu, MenuItem item);

    void k(o_2 menu);
}
