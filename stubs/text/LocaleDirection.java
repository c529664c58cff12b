/* Stands in for AndroidX's TextUtilsCompat: a locale's layout direction. */
package text;

import android.text.TextUtils;

import java.util.Locale;

public final class LocaleDirection {
    public static int getLayoutDirection(Locale locale) {
        return TextUtils.getLayoutDirectionFromLocale(locale);
    }
}
