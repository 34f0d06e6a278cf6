package org.belrarix.empresi.mobile.android.activities;

import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.obleria.droidlfv2.adapters.CustomArrayAdapter;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.belrarix.empresi.mobile.android.R;
import org.belrarix.empresi.mobile.android.activities.dialogs.ImageDialog;
import org.belrarix.empresi.mobile.android.activities.dialogs.VideoDialog;
import org.belrarix.empresi.mobile.android.adapters.ImageAdapter;
import org.belrarix.empresi.mobile.android.data.models.Outbreak;
import org.belrarix.empresi.mobile.android.data.models.OutbreakImage;
import org.belrarix.empresi.mobile.android.services.RootViewInterface;
import org.belrarix.empresi.mobile.android.viewmodels.OutbreakDraftsViewModel;
import org.belrarix.empresi.mobile.model.dt.Video;

/**
 * Section of the outbreak editor for photos and videos. The photos are the draft's
 * getOutbreakImages(), shown by ImageAdapter on that same list, so a position is also the index in
 * the draft; ImageDialog describes or deletes one, and the add button copies an image chosen in
 * Android into the images folder. The videos (legacy model) are the files of the
 * app's "video" folder, and VideoDialog plays, describes or deletes one.
 */
public class EditPhotoFragment extends Fragment implements RootViewInterface, ImageAdapter.EventPhotoClickHandler {
    public static final String VIDEO_PATH = "video";
    private static final int PHOTO_COLUMNS = 3;
    private static final String LOG_TAG = EditPhotoFragment.class.getSimpleName();
    OutbreakDraftsViewModel mOutbreakDraftsViewModel;
    public View rootView;
    private RecyclerView rvPhotos;
    private View emptyElementPhotos;
    private ListView listVideos;
    ImageAdapter mImageAdapter;
    ArrayAdapter<Video> videoListAdapter;
    private final List<Video> mVideos = new ArrayList<>();
    private File imageDir;
    private File videoDir;
    int mScreenWidth;
    // Asks Android for an image (ACTION_GET_CONTENT, image/*); the answer is null when none is chosen.
    private final ActivityResultLauncher<String> mGetPhoto =
            registerForActivityResult(new ActivityResultContracts.GetContent(), this::addPhoto);

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_edit_photo, container, false);
        mScreenWidth = getResources().getDisplayMetrics().widthPixels;
        // getExternalFilesDir returns null when external storage is unavailable; loadVideos and
        // onEventPhotoClicked allow for a null folder.
        imageDir = getActivity().getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        videoDir = getActivity().getExternalFilesDir(VIDEO_PATH);

        rvPhotos = (RecyclerView) rootView.findViewById(R.id.rvPhotos);
        rvPhotos.setLayoutManager(new GridLayoutManager(getActivity(), PHOTO_COLUMNS));
        // Each grid cell is a third of the screen width, e.g. 1080 px wide gives 360 px per photo.
        mImageAdapter = new ImageAdapter(getActivity(), imageDir, mScreenWidth / PHOTO_COLUMNS, this);
        rvPhotos.setAdapter(mImageAdapter);
        emptyElementPhotos = rootView.findViewById(R.id.emptyElementPhotos);
        rootView.findViewById(R.id.btnAddPhoto).setOnClickListener(v -> mGetPhoto.launch("image/*"));

        listVideos = (ListView) rootView.findViewById(R.id.listVideos);
        listVideos.setEmptyView(rootView.findViewById(R.id.emptyElementVideos));
        listVideos.setOnItemClickListener((parent, view, position, id) -> onListVideoItemClick(position));
        videoListAdapter = new CustomArrayAdapter<Video>(getActivity(), R.layout.twolines_list_item, mVideos) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                Video video = getItem(position);
                if (convertView == null) {
                    convertView = mInflater.inflate(mResource, parent, false);
                }
                ((TextView) convertView.findViewById(R.id.text1)).setText(video.fileName);
                ((TextView) convertView.findViewById(R.id.text2)).setText(video.description != null ? video.description : "");
                return convertView;
            }
        };
        listVideos.setAdapter(videoListAdapter);
        // Runs after the adapter exists, because loadVideos ends by notifying it.
        loadVideos();
        return rootView;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        mOutbreakDraftsViewModel = new ViewModelProvider(getActivity()).get(OutbreakDraftsViewModel.class);
        mOutbreakDraftsViewModel.getOutbreakLiveData().observe(getViewLifecycleOwner(), (Outbreak outbreak) -> {
            // A stored draft may come back without a list; the adapter needs the draft's own list.
            if (outbreak.getOutbreakImages() == null) {
                outbreak.setOutbreakImages(new ArrayList<>());
            }
            // The adapter gets the draft's own list, not a copy, so mImageAdapter.add in addPhoto
            // changes the draft itself.
            mImageAdapter.setImages(outbreak.getOutbreakImages());
            // The empty view and the grid are swapped on every emission, so adding the first photo
            // or deleting the last one shows the right one.
            boolean noPhotos = outbreak.getOutbreakImages().isEmpty();
            emptyElementPhotos.setVisibility(noPhotos ? View.VISIBLE : View.GONE);
            rvPhotos.setVisibility(noPhotos ? View.GONE : View.VISIBLE);
        });
    }

    /**
     * One Video for each file of the video folder, in name order.
     */
    private void loadVideos() {
        mVideos.clear();
        File[] files = videoDir != null ? videoDir.listFiles() : null;
        if (files != null) {
            // The files all share one folder, so sorting by path sorts them by file name.
            Arrays.sort(files);
            for (File file : files) {
                // Subfolders get no row; only plain files count as videos.
                if (file.isFile()) {
                    Video video = new Video();
                    video.fileName = file.getName();
                    mVideos.add(video);
                }
            }
        }
        // Also needed after the clear, so an emptied folder shows the empty view.
        videoListAdapter.notifyDataSetChanged();
    }

    @Override
    public void onEventPhotoClicked(OutbreakImage image, int position) {
        // The position is also the photo's index in the draft list, which getImage and deleteImage
        // expect.
        new ImageDialog(this, position, imageDir != null ? imageDir.getPath() : null, mOutbreakDraftsViewModel, mScreenWidth)
                .show(getParentFragmentManager(), "image");
    }

    protected void onListVideoItemClick(int position) {
        VideoDialog dialog = new VideoDialog(this, position, videoDir.getPath());
        // The dialog changes the description or the list, so the rows are redrawn when it closes.
        dialog.setOnCancelListener(d -> videoListAdapter.notifyDataSetChanged());
        dialog.show();
    }

    /**
     * Copies the chosen image into the images folder and adds it to the draft through the adapter,
     * which holds the draft's list; it has no server id yet, so sending the draft uploads it.
     */
    private void addPhoto(Uri uri) {
        if (uri == null) {
            return;
        }
        // The name comes from the clock in milliseconds, so each pick gets its own file name.
        File file = new File(imageDir, "photo-" + System.currentTimeMillis() + ".jpg");
        try (InputStream in = getActivity().getContentResolver().openInputStream(uri);
             OutputStream out = new FileOutputStream(file)) {
            byte[] buffer = new byte[8192];
            int read;
            // read returns -1 only at the end of the stream; each pass writes only the bytes it
            // read.
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }
        } catch (IOException e) {
            // On a failed copy the draft is left as it was, since the image is added only after
            // the copy.
            Log.e(LOG_TAG, "Unable to copy " + uri + ": " + e.getMessage());
            return;
        }
        OutbreakImage image = new OutbreakImage();
        image.setLocation(file.getPath());
        // The image holds only the local path; the adapter's list is the draft's, so this adds it
        // to the draft.
        mImageAdapter.add(image);
        // Republishes the draft so the observer switches from the empty view to the grid.
        mOutbreakDraftsViewModel.setDraftOutbreakLiveData();
    }

    /**
     * The photo at this position of the draft's image list; null when there is none.
     */
    public OutbreakImage getImage(int position) {
        List<OutbreakImage> images = mOutbreakDraftsViewModel.getDraftOutbreak().getOutbreakImages();
        // Out-of-range positions and a draft without a list give null instead of throwing.
        return images != null && position >= 0 && position < images.size() ? images.get(position) : null;
    }

    /**
     * Takes the photo out of the draft and republishes it; the file itself stays, as the stored
     * draft may still name it until the draft is saved again.
     */
    public void deleteImage(int position) {
        List<OutbreakImage> images = mOutbreakDraftsViewModel.getDraftOutbreak().getOutbreakImages();
        if (images != null && position >= 0 && position < images.size()) {
            // remove(int) removes by index, which matches the adapter position.
            images.remove(position);
            mOutbreakDraftsViewModel.setDraftOutbreakLiveData();
        }
    }

    public Video getVideo(int position) {
        // No range check here, unlike getImage; an index outside mVideos throws.
        return mVideos.get(position);
    }

    /**
     * Deletes the video file, since the list is read from the folder, and drops it from the list.
     */
    public void deleteVideo(int position) {
        // The row is removed before the file, and the list is redrawn whether or not the delete
        // succeeded.
        Video video = mVideos.remove(position);
        new File(videoDir, video.fileName).delete();
        videoListAdapter.notifyDataSetChanged();
    }

    @Override
    public View getRootView() {
        return rootView;
    }
}
