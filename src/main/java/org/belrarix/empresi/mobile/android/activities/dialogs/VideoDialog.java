/*
 * Shows one video from an EditPhotoFragment, plays it, and lets the user edit its description or
 * delete it. Position is the index used for every getVideo and deleteVideo call on that fragment.
 */
package org.belrarix.empresi.mobile.android.activities.dialogs;

import android.app.Dialog;
import android.net.Uri;
import android.widget.EditText;
import android.widget.MediaController;
import android.widget.VideoView;

import androidx.fragment.app.Fragment;

import com.obleria.droidlfv2.binding.Binder;

import java.io.File;

import org.belrarix.empresi.mobile.android.R;
import org.belrarix.empresi.mobile.android.activities.EditPhotoFragment;
import org.belrarix.empresi.mobile.model.dt.Video;

public class VideoDialog extends Dialog {

    private int position;

    private VideoView videoVideo;
    private EditText txtVideoDs;

    private EditPhotoFragment mActivity;

    public VideoDialog(Fragment fragment, int position, String path) {
        super(fragment.getActivity());
        this.position = position;
        // The cast throws ClassCastException if the fragment is not an EditPhotoFragment.
        mActivity = (EditPhotoFragment)fragment;

        setTitle(fragment.getString(R.string.str_pho_video_details));
        setContentView(R.layout.edit_video_dialog);
        // videoVideo and txtVideoDs are assigned nowhere else in this class, so they depend on
        // this call, made after setContentView.
        Binder.findComponents(this);

        MediaController mc = new MediaController(getContext());
        mc.setAnchorView(videoVideo);
        Video video = mActivity.getVideo(position);
        videoVideo.setMediaController(mc);
        // The file is found as the video's file name inside the directory given by path.
        videoVideo.setVideoURI(Uri.fromFile(new File(path , video.fileName)));
        videoVideo.requestFocus();
        videoVideo.start();
        if (video.description != null) txtVideoDs.setText(video.description);

        Binder.registerListeners(this, null);
    }

    public void btnOkVideo$onClick(){
        mActivity.getVideo(position).description = txtVideoDs.getText().toString();
        cancel();
    }

    public void btnDeleteVideo$onClick(){
        mActivity.deleteVideo(position);
        cancel();
    }
}
