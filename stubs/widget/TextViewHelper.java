/* Stands in for AndroidX's TextViewCompat: sets a text view's drawables by start and end. */
package widget;

import android.graphics.drawable.Drawable;
import android.widget.TextView;

public final class TextViewHelper {
    public static void setCompoundDrawablesRelative(TextView view, Drawable start, Drawable top, Drawable end, Drawable bottom) {
        view.setCompoundDrawablesRelative(start, top, end, bottom);
    }
}
