/*
 * Shrinks image files on disk and decodes images subsampled to fit a screen. scaleByWidth decodes
 * the full bitmap. When either side exceeds the limit, it scales the image so the longer side
 * matches the limit, rotates it if EXIF marks a 90-degree turn, and writes a JPEG. Smaller images
 * go to FileUtils.copyFile unchanged. getBitmapScaledToDisplay decodes twice: first it reads only
 * the dimensions, then it decodes with a whole-number sample size derived from them.
 */
package com.obleria.droidlfv2.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.util.Log;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

public class ImageUtils
{
    private static final String TAG = ImageUtils.class.getName();

    public static void scaleByWidth(String imageFile, String resizedFile, int resizeWidth, int resizeQuality)
    {
        Log.i(TAG, String.format("imageFile=%s, resizedFile=%s", imageFile, resizedFile));
        Bitmap bitmap = BitmapFactory.decodeFile(imageFile);

        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        // The limit bounds the longer side, not only the width: a 3000x4000 image with limit 1000
        // gives ratio 0.25 and a 750x1000 result.
        if (width > resizeWidth || height > resizeWidth)
        {
            int orientation = 0;
            try
            {
                ExifInterface exifInterface = new ExifInterface(imageFile);
                orientation = exifInterface.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
                // Only a 90-degree EXIF tag leads to rotation; every other orientation value, and
                // an unreadable EXIF block, leave the image unrotated.
                if (orientation == ExifInterface.ORIENTATION_ROTATE_90)
                    orientation = ExifInterface.ORIENTATION_ROTATE_90;
                else
                    orientation = 0;
            }
            catch (IOException ex)
            {
                orientation = 0;
            }

            float ratio = (float) resizeWidth / (float) Math.max(width, height);

            Matrix matrix = new Matrix();

            matrix.postScale(ratio, ratio);

            if (orientation != 0)
                matrix.postRotate(90);

            // The scale is applied before the rotation, filtering smooths the downscale, and the
            // whole source area is transformed.
            Bitmap resizedBitmap = Bitmap.createBitmap(bitmap, 0, 0, width, height, matrix, true);

            FileOutputStream output = null;
            try
            {
                output = new FileOutputStream(resizedFile);
                resizedBitmap.compress(Bitmap.CompressFormat.JPEG, resizeQuality, output);
            }
            catch (FileNotFoundException e)
            {
                Log.e(TAG, "Unable to resize image");
            }
            finally
            {
                // The stream is closed here whether compression succeeded or the file could not be
                // opened.
                FileUtils.close(output);
            }
        }
        else
        {
            FileUtils.copyFile(imageFile, resizedFile);
        }
    }

    public static Bitmap getBitmapScaledToDisplay(File path, int displayHeight, int displayWidth)
    {
        BitmapFactory.Options bmpFactoryOptions = new BitmapFactory.Options();
        // Bounds-only decoding fills outWidth and outHeight without allocating pixels, so this
        // first decode returns no bitmap.
        bmpFactoryOptions.inJustDecodeBounds = true;
        Bitmap tempBitmap = BitmapFactory.decodeFile(path.getAbsolutePath(), bmpFactoryOptions);
        int heightRatio = bmpFactoryOptions.outHeight / displayHeight;
        int widthRatio = bmpFactoryOptions.outWidth / displayWidth;
        int ratio = Math.max(heightRatio, widthRatio);

        bmpFactoryOptions = new BitmapFactory.Options();
        // An image 4000 high and 3000 wide on a screen 800 high and 480 wide gives ratios 5 and 6,
        // so 6; the decoder rounds this down to a power of two, 4. A value of 1 or less, as for an
        // image smaller than the screen, decodes at full size.
        bmpFactoryOptions.inSampleSize = ratio;
        tempBitmap = BitmapFactory.decodeFile(path.getAbsolutePath(), bmpFactoryOptions);
        Log.i(TAG, "Screen is " + displayHeight + "x" + displayWidth + ".  Image has been scaled down by " + ratio + " to "
                + tempBitmap.getHeight() + "x" + tempBitmap.getWidth());
        return tempBitmap;
    }
}
