/*
 * Shows a multi-select list of sample types from the drafts view model for the given language, and
 * on Done hands the chosen ones to the addition listener. The adapter receives the previously
 * selected types and reports each check and uncheck back through onSampleTypeSelection and
 * onSampleTypeUnSelection. Those callbacks are the only things that change mSelectedSampleTypes,
 * which starts empty. An empty or null list from the view model shows a message in place of the
 * list.
 */
package org.belrarix.empresi.mobile.android.activities.dialogs;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.belrarix.empresi.mobile.android.R;
import org.belrarix.empresi.mobile.android.adapters.SampleTypesListMultiSelectionAdapter;
import org.belrarix.empresi.mobile.android.data.models.SampleType;
import org.belrarix.empresi.mobile.android.viewmodels.OutbreakDraftsViewModel;

public class SampleTypesDialogue extends DialogFragment implements SampleTypesListMultiSelectionAdapter.HandleSampleTypeSectionListener {
    OutbreakDraftsViewModel mOutbreakDraftsViewModel;

    TextView tvTreatmentName;

    private static final String LOG_TAG = SampleTypesDialogue.class.getSimpleName();
    SampleTypesListMultiSelectionAdapter mSampleTypesListMultiSelectionAdapter;
    RecyclerView mSampleTypesRecyclerView;

    Context mContext;
    private String lang;
    List<SampleType> mSelectedSampleTypes;
    List<SampleType> mPreviouslySelectedSampleTypes;
    public HandleSampleTypeAdditionListener mHandleSampleTypeAdditionListener;

    /**
     * Builds the selection list fresh, so each dialog starts with nothing chosen regardless of
     * previouslySelectedSampleTypes.
     */
    protected SampleTypesDialogue(Context ctx, OutbreakDraftsViewModel model, HandleSampleTypeAdditionListener handleSampleTypeAdditionListener, List<SampleType> previouslySelectedSampleTypes, String lang) {
        this.mOutbreakDraftsViewModel = model;
        this.mContext = ctx;
        this.lang = lang;
        mSelectedSampleTypes = new ArrayList<>();
        this.mPreviouslySelectedSampleTypes = previouslySelectedSampleTypes;
        this.mHandleSampleTypeAdditionListener = handleSampleTypeAdditionListener;
    }

    /**
     * The system uses this on re-creation; every field, the selection list included, stays null
     * until onCreate closes the dialog.
     */
    public SampleTypesDialogue() {
    }

    /**
     * Re-created by the system (after a rotation), the dialog has none of what it was built with,
     * so it closes.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (mOutbreakDraftsViewModel == null) {
            setShowsDialog(false);
            dismiss();
        }
    }


    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());

        LayoutInflater inflater = requireActivity().getLayoutInflater();

        View view = inflater.inflate(R.layout.sample_types_list, null);

        tvTreatmentName = (TextView) view.findViewById(R.id.tvTreatmentName);

        mSampleTypesRecyclerView = (RecyclerView) view.findViewById(R.id.recyclerView);
        mSampleTypesRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mSampleTypesRecyclerView.setHasFixedSize(true);

        // The observer is bound to this fragment's lifecycle, so each new emission rebuilds the
        // list.
        mOutbreakDraftsViewModel.selectSampleTypes(lang).observe(this, sampleTypes -> {

            if (sampleTypes != null && sampleTypes.size() > 0) {
                Collections.sort(sampleTypes);
                tvTreatmentName.setVisibility(View.GONE);
                // Each emission creates a new adapter, and the previously selected types are
                // passed in again.
                mSampleTypesListMultiSelectionAdapter = new SampleTypesListMultiSelectionAdapter(sampleTypes, this, mPreviouslySelectedSampleTypes);
                mSampleTypesRecyclerView.setHasFixedSize(true);
                mSampleTypesRecyclerView.setAdapter(mSampleTypesListMultiSelectionAdapter);
                mSampleTypesListMultiSelectionAdapter.updateSampleTypes(sampleTypes, mPreviouslySelectedSampleTypes);
            } else {
                tvTreatmentName.setVisibility(View.VISIBLE);
                tvTreatmentName.setText(R.string.no_treatments_to_show);
            }
        });

        builder.setView(view).setPositiveButton(R.string.done, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        Log.d(LOG_TAG, "Yes clicked");

                        // An empty selection shows only a toast; the AlertDialog still closes,
                        // because its buttons dismiss it by default.
                        if (!mSelectedSampleTypes.isEmpty()) {
                            mHandleSampleTypeAdditionListener.onSampleTypesAdded(mSelectedSampleTypes);
                        } else {
                            Toast.makeText(mContext, "Select Sample first",Toast.LENGTH_SHORT).show();
                        }
                    }
                })
                .setNegativeButton(R.string.back, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                    }
                })
                .setTitle(R.string.str_sam_sample_type);

        return builder.create();
    }

    public interface HandleSampleTypeAdditionListener {
        void onSampleTypesAdded(List<SampleType> sampleTypes);
    }


    @Override
    public void onSampleTypeSelection(SampleType sampleType) {
        // contains uses equals, so the same type reported twice is stored once.
        if (!mSelectedSampleTypes.contains(sampleType)) {
            mSelectedSampleTypes.add(sampleType);
        }
    }

    @Override
    public void onSampleTypeUnSelection(SampleType sampleType) {
        // Removes the first equal entry; a type that is not in the list leaves it unchanged.
        mSelectedSampleTypes.remove(sampleType);
    }
}
