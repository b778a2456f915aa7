/*
 * A button whose typeface comes from FontLoader for the requested style: once at inflation, using
 * the layout's android:textStyle, and again on every setTypeface(Typeface, int) call, where the
 * passed typeface is ignored. In the layout editor preview the given or default typeface is kept.
 */
package com.veldato.coco.views.customViews;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatButton;

import fonts.FontLoader;

public final class ButtonFont extends AppCompatButton {
    public ButtonFont(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (isInEditMode()) return;
        // Reads the raw android:textStyle value, or 0 (normal) when the layout omits it.
        int styleId = attrs.getAttributeUnsignedIntValue("http://schemas.android.com/apk/res/android", "textStyle", 0);

        if (!isInEditMode()) {
            FontLoader fontLoader = FontLoader.INSTANCE;
            Context context2 = this.getContext();
            Typeface typeface = fontLoader.load(context2, styleId);
            setTypeface(typeface);
        }
    }

    @Override
    public void setTypeface(Typeface typeface, int style) {
        Typeface loadedFontTypes = typeface;
        if (!this.isInEditMode()) {
            FontLoader fontLoader = FontLoader.INSTANCE;
            Context viewContext = this.getContext();
            loadedFontTypes = fontLoader.load(viewContext, style);
        }

        super.setTypeface(loadedFontTypes, style);
    }
}
