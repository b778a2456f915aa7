/*
 * A text view that sets a Montserrat face from the assets fonts folder at inflation. The face is
 * chosen by the view's own fontType attribute unless android:textStyle asks for bold, and it falls
 * back to the regular face. Any later setTypeface(Typeface, int) call discards the passed typeface
 * and uses FontLoader's face for that style instead.
 */
package com.veldato.coco.views.customViews;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import fonts.FontLoader;
import resources.AppStyleables;

public final class CustomTextView extends AppCompatTextView {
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

    public CustomTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (isInEditMode()) return;
        int styleId = attrs.getAttributeUnsignedIntValue("http://schemas.android.com/apk/res/android", "textStyle", 0);
        String fontFile = "";
        TypedArray a = context.obtainStyledAttributes(attrs, AppStyleables.CustomTextView);
        // Index 0 is the first attribute of the AppStyleables.CustomTextView array, read here as
        // the fontType name; null when the layout does not set it.
        String fontType = a.getString(0);
        if (fontType != null) {
            // Every branch, including an unknown name, recycles the TypedArray exactly once; an
            // unknown name such as "Medium" leaves fontFile empty.
            switch (fontType) {
                case "Bold":
                    fontFile = "Montserrat-Bold.ttf";
                    a.recycle();
                    break;
                case "Light":
                    fontFile = "Montserrat-Light.ttf";
                    a.recycle();
                    break;
                case "Regular":
                    fontFile = "Montserrat-Regular.ttf";
                    a.recycle();
                    break;
                case "SemiBold":
                    fontFile = "Montserrat-SemiBold.ttf";
                    a.recycle();
                    break;
                default:
                    a.recycle();
                    break;
            }
        } else {
            a.recycle();
        }

        // Only the plain bold value 1 overrides fontType: fontType "Light" with textStyle bold
        // loads Montserrat-Bold.ttf, while bold|italic (3) keeps the Light file.
        if (styleId == 1) {
            fontFile = "Montserrat-Bold.ttf";
        }

        if (!isInEditMode()) {
            Typeface nonIdioticFallback = Typeface.createFromAsset(getContext().getAssets(), "fonts/Montserrat-Regular.ttf");
            // An empty fontFile, from a missing or unknown fontType without bold, selects
            // Montserrat-Regular.ttf.
            Typeface typeface = !"".equals(fontFile) ? Typeface.createFromAsset(this.getContext().getAssets(), "fonts/" + fontFile) : nonIdioticFallback;
            this.setTypeface(typeface);
        }
    }
}
