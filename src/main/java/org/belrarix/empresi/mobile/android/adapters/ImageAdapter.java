/*
 * Shows event photos in a RecyclerView, one square tile per OutbreakImage, decoded from the path
 * in the image's location and scaled to the screen width given at construction. Tapping a tile
 * sends the image and its bound position to an EventPhotoClickHandler. The image list lives here
 * and is changed through setImages, add and remove, each of which rebinds every row. getCount,
 * getItem and getItemId are list-style accessors over the same list.
 */
package org.belrarix.empresi.mobile.android.adapters;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.belrarix.empresi.mobile.android.R;
import org.belrarix.empresi.mobile.android.data.models.OutbreakImage;

public class ImageAdapter extends RecyclerView.Adapter<ImageAdapter.ImageViewHolder> {

    private Context mContext;
    private File imageDir;
    private int mGalleryItemBackground;
    private List<OutbreakImage> mImages = new ArrayList<OutbreakImage>();
    /**
     * Side length in pixels of every tile; with 1080 each photo is drawn 1080 by 1080, whatever
     * its aspect ratio.
     */
    int mScreenWidth;
    EventPhotoClickHandler mEventPhotoClickHandler;


    public interface EventPhotoClickHandler {
        void onEventPhotoClicked(OutbreakImage image, int clickedImageMenu);
    }

    private static final String LOG_TAG = ImageAdapter.class.getSimpleName();

    public ImageAdapter(Context c, File imageDir, int screenWidth, EventPhotoClickHandler eventPhotoClickHandler) {
        mContext = c;
        this.imageDir = imageDir;
        this.mScreenWidth = screenWidth;
        this.mEventPhotoClickHandler = eventPhotoClickHandler;
    }


    @NonNull
    @Override
    public ImageAdapter.ImageViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // get your view here
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.event_item_image_view, parent, false);
        return new ImageViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ImageAdapter.ImageViewHolder holder, int position) {
        // The location is given to BitmapFactory.decodeFile as a complete path; imageDir is only
        // tested for null and is not joined to it.
        OutbreakImage image = mImages.get(position);
        ImageView imageVw = new ImageView(mContext);

        if (image != null && imageDir != null && image.getLocation() != null) {

            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = false;
            Bitmap bitmap = BitmapFactory.decodeFile(image.getLocation(), options);

            Bitmap loaded = BitmapFactory.decodeFile(image.getLocation(), options);

            // The position is captured at bind time. After add or remove, notifyDataSetChanged
            // rebinds every row, which refreshes the captured index.
            holder.mImageView.setOnClickListener((v) -> {
                mEventPhotoClickHandler.onEventPhotoClicked(image, position);
                Log.d(LOG_TAG, "L");
            });

            // When decoding fails the holder keeps the image from its previous bind.
            if (loaded != null) {
                ByteArrayOutputStream stream = new ByteArrayOutputStream();
                loaded.compress(Bitmap.CompressFormat.JPEG, 100, stream);
                // Scaling to mScreenWidth on both sides stretches non-square photos; the filter
                // flag true smooths the scaled result.
                Bitmap resize = Bitmap.createScaledBitmap(
                        loaded,
                        mScreenWidth,
                        mScreenWidth, true);

                holder.mImageView.setImageBitmap(resize);
            }

        } else {
            Log.d(LOG_TAG, "The image or dir is null");
        }


    }


    @Override
    public int getItemCount() {

        // setImages may store null, which counts here as zero rows.
        if (mImages != null) {
            return mImages.size();
        }
        return 0;

    }


    public List<OutbreakImage> getImages() {
        return mImages;
    }

    public void setImages(List<OutbreakImage> mImages) {
        this.mImages = mImages;
        notifyDataSetChanged();
    }

    public void add(OutbreakImage image) {
        this.mImages.add(image);
        notifyDataSetChanged();
    }

    public void remove(int index) {
        this.mImages.remove(index);
        notifyDataSetChanged();
    }

    public int getCount() {
        if (mImages != null) {
            return mImages.size();
        }
        return 0;
    }

    public OutbreakImage getItem(int position) {
        // A position at or past the end returns null instead of throwing.
        if (mImages != null && position < mImages.size()) {
            return mImages.get(position);
        }
        return null;
    }

    public long getItemId(int position) {
        // Ids are just positions, so an image's id shifts down by one when an earlier image is
        // removed.
        return position;
    }

    class ImageViewHolder extends RecyclerView.ViewHolder {
        ImageView mImageView;

        public ImageViewHolder(@NonNull View itemView) {
            super(itemView);
            mImageView = (ImageView) itemView.findViewById(R.id.event_mage_view);
        }
    }
}
