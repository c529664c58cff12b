/*
 * Lists the style attributes read by the toast, and each entry's index is the index CustomToast
 * passes to the TypedArray getters, so reordering entries changes what each read returns.
 */
package app.ui.toast;

import com.elnelor.phones.R;

public abstract class ToastAttributes {
    public static final int[] attributeIds = {
        R.attr.toastBackgroundColor,
        R.attr.toastFont,
        R.attr.toastGravity,
        R.attr.toastEndIcon,
        R.attr.toastStartIcon,
        R.attr.toastDuration,
        R.attr.toastCornerRadius,
        R.attr.toastFullBackground,
        R.attr.toastStrokeColor,
        R.attr.toastStrokeWidth,
        R.attr.toastTextBold,
        R.attr.toastTextColor,
        R.attr.toastTextSize
    };
}
