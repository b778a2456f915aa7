/*
 * A text view that picks a Montserrat font from the app's assets, based on a custom font attribute
 * and on android:textStyle, and then adds a long-click listener built around itself. Outside edit
 * mode, the two-argument setTypeface override replaces any typeface with FontCache's typeface for
 * the style. The constructor, by contrast, applies its asset font through the one-argument
 * setTypeface.
 */
package com.veldato.coco.mvvm.ui.custom;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import app.permission.FontCache;
import clipboard.CopyIdLongClickListener;
import com.veldato.mx.R;

public final class CustomTextView extends AppCompatTextView {
    public static final int DEFAULT_STYLE = 0;

    @Override // android.widget.TextView
    public void setTypeface(Typeface typeface, int style) {
        if (!isInEditMode()) {
            Context context = getContext();
            typeface = FontCache.loadTypeface(context, style);
        }
        super.setTypeface(typeface, style);
    }

    public CustomTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (!isInEditMode()) {
            int attributeUnsignedIntValue = attrs.getAttributeUnsignedIntValue("http://schemas.android.com/apk/res/android", "textStyle", 0);
            TypedArray obtainStyledAttributes = context.obtainStyledAttributes(attrs, R.styleable.CustomTextView);
            // Index 0 of the CustomTextView styleable holds the font name. Every branch below
            // recycles the TypedArray exactly once, so it must not be read after the switch.
            String string = obtainStyledAttributes.getString(0);
            // The bold file is kept only when textStyle is exactly 1; in every other case the name
            // chosen by the switch replaces it.
            String str = "Montserrat-Bold.ttf";
            String fontFile;
            if (string != null) {
                switch (string) {
                    case "Regular":
                        obtainStyledAttributes.recycle();
                        fontFile = "Montserrat-Regular.ttf";
                        break;
                    case "Bold":
                        obtainStyledAttributes.recycle();
                        fontFile = "Montserrat-Bold.ttf";
                        break;
                    case "Light":
                        obtainStyledAttributes.recycle();
                        fontFile = "Montserrat-Light.ttf";
                        break;
                    case "SemiBold":
                        obtainStyledAttributes.recycle();
                        fontFile = "Montserrat-SemiBold.ttf";
                        break;
                    default:
                        obtainStyledAttributes.recycle();
                        fontFile = "";
                        break;
                }
            } else {
                obtainStyledAttributes.recycle();
                fontFile = "";
            }
            // A bold text style always uses the bold font
            if (attributeUnsignedIntValue != 1) {
                // With textStyle 3 (bold plus italic) the value is not 1, so the named font is
                // used instead of the bold file.
                str = fontFile;
            }
            if (!isInEditMode()) {
                Typeface createFromAsset = Typeface.createFromAsset(getContext().getAssets(), "fonts/Montserrat-Regular.ttf");
                // An empty name comes from a missing or unknown font attribute, such as "Medium",
                // and falls back to Montserrat-Regular. For example, a font value of "Light" with
                // no textStyle loads fonts/Montserrat-Light.ttf.
                setTypeface(!str.equals("") ? Typeface.createFromAsset(getContext().getAssets(), "fonts/".concat(str)) : createFromAsset);
            }
            // The listener is installed only outside edit mode, together with the font.
            setOnLongClickListener(new CopyIdLongClickListener(this));
        }
    }
}
