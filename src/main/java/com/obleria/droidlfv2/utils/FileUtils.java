package com.obleria.droidlfv2.utils;

import android.util.Log;

import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class FileUtils
{
    private static final String TAG = FileUtils.class.getName();

    /**
     * Closes the stream if there is one. A null stream (for example one whose constructor threw)
     * is ignored, and a failure while closing is only logged.
     */
    public static void close(Closeable closeable)
    {
        if (closeable == null)
            return;
        try
        {
            closeable.close();
        }
        catch (IOException e)
        {
            Log.e(TAG, "Unable to close stream: " + e.getMessage());
        }
    }

    /**
     * Copies src to dst byte for byte, replacing dst. A failure is logged and may leave dst partly
     * written.
     */
    public static void copyFile(String src, String dst)
    {
        // Declared outside the try so finally can close whichever streams were opened; one still
        // null is skipped by close.
        InputStream in = null;
        OutputStream out = null;
        try
        {
            in = new FileInputStream(src);
            // Opened after the input, so a missing src fails before dst is created or truncated.
            out = new FileOutputStream(dst);
            byte[] buffer = new byte[8192];
            int read;
            // read returns -1 only at end of file; a short read writes just the bytes it read.
            while ((read = in.read(buffer)) != -1)
                out.write(buffer, 0, read);
        }
        catch (IOException e)
        {
            Log.e(TAG, "Unable to copy " + src + " to " + dst + ": " + e.getMessage());
        }
        finally
        {
            close(in);
            close(out);
        }
    }

    /**
     * Deletes everything inside dir, subdirectories included, and keeps dir itself. A null or
     * missing dir is ignored; files that cannot be deleted are logged and left in place.
     */
    public static void cleanDirectory(File dir)
    {
        if (dir == null)
            return;
        File[] files = dir.listFiles();
        // listFiles gives null when dir is missing, not a directory, or cannot be read.
        if (files == null)
            return;
        for (File file : files)
        {
            // Emptied first, since File.delete removes a directory only when it is empty.
            if (file.isDirectory())
                cleanDirectory(file);
            if (!file.delete())
                Log.e(TAG, "Unable to delete " + file.getAbsolutePath());
        }
    }
}
