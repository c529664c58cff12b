/*
 * Builds and shows a styled toast. show() inflates a layout and reads attributes from the style
 * resource given at construction into the fields. It then applies them to the background drawable,
 * message text and icons before handing the view to a new Toast. With a style of 0 every attribute
 * read is skipped, so the fields keep their defaults. The TypedArray is read in several separate
 * passes and recycled only after the last one, so any new attribute read must come before the
 * recycle.
 */
package app.ui.toast;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import com.elnelor.phones.R;

import res.FontLoader;

import java.util.Locale;

public final class CustomToast extends LinearLayout {
    public final String message;
    public final int styleRes;
    public int duration;
    public TypedArray attributes;
    public TextView messageView;
    public LinearLayout rootLayout;
    public Toast toast;
    public int gravity;
    public int cornerRadius;
    public int backgroundColor;
    public int startIconRes;
    public int endIconRes;
    public int strokeWidth;
    public int strokeColor;
    public int textColor;
    public float textSize;
    public boolean hasTextSize = false;
    public int textAppearanceRes;
    public boolean textBold;
    public boolean fullBackground;

    public CustomToast(int styleId, Context context, String message) {
        super(context);
        this.message = message;
        // Without a style the toast stays long, while a style replaces this value with its own
        // duration, which defaults to short.
        duration = Toast.LENGTH_LONG;
        styleRes = styleId;
    }

    public void show() {
        View view = View.inflate(getContext(), R.layout.styleable_layout, null);
        rootLayout = (LinearLayout) view.getRootView();
        messageView = view.findViewById(R.id.textview);

        // The array obtained here serves all three later reading blocks.
        if (styleRes > 0) {
            attributes = getContext().obtainStyledAttributes(styleRes, ToastAttributes.attributeIds);
        }

        // attribute indices refer to positions in ToastAttributes.attributeIds
        if (styleRes != 0) {
            int defaultBackgroundColor = ContextCompat.getColor(getContext(), R.color.default_background_color);
            int defaultCornerRadius = (int) getResources().getDimension(R.dimen.default_corner_radius);
            fullBackground = attributes.getBoolean(7, false);
            backgroundColor = attributes.getColor(0, defaultBackgroundColor);
            cornerRadius = (int) attributes.getDimension(6, defaultCornerRadius);
            duration = attributes.getInt(5, Toast.LENGTH_SHORT);
            gravity = attributes.getInt(2, Gravity.BOTTOM);
            // attribute values 1 and 2 select center and top placement
            if (gravity == 1) {
                gravity = Gravity.CENTER;
            } else if (gravity == 2) {
                gravity = Gravity.TOP;
            }
            // Stroke values are read only when both color and width are given, otherwise
            // strokeWidth stays 0 and the stroke step below is skipped.
            if (attributes.hasValue(8) && attributes.hasValue(9)) {
                strokeWidth = (int) attributes.getDimension(9, 0);
                strokeColor = attributes.getColor(8, Color.TRANSPARENT);
            }
        }

        // mutate() gives this view its own drawable state, so changing alpha, stroke, radius and
        // color does not alter other drawables loaded from the same resource.
        GradientDrawable layoutDrawable = (GradientDrawable) rootLayout.getBackground().mutate();
        // The default alpha is set first and is replaced below when fullBackground is set.
        layoutDrawable.setAlpha(getResources().getInteger(R.integer.defaultBackgroundAlpha));
        if (strokeWidth > 0) {
            layoutDrawable.setStroke(strokeWidth, strokeColor);
        }
        // cornerRadius starts at 0, so without a style the corners get radius 0, and with a style
        // a missing attribute falls back to default_corner_radius.
        if (cornerRadius > -1) {
            layoutDrawable.setCornerRadius(cornerRadius);
        }
        // Zero counts as no color, so a style color of fully transparent black, which is 0, leaves
        // the layout's own fill unchanged.
        if (backgroundColor != 0) {
            layoutDrawable.setColor(backgroundColor);
        }
        if (fullBackground) {
            layoutDrawable.setAlpha(getResources().getInteger(R.integer.fullBackgroundAlpha));
        }
        rootLayout.setBackground(layoutDrawable);

        if (styleRes != 0) {
            textColor = attributes.getColor(11, messageView.getCurrentTextColor());
            textBold = attributes.getBoolean(10, false);
            // A missing text size reads as 0, which leaves hasTextSize false and the view's own
            // size untouched.
            textSize = attributes.getDimension(12, 0);
            textAppearanceRes = attributes.getResourceId(1, 0);
            hasTextSize = textSize > 0;
        }
        messageView.setText(message);

        if (textColor != 0) {
            messageView.setTextColor(textColor);
        }
        if (textSize > 0) {
            // getDimension returns pixels, so the PX unit is used whenever the size came from the
            // style.
            messageView.setTextSize(hasTextSize ? TypedValue.COMPLEX_UNIT_PX : TypedValue.COMPLEX_UNIT_SP, textSize);
        }
        if (textAppearanceRes > 0) {
            Context context = getContext();
            // A restricted context cannot load the font, so null is passed, and setTypeface then
            // uses the default family in the requested style.
            messageView.setTypeface(context.isRestricted() ? null : FontLoader.loadFont(context, textAppearanceRes, new TypedValue(), 0, null, false, false), textBold ? Typeface.BOLD : Typeface.NORMAL);
        }
        // Without a text appearance, bold is applied to the view's current typeface instead.
        if (textBold && textAppearanceRes == 0) {
            messageView.setTypeface(messageView.getTypeface(), Typeface.BOLD);
        }

        if (styleRes != 0) {
            startIconRes = attributes.getResourceId(4, 0);
            endIconRes = attributes.getResourceId(3, 0);
        }

        // The side that carries an icon gets the icon-side padding, and the other side gets the
        // empty-side padding.
        int verticalPadding = (int) getResources().getDimension(R.dimen.toast_vertical_padding);
        int horizontalPaddingIconSide = (int) getResources().getDimension(R.dimen.toast_horizontal_padding_icon_side);
        int horizontalPaddingEmptySide = (int) getResources().getDimension(R.dimen.toast_horizontal_padding_empty_side);
        int iconSize = (int)getResources().getDimension(R.dimen.icon_size);

        if (startIconRes != 0) {
            Drawable startIconDrawable = ContextCompat.getDrawable(getContext(), startIconRes);
            if (startIconDrawable != null) {
                startIconDrawable.setBounds(0, 0, iconSize, iconSize);
                messageView.setCompoundDrawablesRelative(startIconDrawable, null, null, null);
                // In right-to-left layouts the start icon sits on the right, so the two horizontal
                // paddings swap.
                if (TextUtils.getLayoutDirectionFromLocale(Locale.getDefault()) == View.LAYOUT_DIRECTION_RTL) {
                    rootLayout.setPadding(horizontalPaddingEmptySide, verticalPadding, horizontalPaddingIconSide, verticalPadding);
                } else {
                    rootLayout.setPadding(horizontalPaddingIconSide, verticalPadding, horizontalPaddingEmptySide, verticalPadding);
                }
            }
        }

        if (endIconRes != 0) {
            Drawable endIconDrawable = ContextCompat.getDrawable(getContext(), endIconRes);
            if (endIconDrawable != null) {
                endIconDrawable.setBounds(0, 0, iconSize, iconSize);
                // setCompoundDrawablesRelative replaces all four drawables, so this clears any
                // start icon set above.
                messageView.setCompoundDrawablesRelative(null, null, endIconDrawable, null);
                if (TextUtils.getLayoutDirectionFromLocale(Locale.getDefault()) == View.LAYOUT_DIRECTION_RTL) {
                    rootLayout.setPadding(horizontalPaddingIconSide, verticalPadding, horizontalPaddingEmptySide, verticalPadding);
                } else {
                    rootLayout.setPadding(horizontalPaddingEmptySide, verticalPadding, horizontalPaddingIconSide, verticalPadding);
                }
            }
        }

        // With both icons, this block runs last and overrides the drawables and padding from the
        // two blocks above, giving both sides the icon-side padding.
        if (startIconRes != 0 && endIconRes != 0) {
            Drawable startIconDrawable = ContextCompat.getDrawable(getContext(), startIconRes);
            Drawable endIconDrawable = ContextCompat.getDrawable(getContext(), endIconRes);
            if (startIconDrawable != null && endIconDrawable != null) {
                startIconDrawable.setBounds(0, 0, iconSize, iconSize);
                endIconDrawable.setBounds(0, 0, iconSize, iconSize);
                messageView.setCompoundDrawables(startIconDrawable, null, endIconDrawable, null);
                rootLayout.setPadding(horizontalPaddingIconSide, verticalPadding, horizontalPaddingIconSide, verticalPadding);
            }
        }

        // attributes is null when no style was obtained, and recycling must follow the last read.
        if (attributes != null) {
            attributes.recycle();
        }

        toast = new Toast(getContext());
        // Center placement drops the vertical offset, while other gravities keep the Toast's
        // default offset, and without a style gravity stays 0.
        toast.setGravity(gravity, 0, gravity == Gravity.CENTER ? 0 : toast.getYOffset());
        // Only LENGTH_LONG gives a long toast. Every other value, including the style default,
        // gives LENGTH_SHORT.
        toast.setDuration(duration == Toast.LENGTH_LONG ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT);
        toast.setView(rootLayout);
        toast.show();
    }
}
