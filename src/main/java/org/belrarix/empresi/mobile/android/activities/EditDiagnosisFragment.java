/*
 * Lets the user edit the diagnosis part of a draft outbreak held in a view model shared with the
 * host activity. The user picks a disease from an autocomplete field, a diagnosis status from a
 * spinner, and subtype macros from a dialog, and can open dialogs to add or edit clinical signs
 * and gross pathologies. Each of these choices is written into the first DiagnosisSet of the
 * draft, and the list of sets is created first when it is empty or null. onCreateView must run
 * before onActivityCreated, because the observers registered there use the views and the language
 * code set up in onCreateView. When the draft is published, the outbreak observer rebuilds both
 * lists and the subtype button text from it.
 */
package org.belrarix.empresi.mobile.android.activities;

import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.obleria.droidlfv2.adapters.CustomArrayAdapter;
import com.obleria.droidlfv2.binding.Binder;
import com.obleria.droidlfv2.binding.converters.AbstractConverter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.belrarix.empresi.mobile.android.R;
import org.belrarix.empresi.mobile.android.activities.dialogs.ClinicalSignDialogNew;
import org.belrarix.empresi.mobile.android.activities.dialogs.GrossPathologyDialogNew;
import org.belrarix.empresi.mobile.android.activities.dialogs.SubtypeMacroDialogue;
import org.belrarix.empresi.mobile.android.adapters.autocomplet.DiseaseAutoCompleteTextAdapter;
import org.belrarix.empresi.mobile.android.adapters.spiners.DiagnosisStatusAdapter;
import org.belrarix.empresi.mobile.android.data.models.AffectedanimalSet;
import org.belrarix.empresi.mobile.android.data.models.ClinicalSign;
import org.belrarix.empresi.mobile.android.data.models.ClinicalSignSpeciesListItem;
import org.belrarix.empresi.mobile.android.data.models.DiagnosisSet;
import org.belrarix.empresi.mobile.android.data.models.DiagnosisStatus;
import org.belrarix.empresi.mobile.android.data.models.Disease;
import org.belrarix.empresi.mobile.android.data.models.GrossPathology;
import org.belrarix.empresi.mobile.android.data.models.GrossPathologySpeciesListItem;
import org.belrarix.empresi.mobile.android.data.models.Outbreak;
import org.belrarix.empresi.mobile.android.data.models.SubtypeMacro;
import org.belrarix.empresi.mobile.android.services.RootViewInterface;
import org.belrarix.empresi.mobile.android.viewmodels.OutbreakDraftsViewModel;
import org.belrarix.empresi.mobile.android.widgets.SubtypesSelectorWidget;

/**
 * Serves as its own spinner listener and as the listener the subtype dialog reports back to, so
 * the draft is updated here and not in the dialogs.
 */
public class EditDiagnosisFragment extends Fragment implements RootViewInterface, AdapterView.OnItemSelectedListener,
        SubtypeMacroDialogue.HandleSubtypeMacroAdditionListener{
    /**
     * Uses the fully qualified class name as the logcat tag.
     */
    private static final String LOG_TAG = EditDiagnosisFragment.class.getName();
    /**
     * Bundle key written by newInstance; the shown code never reads it back.
     */
    private static final String ARG_SECTION_NUMBER = "section_number";
    /**
     * Taken from the activity in onActivityCreated, so it is null until then, and all other
     * sections of the same activity see the same draft through it.
     */
    OutbreakDraftsViewModel mOutbreakDraftsViewModel;
    public View rootView;
    /**
     * Set by the clinical sign list click just before the edit dialog opens.
     */
    public ClinicalSignSpeciesListItem clinicalSignCurrentListItem;
    /**
     * Set by the gross pathology list click just before the edit dialog opens.
     */
    public GrossPathologySpeciesListItem grossPathologyCurrentListItem;
    private Fragment fragment;
    ImageButton btnAddClinicalSign;
    ImageButton btnAddGrossPathology;
    private ListView listClinicalSign = null;
    private ListView listGrossPathology = null;

    public ArrayAdapter<ClinicalSignSpeciesListItem> clinicalSignListAdapter;
    public ArrayAdapter<GrossPathologySpeciesListItem> grossPathologyListAdapter;
    private AutoCompleteTextView autocomplete;
    private Spinner mDiagnosisStatusSpinner;
    private DiseaseAutoCompleteTextAdapter mDiseaseAutoCompleteTextAdapter;
    DiagnosisSet mDiagnosisSet;
    SharedPreferences mSharedPreferences;
    private ClinicalSignDialogNew clinicalSigndialog;
    private GrossPathologyDialogNew grossPathologyDialog;
    DiagnosisStatus mDiagnosisStatus;
    /**
     * Language code of the current locale, for example "en". Both the query text and the view
     * model lookups are keyed by it.
     */
    private String lang;
    /**
     * Sorted copy of the last disease emission. The autocomplete click reads it by position, so it
     * must be filled before a suggestion can be chosen.
     */
    private ArrayList<Disease> diseaseArrayList;
    /**
     * Position of the last clicked row in either list. The clinical sign and gross pathology
     * clicks both overwrite it.
     */
    public int clickedListIndex;
    /**
     * Built in onCreateView with the language suffix on the description column.
     */
    private String ENTITY_QUERY;
    private Cursor cursor;
    private DiagnosisStatusAdapter mDiagnosisStatusAdapter;
    Button selSubtypes;
    List<SubtypeMacro> mSubtypeMacrosAll;

    /**
     * Disease chosen by a click or restored from the draft. showSubtypeMacroDialog reads its id.
     */
    private Disease mDisease;
    /**
     * Whether the chosen disease has subtype macros, as last loaded by loadSubtypesMacro.
     */
    private boolean mDiseaseHasSubtypes;


    /**
     * Is an instance method, so a caller needs an existing fragment. It returns a new, separate
     * fragment that carries the section number in its arguments.
     */
    public EditDiagnosisFragment newInstance(int sectionNumber) {
        EditDiagnosisFragment fragment = new EditDiagnosisFragment();
        Bundle args = new Bundle();
        args.putInt(ARG_SECTION_NUMBER, sectionNumber);
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Makes the window pan rather than resize when the keyboard opens, so the layout keeps its
        // size while the autocomplete field is in use.
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);

        lang = getActivity().getResources().getConfiguration().locale.getLanguage();

        // With lang "fr" this gives "select id,description_fr from dlf_entity where entity= ?
        // order by description_fr". The entity name is left as a bind parameter.
        ENTITY_QUERY = "select id,description_" + lang + " from dlf_entity where entity= ? order by description_" + lang;

        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        rootView = inflater.inflate(R.layout.edit_diagnosis, container, false);
        selSubtypes = (Button)rootView.findViewById(R.id.selSubtypes);
        selSubtypes.setOnClickListener((View)->showSubtypeMacroDialog());

        mDiagnosisStatusSpinner = (Spinner) rootView.findViewById(R.id.cmbDiagStatus);
        btnAddClinicalSign = (ImageButton)rootView.findViewById(R.id.btnAddClinicalSign);
        btnAddClinicalSign.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                btnAddClinicalSign();

            }
        });

        btnAddGrossPathology = (ImageButton)rootView.findViewById(R.id.btnAddGrossPathology);
        btnAddGrossPathology.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                btnAddGrossPathology();

            }
        });


        mDiagnosisStatusSpinner.setOnItemSelectedListener(this);
        listClinicalSign = (ListView) rootView.findViewById(R.id.listClinicalSign);
        listGrossPathology = (ListView) rootView.findViewById(R.id.listGrossPathology);
        // Each list shows its placeholder view while its adapter is missing or empty. That is the
        // case until the outbreak observer finds affected animals.
        listClinicalSign.setEmptyView(rootView.findViewById(R.id.emptyElementCS));
        listGrossPathology.setEmptyView(rootView.findViewById(R.id.emptyElementL));


        autocomplete = (AutoCompleteTextView) rootView.findViewById(R.id.autocomplete);
        // A threshold of 1 shows suggestions after the first typed character.
        autocomplete.setThreshold(1);


        autocomplete.setOnTouchListener( new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Opens the full suggestion list on any touch. Returning false lets the field
                // still handle the touch normally, for focus and cursor placement.
                autocomplete.showDropDown();
                return false;
            }
        });

        autocomplete.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {


                //For UI Display
                mDisease = diseaseArrayList.get(position);
                //Load associated subtypes
                loadSubtypesMacro(mDisease.getId());
                autocomplete.setText(mDisease.name);

                //For saving object to database
                if (mOutbreakDraftsViewModel.getDraftOutbreak().getDiagnosisSets() != null &&
                        !mOutbreakDraftsViewModel.getDraftOutbreak().getDiagnosisSets().isEmpty()) {

                    // Subtypes belong to a disease: those chosen for another one are dropped.
                    DiagnosisSet firstSet = mOutbreakDraftsViewModel.getDraftOutbreak().getDiagnosisSets().get(0);
                    // Compares ids, not objects. If the first set held disease 5 and 7 is picked,
                    // its subtype macros are set to null. If 5 is picked again, they are kept.
                    if (firstSet.getDisease() == null || firstSet.getDisease().getId() != mDisease.getId()) {
                        firstSet.setSubtypeMacros(null);
                    }
                    mOutbreakDraftsViewModel.getDraftOutbreak().getDiagnosisSets().get(0).
                            setDisease(mDisease);
                } else if (mOutbreakDraftsViewModel.getDraftOutbreak().getDiagnosisSets() != null &&
                        mOutbreakDraftsViewModel.getDraftOutbreak().getDiagnosisSets().isEmpty()) {

                    // An empty list gets the new set at index 0, because the rest of the fragment
                    // reads only the first set.
                    DiagnosisSet mDiagnosisSet = new DiagnosisSet();
                    mDiagnosisSet.setDisease(mDisease);
                    mOutbreakDraftsViewModel.getDraftOutbreak().getDiagnosisSets().add(
                            0, mDiagnosisSet);
                } else if (mOutbreakDraftsViewModel.getDraftOutbreak().getDiagnosisSets() == null) {
                    // A null list is replaced by a new one-element list that holds the new set.
                    DiagnosisSet mDiagnosisSet = new DiagnosisSet();
                    mDiagnosisSet.setDisease(mDisease);
                    List<DiagnosisSet> mDiagnosisSetList= new ArrayList<>();
                    mDiagnosisSetList.add(mDiagnosisSet);
                    mOutbreakDraftsViewModel.getDraftOutbreak().setDiagnosisSets(mDiagnosisSetList);
                }
                // Publishing the draft triggers the outbreak observer, which refreshes the lists
                // and the subtype button.
                mOutbreakDraftsViewModel.setDraftOutbreakLiveData();
                InputMethodManager imm =
                        (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                // Hides the keyboard once a disease is chosen, so the rest of the form is visible.
                imm.hideSoftInputFromWindow(autocomplete.getApplicationWindowToken(), 0);



            }

        });

        Binder.registerListeners(this, rootView);


        // A row click opens the edit dialog for that row's position.
        listClinicalSign.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {
                onListClinicalSignItemClick(position);
            }
        });

        listGrossPathology.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {
                onListGrossPathologyItemClick(position);
            }
        });

        return rootView;
    }

    /**
     * The observers are registered here rather than in onCreateView because they need the
     * activity-scoped view model.
     */
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

    // Does nothing if the fragment is no longer attached, so no observers are registered in that
    // case.
    if(getActivity()!=null) {
        mOutbreakDraftsViewModel = new ViewModelProvider(getActivity()).get(OutbreakDraftsViewModel.class);
        // The observers live as long as this view: the host swaps sections, and an observer left
        // behind would build its adapter without an activity. The spinner adapter is rebuilt on
        // each emission, and the stored status is then reselected.
        mOutbreakDraftsViewModel.selectDiagnosisStatus(lang).observe(getViewLifecycleOwner(), list -> {
            mDiagnosisStatusAdapter = new DiagnosisStatusAdapter(getActivity(),list);
            // A spinner reports its initial selection through onItemSelected after a new adapter
            // is set. That callback writes the shown status into the draft's first set, creating
            // the set if needed.
            mDiagnosisStatusSpinner.setAdapter(mDiagnosisStatusAdapter);
            if (mOutbreakDraftsViewModel.getDraftOutbreak().getDiagnosisSets() != null &&
                    !mOutbreakDraftsViewModel.getDraftOutbreak().getDiagnosisSets().isEmpty()) {
                DiagnosisSet mDiagnosisSet = mOutbreakDraftsViewModel.getDraftOutbreak().getDiagnosisSets().get(0);
                if (mDiagnosisSet.getDiagnosis_status()!= null) {
                    // Maps the stored status to its row in the new adapter. setSelection then
                    // makes the spinner show the value the draft holds.
                    int position = mDiagnosisStatusAdapter.getItemPosition(mDiagnosisSet.getDiagnosis_status());
                    mDiagnosisStatusSpinner.setSelection(position);
                }
            }
        });

            mOutbreakDraftsViewModel.selectDiseases(lang).observe(getViewLifecycleOwner(), (List<Disease> diseases) -> {
                // Sorts with Disease's own ordering, so the autocomplete and the click lookup see
                // the same order.
                Collections.sort(diseases);
                diseaseArrayList = new ArrayList<>(diseases);
                mDiseaseAutoCompleteTextAdapter = new DiseaseAutoCompleteTextAdapter(getActivity(), android.R.layout.simple_list_item_1,
                                                    diseaseArrayList);
                autocomplete.setAdapter(mDiseaseAutoCompleteTextAdapter);
                if (mOutbreakDraftsViewModel.getDraftOutbreak().getDiagnosisSets() != null &&
                        !mOutbreakDraftsViewModel.getDraftOutbreak().getDiagnosisSets().isEmpty()) {
                    DiagnosisSet mDiagnosisSet = mOutbreakDraftsViewModel.getDraftOutbreak().getDiagnosisSets().get(0);
                    if (mDiagnosisSet.getDisease() != null) {
                        // Looks up the stored disease's row in the new adapter. The field then
                        // shows that adapter's instance.
                        int position = mDiseaseAutoCompleteTextAdapter.getItemPosition(mDiagnosisSet.getDisease());
                        Log.d(LOG_TAG,"the Disease position: " +position);
                        Disease mDisease = (Disease) autocomplete.getAdapter().getItem(position);
                        if (mDisease!= null){
                            autocomplete.setText(mDisease.getName());
                            // The local variable hides the field, so this.mDisease is needed to
                            // keep the restored disease for the subtype dialog.
                            this.mDisease = mDisease;
                            // Stores the adapter's instance back into the draft, so the draft and
                            // the list refer to the same Disease object.
                            mOutbreakDraftsViewModel.getDraftOutbreak().getDiagnosisSets().get(0).setDisease(mDisease);
                            // Restoring a disease also refreshes whether it has subtypes, just as
                            // a user pick does.
                            loadSubtypesMacro(mDisease.getId());
                        }
                    }
                }
            });

            // Flattens the affected animal sets into one row per species and entry. For example,
            // two animals with two and one gross pathologies give three rows. Animals without a
            // species or without a list add no rows. With no animal sets, neither adapter is
            // replaced and the lists keep their earlier rows.
            mOutbreakDraftsViewModel.getOutbreakLiveData().observe(getViewLifecycleOwner(),(Outbreak outbreak)->{
                if (outbreak.getAffectedAnimalSet() != null && outbreak.affectedAnimalSet.size() > 0) {
                    List<GrossPathologySpeciesListItem> lsList = new ArrayList<>();
                    for (AffectedanimalSet mAffectedanimal : outbreak.affectedAnimalSet) {
                        if (mAffectedanimal.getSpecies() != null && mAffectedanimal.getGrossPathologies() != null) {
                            for (GrossPathology mGrossPathology : mAffectedanimal.getGrossPathologies()) {

                                lsList.add(new GrossPathologySpeciesListItem(mAffectedanimal.getSpecies(), mGrossPathology));


                            }
                        }
                    }

                    // The adapter is rebuilt on each emission rather than updated. Each row shows
                    // the pathology name followed by a colon on the first line and the species
                    // name on the second.
                    grossPathologyListAdapter = new CustomArrayAdapter<GrossPathologySpeciesListItem>(getActivity(),
                            R.layout.twolines_list_item, lsList) {

                        @Override
                        public View getView(int position, View convertView, ViewGroup parent) {
                            GrossPathologySpeciesListItem listItem = getItem(position);
                            // Inflates a row only when there is no recycled view to reuse. The
                            // texts are then reset for the current item.
                            if (convertView == null) {
                                convertView = mInflater.inflate(mResource, parent, false);

                            }
                            TextView mGrossPathologyTV = (TextView) convertView.findViewById(R.id.text1);
                            TextView mSpeciesTV = (TextView) convertView.findViewById(R.id.text2);
                            mGrossPathologyTV.setText(listItem.getGrossPathology().getName() + ":");
                            mSpeciesTV.setText(listItem.getSpecies().getName());
                            return convertView;
                        }
                    };
                    listGrossPathology.setAdapter(grossPathologyListAdapter);


                }

                // Builds the clinical sign rows in the same way as above, one per species and
                // sign.
                if (outbreak.getAffectedAnimalSet() != null && outbreak.affectedAnimalSet.size() > 0) {
                    List<ClinicalSignSpeciesListItem> csList = new ArrayList<>();
                    for (AffectedanimalSet mAffectedanimal : outbreak.affectedAnimalSet) {
                        if (mAffectedanimal.species != null && mAffectedanimal.clinical_signs != null) {
                            for (ClinicalSign mClinicalSign : mAffectedanimal.clinical_signs) {


                                csList.add(new ClinicalSignSpeciesListItem(mAffectedanimal.getSpecies(), mClinicalSign));
                            }
                        }
                    }

                    clinicalSignListAdapter = new CustomArrayAdapter<ClinicalSignSpeciesListItem>(getActivity(),
                            R.layout.twolines_list_item, csList) {

                        @Override
                        public View getView(int position, View convertView, ViewGroup parent) {
                            ClinicalSignSpeciesListItem listItem = getItem(position);
                            if (convertView == null) {
                                convertView = mInflater.inflate(mResource, parent, false);

                            }
                            TextView mClinicalSignTV = (TextView) convertView.findViewById(R.id.text1);

                            TextView mSpeciesTV = (TextView) convertView.findViewById(R.id.text2);


                            mClinicalSignTV.setText(listItem.getmClinicalSign().getName() + ":");
                            mSpeciesTV.setText(listItem.getmSpecies().getName());
                            return convertView;
                        }
                    };
                    listClinicalSign.setAdapter(clinicalSignListAdapter);

                }

                // Runs on every emission, even when there are no animals, so the subtype button
                // follows the draft's current subtype macros.
                showSubtypes(outbreak);
    });

    }
    }




    /**
     * Makes a new dialog on each click and clears it before setting add mode. The tag is the same
     * one the edit path uses.
     */
    public void btnAddClinicalSign() {

        clinicalSigndialog = new ClinicalSignDialogNew(EditDiagnosisFragment.this,mOutbreakDraftsViewModel,lang);
        clinicalSigndialog.clear();
        // Adding a clinical sign passes position 0 with MODE_NEW and no item. The edit path below
        // passes (position, MODE_EDIT, item).
        clinicalSigndialog.setMode(0, ClinicalSignDialogNew.MODE_NEW,null);
        clinicalSigndialog.show(getParentFragmentManager(), "clinical_signs");

    }

    public void btnAddGrossPathology() {

        grossPathologyDialog = new GrossPathologyDialogNew(EditDiagnosisFragment.this, mOutbreakDraftsViewModel, lang);
        grossPathologyDialog.clear();
        // Adding a gross pathology passes (MODE_NEW, -1) and no item. Editing passes (MODE_EDIT,
        // position, item), so the argument order differs from the clinical sign dialog.
        grossPathologyDialog.setMode(GrossPathologyDialogNew.MODE_NEW, -1,null);
        grossPathologyDialog.show(getParentFragmentManager(), "gross_pathology");

    }

    /**
     * Records the clicked index and item in public fields before the dialog is shown. The adapter
     * exists here because rows can only be clicked after it was set.
     */
    protected void onListClinicalSignItemClick(int position) {

        clinicalSigndialog = new ClinicalSignDialogNew(EditDiagnosisFragment.this,mOutbreakDraftsViewModel,lang);
        clickedListIndex = position;
        clinicalSignCurrentListItem = clinicalSignListAdapter.getItem(position);
        clinicalSigndialog.setMode(position, ClinicalSignDialogNew.MODE_EDIT,clinicalSignCurrentListItem);
        clinicalSigndialog.show(getParentFragmentManager(), "clinical_signs");


    }

    /**
     * Does the same for gross pathology rows: it stores the index and item, then opens the dialog
     * in edit mode.
     */
    protected void onListGrossPathologyItemClick(int position) {

        grossPathologyDialog = new GrossPathologyDialogNew(EditDiagnosisFragment.this,mOutbreakDraftsViewModel,lang);
        clickedListIndex = position;
        grossPathologyCurrentListItem = grossPathologyListAdapter.getItem(position);
        grossPathologyDialog.setMode(GrossPathologyDialogNew.MODE_EDIT, position,grossPathologyCurrentListItem);

        grossPathologyDialog.show(getParentFragmentManager(), "gross_pathology");
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Returns the view inflated in onCreateView, or null before that has run.
     */
    @Override
    public View getRootView() {
        return rootView;
    }

    /**
     * Handles only the status spinner. It mirrors the three draft cases of the disease click, but
     * it does not publish the draft, so observers are not told of a status change.
     */
    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        if (parent.getId() == R.id.cmbDiagStatus &&
                mOutbreakDraftsViewModel.getDraftOutbreak().getDiagnosisSets() != null &&
                !mOutbreakDraftsViewModel.getDraftOutbreak().getDiagnosisSets().isEmpty()) {
            mDiagnosisStatus = (DiagnosisStatus) parent.getItemAtPosition(position);
            mOutbreakDraftsViewModel.getDraftOutbreak().getDiagnosisSets().get(0).
                    setDiagnosis_status(mDiagnosisStatus);

        } else if (parent.getId() == R.id.cmbDiagStatus &&
                mOutbreakDraftsViewModel.getDraftOutbreak().getDiagnosisSets() != null &&
                mOutbreakDraftsViewModel.getDraftOutbreak().getDiagnosisSets().isEmpty()) {
            mDiagnosisStatus = (DiagnosisStatus) parent.getItemAtPosition(position);
            DiagnosisSet mDiagnosisSet = new DiagnosisSet();
            mDiagnosisSet.setDiagnosis_status(mDiagnosisStatus);
            // The list is empty here, so appending puts the new set at index 0.
            mOutbreakDraftsViewModel.getDraftOutbreak().getDiagnosisSets().add(mDiagnosisSet);
        } else if (parent.getId() == R.id.cmbDiagStatus &&
                mOutbreakDraftsViewModel.getDraftOutbreak().getDiagnosisSets() == null) {

            mDiagnosisStatus = (DiagnosisStatus) parent.getItemAtPosition(position);
            DiagnosisSet mDiagnosisSet = new DiagnosisSet();
            mDiagnosisSet.setDiagnosis_status(mDiagnosisStatus);
            List<DiagnosisSet> mDiagnosisSetList= new ArrayList<>();
            mDiagnosisSetList.add(0,mDiagnosisSet);
            mOutbreakDraftsViewModel.getDraftOutbreak().setDiagnosisSets(mDiagnosisSetList);

        }
    }

    /**
     * The draft is left unchanged when the spinner clears its selection.
     */
    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }

    /**
     * Each call observes a new query for the given disease. Each emission records whether macros
     * exist and redraws the button from the current draft, not from the emitted list. For example,
     * three macros enable the button.
     */
    private void loadSubtypesMacro(int diseaseId) {
        mOutbreakDraftsViewModel.selectSubtypeMacroByDisease(diseaseId).observe(getViewLifecycleOwner(),(List<SubtypeMacro> subtypeMacros)->{
            mDiseaseHasSubtypes = subtypeMacros != null && !subtypeMacros.isEmpty();
            showSubtypes(mOutbreakDraftsViewModel.getDraftOutbreak());
        });
    }

    /**
     * The button lists the chosen subtype macro names joined by commas, for example "A,B". Without
     * any it offers the disease's subtypes, or is disabled with the no-subtype text when the
     * disease has none.
     */
    private void showSubtypes(Outbreak outbreak) {
        // The enabled state depends only on the disease, not on whether subtypes are already
        // chosen.
        selSubtypes.setEnabled(mDiseaseHasSubtypes);
        if(outbreak.getDiagnosisSets()!=null && !outbreak.getDiagnosisSets().isEmpty()
                && outbreak.getDiagnosisSets().get(0).getSubtypeMacros()!= null
                && !outbreak.getDiagnosisSets().get(0).getSubtypeMacros().isEmpty()) {
            DiagnosisSet mDiagnosisSet = outbreak.getDiagnosisSets().get(0);
            // The first name is added without a comma, and each later name is prefixed by one.
            String subtypes = "";
            for (SubtypeMacro mSubtypeMacro : mDiagnosisSet.getSubtypeMacros()) {
                if (subtypes.isEmpty()) {
                    subtypes = subtypes + mSubtypeMacro.getName();
                } else {
                    subtypes = subtypes + "," + mSubtypeMacro.getName();
                }
            }
            selSubtypes.setText(subtypes);
        } else {
            selSubtypes.setText(mDiseaseHasSubtypes ? R.string.str_dis_select_subtypes : R.string.str_dis_no_subtype);
        }
    }

    /**
     * Passes the chosen disease's id so the dialog can offer its macros. Passing this registers
     * the fragment to receive onSubtypeMacrosAdded.
     */
    private void showSubtypeMacroDialog() {

        new SubtypeMacroDialogue(getContext(),mOutbreakDraftsViewModel,this,mDisease.getId()).show(getParentFragmentManager(),"subtype_macro");



    }


    /**
     * Replaces the first set's subtype macros with the dialog's result and publishes the draft,
     * which redraws the button. If no diagnosis set exists yet, the result is not stored.
     */
    @Override
    public void onSubtypeMacrosAdded(List<SubtypeMacro> subtypeMacros) {
        if(mOutbreakDraftsViewModel.getDraftOutbreak().getDiagnosisSets() != null &&
                !mOutbreakDraftsViewModel.getDraftOutbreak().getDiagnosisSets().isEmpty()) {
            if(mOutbreakDraftsViewModel.getDraftOutbreak().getDiagnosisSets().get(0).getSubtypeMacros()!=null && !mOutbreakDraftsViewModel.getDraftOutbreak().getDiagnosisSets().get(0).getSubtypeMacros().isEmpty()) {
                // Empties the old list in place before the field is pointed at the new list.
                mOutbreakDraftsViewModel.getDraftOutbreak().getDiagnosisSets().get(0).getSubtypeMacros().clear();
            }
            mOutbreakDraftsViewModel.getDraftOutbreak().getDiagnosisSets().get(0).setSubtypeMacros(subtypeMacros);
            mOutbreakDraftsViewModel.setDraftOutbreakLiveData();
        }
    }






    /**
     * Binding converter for the subtype selector widget. Writing reads the widget's selected
     * string; reading a widget back from text returns null.
     */
    public static class SubtypeSelectorConverter extends AbstractConverter<SubtypesSelectorWidget> {
        public SubtypeSelectorConverter(Class<SubtypesSelectorWidget> tClass) {
            super(tClass);
        }

        @Override
        public SubtypesSelectorWidget convertFromString(String s) {
            return null;
        }

        @Override
        public String convertToString(SubtypesSelectorWidget item) {
            return item.getSelectedString();
        }

        /**
         * Splits the stored text on commas and trims each part. For example, "x, y" selects "x"
         * and "y", while null or empty text clears the selection.
         */
        @Override
        public void setFromString(SubtypesSelectorWidget item, String value) {
            if (value != null && !value.equals("")) {
                // The pattern "[,]" matches a single comma. Java's split keeps inner empty parts
                // and drops trailing ones, so "a,,b" gives three parts and "a," gives one.
                String temp[] = value.split("[,]");
                List<String> tempList = new ArrayList<>();
                for (int i = 0; i < temp.length; i++) {
                    tempList.add(temp[i].trim());
                }
                item.setSelectedSubtypes(tempList);
            } else {
                item.setSelectedSubtypes(null);
            }

        }
    }


}
