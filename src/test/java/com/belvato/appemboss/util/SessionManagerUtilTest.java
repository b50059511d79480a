/*
 * Checks SessionManagerUtil against Robolectric's preferences: unset keys give false, 0 and the
 * empty string, and values written through one instance are read back through a second one.
 */
package com.belvato.appemboss.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SessionManagerUtilTest {

    @Test
    public void valuesRoundTripMissingKeysGiveDefaultsAndClearEmpties() {
        SessionManagerUtil prefs = new SessionManagerUtil(RuntimeEnvironment.getApplication());
        assertFalse(prefs.getBooleanDetail("b"));
        assertEquals(0, prefs.getIntegerDetail("i"));
        assertEquals("", prefs.getStringDetail("s"));

        prefs.setBooleanDetail("b", true);
        prefs.setIntegerDetails("i", 7);
        prefs.setStringDetail("s", "x");
        // A second instance proves the values live in shared storage, not in the object that wrote
        // them.
        SessionManagerUtil reread = new SessionManagerUtil(RuntimeEnvironment.getApplication());
        assertTrue(reread.getBooleanDetail("b"));
        assertEquals(7, reread.getIntegerDetail("i"));
        assertEquals("x", reread.getStringDetail("s"));
        assertTrue(reread.isContain("s"));

        // clearAllSP on one instance empties what the other sees, so isContain is false for all
        // three keys.
        prefs.clearAllSP();
        assertFalse(reread.isContain("b") || reread.isContain("i") || reread.isContain("s"));
    }
}
