/*
 * Supplies a Gallery with one VideoView per Video record, each file name resolved inside a single
 * directory. add, remove and setVideos change the list and then notify the attached view so it
 * redraws.
 */
package org.belrarix.empresi.mobile.android.adapters;

import android.content.Context;
import android.content.res.TypedArray;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Gallery;
import android.widget.VideoView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.belrarix.empresi.mobile.android.R;
import org.belrarix.empresi.mobile.model.dt.Video;

public class VideoAdapter extends BaseAdapter {
    private Context mContext;
    private int mGalleryItemBackground;
    private List<Video> mVideos = new ArrayList<Video>();

    private File videoDir;

    public VideoAdapter(Context c, File videoDir) {
        mContext = c;
        this.videoDir = videoDir;
        // Reads the Gallery styleable once for the background applied to every item; the
        // TypedArray is recycled because the platform pools it.
        TypedArray a = c.obtainStyledAttributes(R.styleable.Gallery);
        mGalleryItemBackground = a.getResourceId(0, 0);
        a.recycle();
    }

    public List<Video> getVideos() {
        return mVideos;
    }

    public void setVideos(List<Video> vids) {
        // Keeps the caller's list itself, so later add and remove calls change that list too.
        mVideos = vids;
        notifyDataSetChanged();
    }

    public void add(Video v) {
        mVideos.add(v);
        notifyDataSetChanged();
    }

    public void remove(int pos) {
        mVideos.remove(pos);
        notifyDataSetChanged();
    }

    public int getCount() {
        return mVideos.size();
    }

    public Video getItem(int position) {
        return mVideos.get(position);
    }

    public long getItemId(int position) {
        // Ids equal positions, so after a remove the ids of later items shift down by one.
        return position;
    }

    /**
     * Returns a new VideoView to be displayed,
     * depending on the position passed.
     */
    public View getView(int position, View convertView,
                        ViewGroup parent) {
        Video v = mVideos.get(position);
        // A new VideoView is made on every call; convertView is not reused.
        VideoView vw = new VideoView(mContext);
        vw.setVideoURI(Uri.fromFile(new File(videoDir, v.fileName)));
        // Gallery.LayoutParams takes width and height in pixels, so each item is 140 by 105.
        vw.setLayoutParams(new Gallery.LayoutParams(140, 105));
        vw.setBackgroundResource(mGalleryItemBackground);
        return vw;
    }
}
