/*
 * A dialog that shows one photo of the draft outbreak at a list position and lets the user edit
 * its description or delete it. The argument constructor keeps the host fragment, the position,
 * the view model and the screen width. onCreateDialog uses these to build the view, load the
 * bitmap and fill in the description. OK writes the description back into the view model, and
 * Delete hands the removal to the host. When the system re-creates the fragment through the
 * no-argument constructor, onCreate closes it at once.
 */
package org.belrarix.empresi.mobile.android.activities.dialogs;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.belrarix.empresi.mobile.android.R;
import org.belrarix.empresi.mobile.android.activities.EditPhotoFragment;
import org.belrarix.empresi.mobile.android.data.models.OutbreakImage;
import org.belrarix.empresi.mobile.android.viewmodels.OutbreakDraftsViewModel;

public class ImageDialog extends DialogFragment {

    public static final String LOG_TAG = "ImageAdapter";
    private EditPhotoFragment mActivity;
    private ImageView imgPhoto;
    private EditText txtPhotoDs;
    /**
     * This index is used both for the host's getImage and for the view model's image list, so it
     * must point to the same photo in both.
     */
    private int position;
    /**
     * Taken from the host when the dialog is built; it supplies the photo path in onCreateDialog
     * and is the only element when btnOk has to create a new list.
     */
    OutbreakImage mOutbreakImage;
    private final String dirPath;
    private OutbreakDraftsViewModel mOutbreakDraftsViewModel;
    /**
     * Used as both the width and the height of the scaled bitmap, so a width of 1080 shows the
     * photo at 1080x1080.
     */
    int mScreenWidth;
    private Button btnOk;
    private Button btnDelete;

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState){
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        LayoutInflater inflater = requireActivity().getLayoutInflater();
        View view = inflater.inflate(R.layout.edit_image_dialog, null);



        btnOk = view.findViewById(R.id.btnOk);
        btnOk.setOnClickListener(v -> btnOk());
        btnDelete = view.findViewById(R.id.btnDelete);
        btnDelete.setOnClickListener(v -> btnDelete());

        builder.setTitle(mActivity.getString(R.string.str_pho_photo_details));

        // Read again from the host here; it is used for the bitmap and for the starting text of
        // the description field.
        OutbreakImage oi = mActivity.getImage(position);

        imgPhoto = (ImageView) view.findViewById(R.id.imgPhoto);

        txtPhotoDs = (EditText) view.findViewById(R.id.txtPhotoDs);
        // Passes a File built from mOutbreakImage.getLocation(), or null when there is no image or
        // location, leaving showPhoto's own null checks to handle it.
        showPhoto(oi, this.imgPhoto , (mOutbreakImage != null && mOutbreakImage.getLocation() != null) ? new File(mOutbreakImage.getLocation()) : null);


        // With no description the field is left empty.
        if (oi != null && oi.getDescription() != null) {
            txtPhotoDs.setText(oi.getDescription());
        }

        builder.setView(view);

        return builder.create();
    }



    /**
     * The given fragment must be an EditPhotoFragment, or the cast throws ClassCastException.
     */
    public ImageDialog(Fragment activity, int position, String dirPath, OutbreakDraftsViewModel outbreakDraftsViewModel, int screenWidth) {
        this.position = position;
        mActivity = (EditPhotoFragment) activity;
        this.dirPath = dirPath;
        mOutbreakDraftsViewModel = outbreakDraftsViewModel;
        mScreenWidth = screenWidth;
        this.mOutbreakImage = mActivity.getImage(position);

    }

    /**
     * The system calls this constructor on re-creation, so the view model stays null, and onCreate
     * checks for that.
     */
    public ImageDialog() {
        dirPath = null;
    }

    /**
     * Re-created by the system (after a rotation), the dialog has none of what it was built with,
     * so it closes.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (mOutbreakDraftsViewModel == null) {
            // With showsDialog off, the fragment does not build a dialog through onCreateDialog,
            // which would need the null mActivity.
            setShowsDialog(false);
            dismiss();
        }
    }

    public void btnOk(){
        String photoDesc = txtPhotoDs.getText().toString();
        // The position must be inside the view model's list whenever that list is non-empty, or
        // get throws IndexOutOfBoundsException.
        if((mActivity.getImage(position) != null) && (mOutbreakDraftsViewModel.getDraftOutbreak().getOutbreakImages() != null) && !(mOutbreakDraftsViewModel.getDraftOutbreak().getOutbreakImages().isEmpty())) {
            mActivity.getImage(position).setDescription(photoDesc);
            mOutbreakDraftsViewModel.getDraftOutbreak().getOutbreakImages().get(position).setDescription(photoDesc);
            // This republishes the draft so its observers see the new description.
            mOutbreakDraftsViewModel.setDraftOutbreakLiveData();
        } else {
            // When the list is null or empty, it is replaced by a one-element list holding the
            // stored image, and the live data is not republished.
            mOutbreakImage.setDescription(photoDesc);
            List<OutbreakImage> outbreakImageArrayList = new ArrayList<OutbreakImage>();
            outbreakImageArrayList.add(mOutbreakImage);
            mOutbreakDraftsViewModel.getDraftOutbreak().setOutbreakImages(outbreakImageArrayList);
        }
        dismiss();

    }

    public void btnDelete(){
        // The host does the removal; the dialog only closes.
        mActivity.deleteImage(position);
        dismiss();

    }

    /**
     * The photo is read from image.getLocation(); imageDir is only checked for null. If decoding
     * fails and returns null, the view keeps its current content.
     */
    void showPhoto(OutbreakImage image, ImageView mImageView, File imageDir) {
        if ((image != null) && (imageDir != null) && (image.getLocation() != null)) {
            BitmapFactory.Options bmOptions = new BitmapFactory.Options();
            bmOptions.inJustDecodeBounds = false;

            BitmapFactory.decodeFile(image.getLocation(), bmOptions);
            Bitmap bitmap = BitmapFactory
                    .decodeFile(image.getLocation(), bmOptions);
             if (bitmap != null) {
                ByteArrayOutputStream stream = new ByteArrayOutputStream();
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, stream);
                // The bitmap is scaled with filtering to a mScreenWidth square, whatever its
                // original aspect ratio.
                mImageView.setImageBitmap(Bitmap
                        .createScaledBitmap(bitmap, mScreenWidth, mScreenWidth, true));
            }
        }
        else {
            Log.d(LOG_TAG, "The image or dir is null");
        }
    }

}
