/*
 * Lets the user tick treatments for the draft outbreak and returns the ticked ones to a caller.
 * Treatments come from the view model as LiveData, and each emission is sorted and shown through a
 * multi-selection adapter. In that adapter the draft's current treatments are marked as chosen.
 * The adapter's tick and untick callbacks keep a local list in step. An untick also takes the
 * treatment out of the draft itself, first from the local list and then from the draft. The done
 * button hands the local list to the addition listener, or shows a toast if none were ticked.
 */
package org.belrarix.empresi.mobile.android.activities.dialogs;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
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
import java.util.Iterator;
import java.util.List;

import org.belrarix.empresi.mobile.android.R;
import org.belrarix.empresi.mobile.android.adapters.TreatmentListMultiSelectionAdapter;
import org.belrarix.empresi.mobile.android.data.models.OutbreakTreatment;
import org.belrarix.empresi.mobile.android.viewmodels.OutbreakDraftsViewModel;

public class TreatmentsDialogue extends DialogFragment implements TreatmentListMultiSelectionAdapter.HandleTreatmentSectionListener {



    private static final String LOG_TAG = TreatmentsDialogue.class.getSimpleName();
    /**
     * Gets the ticked treatments on done; it is set only by the full constructor.
     */
    HandleTreatmentAdditionListener mHandleTreatmentAdditionListener;
    TextView tvNoTreatment;
    TreatmentListMultiSelectionAdapter mTreatmentListMultiSelectionAdapter;
    RecyclerView mTreatmentRecyclerView;
    OutbreakDraftsViewModel mOutbreakDraftsViewModel;
    Context mContext;
    /**
     * Treatments ticked in this dialog; empty at construction and filled by the adapter callbacks.
     */
    List<OutbreakTreatment> mTreatmentsTypes;
    /**
     * Passed unchanged to selectTreatments to choose which treatment list is loaded.
     */
    String lang;
    public TreatmentsDialogue(final Context mContext, OutbreakDraftsViewModel viewModel, HandleTreatmentAdditionListener handleTreatmentSectionListener, String lang) {
        this.lang = lang;
        this.mOutbreakDraftsViewModel = viewModel;
        this.mHandleTreatmentAdditionListener = handleTreatmentSectionListener;
        this.mContext = mContext;
        mTreatmentsTypes = new ArrayList<>();

    }

    /**
     * Used when the framework re-creates the fragment; with no view model set, onCreate closes it
     * straight away.
     */
    public TreatmentsDialogue() {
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
        // Use the Builder class for convenient dialog construction
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        // Get the layout inflater
        LayoutInflater inflater = requireActivity().getLayoutInflater();
        View view = inflater.inflate(R.layout.treatment_list, null);
        tvNoTreatment = view.findViewById(R.id.tvTreatmentName);

        // Initialize Treatment RecyclerView
        mTreatmentRecyclerView = view.findViewById(R.id.recyclerView);
        mTreatmentRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mTreatmentRecyclerView.setHasFixedSize(true);

        // Observed with this fragment as owner. Every new emission rebuilds the adapter, so the
        // list shown follows later changes to the loaded treatments.
        mOutbreakDraftsViewModel.selectTreatments(lang).observe(this, outbreakTreatmentTypes -> {
            if (outbreakTreatmentTypes != null && outbreakTreatmentTypes.size() > 0) {
                // Sorted in place by OutbreakTreatment's natural order, so its elements must be
                // Comparable.
                Collections.sort(outbreakTreatmentTypes);
                Log.d(LOG_TAG, "Treatment Types are: " + outbreakTreatmentTypes.size());
                // Hides the empty message in case an earlier emission had shown it.
                tvNoTreatment.setVisibility(View.GONE);
                // The draft's treatment list goes in as the chosen set. updateTreatments below
                // receives the draft's treatments field directly rather than through
                // getTreatments.
                mTreatmentListMultiSelectionAdapter = new TreatmentListMultiSelectionAdapter(outbreakTreatmentTypes, this, mOutbreakDraftsViewModel.getDraftOutbreak().getTreatments());
                mTreatmentRecyclerView.setHasFixedSize(true);
                mTreatmentRecyclerView.setAdapter(mTreatmentListMultiSelectionAdapter);
                mTreatmentListMultiSelectionAdapter.updateTreatments(outbreakTreatmentTypes, mOutbreakDraftsViewModel.getDraftOutbreak().treatments);
            } else {
                tvNoTreatment.setVisibility(View.VISIBLE);
                tvNoTreatment.setText(R.string.no_treatment_to_display);
                Log.d(LOG_TAG, "There are no treatments");
            }
        });

        // Set the layout and buttons for the dialog
        builder.setView(view)
            .setPositiveButton(R.string.done, (dialog, id) -> {
                Log.d(LOG_TAG, "Yes clicked");
                // With nothing ticked, the listener is not called and a toast asks for a pick; the
                // dialog closes either way, as AlertDialog buttons make it do.
                if (!mTreatmentsTypes.isEmpty()) {
                    mHandleTreatmentAdditionListener.onTreatmentAdded(mTreatmentsTypes);
                } else {

                    Toast.makeText(mContext, R.string.scr_select_treatment, Toast.LENGTH_SHORT).show();
                }
            }).setNegativeButton(R.string.back, (dialog, id) -> {
                Log.d(LOG_TAG, "No clicked");
            }).setTitle(R.string.str_ctm_treatments);


        return builder.create();
    }

    @Override
    public void onTreatmentSelection(OutbreakTreatment treatment) {
        // contains relies on OutbreakTreatment.equals, while unselection matches by treatment id;
        // the two agree, as equals compares the treatment by its id.
        if (!mTreatmentsTypes.contains(treatment)){
            mTreatmentsTypes.add(treatment);
            Log.d(LOG_TAG, "Treatment type added: " + treatment.getTreatment().getName());
        }
    }

    @Override
    public void onTreatmentUnSelection(OutbreakTreatment treatment) {
        // Unticks match by the nested treatment's id. The iterator allows removing inside the
        // loop, and every matching entry goes, not only the first.
        if (mTreatmentsTypes != null && mTreatmentsTypes.size() > 0){

            Iterator<OutbreakTreatment> iterator = mTreatmentsTypes.iterator();
            while (iterator.hasNext()){
                if (iterator.next().getTreatment().getId() == treatment.getTreatment().getId()){
                    iterator.remove();
                }
            }
        }
        // A null or empty draft list skips this part; otherwise each matching entry is removed
        // from the draft's own list.
        if (mOutbreakDraftsViewModel.getDraftOutbreak().getTreatments() != null && !mOutbreakDraftsViewModel.getDraftOutbreak().getTreatments().isEmpty()){
            List<OutbreakTreatment> treatmentList = mOutbreakDraftsViewModel.getDraftOutbreak().getTreatments();
            Iterator<OutbreakTreatment> iterator = treatmentList.iterator();
            while (iterator.hasNext()){
                if (iterator.next().getTreatment().getId() == treatment.getTreatment().getId()){
                    iterator.remove();

                    // Re-publishes the draft after each removal, so observers of the draft see the
                    // treatment gone.
                    mOutbreakDraftsViewModel.setDraftOutbreakLiveData();
                }
            }
        }
    }

    /**
     * Caller's hook for the result; the list it gets is the dialog's own mTreatmentsTypes.
     */
    public interface HandleTreatmentAdditionListener{
        void onTreatmentAdded(List<OutbreakTreatment> treatmentTypes);
    }
}
