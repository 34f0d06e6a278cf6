/*
 * Edits one affected-animal entry in the draft outbreak held by the view model: its species,
 * animal type, production system and six counts, plus the outbreak's human case and death counts.
 * onCreateDialog builds the form, fills it from the entry being edited and observes the animal
 * classes. A class choice goes through onItemSelected to createListSpecies, which fills the
 * species autocomplete. A species choice then loads that species' animal types and production
 * systems. OK copies every field into mAffectedanimalSet, puts it in the draft's list and calls
 * setDraftOutbreakLiveData; Delete removes the entry from that list.
 */
package org.belrarix.empresi.mobile.android.activities.dialogs;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.belrarix.empresi.mobile.android.R;
import org.belrarix.empresi.mobile.android.activities.EditSpeciesFragment;
import org.belrarix.empresi.mobile.android.adapters.autocomplet.SpeciesAutoCompleteTextSearchAdapter;
import org.belrarix.empresi.mobile.android.adapters.spiners.AnimalClassAdapter;
import org.belrarix.empresi.mobile.android.adapters.spiners.AnimalTypeAdapter;
import org.belrarix.empresi.mobile.android.adapters.spiners.SpeciesProductionSystemAdapter;
import org.belrarix.empresi.mobile.android.application.App;
import org.belrarix.empresi.mobile.android.data.models.AffectedHumanSet;
import org.belrarix.empresi.mobile.android.data.models.AffectedanimalSet;
import org.belrarix.empresi.mobile.android.data.models.AnimalClass;
import org.belrarix.empresi.mobile.android.data.models.AnimalSpeciesProdsys;
import org.belrarix.empresi.mobile.android.data.models.AnimalType;
import org.belrarix.empresi.mobile.android.data.models.ProductionSystemL1;
import org.belrarix.empresi.mobile.android.data.models.ProductionSystemL2;
import org.belrarix.empresi.mobile.android.data.models.Species;
import org.belrarix.empresi.mobile.android.services.DatabaseManager;
import org.belrarix.empresi.mobile.android.viewmodels.OutbreakDraftsViewModel;
import org.belrarix.empresi.mobile.model.dt.Outbreak;
import org.belrarix.empresi.mobile.model.dt.SpeciesAffected;

/**
 * Dialog for adding, editing or deleting one AffectedanimalSet in the draft outbreak held by
 * OutbreakDraftsViewModel. Call setMode and setAffectedAnimalAndPosition before the dialog is
 * shown, because onCreateDialog reads both when it builds the view.
 * It also edits the outbreak's humans affected, in its first humans-affected entry.
 */
public class SpeciesAffectedDialogNew extends DialogFragment implements AdapterView.OnItemSelectedListener {

    private static final String LOG_TAG = "SpeciesAffectedDialogNew";
    private static DatabaseManager db = App.getDatabaseManager();
    /**
     * Values accepted by setMode; MODE_EDIT shows the delete row and prefills the form only when
     * an entry was also passed to setAffectedAnimalAndPosition.
     */
    public static final int MODE_NEW = 0, MODE_EDIT = 1;

    /**
     * Rebuilt on every call to createListSpecies, which happens each time the species of a class
     * arrive.
     */
    private SpeciesAutoCompleteTextSearchAdapter adapterAuto;

    /**
     * In the six animal-count fields the text "N/A" stands for a null count and empty text for
     * zero when saving. In the two human fields, empty text stands for null.
     */
    private EditText txtAtRisk, txtCases, txtDeaths, txtDestroyed, txtHumansAffected, txtHumansDeaths,
            txtSlaughtered, txtVaccinated;
    /**
     * Declared as a Button but clicked as a checkbox; each click runs
     * setAnimalAffectedDefaultValues whatever its checked state.
     */
    private Button btnOkAdd, btnCancel, btnDelete, mDefaultValueCheckBox;
    private AutoCompleteTextView autocomplete;
    private Spinner mAnimalClassSpinner, mAnimalTypeSpinner, mProdSystemSpinner;

    private SpeciesAffected speciesAffected = new SpeciesAffected();
    private Outbreak outbreak = App.getInstance().outbreak;
    /**
     * Class picked in the class spinner; its id selects which species the autocomplete offers.
     */
    private AnimalClass mAnimalClass;
    /**
     * Last type picked in the type spinner, copied into the entry on OK; null until the spinner
     * reports a selection.
     */
    private AnimalType mAnimalType;
    /**
     * Species of the selected class, sorted; the autocomplete's item click takes the species at
     * the clicked position from this list.
     */
    private ArrayList<Species> list;
    private boolean disableListener = false;
    private LinearLayout secProdSys;
    private boolean firstTimeAnimalFamily = true;
    private boolean firstTimeProdSys = true;
    private int mode = MODE_NEW;
    private View layoutDelete;
    private EditSpeciesFragment mFragment;
    /**
     * Texts compared with the count fields: "0" and empty count as zero, "N/A" as no value.
     */
    String zero="0";
    String naEmpty="N/A";
    /**
     * OK refuses to save while this is null; set by an item click in the autocomplete or, in edit
     * mode, from the entry's own species.
     */
    private Species selectedSpecies;
    OutbreakDraftsViewModel mOutbreakDraftsViewModel;
    String lang;
    /**
     * In edit mode both names refer to the same object, the element of the draft's list, so
     * setters called on mAffectedanimalSet change that element directly. In new mode
     * mAffectedanimalSet is a fresh object that only OK adds to the list.
     */
    AffectedanimalSet mAffectedanimalSetToEdit, mAffectedanimalSet;
    /**
     * Index of the edited entry in the draft's affected-animal list; Delete and OK both act at
     * this index.
     */
    int mPosition;
    /**
     * The fragment must be an EditSpeciesFragment or the cast throws ClassCastException; it is
     * used only to hide the keyboard after a species is picked.
     */
    public SpeciesAffectedDialogNew(Fragment fragment, OutbreakDraftsViewModel mOutbreakDraftsViewModel, String lang){
        this.mFragment = (EditSpeciesFragment) fragment;
        this.mOutbreakDraftsViewModel=mOutbreakDraftsViewModel;
        this.lang=lang;
    }

    /**
     * Leaves the view model null, which onCreate checks for in order to close the dialog.
     */
    public SpeciesAffectedDialogNew() {
    }

    /**
     * Re-created by the system (after a rotation), the dialog has none of what it was built with,
     * so it closes.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (mOutbreakDraftsViewModel == null) {
            // With showsDialog off, the fragment does not build a dialog, so onCreateDialog, which
            // dereferences the view model, does not run.
            setShowsDialog(false);
            dismiss();
        }
    }
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        LayoutInflater inflater = requireActivity().getLayoutInflater();
        View view = inflater.inflate(R.layout.edit_species_dialog, null);
        // Edit mode works on the passed entry itself and shows the delete row; new mode hides the
        // row and starts from an empty entry.
        if (mode == MODE_EDIT && mAffectedanimalSetToEdit!=null){
            view.findViewById(R.id.layoutDelete).setVisibility(View.VISIBLE);
            mAffectedanimalSet = mAffectedanimalSetToEdit;
        }else if (mode==MODE_NEW ){
            view.findViewById(R.id.layoutDelete).setVisibility(View.GONE);
            mAffectedanimalSet=new AffectedanimalSet();
        }
        mDefaultValueCheckBox = view.findViewById(R.id.cb_animals_affected_default);
        // Toggles the six animal-count fields between zero and "N/A"; see
        // setAnimalAffectedDefaultValues.
        mDefaultValueCheckBox.setOnClickListener(v -> {
            setAnimalAffectedDefaultValues(v);
        });
        secProdSys = (LinearLayout) view.findViewById(R.id.secProdSys);
        btnOkAdd = (Button) view.findViewById(R.id.btnOkAdd);
        // Validates and saves; the dialog stays open when no species is chosen.
        btnOkAdd.setOnClickListener(v-> {
            btnOkAdd();
        });
        btnCancel = (Button) view.findViewById(R.id.btnCancel);
        // Closes the dialog without writing anything else to the draft; changes already written by
        // the spinners to an edited entry stay in place.
        btnCancel.setOnClickListener(v -> {
                Log.d(LOG_TAG, "Cancel clicked");
                dismiss();
            });
        btnDelete = (Button) view.findViewById(R.id.btnDelete);
        btnDelete.setOnClickListener(v -> {
            // Removes only when the entry is still found at mPosition. indexOf returns the first
            // element equal to it, so with the entry passed at position 2 and found at 2 it is
            // removed. If it is now at 1, nothing happens and the dialog stays open.
            if (mOutbreakDraftsViewModel.getDraftOutbreak().getAffectedAnimalSet()!=null && !mOutbreakDraftsViewModel.getDraftOutbreak().getAffectedAnimalSet().isEmpty() && mAffectedanimalSetToEdit!=null){
                int index = mOutbreakDraftsViewModel.getDraftOutbreak().getAffectedAnimalSet().indexOf(mAffectedanimalSetToEdit);
                if (mPosition == index){
                    mOutbreakDraftsViewModel.getDraftOutbreak().getAffectedAnimalSet().remove(mPosition);
                    // Called after each change to the draft's lists, here and in btnOkAdd.
                    mOutbreakDraftsViewModel.setDraftOutbreakLiveData();
                    dismiss();
                }
            }
        });
        autocomplete = (AutoCompleteTextView) view.findViewById(R.id.autocomplete);
        // Opens the suggestion list on touch even before any text is typed. Returning false lets
        // the normal touch handling (focus, cursor) go on.
        autocomplete.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                autocomplete.showDropDown();
                return false;
            }
        });
        txtAtRisk = (EditText) view.findViewById(R.id.txtAtRisk);
        txtHumansAffected = (EditText) view.findViewById(R.id.txtHumansAffected);
        txtHumansDeaths = (EditText) view.findViewById(R.id.txtHumansDeaths);
        txtCases = (EditText) view.findViewById(R.id.txtCases);
        txtDeaths = (EditText) view.findViewById(R.id.txtDeaths);
        txtDestroyed = (EditText) view.findViewById(R.id.txtDestroyed);
        txtSlaughtered = (EditText) view.findViewById(R.id.txtSlaughtered);
        txtVaccinated = (EditText) view.findViewById(R.id.txtVaccinated);

        if(mode==MODE_EDIT && mAffectedanimalSetToEdit!=null) {
            // A null count shows as "N/A", which btnOkAdd turns back into null, so an untouched
            // field keeps its value. For example, deaths null gives "N/A" and saves null, while
            // deaths 0 gives "0" and saves 0.
            String atRisk = mAffectedanimalSetToEdit.getAt_risk()!=null ? Integer.toString(mAffectedanimalSetToEdit.getAt_risk()) : naEmpty;
            txtAtRisk.setText( atRisk );
            String cases = mAffectedanimalSetToEdit.getCases()!=null ? Integer.toString(mAffectedanimalSetToEdit.getCases()) : naEmpty;
            txtCases.setText(cases);
            String deaths = mAffectedanimalSetToEdit.getDeaths()!=null ? Integer.toString(mAffectedanimalSetToEdit.getDeaths()) : naEmpty;
            txtDeaths.setText( deaths);
            String destroyed = mAffectedanimalSetToEdit.getDestroyed()!=null ? Integer.toString(mAffectedanimalSetToEdit.getDestroyed()) : naEmpty;
            txtDestroyed.setText( destroyed );
            String slaughtered = mAffectedanimalSetToEdit.getSlaughtered()!=null ? Integer.toString(mAffectedanimalSetToEdit.getSlaughtered()) : naEmpty;
            txtSlaughtered.setText( slaughtered );
            String vaccinated = mAffectedanimalSetToEdit.getVaccinated()!=null ? Integer.toString(mAffectedanimalSetToEdit.getVaccinated()) : naEmpty;
            txtVaccinated.setText( vaccinated );
        }
        // The humans affected are the draft's first humans-affected entry, in every mode.
        List<AffectedHumanSet> humans = mOutbreakDraftsViewModel.getDraftOutbreak().getAffectedHumanSet();
        if (humans != null && !humans.isEmpty()) {
            // A null number shows as empty text, which readHumans turns back into null.
            txtHumansAffected.setText(humans.get(0).getNumber() != null ? Integer.toString(humans.get(0).getNumber()) : "");
            txtHumansDeaths.setText(humans.get(0).getDeaths() != null ? Integer.toString(humans.get(0).getDeaths()) : "");
        }
        // Suggestions start after one typed character.
        autocomplete.setThreshold(1);
        mAnimalClassSpinner = (Spinner) view.findViewById(R.id.cmbAnimalFamily);
        // All three spinners and the autocomplete share this listener; onItemSelected tells them
        // apart by view id.
        mAnimalClassSpinner.setOnItemSelectedListener(this);

        mAnimalTypeSpinner = (Spinner) view.findViewById(R.id.cmbAnimalType);
        mAnimalTypeSpinner.setOnItemSelectedListener(this);
        mProdSystemSpinner = (Spinner) view.findViewById(R.id.cmbProdSys);
        mProdSystemSpinner.setOnItemSelectedListener(this);
        // Runs whenever the class list is delivered while the dialog is active. Setting the
        // adapter makes the spinner report a selection, which loads that class's species through
        // onItemSelected. In edit mode the entry's class is then selected, which triggers that
        // loading again for the right class.
        mOutbreakDraftsViewModel.getAnimalClasses(lang).observe(this,animalClasses->{
            AnimalClassAdapter animalClassAdapter = new AnimalClassAdapter(getActivity(), animalClasses);
            mAnimalClassSpinner.setAdapter(animalClassAdapter);
            if(mode==MODE_EDIT && mAffectedanimalSetToEdit!=null) {
                int position = animalClassAdapter.getItemPosition( mAffectedanimalSetToEdit.getSpecies()!=null?mAffectedanimalSetToEdit.getSpecies().animal_class:null );
                // A species downloaded with an outbreak has no class; the first class then stays.
                mAnimalClassSpinner.setSelection(Math.max(position, 0));
            }
        });
        // The autocomplete's id matches none of the branches in onItemSelected, so these events
        // change nothing; species choices arrive through the item click listener set in
        // createListSpecies.
        autocomplete.setOnItemSelectedListener(this);
        builder.setView(view);
        return builder.create();
    }

    /**
     * For each of the six count fields, empty text or "0" becomes "N/A", "N/A" becomes "0", and
     * any other number is left alone. For example, "", "5" and "N/A" become "N/A", "5" and "0".
     */
    private void setAnimalAffectedDefaultValues(View view) {
        if (view.getId() == R.id.cb_animals_affected_default) {
                    if(txtAtRisk.getText().toString().isEmpty() || txtAtRisk.getText().toString().equals(zero)){
                        txtAtRisk.setText(naEmpty);
                    }else {
                        if(txtAtRisk.getText().toString().equals(naEmpty))
                            txtAtRisk.setText(zero);
                    }

                    if(txtCases.getText().toString().isEmpty() || txtCases.getText().toString().equals(zero)){
                        txtCases.setText(naEmpty);
                    }else {
                        if(txtCases.getText().toString().equals(naEmpty))
                            txtCases.setText(zero);

                    }

                    if(txtDeaths.getText().toString().isEmpty() || txtDeaths.getText().toString().equals(zero)){
                        txtDeaths.setText(naEmpty);
                    }else {
                        if(txtDeaths.getText().toString().equals(naEmpty))
                            txtDeaths.setText(zero);
                    }

                    if(txtDestroyed.getText().toString().isEmpty() || txtDestroyed.getText().toString().equals(zero)){
                        txtDestroyed.setText(naEmpty);
                    } else {
                        if(txtDestroyed.getText().toString().equals(naEmpty)){
                            txtDestroyed.setText(zero);
                        }
                    }

                    if(txtSlaughtered.getText().toString().isEmpty() || txtSlaughtered.getText().toString().equals(zero)){
                        txtSlaughtered.setText(naEmpty);
                    }else {
                        if(txtSlaughtered.getText().toString().equals(naEmpty)){
                            txtSlaughtered.setText(zero);
                        }
                    }

                    if(txtVaccinated.getText().toString().isEmpty() || txtVaccinated.getText().toString().equals(zero)){
                        txtVaccinated.setText(naEmpty);
                    }else {
                        if(txtVaccinated.getText().toString().equals(naEmpty)){
                            txtVaccinated.setText(zero);
                        }
                    }
        }
    }

    /**
     * An empty human count is no value.
     */
    private static Integer readHumans(EditText field) {
        // Surrounding spaces are ignored; any other text that is not an integer makes
        // Integer.valueOf throw NumberFormatException.
        String text = field.getText().toString().trim();
        return text.isEmpty() ? null : Integer.valueOf(text);
    }

    private void btnOkAdd() {
        // Without a species nothing is written and the dialog stays open so one can be chosen.
        if (selectedSpecies == null) {
            Toast.makeText(getContext(), getString(R.string.str_spe_add_species), Toast.LENGTH_LONG).show();
        } else {

            // The type may still be null if the type spinner never reported a selection.
            mAffectedanimalSet.setAnimalType(mAnimalType);
            mAffectedanimalSet.setSpecies(selectedSpecies);

            // Same rule for all six counts: empty text saves 0, "N/A" saves null and anything else
            // is parsed. Unlike readHumans there is no trim, so " 5" makes parseInt throw
            // NumberFormatException.
            String input_value = txtAtRisk.getText().toString();
            if(input_value.isEmpty()){
                mAffectedanimalSet.setAt_risk(Integer.parseInt(zero));
            } else if(input_value.equals(naEmpty)){
                mAffectedanimalSet.setAt_risk(null);
            }else {
                mAffectedanimalSet.setAt_risk(Integer.parseInt(input_value));
            }
            input_value = txtCases.getText().toString();
            if(input_value.isEmpty()){
                mAffectedanimalSet.setCases(Integer.parseInt(zero));
            } else if(input_value.equals(naEmpty)){
                mAffectedanimalSet.setCases(null);
            }else {
                mAffectedanimalSet.setCases(Integer.parseInt(input_value));
            }
            input_value = txtDeaths.getText().toString();
            if(input_value.isEmpty()){
                mAffectedanimalSet.setDeaths(Integer.parseInt(zero));
            } else if(input_value.equals(naEmpty)){
                mAffectedanimalSet.setDeaths(null);
            }else {
                mAffectedanimalSet.setDeaths(Integer.parseInt(input_value));
            }
            input_value = txtDestroyed.getText().toString();
            if(input_value.isEmpty()){
                mAffectedanimalSet.setDestroyed(Integer.parseInt(zero));
            } else if(input_value.equals(naEmpty)){
                mAffectedanimalSet.setDestroyed(null);
            }else {
                mAffectedanimalSet.setDestroyed(Integer.parseInt(input_value));
            }
            input_value = txtSlaughtered.getText().toString();
            if(input_value.isEmpty()){
                mAffectedanimalSet.setSlaughtered(Integer.parseInt(zero));
            } else if(input_value.equals(naEmpty)){
                mAffectedanimalSet.setSlaughtered(null);
            }else {
                mAffectedanimalSet.setSlaughtered(Integer.parseInt(input_value));
            }
            input_value = txtVaccinated.getText().toString();
            if(input_value.isEmpty()){
                mAffectedanimalSet.setVaccinated(Integer.parseInt(zero));
            } else if(input_value.equals(naEmpty)){
                mAffectedanimalSet.setVaccinated(null);
            }else {
                mAffectedanimalSet.setVaccinated(Integer.parseInt(input_value));
            }
            // Human counts go to the draft's first humans-affected entry, created when one is typed.
            Integer humansAffected = readHumans(txtHumansAffected), humansDeaths = readHumans(txtHumansDeaths);
            List<AffectedHumanSet> humans = mOutbreakDraftsViewModel.getDraftOutbreak().getAffectedHumanSet();
            // A humans entry is created only when at least one human field has a value; with both
            // empty and no list, the draft is left without one.
            if ((humansAffected != null || humansDeaths != null) && (humans == null || humans.isEmpty())) {
                humans = new ArrayList<>(Collections.singletonList(new AffectedHumanSet()));
                mOutbreakDraftsViewModel.getDraftOutbreak().setAffectedHumanSet(humans);
            }
            // When the list exists, both values are overwritten, with null for an empty field, so
            // clearing a field clears the stored count.
            if (humans != null && !humans.isEmpty()) {
                humans.get(0).setNumber(humansAffected);
                humans.get(0).setDeaths(humansDeaths);
            }
            // Three cases: an edited entry replaces the element at mPosition, a new entry is
            // appended, and a missing list is replaced by a new one holding just this entry.
            // List.set throws IndexOutOfBoundsException if mPosition is outside the list.
            if(mOutbreakDraftsViewModel.getDraftOutbreak().getAffectedAnimalSet()!=null && mAffectedanimalSetToEdit!=null) {
                mOutbreakDraftsViewModel.getDraftOutbreak().getAffectedAnimalSet().set( mPosition, mAffectedanimalSet);
                mOutbreakDraftsViewModel.setDraftOutbreakLiveData();
            }else if(mOutbreakDraftsViewModel.getDraftOutbreak().getAffectedAnimalSet()!=null && mAffectedanimalSetToEdit==null) {
                mOutbreakDraftsViewModel.getDraftOutbreak().getAffectedAnimalSet().add(mAffectedanimalSet);
                mOutbreakDraftsViewModel.setDraftOutbreakLiveData();
            }else if(mOutbreakDraftsViewModel.getDraftOutbreak().getAffectedAnimalSet()==null){
                List<AffectedanimalSet>mList=new ArrayList<>();
                mList.add(mAffectedanimalSet);
                mOutbreakDraftsViewModel.getDraftOutbreak().setAffectedAnimalSet(mList);
                mOutbreakDraftsViewModel.setDraftOutbreakLiveData();
            }
            // Reached only after a species was chosen; every save path ends here.
            dismiss();
        }
    }

    @Override
    public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
        // One listener serves the class, type and production-system spinners; the view id picks
        // the branch.
        int viewId = adapterView.getId();
        if (viewId == R.id.cmbAnimalFamily) {
                    // Each class choice starts a new species query; every delivery replaces the
                    // list and rebuilds the autocomplete's adapter.
                    mAnimalClass = (AnimalClass) adapterView.getItemAtPosition(i);
                    mOutbreakDraftsViewModel.selectAnimalSpeciesByClass(mAnimalClass.getId(),lang).observe(this, speciesList-> {
                        list = new ArrayList<Species>();
                        list.addAll(speciesList);
                        createListSpecies(list);
                    });

        } else if (viewId == R.id.cmbAnimalType) {
                // Written straight into the entry, which in edit mode is the draft's own element.
                mAnimalType = (AnimalType) adapterView.getItemAtPosition(i);
                mAffectedanimalSet.setAnimalType(mAnimalType);

        } else if (viewId == R.id.cmbProdSys) {
                // Position 0 is never written, so picking it keeps whatever production systems the
                // entry already holds.
                if (i > 0) {
                    AnimalSpeciesProdsys animalSpeciesProdsys = (AnimalSpeciesProdsys) adapterView.getItemAtPosition(i);
                    mAffectedanimalSet.setProductionSystemL1(animalSpeciesProdsys.getProductionSystemL1()!=null? animalSpeciesProdsys.getProductionSystemL1():null);
                    mAffectedanimalSet.setProductionSystemL2(animalSpeciesProdsys.getProductionSystemL2()!=null? animalSpeciesProdsys.getProductionSystemL2():null);
                }
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> adapterView) {

    }

    //Create the data, fill the autocomplete and attach listener
    public void createListSpecies(ArrayList<Species> list) {
        // Sorts the list in place before the adapter is built, so the adapter shows the species in
        // the same order that the item click indexes.
        Collections.sort(list);
        try {
            adapterAuto = new SpeciesAutoCompleteTextSearchAdapter(getContext(),
                    android.R.layout.simple_list_item_1, list);
            autocomplete.setAdapter(adapterAuto);
            // Edit mode restores the entry's species, then its animal type and production system,
            // once that species' lists arrive.
            if(mode==MODE_EDIT  && mAffectedanimalSetToEdit!=null) {
                Species species = mAffectedanimalSetToEdit.species!=null ? mAffectedanimalSetToEdit.getSpecies() : null;
                adapterAuto.getItemPosition(species);

                if(species!=null) {
                    autocomplete.setText(species.getName());
                    selectedSpecies = species;
                    mAffectedanimalSet.setSpecies(species);
                    // Posted to the autocomplete's message queue, so the type and
                    // production-system queries start after the current pass has finished.
                    autocomplete.post(() -> {
                        mOutbreakDraftsViewModel.selectSpeciesAnimalTypes(species.id, lang).observe(this, types -> {
                            if(types!=null) {
                                // Sorted before the adapter is built, so the position looked up
                                // for the entry's type is its position in sorted order.
                                Collections.sort(types);
                                AnimalTypeAdapter animalTypeAdapter = new AnimalTypeAdapter(getContext(), types);
                                mAnimalTypeSpinner.setAdapter(animalTypeAdapter);
                                int animalPosition = animalTypeAdapter.getItemPosition( mAffectedanimalSetToEdit.getAnimalType() );
                                mAnimalTypeSpinner.setSelection(animalPosition);
                            }
                        });
                        mOutbreakDraftsViewModel.selectSpeciesProdSystem(selectedSpecies.getId(), lang).observe(this, systems -> {
                            if (systems != null && !systems.isEmpty()) {
                                secProdSys.setVisibility(View.VISIBLE);
                                SpeciesProductionSystemAdapter prodsysAdapter = new SpeciesProductionSystemAdapter(getContext(), systems);
                                mProdSystemSpinner.setAdapter(prodsysAdapter);
                                if (mAffectedanimalSetToEdit != null) {

                                    ProductionSystemL1 productionSystemL1 = mAffectedanimalSetToEdit.getProductionSystemL1();
                                    ProductionSystemL2 productionSystemL2 = mAffectedanimalSetToEdit.getProductionSystemL2();
                                    // The first matching system is selected. If the entry has both
                                    // levels, both ids must match; if it has only level 1, only
                                    // that id must match. For example, an entry with level 1 id 3
                                    // and no level 2 selects (3,7) from [(3,7), (4,none)].
                                    for (AnimalSpeciesProdsys sys : systems) {
                                        if (productionSystemL1 != null && productionSystemL2 != null && sys.getProductionSystemL2() != null && sys.getProductionSystemL1().getId()==productionSystemL1.getId() && sys.getProductionSystemL2().getId()==productionSystemL2.getId()) {
                                            int pos = prodsysAdapter.getItemPosition(sys);
                                            mProdSystemSpinner.setSelection(pos);
                                            break;
                                        } else if (productionSystemL1 != null && productionSystemL2 == null && sys.getProductionSystemL1().getId()==productionSystemL1.getId()) {
                                            int pos = prodsysAdapter.getItemPosition(sys);
                                            mProdSystemSpinner.setSelection(pos);
                                            break;
                                        }
                                    }
                                }
                            } else {
                                // The production-system section is shown only for species that
                                // have any.
                                secProdSys.setVisibility(View.GONE);
                            }
                        });
                    });
                }
            }
        } catch (Exception e) {
            Log.d(LOG_TAG, "Error: " + e.toString());
            e.printStackTrace();
        }

        autocomplete.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> adapter, final View view, int position, final long id) {
                // Reads the clicked species from the sorted list by drop-down position and shows
                // its name in the field.
                selectedSpecies = list.get(position);
                autocomplete.setText(selectedSpecies.name);
                if (selectedSpecies != null) {
                    mAffectedanimalSet.setSpecies(selectedSpecies);
                    // Populate species Animal Types
                    mOutbreakDraftsViewModel.selectSpeciesAnimalTypes(selectedSpecies.id,lang).observe(SpeciesAffectedDialogNew.this,types->{
                        if(types!=null) {
                            AnimalTypeAdapter animalTypeAdapter = new AnimalTypeAdapter(getContext(), types);
                            mAnimalTypeSpinner.setAdapter(animalTypeAdapter);
                        }
                    });
                    // A new species replaces the production-system choices; the section is hidden
                    // when the species has none.
                    mOutbreakDraftsViewModel.selectSpeciesProdSystem(selectedSpecies.getId(),lang).observe(SpeciesAffectedDialogNew.this, systems->{
                        if (systems != null && !systems.isEmpty()) {
                            secProdSys.setVisibility(View.VISIBLE);
                            SpeciesProductionSystemAdapter prodsysAdapter = new SpeciesProductionSystemAdapter(getContext(), systems);
                            mProdSystemSpinner.setAdapter(prodsysAdapter);
                        } else {
                            secProdSys.setVisibility(View.GONE);
                        }
                    });
                }

                // The keyboard is hidden only when a host fragment was given; the no-argument
                // constructor leaves none.
                if (mFragment!=null){
                    InputMethodManager imm = (InputMethodManager)mFragment.getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(autocomplete.getApplicationWindowToken(), 0);}

            }
        });
    }



    /**
     * position must be the entry's index in the draft's affected-animal list, since Delete and OK
     * act at that index.
     */
    public void setAffectedAnimalAndPosition(AffectedanimalSet mAffectedanimalSet, int position) {
        mAffectedanimalSetToEdit=mAffectedanimalSet;
        mPosition=position;
    }
    /**
     * Takes MODE_NEW or MODE_EDIT; onCreateDialog reads it once, when it builds the view.
     */
    public void setMode(int mode) {
        this.mode = mode;
    }
}
