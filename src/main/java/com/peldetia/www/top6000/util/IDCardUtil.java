package com.peldetia.www.top6000.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Checks a resident ID number: 18 characters (17 digits, a valid birth date, and the ISO 7064
 * check character 0-9/X) or the old 15-digit form with a valid birth date.
 */
public class IDCardUtil {
    private static final int[] WEIGHTS = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
    private static final String CHECKS = "10X98765432";

    public static boolean isValid(String id) {
        if (id == null)
            return false;
        id = id.toUpperCase();
        if (id.matches("^\\d{15}$"))
            return isDate("19" + id.substring(6, 12));
        if (!id.matches("^\\d{17}[\\dX]$") || !isDate(id.substring(6, 14)))
            return false;
        int sum = 0;
        for (int i = 0; i < 17; i++)
            sum += (id.charAt(i) - '0') * WEIGHTS[i];
        return CHECKS.charAt(sum % 11) == id.charAt(17);
    }

    private static boolean isDate(String yyyyMMdd) {
        SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd");
        format.setLenient(false);
        try {
            Date date = format.parse(yyyyMMdd);
            return date.before(new Date()) && Integer.parseInt(yyyyMMdd.substring(0, 4)) >= 1900;
        } catch (ParseException e) {
            return false;
        }
    }
}
