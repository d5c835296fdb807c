/*
 * Accepts a number if either of two anchored patterns matches it in full; null is rejected before
 * any matching.
 */
package com.peldetia.www.top6000.util;

import java.util.regex.Pattern;

/**
 * Tells whether a string is a mainland mobile number (11 digits from 13x-19x) or a fixed-line
 * number with its area code (e.g. 010-12345678, 075512345678).
 */
public class CheckPhoneUtil {
    private static final Pattern PHONE = Pattern.compile("^1[3-9]\\d{9}$");
    /**
     * A 0, then two or three more area digits, an optional hyphen and 7 or 8 digits; for example,
     * 021-1234567 passes and 21-1234567 does not.
     */
    private static final Pattern TEL = Pattern.compile("^0\\d{2,3}-?\\d{7,8}$");

    public static boolean isPhoneOrTel(String number) {
        return number != null && (PHONE.matcher(number).matches() || TEL.matcher(number).matches());
    }
}
