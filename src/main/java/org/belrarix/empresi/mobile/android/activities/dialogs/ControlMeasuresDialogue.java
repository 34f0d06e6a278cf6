/*
 * Shows a multi-select list of control measures in the selected language so the user can add
 * measures to the draft outbreak held by OutbreakDraftsViewModel. The view model's LiveData fills
 * the list, and the adapter reports each tick and untick back through the two selection callbacks.
 * Ticks collect in mControlMeasures and reach the caller only when Done is pressed. Unticks remove
 * the measure from the draft at once and also from the pending ticks. The full constructor must be
 * used, since onCreate closes the dialog when the view model is missing.
 */
package org.belrarix.empresi.mobile.android.activities.dialogs;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import org.belrarix.empresi.mobile.android.R;
import org.belrarix.empresi.mobile.android.adapters.ControlMeasuresListMultiSelectionAdapter;
import org.belrarix.empresi.mobile.android.data.models.OutbreakControlMeasure;
import org.belrarix.empresi.mobile.android.viewmodels.OutbreakDraftsViewModel;

public class ControlMeasuresDialogue extends DialogFragment implements ControlMeasuresListMultiSelectionAdapter.HandleControlMeasuresSectionListener{
    private static final String LOG_TAG = "ControlMeasuresDialogue";
    HandleControlMeasuresAdditionListener mHandleControlMeasuresAdditionListener;
    OutbreakDraftsViewModel mOutbreakDraftsViewModel;
    String lang;
    Context mContext;
    /**
     * Measures ticked during this showing that have not yet been handed to the listener. Only the
     * full constructor creates this list.
     */
    List<OutbreakControlMeasure> mControlMeasures;
    RecyclerView mControlMeasuresRecyclerView;
    TextView tvNoControlMeasure;
    ControlMeasuresListMultiSelectionAdapter mControlMeasuresListMultiSelectionAdapter;

    public ControlMeasuresDialogue(Context context, OutbreakDraftsViewModel outbreakDraftsViewModel, HandleControlMeasuresAdditionListener handleOutbreakTreatmentsAdditionListener, String selectedLang) {
        lang=selectedLang;
        mOutbreakDraftsViewModel =outbreakDraftsViewModel;
        mHandleControlMeasuresAdditionListener =handleOutbreakTreatmentsAdditionListener;
        mContext = context;
        mControlMeasures = new ArrayList<>();
    }

    /**
     * Used when the system re-creates the fragment. It leaves every field null, which onCreate
     * detects.
     */
    public ControlMeasuresDialogue() {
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
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());

        LayoutInflater inflater = requireActivity().getLayoutInflater();
        View view = inflater.inflate(R.layout.control_measure_list, null);


        tvNoControlMeasure =  view.findViewById(R.id.tvTreatmentName);
        mControlMeasuresRecyclerView =  view.findViewById(R.id.rvControlMeasures);
        mControlMeasuresRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mControlMeasuresRecyclerView.setHasFixedSize(true);

        // Observed with the fragment as lifecycle owner, so updates stop when the dialog is
        // destroyed. Each emission builds a fresh adapter and also passes it the draft's current
        // measures. mControlMeasures is not reset here, so earlier ticks survive a refresh.
        this.mOutbreakDraftsViewModel.selectControlMeasures(lang).observe(this,outbreakControlMeasures -> {
            if (outbreakControlMeasures != null && !outbreakControlMeasures.isEmpty()) {
                // Sorting requires OutbreakControlMeasure to be Comparable, and it reorders the
                // emitted list in place.
                Collections.sort(outbreakControlMeasures);
                mControlMeasuresListMultiSelectionAdapter=new ControlMeasuresListMultiSelectionAdapter(outbreakControlMeasures, this,this.mOutbreakDraftsViewModel.getDraftOutbreak().getControlMeasures());
                mControlMeasuresRecyclerView.setHasFixedSize(true);
                mControlMeasuresRecyclerView.setAdapter(mControlMeasuresListMultiSelectionAdapter);
                mControlMeasuresListMultiSelectionAdapter.updateControlMeasures(outbreakControlMeasures,this.mOutbreakDraftsViewModel.getDraftOutbreak().getControlMeasures());

            }else {
                // No control measures available: show a message instead of the list
                tvNoControlMeasure.setVisibility(View.VISIBLE);
                tvNoControlMeasure.setText(R.string.no_control_measures);
            }
        });

        builder.setView(view)
                .setPositiveButton(R.string.done, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        // An empty pending list skips the listener, so pressing Done with no new
                        // ticks changes nothing. Removals made by unticking have already been
                        // applied to the draft.
                        if(!mControlMeasures.isEmpty()) {
                            mHandleControlMeasuresAdditionListener.onControlMeasureAdded(mControlMeasures);
                        }
                    }
                })
                .setNegativeButton(R.string.back, new DialogInterface.OnClickListener() {
                    // Back only closes the dialog. Pending ticks are dropped, but unticks already
                    // applied to the draft stay.
                    public void onClick(DialogInterface dialog, int id) {

                    }
                });
        builder.setTitle(R.string.str_ctm_control_measures);
        return builder.create();

    }

    /**
     * Adding the same measure twice is ignored. The check uses contains, so it relies on
     * OutbreakControlMeasure equality, which compares the control measure by its id.
     */
    @Override
    public void onControlMeasureSelection(OutbreakControlMeasure outbreakControlMeasure) {
        if (!mControlMeasures.contains(outbreakControlMeasure)){
            mControlMeasures.add(outbreakControlMeasure);
        }
    }

    /**
     * Unticking works on two lists: the draft's saved measures and the pending ticks. Both loops
     * match on the control measure's id and remove through the iterator, which avoids a
     * ConcurrentModificationException while iterating. Every match is removed, not only the first.
     */
    @Override
    public void onControlMeasureUnSelection(OutbreakControlMeasure outbreakControlMeasure) {

        if (mOutbreakDraftsViewModel.getDraftOutbreak().getControlMeasures() !=null){
            Iterator<OutbreakControlMeasure> iterator = mOutbreakDraftsViewModel.getDraftOutbreak().getControlMeasures().iterator();
                while (iterator.hasNext()) {
                    OutbreakControlMeasure thisOutbreakControl = iterator.next();
                    if (thisOutbreakControl.getControl_measure().getId()==outbreakControlMeasure.getControl_measure().getId()) {
                        iterator.remove();
                        // Publishes the changed draft once per removed entry.
                        mOutbreakDraftsViewModel.setDraftOutbreakLiveData();

                    }
                 }

        }

        // mControlMeasures is null only after the no-arg constructor.
        if(mControlMeasures!=null && mControlMeasures.size()>0){
            Iterator<OutbreakControlMeasure> iterator = mControlMeasures.iterator();
            while (iterator.hasNext()) {
                OutbreakControlMeasure thisControlMeasure = iterator.next();
                if (thisControlMeasure.getControl_measure().getId()==outbreakControlMeasure.getControl_measure().getId()) {
                    iterator.remove();
                }
            }
        }
    }


    /**
     * Implemented by the caller to receive, in one call, the measures ticked before Done. It is
     * never called with an empty list.
     */
    public interface HandleControlMeasuresAdditionListener {
        public void onControlMeasureAdded(List<OutbreakControlMeasure> outbreakControlMeasures);
    }

}
