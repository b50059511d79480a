package com.belvato.appemboss.util;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.graphics.Typeface;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class CustomButtonTest {

    @Test
    public void anAssetFontIsAppliedAndAMissingOneKeepsTheTypeface() {
        Context context = RuntimeEnvironment.getApplication();
        CustomButton button = new CustomButton(context);
        Typeface before = button.getTypeface();

        assertTrue(button.setCustomFont(context, "roboto_medium.ttf"));
        Typeface applied = button.getTypeface();
        assertNotSame(before, applied);

        assertFalse(button.setCustomFont(context, "missing.ttf"));
        assertSame(applied, button.getTypeface());
    }
}
