/*
 * Formats a date as day, short month and year; null yields an empty string.
 */
package com.obleria.droidlfv2.utils;

import java.util.Date;

public class FormatUtils
{
    public static String format_MDY(Date date)
    {
        if (date == null)
            return "";

        // Day month, year: 02 Sep, 2011
        return String.format("%1$td %1$tb, %1$tY", date);
    }
}
