/* Stands in for AndroidX's LinearLayoutManager: the stand-in RecyclerView already lays its rows out
   in a vertical line. */
package androidx.recyclerview.widget;

import android.content.Context;

/**
 * Holds no orientation or state, unlike the library's class; the list is always vertical.
 */
public class LinearLayoutManager extends RecyclerView.LayoutManager {
    public LinearLayoutManager(Context context) {
    }
}
