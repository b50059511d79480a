/*
 * Checks that CustomButton and CustomTextView load typefaces from asset file names and report
 * success through setCustomFont's boolean. font reads the family name that Robolectric's shadow
 * Typeface records, which here is the asset name that was passed in.
 */
package com.belvato.appemboss.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.graphics.Typeface;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class CustomFontTest {

    private final Context context = RuntimeEnvironment.getApplication();

    private static String font(TextView view) {
        return shadowOf(view.getTypeface()).getFontDescription().getFamilyName();
    }

    @Test
    public void buttonAppliesAnAssetFontAndKeepsItsTypefaceWhenOneIsMissing() {
        CustomButton button = new CustomButton(context);
        assertTrue(button.setCustomFont(context, "roboto_medium.TTF"));
        assertEquals("roboto_medium.TTF", font(button));
        Typeface applied = button.getTypeface();

        // A missing asset returns false and leaves the same Typeface object that was applied
        // before.
        assertFalse(button.setCustomFont(context, "missing.ttf"));
        assertSame(applied, button.getTypeface());
    }

    @Test
    public void textViewAppliesAGivenFontAndItsOwnDefault() {
        CustomTextView textView = new CustomTextView(context);
        assertTrue(textView.setCustomFont(context, "roboto_medium.ttf"));
        assertEquals("roboto_medium.ttf", font(textView));
        // A null name falls back to the view's own default, recorded as roboto_medium.TTF with the
        // upper-case extension.
        assertTrue(textView.setCustomFont(context, null));
        assertEquals("roboto_medium.TTF", font(textView));
    }
}
