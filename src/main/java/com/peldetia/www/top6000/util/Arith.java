/*
 * Adds, multiplies and divides doubles by turning each one into a BigDecimal through its shortest
 * decimal string. For example, add(0.1, 0.2) gives 0.3, not 0.30000000000000004.
 */
package com.peldetia.www.top6000.util;

import java.math.BigDecimal;

/**
 * Exact decimal arithmetic for prices (doubles go through BigDecimal).
 */
public class Arith {

    public static double add(double v1, double v2) {
        // Double.toString keeps the printed value, not the binary expansion that new
        // BigDecimal(double) would give.
        return new BigDecimal(Double.toString(v1)).add(new BigDecimal(Double.toString(v2))).doubleValue();
    }

    public static double mul(double v1, double v2) {
        return new BigDecimal(Double.toString(v1)).multiply(new BigDecimal(Double.toString(v2))).doubleValue();
    }

    /** v1 / v2 rounded half-up to scale decimals. */
    public static double div(double v1, double v2, int scale) {
        // For example, div(10, 3, 2) gives 3.33; a zero v2 makes divide throw ArithmeticException.
        return new BigDecimal(Double.toString(v1)).divide(new BigDecimal(Double.toString(v2)), scale, BigDecimal.ROUND_HALF_UP).doubleValue();
    }
}
