package com.obleria.droidlfv2.utils;

public class StringUtils
{
    /**
     * True for null, empty and whitespace-only strings, the same rule the binding converters use,
     * so a field holding only spaces counts as not filled in.
     */
    public static boolean isEmpty(String value)
    {
        // trim drops every leading and trailing character up to the space, so tabs and line breaks
        // count as blank too.
        return value == null || value.trim().length() == 0;
    }
}
