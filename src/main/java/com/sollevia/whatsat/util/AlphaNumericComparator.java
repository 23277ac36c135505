package com.sollevia.whatsat.util;

import java.math.BigInteger;
import java.util.Comparator;

/**
 * Orders values by their text, reading runs of digits as numbers ("SAT 2" before "SAT 10") and
 * the rest case-insensitively. Nulls come first; descending reverses the whole order. Java, so
 * that Kotlin subclasses may override compare with either nullable or non-null parameters.
 */
public class AlphaNumericComparator implements Comparator<Object> {

    private final boolean descending;

    public AlphaNumericComparator(boolean descending) {
        this.descending = descending;
    }

    @Override
    public int compare(Object o1, Object o2) {
        int result = compareAscending(o1 == null ? null : o1.toString(), o2 == null ? null : o2.toString());
        return descending ? -result : result;
    }

    private static int compareAscending(String s1, String s2) {
        if (s1 == null || s2 == null) {
            return s1 == null ? (s2 == null ? 0 : -1) : 1;
        }
        int i1 = 0;
        int i2 = 0;
        while (i1 < s1.length() && i2 < s2.length()) {
            int end1 = chunkEnd(s1, i1);
            int end2 = chunkEnd(s2, i2);
            String chunk1 = s1.substring(i1, end1);
            String chunk2 = s2.substring(i2, end2);
            int result;
            if (Character.isDigit(chunk1.charAt(0)) && Character.isDigit(chunk2.charAt(0))) {
                result = new BigInteger(chunk1).compareTo(new BigInteger(chunk2));
            } else {
                result = chunk1.compareToIgnoreCase(chunk2);
            }
            if (result != 0) {
                return result;
            }
            i1 = end1;
            i2 = end2;
        }
        if (i1 < s1.length() || i2 < s2.length()) {
            // The one that ran out first is a prefix of the other.
            return i1 < s1.length() ? 1 : -1;
        }
        // Equal up to case and leading zeros: fall back to plain order so the result is stable.
        return s1.compareTo(s2);
    }

    private static int chunkEnd(String s, int start) {
        boolean digits = Character.isDigit(s.charAt(start));
        int end = start + 1;
        while (end < s.length() && Character.isDigit(s.charAt(end)) == digits) {
            end++;
        }
        return end;
    }
}
