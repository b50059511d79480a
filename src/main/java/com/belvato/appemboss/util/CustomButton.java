/*
 * Button that applies a font from the app's assets, named by the first attribute of the
 * TextViewPlus styleable in XML, or "roboto_medium.ttf" when that is absent or empty. The
 * one-argument constructor, used from code, applies no font; callers can use the public
 * setCustomFont afterwards.
 */
package com.belvato.appemboss.util;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.support.v7.widget.AppCompatButton;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;

import com.belvato.appemboss.R;

public class CustomButton extends AppCompatButton {

    private static final String TAG = "Button";

    public CustomButton(Context context) {
        super(context);
    }

    public CustomButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setCustomFont(context, attrs);
    }

    public CustomButton(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setCustomFont(context, attrs);
    }

    private void setCustomFont(Context ctx, AttributeSet attrs) {
        // Index 0 is the first attribute listed in TextViewPlus; getString returns null when it is
        // not set, which leads to the default font.
        TypedArray ta = ctx.obtainStyledAttributes(attrs, R.styleable.TextViewPlus);
        String customFont = ta.getString(0);
        setCustomFont(ctx, customFont);
        ta.recycle();
    }

    public boolean setCustomFont(Context ctx, String asset) {
        Typeface typeface = null;
        try {
            if (!TextUtils.isEmpty(asset))
                typeface = Typeface.createFromAsset(ctx.getAssets(), asset);
            else
                typeface = Typeface.createFromAsset(ctx.getAssets(), "roboto_medium.ttf");
        } catch (Exception e) {
            // If the asset cannot be loaded, the error is logged, the current typeface stays and
            // false is returned.
            Log.e(TAG, "Unable to load typeface: " + e.getMessage());
            return false;
        }

        setTypeface(typeface);
        return true;
    }
}
