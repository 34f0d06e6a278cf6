/*
 * Shows a dialog that adds a clinical sign to the affected-animal sets of the draft outbreak held
 * by the view model, or edits or deletes one there. The caller builds it with its host fragment,
 * view model and language, then calls setMode before showing it, and onCreateDialog reads that
 * state to preselect the species spinner and fill the autocomplete. The spinner lists a
 * placeholder plus the species of the draft's sets, and the autocomplete is fed by the view
 * model's LiveData of signs. The OK, delete and spinner callbacks share the fields
 * selectedClinicalSign, mSpeciesReferredTo and the edited item. They write the draft's lists in
 * place, then call setDraftOutbreakLiveData to publish the change.
 */
package org.belrarix.empresi.mobile.android.activities.dialogs;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CheckedTextView;
import android.widget.CompoundButton;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.LiveData;

import com.obleria.droidlfv2.binding.Binder;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.belrarix.empresi.mobile.android.R;
import org.belrarix.empresi.mobile.android.activities.EditDiagnosisFragment;
import org.belrarix.empresi.mobile.android.adapters.autocomplet.ClinicalSignsAutoCompleteAdapter;
import org.belrarix.empresi.mobile.android.application.App;
import org.belrarix.empresi.mobile.android.data.models.AffectedanimalSet;
import org.belrarix.empresi.mobile.android.data.models.ClinicalSign;
import org.belrarix.empresi.mobile.android.data.models.ClinicalSignSpeciesListItem;
import org.belrarix.empresi.mobile.android.data.models.Species;
import org.belrarix.empresi.mobile.android.services.DatabaseManager;
import org.belrarix.empresi.mobile.android.viewmodels.OutbreakDraftsViewModel;
import org.belrarix.empresi.mobile.model.dt.Outbreak;

/**
 * The dialog also listens to its own species spinner, so onItemSelected keeps mSpeciesReferredTo
 * in step with the current selection.
 */
public class ClinicalSignDialogNew extends DialogFragment implements AdapterView.OnItemSelectedListener {

    private static final String LOG_TAG = ClinicalSignDialogNew.class.getSimpleName();
    private static DatabaseManager db = App.getDatabaseManager();
    private EditDiagnosisFragment activity;
    private ClinicalSign clinicalSign = new ClinicalSign();
    private Outbreak outbreak = App.getInstance().outbreak;
    private boolean disableListener = false;
    private AutoCompleteTextView autocomplete;
    /**
     * Sorted copy of the last signs emitted by the view model; it is replaced on each emission and
     * indexed by the autocomplete item-click handler.
     */
    private ArrayList<ClinicalSign> list;
    private ClinicalSignsAutoCompleteAdapter adapterAuto;
    private String ENTITY_QUERY;
    /**
     * Species the sign is for: taken from the item in setMode when editing, then overwritten by
     * every spinner selection, the placeholder included.
     */
    private Species mSpeciesReferredTo;
    int mPosition;
    /**
     * Item being edited and its original sign; both stay null in MODE_NEW, while the edit and
     * delete paths dereference them.
     */
    private ClinicalSignSpeciesListItem mClinicalSignSpeciesListItemToEdit;
    private ClinicalSign mEditedClinicalSign;
    private String lang;

    Button btnOkAdd;
    /**
     * Spinner backing list: index 0 is the placeholder, so spinner position n maps to
     * speciesAff.get(n).
     */
    List<Species> speciesAff;
    public static final int MODE_NEW = 0;
    public static final int MODE_EDIT = 1;
    /**
     * Stays MODE_NEW unless setMode changes it; it decides whether the delete row shows and which
     * branch OK takes.
     */
    private int mode = MODE_NEW;
    Button btnCancel;
    private View layoutDelete;
    Button btnDelete;
    private Spinner spSpeciesSelected;
    private CheckBox chkHuman;
    /**
     * Sign chosen in the autocomplete, or seeded from the edited item; while null, OK only asks
     * for a sign.
     */
    private ClinicalSign selectedClinicalSign;
    private Fragment fragment;
    OutbreakDraftsViewModel mOutbreakDraftsViewModel;

    /**
     * The fragment is cast to EditDiagnosisFragment, so passing any other fragment type throws
     * ClassCastException here. It is kept both as fragment, for strings, and as activity, for its
     * adapter and context.
     */
    public ClinicalSignDialogNew(Fragment fragment, OutbreakDraftsViewModel viewModel, String lang){
        mOutbreakDraftsViewModel = viewModel;
        this.fragment = fragment;
        activity = (EditDiagnosisFragment) fragment;
        this.lang = lang;
    }

    /**
     * Public no-argument constructor that the framework uses to re-create fragments; an instance
     * built this way has no view model.
     */
    public ClinicalSignDialogNew() {
    }

    /**
     * Re-created by the system (after a rotation), the dialog has none of what it was built with,
     * so it closes.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (mOutbreakDraftsViewModel == null) {
            // Turning off dialog display before dismissing keeps the framework from calling
            // onCreateDialog, which would dereference the null view model.
            setShowsDialog(false);
            dismiss();
        }
    }

    /**
     * Inflates the custom view, wires the buttons, the spinner, the checkbox and the autocomplete,
     * and wraps the view in a plain AlertDialog; buttons close it through the fragment's dismiss.
     */
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Use the Builder class for convenient dialog construction
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        LayoutInflater inflater = requireActivity().getLayoutInflater();
        View view = inflater.inflate(R.layout.edit_clinical_sign_dialog, null);
        layoutDelete = view.findViewById(R.id.layoutDelete);
        // The delete row becomes visible only in edit mode, so setMode must have run before this
        // point.
        if(mode == MODE_EDIT)  {
            layoutDelete.setVisibility(View.VISIBLE);
        }
        btnDelete = view.findViewById(R.id.btnDelete);
        // Delete only opens a confirmation here; nothing in the draft changes until Yes is
        // pressed.
        btnDelete.setOnClickListener(view1 -> {
            btnDelete();
        });
        spSpeciesSelected = view.findViewById(R.id.spSpeciesSelectedCs);
        spSpeciesSelected.setOnItemSelectedListener(this);

        // Placeholder with id -1 at position 0; the OK check treats that id as no species chosen.
        final  Species species = new Species(-1, getActivity() != null ? getActivity().getString(R.string.no_selection) : getString(R.string.no_selection), null, null);
        speciesAff = new ArrayList<>();
        // Sets without a species are skipped, so spinner positions need not match set positions;
        // later lookups go by species id instead.
        if(mOutbreakDraftsViewModel.getDraftOutbreak().getAffectedAnimalSet() != null && mOutbreakDraftsViewModel.getDraftOutbreak().getAffectedAnimalSet().size() > 0){
            for(AffectedanimalSet affectedanimalSet : mOutbreakDraftsViewModel.getDraftOutbreak().getAffectedAnimalSet()){
                if(affectedanimalSet.species != null)
                    speciesAff.add(affectedanimalSet.species);
            }
        }
        speciesAff.add(0, species);
        // The adapter shows each species' name field in both the closed and dropdown views;
        // getPosition relies on Species equality to find the edited species.
        ArrayAdapter<Species> adapter = new ArrayAdapter<Species>(activity.getActivity(), android.R.layout.simple_spinner_item, speciesAff) {

            public View getView(int position, View convertView, ViewGroup parent) {
                // Get the Item from the adapter
                Species species1 = getItem(position);
                TextView view = (TextView) super.getView(position, convertView, parent);
                view.setText(species1.name);
                return view;
            }

            public View getDropDownView(int position, View convertView,ViewGroup parent) {
                CheckedTextView view2 = (CheckedTextView) super.getDropDownView(position, convertView, parent);
                view2.setText(getItem(position).name);
                return view2;
            }

            public  int getPosition(Species item){
                return super.getPosition(item);
            }
        };
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spSpeciesSelected.setAdapter(adapter);
        if(mClinicalSignSpeciesListItemToEdit != null) {
            Species speciesToEdit = mClinicalSignSpeciesListItemToEdit.getmSpecies();
            if(speciesToEdit != null) {
                // Preselects the edited item's species; the spinner then reports this position
                // through onItemSelected, which stores it in mSpeciesReferredTo.
                int spinnerPosition = adapter.getPosition(speciesToEdit);
                spSpeciesSelected.setSelection(spinnerPosition);
            }
        }

        btnOkAdd = view.findViewById(R.id.btnOkAdd);
        btnOkAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                btnOkAddClick();
            }
        });

        btnCancel = view.findViewById(R.id.btnCancel);
        btnCancel.setOnClickListener(view12 -> {
            btnCancel();
        });

        chkHuman = view.findViewById(R.id.chkHuman);
        chkHuman.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                // Ticking the human box forces the spinner back to the placeholder and locks it.
                // The draft holds signs only per species, so the OK check then asks for a species.
                if(isChecked) {
                    spSpeciesSelected.setSelection(0);
                    spSpeciesSelected.setEnabled(false);
                } else {
                    spSpeciesSelected.setEnabled(true);
                }
            }
        });
        autocomplete = (AutoCompleteTextView) view.findViewById(R.id.autocomplete);
        // Threshold 1 starts filtering after the first typed character.
        autocomplete.setThreshold(1);
        // Observed with this dialog fragment as lifecycle owner; each emission is sorted in place,
        // copied into list and given a fresh adapter.
        LiveData<List<ClinicalSign>> clinicalSignListLiveData = mOutbreakDraftsViewModel.selectClinicalSigns(lang);
        clinicalSignListLiveData.observe(this, clinicalSign -> {
            Collections.sort(clinicalSign);
            list = new ArrayList<>(clinicalSign);
            adapterAuto = new ClinicalSignsAutoCompleteAdapter(getContext(), android.R.layout.simple_list_item_1, list);
            autocomplete.setAdapter(adapterAuto);
            // In edit mode each emission puts the edited sign's name back in the field and
            // reselects it, so OK has a sign even if the user types nothing.
            if(mClinicalSignSpeciesListItemToEdit != null) {
                ClinicalSign clinicalSignToEdit = mClinicalSignSpeciesListItemToEdit.getmClinicalSign();
                autocomplete.setText(clinicalSignToEdit.getName());
                selectedClinicalSign = clinicalSignToEdit;
                adapterAuto.getItemPosition(clinicalSignToEdit);
            }
        });
        autocomplete.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                // Opens the suggestions on any touch; returning false lets the field still handle
                // the touch for focus and cursor.
                autocomplete.showDropDown();
                return false;
            }
        });
        autocomplete.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Records the sign at the clicked position in list, shows its name and hides the
                // soft keyboard.
                selectedClinicalSign = list.get(position);
                autocomplete.setText(selectedClinicalSign.name);
                InputMethodManager inputMethodManager = (InputMethodManager) activity.getActivity().getSystemService(Activity.INPUT_METHOD_SERVICE);
                inputMethodManager.hideSoftInputFromWindow(autocomplete.getApplicationWindowToken(), 0);
            }
        });

        builder.setView(view);

        return builder.create();
    }

    /**
     * Checks that a sign and a real species are chosen, then walks the draft's sets and acts on
     * the first matching one by mode. In MODE_NEW it adds the sign; in MODE_EDIT with the same
     * species it replaces it in place, and with another species it moves it to the other set. Each
     * successful write publishes the draft and dismisses; if no set matches, the dialog stays
     * open.
     */
    public void btnOkAddClick() {
        if(selectedClinicalSign != null){
            // This passes only when a real species (id not -1) is selected, as in the lesion dialog.
            if (mSpeciesReferredTo != null && mSpeciesReferredTo.getId() != -1) {
                if(mOutbreakDraftsViewModel.getDraftOutbreak().getAffectedAnimalSet() != null && mOutbreakDraftsViewModel.getDraftOutbreak().getAffectedAnimalSet().size() > 0) {
                    List<AffectedanimalSet> affectedanimalSetList = mOutbreakDraftsViewModel.getDraftOutbreak().getAffectedAnimalSet();
                    for (AffectedanimalSet affectedanimalSet1 : affectedanimalSetList) {
                        // Example: adding sign S for species id 3 finds the set for id 3. If its
                        // list already has S, a toast is shown and nothing changes; otherwise S is
                        // appended, the list is created first if null, and the dialog closes.
                        if (affectedanimalSet1.species != null && affectedanimalSet1.species.id == mSpeciesReferredTo.id && mode == MODE_NEW) {
                            // Check if the Set contains the Clinical sign before adding it.
                            if(mOutbreakDraftsViewModel.getDraftOutbreak().getAffectedAnimalSet().get(affectedanimalSetList.indexOf(affectedanimalSet1)).clinical_signs != null &&
                                    mOutbreakDraftsViewModel.getDraftOutbreak().getAffectedAnimalSet().get(affectedanimalSetList.indexOf(affectedanimalSet1)).clinical_signs.contains(selectedClinicalSign)) {
                                Toast.makeText(getContext(), fragment.getString(R.string.str_dis_already_selected_clinical_sign), Toast.LENGTH_LONG).show();
                                return;
                            }
                            if(mOutbreakDraftsViewModel.getDraftOutbreak().getAffectedAnimalSet().get(affectedanimalSetList.indexOf(affectedanimalSet1)).clinical_signs != null) {
                                mOutbreakDraftsViewModel.getDraftOutbreak().getAffectedAnimalSet().get(affectedanimalSetList.indexOf(affectedanimalSet1)).clinical_signs.add(selectedClinicalSign);
                                mOutbreakDraftsViewModel.setDraftOutbreakLiveData();

                                dismiss();
                                return;
                            } else {
                                // This Set exists, but has no clinical sign list yet
                                mOutbreakDraftsViewModel.getDraftOutbreak().getAffectedAnimalSet().get(affectedanimalSetList.indexOf(affectedanimalSet1)).clinical_signs = new ArrayList<>();
                                mOutbreakDraftsViewModel.getDraftOutbreak().getAffectedAnimalSet().get(affectedanimalSetList.indexOf(affectedanimalSet1)).clinical_signs.add(selectedClinicalSign);
                                mOutbreakDraftsViewModel.setDraftOutbreakLiveData();

                                dismiss();
                                return;
                            }

                        }
                        // Edit without a species change: the old sign is replaced at its own
                        // index, so its order in the set is kept. If the set no longer holds it,
                        // the dialog still closes without writing.
                        if(affectedanimalSet1.species != null && affectedanimalSet1.species.id == mSpeciesReferredTo.id && mode == MODE_EDIT
                                && mSpeciesReferredTo.id == mClinicalSignSpeciesListItemToEdit.getmSpecies().id) {
                            Log.d(LOG_TAG, "In edit clinical signs mode");
                            if(mOutbreakDraftsViewModel.getDraftOutbreak().getAffectedAnimalSet().get(affectedanimalSetList.indexOf(affectedanimalSet1)).clinical_signs != null &&
                                    mOutbreakDraftsViewModel.getDraftOutbreak().getAffectedAnimalSet().get(affectedanimalSetList.indexOf(affectedanimalSet1)).clinical_signs.contains(mEditedClinicalSign)) {
                                // contains and indexOf find the original sign through ClinicalSign
                                // equality.
                                int index = mOutbreakDraftsViewModel.getDraftOutbreak().getAffectedAnimalSet().get(affectedanimalSetList.indexOf(affectedanimalSet1)).clinical_signs.indexOf(mEditedClinicalSign);

                                mOutbreakDraftsViewModel.getDraftOutbreak().getAffectedAnimalSet().get(affectedanimalSetList.indexOf(affectedanimalSet1)).clinical_signs.set(index, selectedClinicalSign);
                                mOutbreakDraftsViewModel.setDraftOutbreakLiveData();
                            }
                            dismiss();
                            return;
                        }
                        // When editing and another species is selected, the edited sign is taken out
                        // of its own species' set. The inner loop then moves it to the set of the
                        // newly selected species.
                        if(affectedanimalSet1.species != null && affectedanimalSet1.species.getId() != mSpeciesReferredTo.getId() && mode == MODE_EDIT
                                && affectedanimalSet1.species.getId() == mClinicalSignSpeciesListItemToEdit.getmSpecies().getId()) {
                            Toast.makeText(getContext(), "Changing animal set", Toast.LENGTH_SHORT).show();
                            if(mOutbreakDraftsViewModel.getDraftOutbreak().getAffectedAnimalSet().get(affectedanimalSetList.indexOf(affectedanimalSet1)).clinical_signs != null &&
                                    mOutbreakDraftsViewModel.getDraftOutbreak().getAffectedAnimalSet().get(affectedanimalSetList.indexOf(affectedanimalSet1)).clinical_signs.contains(mEditedClinicalSign)) {

                                // Remembered before removal so the original sign can be restored
                                // at the same index if the move is refused.
                                int editedIndex = mOutbreakDraftsViewModel.getDraftOutbreak().getAffectedAnimalSet().get(affectedanimalSetList.indexOf(affectedanimalSet1)).clinical_signs.indexOf(mEditedClinicalSign);
                                mOutbreakDraftsViewModel.getDraftOutbreak().getAffectedAnimalSet().get(affectedanimalSetList.indexOf(affectedanimalSet1)).clinical_signs.remove(mEditedClinicalSign);

                                // The target set gets the sign now selected. If the target
                                // already holds it, the old sign is put back at its index in the
                                // source set, a toast is shown and the method returns.
                                for (AffectedanimalSet affectedanimalSet : affectedanimalSetList) {
                                    if (affectedanimalSet.species != null && affectedanimalSet.species.id == mSpeciesReferredTo.id && mode == MODE_EDIT) {
                                        if (mOutbreakDraftsViewModel.getDraftOutbreak().getAffectedAnimalSet().get(affectedanimalSetList.indexOf(affectedanimalSet)).clinical_signs != null &&
                                                mOutbreakDraftsViewModel.getDraftOutbreak().getAffectedAnimalSet().get(affectedanimalSetList.indexOf(affectedanimalSet)).clinical_signs.contains(selectedClinicalSign)) {
                                            mOutbreakDraftsViewModel.getDraftOutbreak().getAffectedAnimalSet().get(affectedanimalSetList.indexOf(affectedanimalSet1)).clinical_signs.add(editedIndex, mEditedClinicalSign);
                                            Toast.makeText(getContext(), fragment.getString(R.string.str_dis_already_selected_clinical_sign), Toast.LENGTH_LONG).show();
                                            return;
                                        }
                                        // The target set has no duplicate, so the new sign is
                                        // appended, with the list created first when null, then
                                        // published before the dialog closes.
                                        if (mOutbreakDraftsViewModel.getDraftOutbreak().getAffectedAnimalSet().get(affectedanimalSetList.indexOf(affectedanimalSet)).clinical_signs != null) {
                                            mOutbreakDraftsViewModel.getDraftOutbreak().getAffectedAnimalSet().get(affectedanimalSetList.indexOf(affectedanimalSet)).clinical_signs.add(selectedClinicalSign);
                                            mOutbreakDraftsViewModel.setDraftOutbreakLiveData();
                                            dismiss();
                                            return;
                                        } else {
                                            mOutbreakDraftsViewModel.getDraftOutbreak().getAffectedAnimalSet().get(affectedanimalSetList.indexOf(affectedanimalSet)).clinical_signs = new ArrayList<>();
                                            mOutbreakDraftsViewModel.getDraftOutbreak().getAffectedAnimalSet().get(affectedanimalSetList.indexOf(affectedanimalSet)).clinical_signs.add(selectedClinicalSign);
                                            mOutbreakDraftsViewModel.setDraftOutbreakLiveData();
                                            dismiss();
                                            return;
                                        }
                                    }
                                }
                                // Reached when no set matches the selected species after the
                                // removal; the removal is still published, and the outer loop then
                                // carries on.
                                mOutbreakDraftsViewModel.setDraftOutbreakLiveData();
                            }
                        }
                    }
                }
            } else {
                // Shown while the placeholder is selected, including after the human box has reset
                // the spinner.
                Toast.makeText(getContext(), fragment.getString(R.string.str_dis_select_species_human), Toast.LENGTH_LONG).show();
            }
        } else {
            Toast.makeText(getContext(), fragment.getString(R.string.str_dis_select_clinical_sign), Toast.LENGTH_LONG).show();
            return;
        }
    }
    /**
     * Asks for confirmation in a dialog that cannot be cancelled by back or an outside tap. Yes
     * removes the host's current list item from its adapter first, then the sign from the draft;
     * No only closes the confirmation.
     */
    public void btnDelete() {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity.getActivity());
        builder.setMessage(R.string.confirm_deletion).setCancelable(false)
                .setPositiveButton(App.getInstance().getString(R.string.yes), new DialogInterface.OnClickListener() {
                    public void onClick(final DialogInterface dialog, final int id) {
                        activity.clinicalSignListAdapter.remove(activity.clinicalSignCurrentListItem);
                        deleteClinicalSign();
                    }
                })
                .setNegativeButton(App.getInstance().getString(R.string.no), new DialogInterface.OnClickListener() {
                    public void onClick(final DialogInterface dialog, final int id) {
                    }
                });

        final AlertDialog alert = builder.create();
        alert.show();
    }

    /**
     * This removes the edited sign only from the set of the species the item referred to. It does
     * nothing outside edit mode, and it closes the dialog on the first set that matches.
     * The species the item referred to counts, whatever species is selected now.
     */
    private void deleteClinicalSign() {
        if(mOutbreakDraftsViewModel.getDraftOutbreak().getAffectedAnimalSet() != null && mOutbreakDraftsViewModel.getDraftOutbreak().getAffectedAnimalSet().size() > 0) {
            List<AffectedanimalSet> affectedanimalSetList = mOutbreakDraftsViewModel.getDraftOutbreak().getAffectedAnimalSet();
            for(AffectedanimalSet affectedanimalSet : affectedanimalSetList) {
                if(affectedanimalSet.species != null && affectedanimalSet.species.id == mClinicalSignSpeciesListItemToEdit.getmSpecies().id && mode == MODE_EDIT) {
                    Log.d(LOG_TAG, "In edit clinical signs mode");
                    if(mOutbreakDraftsViewModel.getDraftOutbreak().getAffectedAnimalSet().get(affectedanimalSetList.indexOf(affectedanimalSet)).clinical_signs != null &&
                            mOutbreakDraftsViewModel.getDraftOutbreak().getAffectedAnimalSet().get(affectedanimalSetList.indexOf(affectedanimalSet)).clinical_signs.contains(mEditedClinicalSign)) {
                        // The removal is published before the dialog closes, so observers of the
                        // draft LiveData see the list without the sign.
                        mOutbreakDraftsViewModel.getDraftOutbreak().getAffectedAnimalSet().get(affectedanimalSetList.indexOf(affectedanimalSet)).clinical_signs.remove(mEditedClinicalSign);
                        mOutbreakDraftsViewModel.setDraftOutbreakLiveData();
                    }
                    dismiss();
                    return;
                }
            }
        }
    }

    /**
     * Closes without writing anything to the draft.
     */
    public void btnCancel() {
        dismiss();
    }

    /**
     * Turns a nullable number into text and keeps null as null; for example 42 gives "42".
     */
    private String getValue(Integer onlyNumber) {
        if (onlyNumber == null) {
            return null;
        }
        return String.valueOf(onlyNumber);
    }

    private void bindToModel() {
        // Delegates to the library Binder with this fragment as the target.
        Binder.bindToModel(this);
    }

    public void bindToUI(ClinicalSign clinicalSign) {
    }

    /**
     * Forgets the chosen sign, so the next OK asks for one until a new sign is picked.
     */
    public void clear(){
        selectedClinicalSign = null;
    }

    /**
     * Only in MODE_EDIT are the item, its position, its species and its original sign stored.
     * Call this before the dialog is shown, because onCreateDialog reads all of these values.
     */
    public void setMode(int position, int mode, ClinicalSignSpeciesListItem clinicalSignSpeciesListItem){
        this.mode = mode;
        if (mode == MODE_EDIT) {
            mClinicalSignSpeciesListItemToEdit = clinicalSignSpeciesListItem;
            this.mPosition = position;

            // Seeds the species from the item, so OK has a species even before the spinner reports
            // a selection.
            mSpeciesReferredTo = clinicalSignSpeciesListItem.getmSpecies();
            mEditedClinicalSign = clinicalSignSpeciesListItem.getmClinicalSign();
        }
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // Only the species spinner updates mSpeciesReferredTo. Picking the placeholder sets it to
        // the id -1 entry, which the OK check rejects.
        if(parent.getId() == R.id.spSpeciesSelectedCs) {
            Log.d(LOG_TAG, "The selected Species is: " + speciesAff.get(position).name);
            mSpeciesReferredTo = speciesAff.get(position);
        }
    }

    /**
     * When nothing is selected, mSpeciesReferredTo keeps its last value.
     */
    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }
}
