/*
 * Supplies image views for a list of OutbreakImage through the BaseAdapter API. Each call builds a
 * new ImageView that loads the photo by URI from a file under imageDir. The list is held here and
 * changed through setImages, add and remove, each of which notifies observers so the host view
 * redraws.
 */
package org.belrarix.empresi.mobile.android.adapters;

import android.content.Context;
import android.content.res.TypedArray;
import android.net.Uri;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.belrarix.empresi.mobile.android.R;
import org.belrarix.empresi.mobile.android.data.models.OutbreakImage;

public class ImageAdapterNew extends BaseAdapter {
    private Context mContext;
    private File imageDir;
    private int mGalleryItemBackground;
    private List<OutbreakImage> mImages = new ArrayList<OutbreakImage>();


    private static final String LOG_TAG = ImageAdapterNew.class.getSimpleName();

    public ImageAdapterNew(Context c, File imageDir) {
        mContext = c;
        this.imageDir = imageDir;
        // Reads the first attribute of the Gallery styleable as a resource id, falling back to 0;
        // the TypedArray is recycled once read.
        TypedArray a = c.obtainStyledAttributes(R.styleable.Gallery);
        mGalleryItemBackground = a.getResourceId(0, 0);
        a.recycle();
    }


    public List<OutbreakImage> getImages() {
        return mImages;
    }

    public void setImages(List<OutbreakImage> mImages) {
        this.mImages = mImages;
        notifyDataSetChanged();
    }

    public void add(OutbreakImage image) {
        Log.d(LOG_TAG, "Add an image to the add: " + image.getLocation());
        this.mImages.add(image);
        Log.d(LOG_TAG, "The mImages count is: " + mImages.size());
        notifyDataSetChanged();
    }

    public void remove(int index) {
        this.mImages.remove(index);
        notifyDataSetChanged();
    }

    public int getCount() {
        return mImages.size();
    }

    public OutbreakImage getItem(int position) {
        if (mImages != null && position < mImages.size()) {
            return mImages.get(position);
        }
        return null;
    }

    public long getItemId(int position) {
        return position;
    }

    /**
     * convertView is not reused, so every call allocates a fresh ImageView. The location is
     * resolved relative to imageDir, so a location of a.jpg loads imageDir/a.jpg.
     */
    public View getView(int position, View convertView, ViewGroup parent) {
        OutbreakImage image = mImages.get(position);
        ImageView imageVw = new ImageView(mContext);

        if (image != null) {
            imageVw.setImageURI(Uri.fromFile(new File(imageDir, image.getLocation())));
        } else {
            Log.d(LOG_TAG, "The image is null");
        }

        return imageVw;
    }
}
