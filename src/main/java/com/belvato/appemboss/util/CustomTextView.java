/*
 * TextView that sets its typeface from an assets font file named by index 0 of the TextViewPlus
 * styleable, falling back to "roboto_medium.TTF". Only the XML-inflation constructors apply a
 * font; views made in code keep the default until setCustomFont(Context, String) is called.
 */
package com.belvato.appemboss.util;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.widget.TextView;

import com.belvato.appemboss.R;

public class CustomTextView extends TextView {

    private static final String TAG = "Button";

    public CustomTextView(Context context) {
        super(context);
    }

    public CustomTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setCustomFont(context, attrs);
    }

    public CustomTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setCustomFont(context, attrs);
    }

    private void setCustomFont(Context ctx, AttributeSet attrs) {
        TypedArray ta = ctx.obtainStyledAttributes(attrs, R.styleable.TextViewPlus);
        String customFont = ta.getString(0);
        setCustomFont(ctx, customFont);
        // Recycled only after the font name has been read and applied.
        ta.recycle();
    }

    /**
     * Returns true once the typeface is set; any exception while creating it is logged and gives
     * false, with the view's font unchanged.
     */
    public boolean setCustomFont(Context ctx, String asset) {
        Typeface typeface = null;
        try {
            if (!TextUtils.isEmpty(asset))
                typeface = Typeface.createFromAsset(ctx.getAssets(), asset);
            else
                typeface = Typeface.createFromAsset(ctx.getAssets(), "roboto_medium.TTF");
        } catch (Exception e) {
            Log.e(TAG, "Unable to load typeface: " + e.getMessage());
            return false;
        }

        setTypeface(typeface);
        return true;
    }
}
