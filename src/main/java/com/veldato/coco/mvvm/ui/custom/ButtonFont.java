/*
 * A button that, outside layout edit mode, takes its typeface from FontCache.loadTypeface for a
 * text style. The constructor reads android:textStyle from the XML attributes, defaulting to 0,
 * and applies the matching typeface. The two-argument setTypeface override likewise ignores the
 * typeface passed to it and asks FontCache for the given style.
 */
package com.veldato.coco.mvvm.ui.custom;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatButton;

import app.permission.FontCache;

public final class ButtonFont extends AppCompatButton {
    @Override // android.widget.TextView
    public void setTypeface(Typeface typeface, int style) {
        if (!isInEditMode()) {
            Context context = getContext();
            typeface = FontCache.loadTypeface(context, style);
        }
        super.setTypeface(typeface, style);
    }

    public ButtonFont(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (!isInEditMode()) {
            int attributeUnsignedIntValue = attrs.getAttributeUnsignedIntValue("http://schemas.android.com/apk/res/android", "textStyle", 0);
            if (!isInEditMode()) {
                Context context2 = getContext();
                setTypeface(FontCache.loadTypeface(context2, attributeUnsignedIntValue));
            }
        }
    }
}
