/*
 * Rounds a double half-up to a decimal count via its decimal string, so 2.675 becomes 2.68.
 */
package com.obleria.droidlfv2.utils;

import java.math.BigDecimal;

public class NumberUtils
{
    public static double round(double value, int decimals)
    {
        BigDecimal bd = new BigDecimal(Double.toString(value));
        bd = bd.setScale(decimals, BigDecimal.ROUND_HALF_UP);
        return bd.doubleValue();
    }
}
