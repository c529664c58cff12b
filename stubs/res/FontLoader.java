/* Stands in for AndroidX's ResourcesCompat font loading (R8-renamed): the font resource's typeface. */
package res;

import android.content.Context;
import android.graphics.Typeface;
import android.util.TypedValue;

public final class FontLoader {
    public static Typeface loadFont(Context context, int id, TypedValue value, int style, Object callback,
                                    boolean isRequestFromLayoutInflator, boolean isCachedOnly) {
        // Style, callback and cache flags are ignored, unlike ResourcesCompat.
        return context.getResources().getFont(id);
    }
}
