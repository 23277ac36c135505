/*
 * Checks two orbital position helpers: one rounds the text to a half degree and marks it E or W,
 * the other turns it into a signed number. Text without E or W, empty text and null give "/" from
 * the first, and unreadable text or null gives 0 from the second.
 */
package com.sollevia.whatsat.extension;

import static com.sollevia.whatsat.extension.StringExtensionKt.getAmountInDoubleConsideringEastWest;
import static com.sollevia.whatsat.extension.StringExtensionKt.getRoundedOrbitalPositionWithEastWest;
import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StringExtensionTest {

    @Test
    public void orbitalPositionIsRoundedToHalfDegreesAndMarkedEastOrWest() {
        // Rounding is to the nearest half degree: 19.2 gives 19 and 13.3 gives 13.5; a whole
        // result has no ".0", and lowercase w reads as W, so 30.8w gives 31°W.
        assertEquals("19\u00b0E", getRoundedOrbitalPositionWithEastWest("19.2\u00b0E"));
        assertEquals("13.5\u00b0E", getRoundedOrbitalPositionWithEastWest("13.3\u00b0E"));
        assertEquals("5.5\u00b0W", getRoundedOrbitalPositionWithEastWest("5.5\u00b0W"));
        assertEquals("31\u00b0W", getRoundedOrbitalPositionWithEastWest("30.8w"));
        // Neither E nor W, empty or missing: "/".
        assertEquals("/", getRoundedOrbitalPositionWithEastWest("12.0"));
        assertEquals("/", getRoundedOrbitalPositionWithEastWest(""));
        assertEquals("/", getRoundedOrbitalPositionWithEastWest(null));
    }

    @Test
    public void westIsNegativeAndUnreadableIsZero() {
        // West gives a negative value, and 19.2°E yields 19.0, so the fraction is not kept.
        assertEquals(-30.0, getAmountInDoubleConsideringEastWest("30\u00b0W"), 0.0);
        assertEquals(19.0, getAmountInDoubleConsideringEastWest("19.2\u00b0E"), 0.0);
        assertEquals(0.0, getAmountInDoubleConsideringEastWest("none"), 0.0);
        assertEquals(0.0, getAmountInDoubleConsideringEastWest(null), 0.0);
    }
}
