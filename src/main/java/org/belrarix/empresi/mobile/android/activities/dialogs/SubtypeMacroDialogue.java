/*
 * Shows a dialog for picking subtype macros of one disease and hands the picked list back to a
 * caller. It observes the view model's macros for the disease id, sorts them, and feeds them to a
 * multi-selection adapter. The adapter also receives the macros already on the first diagnosis set
 * of the draft outbreak. The adapter calls back on each tick or untick: ticks gather in a local
 * list, and unticks drop the macro from both that list and the draft. Pressing done passes the
 * gathered list to the addition listener, or shows a toast when it is empty.
 */
package org.belrarix.empresi.mobile.android.activities.dialogs;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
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
import org.belrarix.empresi.mobile.android.adapters.SubtypeMacroListMultiSelectionAdapter;
import org.belrarix.empresi.mobile.android.data.models.DiagnosisSet;
import org.belrarix.empresi.mobile.android.data.models.SubtypeMacro;
import org.belrarix.empresi.mobile.android.viewmodels.OutbreakDraftsViewModel;

public class SubtypeMacroDialogue extends DialogFragment implements SubtypeMacroListMultiSelectionAdapter.HandleSubtypeMacroSectionListener {



    private static final String LOG_TAG = SubtypeMacroDialogue.class.getSimpleName();
    /**
     * Receives the gathered macros when done is pressed with at least one macro selected.
     */
    HandleSubtypeMacroAdditionListener mHandleSubtypeMacroAdditionListener;

    TextView tvNoControlMeasure;
    SubtypeMacroListMultiSelectionAdapter subtypeMacroListMultiSelectionAdapter;
    RecyclerView mControlMeasuresRecyclerView;
    OutbreakDraftsViewModel mOutbreakDraftsViewModel;
    Context mContext;
    /**
     * Disease whose macros are listed; it is passed once to selectSubtypeMacroByDisease when the
     * dialog is built.
     */
    int mDiseaseId;
    /**
     * Macros picked in this dialog, added by onSubtypeMacroSelection and pruned by
     * onSubtypeMacroUnSelection; it starts empty with each dialog built through the full
     * constructor.
     */
    List<SubtypeMacro> subtypeMacros;
    public SubtypeMacroDialogue(final Context mContext, OutbreakDraftsViewModel viewModel, HandleSubtypeMacroAdditionListener handleTreatmentSectionListener, int diseaseId) {
        this.mOutbreakDraftsViewModel = viewModel;
        this.mHandleSubtypeMacroAdditionListener = handleTreatmentSectionListener;
        this.mContext = mContext;
        this.mDiseaseId = diseaseId;
        subtypeMacros = new ArrayList<>();

    }

    /**
     * The framework re-creates fragments through this empty constructor, which leaves the view
     * model and listener null, the case onCreate checks for.
     */
    public SubtypeMacroDialogue() {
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
        View view = inflater.inflate(R.layout.control_measure_list, null);
        tvNoControlMeasure = view.findViewById(R.id.tvTreatmentName);

        // Initialize subtype macro RecyclerView
        mControlMeasuresRecyclerView = view.findViewById(R.id.rvControlMeasures);
        mControlMeasuresRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mControlMeasuresRecyclerView.setHasFixedSize(true);

        // Observed with the fragment as lifecycle owner. The lambda's subtypeMacros parameter
        // hides the field of the same name, so inside it the name means the loaded list, not the
        // selection.
        mOutbreakDraftsViewModel.selectSubtypeMacroByDisease(mDiseaseId)
            .observe(this,subtypeMacros -> {
                if (subtypeMacros != null && !subtypeMacros.isEmpty()) {
                    // Sorts the delivered list in place using SubtypeMacro's own ordering before
                    // any rows are built.
                    Collections.sort(subtypeMacros);
                    // A new adapter is made on each emission. Its third argument, the macro list
                    // of the draft's first diagnosis set, serves as the already selected macros.
                    subtypeMacroListMultiSelectionAdapter = new SubtypeMacroListMultiSelectionAdapter(subtypeMacros, this, mOutbreakDraftsViewModel.getDraftOutbreak().getDiagnosisSets().get(0).getSubtypeMacros());
                    mControlMeasuresRecyclerView.setHasFixedSize(true);
                    mControlMeasuresRecyclerView.setAdapter(subtypeMacroListMultiSelectionAdapter);
                    subtypeMacroListMultiSelectionAdapter.updateSubtypeMacro(subtypeMacros, mOutbreakDraftsViewModel.getDraftOutbreak().getDiagnosisSets().get(0).getSubtypeMacros());
                } else {
                    // Reached when the loaded list is null or empty; the no-subtype text is shown
                    // in place of a list.
                    tvNoControlMeasure.setVisibility(View.VISIBLE);
                    tvNoControlMeasure.setText(R.string.str_dis_no_subtype);
                }
            });

        // Set the layout and buttons for the dialog
        builder.setView(view)
            .setPositiveButton(R.string.done, (dialog, id) -> {

                // Here subtypeMacros is the field, the selection. With nothing selected the
                // listener is not called and only a toast appears, while the dialog still closes
                // as any AlertDialog button makes it do.
                if (!subtypeMacros.isEmpty()) {
                    mHandleSubtypeMacroAdditionListener.onSubtypeMacrosAdded(subtypeMacros);
                } else {

                    Toast.makeText(mContext, R.string.str_dis_select_subtypes, Toast.LENGTH_SHORT).show();
                }
            }).setNegativeButton(R.string.back, (dialog, id) -> {

            }).setTitle(R.string.str_dis_select_subtypes);


        return builder.create();
    }

    @Override
    public void onSubtypeMacroSelection(SubtypeMacro subtypeMacro) {
        // The adapter reports a chosen macro again each time its row is bound, so it is added once
        // by id.
        if (subtypeMacros.stream().noneMatch(macro -> macro.getId() == subtypeMacro.getId())) {
            subtypeMacros.add(subtypeMacro);
        }
    }

    @Override
    public void onSubtypeMacroUnSelection(SubtypeMacro subtypeMacro) {
        // If the diagnosis sets are null or empty, or the first set's macro list is null, the
        // draft is left alone and only the local selection is pruned.
        if (mOutbreakDraftsViewModel.getDraftOutbreak().getDiagnosisSets() != null && !mOutbreakDraftsViewModel.getDraftOutbreak().getDiagnosisSets().isEmpty()
                && mOutbreakDraftsViewModel.getDraftOutbreak().getDiagnosisSets().get(0).getSubtypeMacros() != null){
            List<SubtypeMacro> macros = mOutbreakDraftsViewModel.getDraftOutbreak().getDiagnosisSets().get(0).getSubtypeMacros();
            // An Iterator lets matches be removed mid-loop without a
            // ConcurrentModificationException; the loop runs to the end, dropping every entry with
            // the same id.
            Iterator<SubtypeMacro> iterator = macros.iterator();
            while (iterator.hasNext()){
                if (iterator.next().getId() == subtypeMacro.getId()){
                    iterator.remove();

                    // Each removal re-publishes the draft through the view model, so two matching
                    // entries give two updates.
                    mOutbreakDraftsViewModel.setDraftOutbreakLiveData();
                }
            }
        }
        // The same id match then clears the macro from the local selection, so a later done press
        // no longer passes it on.
        if (subtypeMacros != null && subtypeMacros.size() > 0){

            Iterator<SubtypeMacro> iterator = subtypeMacros.iterator();
            while (iterator.hasNext()){
                if (iterator.next().getId() == subtypeMacro.getId()){
                    iterator.remove();
                }
            }
        }

    }

    /**
     * Implemented by the caller to take the chosen macros; the list it receives is the dialog's
     * own selection list.
     */
    public interface HandleSubtypeMacroAdditionListener{
        void onSubtypeMacrosAdded(List<SubtypeMacro> subtypeMacroTypes);
    }
}
