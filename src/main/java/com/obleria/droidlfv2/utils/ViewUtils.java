/*
 * Small view helpers: converting density-independent sizes to pixels, showing a one-button message
 * dialog, and reading a string attribute that may be a string resource reference.
 */
package com.obleria.droidlfv2.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Resources;
import android.util.AttributeSet;

public class ViewUtils
{
    /**
     * Convert a DIP dimension to pixel dimension.
     */
    public static int dip(Context context, int value)
    {
        float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 rounds to the nearest pixel: 3 dip at density 1.5 is 4.5, which becomes 5
        // pixels.
        return (int) (value * scale + 0.5f);
    }

    public static void alert(final Context context, String message, final boolean finish)
    {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        // The dialog cannot be cancelled, so only Ok dismisses it; when finish is set, the context
        // must be an Activity or the cast fails.
        builder.setMessage(message).setCancelable(false).setPositiveButton("Ok", new DialogInterface.OnClickListener()
        {
            @Override
            public void onClick(DialogInterface dialog, int which)
            {
                dialog.cancel();
                // TODO remove ugly casting
                if (finish)
                    ((Activity) context).finish();
            }
        });
        AlertDialog alert = builder.create();
        alert.show();
    }

    public static String getStringAttribute(Resources res, AttributeSet attrs, String attribute)
    {

        final String value = attrs.getAttributeValue(null, attribute);
        if (value == null)
            return null;

        if (value.startsWith("@string/"))
        {
            // The lookup yields the resource id, or 0 when there is none, in which case getString
            // throws Resources.NotFoundException.
            final int id = attrs.getAttributeResourceValue(null, attribute, 0);

            return res.getString(id);
        }
        return value;
    }
}
