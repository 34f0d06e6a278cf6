/*
 * Collects one laboratory test for the draft outbreak held by OutbreakDraftsViewModel.
 * onCreateDialog finds the widgets and wires their listeners, then calls preloadDataToEdit and
 * setAdapters in that order. setAdapters observes view-model LiveData to fill the spinners and
 * autocomplete fields, and in MODE_EDIT it preselects the stored test's values. Child dialogs
 * report back through dateSet, onSampleTypesAdded and removeSampleType. btnOkAdd validates the
 * fields and builds a fresh LaboratorytestSet. Callers must use the four-argument constructor,
 * then setMode and setPositionOfTest, before the dialog is shown, because onCreateDialog reads the
 * mode and the stored test.
 */
package org.belrarix.empresi.mobile.android.activities.dialogs;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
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
import android.widget.CheckedTextView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.obleria.droidlfv2.model.SimpleEntity;
import com.obleria.droidlfv2.widgets.DataComboWidget;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.belrarix.empresi.mobile.android.R;
import org.belrarix.empresi.mobile.android.activities.EditTestsFragment;
import org.belrarix.empresi.mobile.android.adapters.SelectedSampleTypesListAdapter;
import org.belrarix.empresi.mobile.android.adapters.autocomplet.LaboratoryAutoCompleteTextAdapter;
import org.belrarix.empresi.mobile.android.adapters.autocomplet.TestTypeAutoCompleteAdapter;
import org.belrarix.empresi.mobile.android.data.models.AffectedanimalSet;
import org.belrarix.empresi.mobile.android.data.models.DiagnosisSet;
import org.belrarix.empresi.mobile.android.data.models.Laboratory;
import org.belrarix.empresi.mobile.android.data.models.LaboratorytestSet;
import org.belrarix.empresi.mobile.android.data.models.SampleType;
import org.belrarix.empresi.mobile.android.data.models.Species;
import org.belrarix.empresi.mobile.android.data.models.TestResult;
import org.belrarix.empresi.mobile.android.data.models.TestType;
import org.belrarix.empresi.mobile.android.services.SummaryProvider;
import org.belrarix.empresi.mobile.android.viewmodels.OutbreakDraftsViewModel;

/**
 * Dialog for adding a new laboratory test to the draft outbreak or editing an existing one. It
 * reports a new test to HandleLaboratoryTestSet and writes an edited test straight into the
 * draft's laboratory test list at mPositionOfTest.
 * A deleted test is reported to HandleLaboratoryTestSet too.
 */
public class LaboratoryTestDialog extends DialogFragment implements SampleTypesDialogue.HandleSampleTypeAdditionListener,
        SelectedSampleTypesListAdapter.SampleTypeRemovedHandler,  AdapterView.OnItemSelectedListener, DatePickerDialogFragment.DateSetHandler {
    /**
     * Tag for the Log.d calls in onItemSelected.
     */
    private static final String LOG_TAG = LaboratoryTestDialog.class.getSimpleName();
    // lab test input widgets
    private AutoCompleteTextView cmbLaboratory;
    /**
     * Holds the test-type name, and completes it against the adapter built from list.
     */
    private AutoCompleteTextView acTestType;
    private TestTypeAutoCompleteAdapter adapterAuto;
    private Spinner spSpeciesTested;
    /**
     * Found in onCreateDialog and hidden right away, together with its label.
     */
    private DataComboWidget cmbLabCountry;
    /**
     * Read by preloadDataToEdit and set through setMode. MODE_EDIT also needs a stored test from
     * setPositionOfTest.
     */
    public static final int MODE_NEW = 0;
    public static final int MODE_EDIT = 1;

    private EditText dtResultDate;
    private EditText samplingDate;
    ImageView ivSamplingDate;
    ImageView ivResultDate;
    private EditText txtNotListedLab;
    private String lang;
    /**
     * These four flags are set together in MODE_EDIT, and each makes the matching observer in
     * setAdapters preselect the stored value. The laboratory, result and species flags are cleared
     * after the first preselection. editTestType is never cleared, so each test-type emission
     * selects the stored type again.
     */
    boolean editLab = false;
    boolean editTestResult = false;
    boolean editSpeciesTest = false;
    boolean editTestType = false;
    /**
     * Holds the sample types that will be saved with the test. The same list object is passed to
     * SampleTypesDialogue and to the list adapter, and onSampleTypesAdded refills it in place so
     * those references stay valid.
     */
    List<SampleType> mSelectedSampleTypes;

    Button btnOkAdd;
    Button btnDelete;
    Button btnCancel;
    ImageView btnAddSample;
    LaboratorytestSet mLaboratorytestSetToEdit;
    /**
     * Sorted copy of the latest laboratory emission, which the autocomplete adapter is built on.
     * The item-click listener indexes into it by position.
     */
    ArrayList<Laboratory> laboratoryArrayList;
    private View secNotListedLab;

    /**
     * A null value means no result has been chosen. onItemSelected sets it, and clears it again
     * when the placeholder entry is picked.
     */
    TestResult mTestResultSelected;
    private TestType mTestTypeSelected;
    /**
     * Test types behind acTestType's adapter, indexed by the clicked position. Rebuilt on each
     * emission.
     */
    private ArrayList<TestType> list;

    Species mSpeciesSelected;
    Laboratory mLaboratorySelected;
    private RecyclerView mSampleTypesRecyclerView;
    SelectedSampleTypesListAdapter mSelectedSampleTypesListAdapter;
    LaboratoryAutoCompleteTextAdapter mLaboratoryAutoCompleteTextAdapter;
    OutbreakDraftsViewModel mOutbreakDraftsViewModel;
    HandleLaboratoryTestSet mHandleLaboratoryTestSet;
    /**
     * When true, cmbLaboratory$onItemSelected returns without changing anything.
     */
    private boolean disableListener = false;
    LinearLayout deleteSection;
    private Spinner spTestResult;
    /**
     * Set by the four-argument constructor so that the first cmbLaboratory$onItemSelected call
     * leaves the not-listed section as it is.
     */
    private boolean init;
    /**
     * A value of -1 means no stored test. Together with mLaboratorytestSetToEdit it decides
     * whether btnOkAdd overwrites the stored test in place or reports a new one.
     */
    int mPositionOfTest = -1;
    /**
     * The host fragment cast to EditTestsFragment. The constructor throws ClassCastException for
     * any other fragment type.
     */
    private EditTestsFragment activity;
    private Fragment fragment;

    private String ENTITY_QUERY;
    private int mode = MODE_NEW;
    /**
     * Every findViewById runs before preloadDataToEdit and setAdapters, because both use
     * deleteSection, the recycler and the spinners. The edit flags set in preloadDataToEdit must
     * already be true when setAdapters registers its observers.
     */
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        // Get the layout inflater
        LayoutInflater inflater = requireActivity().getLayoutInflater();
        // Inflate and set the layout for the dialog
        // Pass null as the parent view because its going in the dialog layout
        View view = inflater.inflate(R.layout.edit_test_dialog, null);
         // Both icons open the same picker. The icon's view id is passed along so that dateSet
         // knows which field to fill.
         ivSamplingDate = (ImageView) view.findViewById(R.id.ivSamplingDate);
        ivSamplingDate.setOnClickListener(v -> showDateDialog(v));
        ivResultDate = (ImageView) view.findViewById(R.id.ivResultDate);
        ivResultDate.setOnClickListener(v -> showDateDialog(v));

        dtResultDate = (EditText) view.findViewById(R.id.dtResultDate);
        samplingDate = (EditText) view.findViewById(R.id.samplingDate);
         spTestResult = (Spinner) view.findViewById(R.id.cmbTestResult);
        spTestResult.setOnItemSelectedListener(this);
        cmbLaboratory = (AutoCompleteTextView) view.findViewById(R.id.cmbLaboratory);
        // With threshold 1, suggestions filter from the first typed character.
        cmbLaboratory.setThreshold(1);
        // Opens the full list on touch without any typing. It returns false so the field still
        // takes focus and places the cursor.
        cmbLaboratory.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                cmbLaboratory.showDropDown();
                return false;
            }
        });
        // An item with id -1 only fills the text. mLaboratorySelected keeps its earlier value,
        // which may be null.
        cmbLaboratory.setOnItemClickListener((adapterView, view1, i, l) -> {
            Laboratory laboratory = laboratoryArrayList.get(i);
            cmbLaboratory.setText(laboratory.getName());
            if (laboratory.getId() !=-1)
                mLaboratorySelected = laboratory;
        });

         spSpeciesTested = (Spinner) view.findViewById(R.id.spSpeciesTested);
        spSpeciesTested.setOnItemSelectedListener(this);

        txtNotListedLab = (EditText) view.findViewById(R.id.txtNotListedLab);
        mSampleTypesRecyclerView = (RecyclerView)  view.findViewById(R.id.cmpSamples);
        mSampleTypesRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        // use this setting to improve performance if you know that changes
        // in content do not change the layout size of the RecyclerView
        mSampleTypesRecyclerView.setHasFixedSize(true);

        btnAddSample = (ImageView) view.findViewById(R.id.btnAddSample);
		btnAddSample.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				btnAddSample();			}
		});

        btnOkAdd = (Button) view.findViewById(R.id.btnOkAdd);
        btnOkAdd.setOnClickListener(v -> btnOkAdd());
        deleteSection = (LinearLayout) view.findViewById(R.id.deleteSection);
        btnDelete = (Button) view.findViewById(R.id.btnDelete);
        btnDelete.setOnClickListener(v -> btnDelete());
        // Placed here because deleteSection and the recycler now exist, and the flags it sets must
        // be in place before setAdapters.
        preloadDataToEdit();

        btnCancel = (Button) view.findViewById(R.id.btnCancel);
        btnCancel.setOnClickListener(v -> btnCancel());
        acTestType = (AutoCompleteTextView) view.findViewById(R.id.acTestType);
        acTestType.setThreshold(1);
        acTestType.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                acTestType.showDropDown();
                return false;
            }
        });

        acTestType.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The click position is used directly as an index into list.
                mTestTypeSelected = list.get(position);
                acTestType.setText(mTestTypeSelected.getName());


                // Goes through the host fragment's activity to reach the input service, and hides
                // the keyboard once a type is picked.
                InputMethodManager imm = (InputMethodManager)activity.getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(acTestType.getApplicationWindowToken(), 0);

            }
        });

        mOutbreakDraftsViewModel.selectTestResult(lang).observe(this, testResults -> {

        });

        cmbLabCountry = (DataComboWidget) view.findViewById(R.id.cmbLabCountry);
        TextView txtLabCountry = (TextView) view.findViewById(R.id.txtLabCountry);
        // The lab country widgets are never shown in this dialog.
        cmbLabCountry.setVisibility(View.GONE);
        txtLabCountry.setVisibility(View.GONE);

        setAdapters();
        builder.setView(view)
                .setTitle(R.string.str_lab_test_details);
        // Create the AlertDialog object and return it
        return builder.create();
    }

    /**
     * MODE_NEW only hides the delete section. MODE_EDIT fills the dates, the other-laboratory text
     * and the sample list from mLaboratorytestSetToEdit, which must be non-null by then.
     */
    private void preloadDataToEdit() {
        if (mode == MODE_NEW) {
            deleteSection.setVisibility(View.GONE);
        } else if (mode == MODE_EDIT) {
            editLab = true;
            editTestResult = true;
            editSpeciesTest = true;
            editTestType = true;
            deleteSection.setVisibility(View.VISIBLE);
            String samplingDate = mLaboratorytestSetToEdit.samplingDate;
            this.samplingDate.setText(samplingDate);
            dtResultDate.setText(mLaboratorytestSetToEdit.getResultDate());
            txtNotListedLab.setText(mLaboratorytestSetToEdit.getOtherLaboratory());
            // The adapter gets a copy of the stored test's sample list, so additions and removals
            // do not touch the stored test until it is saved.
            mSelectedSampleTypes = mLaboratorytestSetToEdit.getSampleType() == null ? null
                    : new ArrayList<>(mLaboratorytestSetToEdit.getSampleType());
            // In MODE_NEW no adapter is set here. The recycler gets its first adapter from
            // onSampleTypesAdded.
            mSelectedSampleTypesListAdapter = new SelectedSampleTypesListAdapter(mSelectedSampleTypes, this);

            mSampleTypesRecyclerView.setAdapter(mSelectedSampleTypesListAdapter);
        }
    }

    /**
     * The fragment passed in must be an EditTestsFragment. It supplies the activity for adapters,
     * the parent fragment manager for the sample dialog, and the string resources. The sample list
     * starts empty.
     */
    public LaboratoryTestDialog(Fragment fragment, OutbreakDraftsViewModel outbreakDraftsViewModel,
                                HandleLaboratoryTestSet handleLaboratoryTestSet, String lang) {
        this.lang = lang;
        this.mHandleLaboratoryTestSet = handleLaboratoryTestSet;
        this.fragment = fragment;
        init = true;
        activity = (EditTestsFragment) fragment;
        mOutbreakDraftsViewModel = outbreakDraftsViewModel;
        mSelectedSampleTypes = new ArrayList<>();
    }

    /**
     * Needed by the fragment framework to re-create the dialog. Every collaborator stays null
     * here.
     */
    public LaboratoryTestDialog() {
    }

    /**
     * Re-created by the system (after a rotation), the dialog has none of what it was built with,
     * so it closes.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Calling setShowsDialog(false) before dismiss means the framework does not call
        // onCreateDialog, which would dereference the null view model.
        if (mOutbreakDraftsViewModel == null) {
            setShowsDialog(false);
            dismiss();
        }
    }

    /**
     * Hands the live mSelectedSampleTypes list to the sample picker, which reports its choice
     * through onSampleTypesAdded. It is shown on the host fragment's parent manager.
     */
    public void btnAddSample() {

            SampleTypesDialogue sampleTypesDialogue = new SampleTypesDialogue(getContext(), mOutbreakDraftsViewModel,
                    this, mSelectedSampleTypes, lang);
            sampleTypesDialogue.show(fragment.getParentFragmentManager(), "sample test");

    }

    /**
     * Starts the scanner through the host fragment with request code 100, so any result goes to
     * the host's onActivityResult and not to this dialog.
     */
    public void btnBarcode$onClick() {
        Intent intent = new Intent("com.google.zxing.client.android.SCAN");
        try {
            activity.startActivityForResult(intent, 100);
        }
        catch (ActivityNotFoundException e) {
            Toast.makeText(getContext(), "no barcode application installed", Toast.LENGTH_SHORT).show();

        }

        Toast.makeText(activity.getActivity(), "Barcode reader not available!", Toast.LENGTH_SHORT).show();

    }
    /**
     * The rules are checked in order, and each failure shows a toast and keeps the dialog open. At
     * least one sample type or a test type is required, and samples need a sampling date. A test
     * type needs both a result date and a result. For example, with a type and a result date
     * chosen but the spinner left on the placeholder, the result toast appears.
     */
    public void btnOkAdd() {
       if ( (mSelectedSampleTypes == null || mSelectedSampleTypes.isEmpty()) && mTestTypeSelected ==null) {
            Toast.makeText(getContext(), fragment.getString(R.string.str_sam_test_select_one), Toast.LENGTH_LONG).show();
            return;
        }


        String smplingDate = samplingDate.getText().toString();
        if (mSelectedSampleTypes !=null && !mSelectedSampleTypes.isEmpty()) {
            if (smplingDate ==null || smplingDate.isEmpty()) {
                Toast.makeText(getContext(), fragment.getString(R.string.str_sam_test_select_sample_date), Toast.LENGTH_LONG).show();
                return;
            }
        }

        String resultDate = dtResultDate.getText().toString();
        if (mTestTypeSelected !=null ) {
            if (resultDate ==null || resultDate.isEmpty()) {
                Toast.makeText(getContext(), fragment.getString(R.string.str_sam_test_select_test_result_date), Toast.LENGTH_LONG).show();
                return;
            }

        }
        if (mTestTypeSelected !=null && mTestResultSelected ==null) {
            Toast.makeText(getContext(), fragment.getString(R.string.str_sam_test_result_select_one), Toast.LENGTH_LONG).show();
            return;
        }

        if (mTestTypeSelected !=null) {
            if ( dtResultDate.getText() == null ) {
                Toast.makeText(getContext(), fragment.getString(R.string.str_sam_test_select_test_result_date), Toast.LENGTH_LONG).show();
                return;
            }
            if ( mTestResultSelected== null ) {
                Toast.makeText(getContext(), fragment.getString(R.string.str_sam_test_result_select_one), Toast.LENGTH_LONG).show();
                return;
            }
        }

        // A fresh object is built every time, so an edited test is replaced as a whole and never
        // changed field by field.
        LaboratorytestSet mLaboratorytestSet = new LaboratorytestSet();

		  // The disease comes from the draft's first diagnosis only. With no diagnoses, the test
		  // is saved without a disease.
		  if ( mOutbreakDraftsViewModel.getDraftOutbreak().getDiagnosisSets() !=null
				&& !mOutbreakDraftsViewModel.getDraftOutbreak().getDiagnosisSets().isEmpty()) {
			  DiagnosisSet diagnosisSet = mOutbreakDraftsViewModel.getDraftOutbreak().diagnosisSets.get(0);
			  if ( diagnosisSet.getDisease() !=null )
				mLaboratorytestSet.setDisease(diagnosisSet.getDisease());

		  }

	     mLaboratorytestSet.setTestResult(mTestResultSelected);
	     mLaboratorytestSet.setTestType(mTestTypeSelected);
	     mLaboratorytestSet.setLaboratory(mLaboratorySelected);

	     // Stores the dialog's own list object. In MODE_EDIT this is the copy made in
	     // preloadDataToEdit, so the saved test never shares a list with the old one.
	     mLaboratorytestSet.setSampleType(mSelectedSampleTypes);
        if (dtResultDate.getText() != null) {
            String resultDatea = dtResultDate.getText().toString();
            mLaboratorytestSet.setResultDate(resultDatea);

        }
        if (samplingDate.getText() != null) {
            String sampleDate = samplingDate.getText().toString();
            mLaboratorytestSet.setSamplingDate(sampleDate);

        }

        // Species is saved as a one-element list, or left unset when no affected animal was
        // selectable.
        if (mSpeciesSelected !=null ) {
            List<Species> speciesList = new ArrayList<>();
            speciesList.add(mSpeciesSelected);
            mLaboratorytestSet.setSpecies(speciesList);
        }
        // Other-laboratory text is saved only when non-empty. An empty field leaves the value
        // unset rather than storing "".
        String txtLaboratory = txtNotListedLab.getText().toString();
        if (!txtLaboratory.isEmpty())
            mLaboratorytestSet.setOtherLaboratory(txtLaboratory);

        // Overwrites the stored test at its index and republishes the draft. Otherwise the new
        // test goes to the handler, so edits never pass through onLaboratoryTestSetAdded.
        if (mPositionOfTest != -1 && mLaboratorytestSetToEdit !=null) {
            mOutbreakDraftsViewModel.getDraftOutbreak().getLaboratoryTestSet().set(mPositionOfTest, mLaboratorytestSet);

            // force viewModel to update its data including the updates made to draftOutbreak
            mOutbreakDraftsViewModel.setDraftOutbreakLiveData();
        } else {
            mHandleLaboratoryTestSet.onLaboratoryTestSetAdded(mLaboratorytestSet);
        }

        // Runs only after a successful save. Every failed check returns earlier.
        dismiss();
    }

    /**
     * Asks on a separate AlertDialog built on the host's activity, so this dialog stays open
     * behind it.
     */
    public void btnDelete() {
        // The answer is confirmed before anything is removed. The negative button closes only the
        // confirmation.
        AlertDialog.Builder a_builder = new AlertDialog.Builder( activity.getActivity());
        a_builder.setMessage(fragment.getString(R.string.confirm_deletion)).setCancelable(false)
                .setPositiveButton(fragment.getString(R.string.yes), new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        // The host list adapter removes its current item. This relies on
                        // currentListItem being the test this dialog opened with.
                        // The handler takes the test out of the draft.
                        activity.listAdapter.remove(activity.currentListItem);

                        // The handler is told only when the dialog opened on a stored test at a
                        // known position. The host list removal above happens in every case.
                        if ( mLaboratorytestSetToEdit !=null && mPositionOfTest !=-1 ) {
                            mHandleLaboratoryTestSet.onLaboratoryTestSetRemoved(mLaboratorytestSetToEdit);
                        }

                        // Closes this test dialog as well as the confirmation.
                        dismiss();

                    }
                })
                .setNegativeButton(fragment.getString(R.string.no), new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        // if this button is clicked, just close
                        // the dialog box and do nothing
                        dialog.dismiss();
                    }
                });

        AlertDialog alert = a_builder.create();
        alert.show();

    }

    /**
     * Nothing is written on cancel. In MODE_EDIT the sample list is a copy, so the stored test
     * keeps its original samples.
     */
    public void btnCancel() {
        dismiss();
    }

    /**
     * Builds the species spinner from the draft's affected animals. Then it registers observers
     * for test results, laboratories and test types, which build each adapter when data arrives
     * and preselect stored values in MODE_EDIT.
     */
    private void setAdapters() {

        // Without affected animals the species spinner gets no adapter, mSpeciesSelected stays
        // null, and the test is saved without species.
        if (mOutbreakDraftsViewModel.getDraftOutbreak().getAffectedAnimalSet() != null
                && !mOutbreakDraftsViewModel.getDraftOutbreak().getAffectedAnimalSet().isEmpty()) {
            ArrayAdapter<AffectedanimalSet> adapterSpecies = new ArrayAdapter<AffectedanimalSet>(activity.getActivity(),
                    android.R.layout.simple_spinner_item,
                    mOutbreakDraftsViewModel.getDraftOutbreak().getAffectedAnimalSet()) {
                // Both views show SummaryProvider's species summary instead of the item's default
                // string.
                @Override
                public View getView(int position, View convertView, ViewGroup parent) {
                    AffectedanimalSet item = getItem(position);
                    TextView textview = (TextView) super.getView(position, convertView, parent);
                    String summary = SummaryProvider.getAffectedSpeciesSummary(item);
                    textview.setText(summary);
                    return textview;
                }

                @Override
                public View getDropDownView(int position, View convertView, ViewGroup parent) {
                    CheckedTextView textview = (CheckedTextView) super.getDropDownView(position, convertView, parent);
                    AffectedanimalSet item = getItem(position);
                    String summary = SummaryProvider.getAffectedSpeciesSummary(item);
                    textview.setText(summary);
                    return textview;
                }
            };
            adapterSpecies.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            spSpeciesTested.setAdapter(adapterSpecies);

            // Matches by species id against the stored test's first species only. For example, a
            // stored species id 7 and affected sets with species ids 3 and 7 select position 1.
            // Without a match the flag stays set.
            if (editSpeciesTest == true) {
                if (mLaboratorytestSetToEdit.getSpecies() != null
                        && !mLaboratorytestSetToEdit.getSpecies().isEmpty()) {
                    for (AffectedanimalSet affectedanimalSet :
                            mOutbreakDraftsViewModel.getDraftOutbreak().getAffectedAnimalSet()) {
                        long specieId = affectedanimalSet.getSpecies().getId();
                        long specieIdInLabTest = mLaboratorytestSetToEdit.getSpecies().get(0).getId();
                        if ((specieId == specieIdInLabTest)) {
                            int selection_species_position = adapterSpecies.getPosition(affectedanimalSet);
                            spSpeciesTested.setSelection(selection_species_position);
                            editSpeciesTest = false;
                        }
                    }
                }
            }
        }

        // Each emission rebuilds the result spinner's adapter. Picking the placeholder entry (id
        // -1) through onItemSelected leaves mTestResultSelected null.
        mOutbreakDraftsViewModel.selectTestResult(lang) .observe(this, testResults -> {
            if (testResults != null) {
                // Adds a sentinel with id -1 at index 0. Choosing it clears an earlier result in
                // onItemSelected. The list is changed in place, so each emission of the same list
                // adds another sentinel.
                testResults.add(0, new TestResult(-1, getString(R.string.no_selection)));
                ArrayAdapter<TestResult> adapterTest = new ArrayAdapter<TestResult>(activity.getActivity(),
                        android.R.layout.simple_spinner_item, testResults) {
                    @Override
                    public View getView(int position, View convertView, ViewGroup parent) {
                        TestResult item = getItem(position);

                        TextView textview = (TextView) super.getView(position, convertView, parent);
                        textview.setText(item.getName());
                        return textview;
                    }

                    @Override
                    public View getDropDownView(int position, View convertView, ViewGroup parent) {
                        CheckedTextView textview = (CheckedTextView) super.getDropDownView(position, convertView, parent);
                        TestResult item = getItem(position);
                        textview.setText(item.getName());
                        return textview;
                    }


                    // Looks up by id, so a stored result that is a different instance still
                    // matches. Returns -1 when absent. Example: list [placeholder -1, id 1, id 2]
                    // with a stored result of id 2 gives 2.
                    @Override
                    public int getPosition(TestResult item) {
                        if ( !testResults.isEmpty()) {

                            for (int i=0; i < testResults.size(); i++) {
                                TestResult testResult = testResults.get(i);
                                long id = testResult.getId();
                                long id1 = item.getId();
                                if (id == id1) {
                                    return i;
                                }
                            }

                        }
                        return -1;
                    }
                };
                adapterTest.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                spTestResult.setAdapter(adapterTest);

                // setSelection only moves the spinner. mTestResultSelected is set when the spinner
                // reports the selection through onItemSelected.
                if (editTestResult == true) {
                    if (mLaboratorytestSetToEdit.getTestResult() != null) {
                        int selection_testresult_position = adapterTest.getPosition(mLaboratorytestSetToEdit.getTestResult());
                        spTestResult.setSelection(selection_testresult_position);
                        editTestResult = false;
                    }

                }
            }
        });
        // Sorts the emitted list in place using Laboratory's natural order, then copies it into
        // laboratoryArrayList for the adapter.
        mOutbreakDraftsViewModel.selectLaboratory().observe(this, laboratories -> {
            Collections.sort(laboratories);
            laboratoryArrayList = new ArrayList<>(laboratories);
            mLaboratoryAutoCompleteTextAdapter  = new LaboratoryAutoCompleteTextAdapter(getContext(), android.R.layout.simple_list_item_1, laboratoryArrayList);
            cmbLaboratory.setAdapter(mLaboratoryAutoCompleteTextAdapter);

            if (editLab == true) {
                if (mLaboratorytestSetToEdit.getLaboratory() != null) {
                    // Shows the stored laboratory as name@country, with "-" when it has no
                    // country. Example: a lab "Central" with no country shows "Central@-". The
                    // flag is cleared even when no laboratory is found.
                    int posLaboratory = mLaboratoryAutoCompleteTextAdapter.getItemPosition(mLaboratorytestSetToEdit.getLaboratory());
                    Laboratory laboratory = (Laboratory) cmbLaboratory.getAdapter().getItem(posLaboratory);
                    if ( laboratory !=null ) {
                        String name = laboratory.getName();
                        String countryName = "-";
                        if (laboratory.getCountry() != null)
                            countryName = laboratory.getCountry().getName();
                        String labName = name + "@" + countryName;
                        cmbLaboratory.setText(labName);
                        mLaboratorySelected = laboratory;
                    }
                    editLab = false;
                }


            }
        });

        // The emitted types are copied into a new list so that click positions index the same data
        // the adapter was built on.
        mOutbreakDraftsViewModel.selectTestTypes(lang).observe(this, testTypes -> {
            list = new ArrayList<>();
            list.addAll(testTypes);
            adapterAuto = new TestTypeAutoCompleteAdapter(activity.getActivity(), android.R.layout.simple_list_item_1, list);
            acTestType.setAdapter(adapterAuto);

            if (editTestType == true) {
                if (mLaboratorytestSetToEdit.getTestType() != null) {
                    int postTypes = adapterAuto.getItemPosition(mLaboratorytestSetToEdit.getTestType());
                    TestType testType = (TestType) acTestType.getAdapter().getItem(postTypes);
                    if ( testType !=null ) {
                        acTestType.setText(testType.getName());
                        mTestTypeSelected = testType;
                    }
                }
            }
        });
    }

    /**
     * Must be called before show, because preloadDataToEdit reads the mode during onCreateDialog.
     */
    public void setMode(int mode) {
        this.mode = mode;
    }

    /**
     * Needs the view model, so it must follow the four-argument constructor. With an empty or null
     * test list only the position is stored, and btnOkAdd then reports a new test. A position
     * beyond the list size makes get throw.
     */
    public void setPositionOfTest(int position) {
        this.mPositionOfTest = position;
        if (mOutbreakDraftsViewModel.getDraftOutbreak().getLaboratoryTestSet() != null
                && !mOutbreakDraftsViewModel.getDraftOutbreak().getLaboratoryTestSet().isEmpty()) {
            mLaboratorytestSetToEdit = mOutbreakDraftsViewModel.getDraftOutbreak().getLaboratoryTestSet().get(position);
        }
    }
    /**
     * A selected item with a null id shows the not-listed section for free text. A non-null id
     * hides it and clears the text. The first call after construction is skipped because init is
     * still true.
     */
    public void cmbLaboratory$onItemSelected(SimpleEntity selectedItem) {
        if ( disableListener == true) {
            return;
        }
        if (selectedItem != null && !init) {
            if (selectedItem.id != null) {
                secNotListedLab.setVisibility(View.GONE);
                txtNotListedLab.setText(null);
            } else
                secNotListedLab.setVisibility(View.VISIBLE);
        }
        init = false;
    }

    /**
     * Refills the existing list in place rather than replacing it, because SampleTypesDialogue and
     * btnOkAdd hold that same object. A new adapter is then attached.
     */
    @Override
    public void onSampleTypesAdded(List<SampleType> sampleTypeList) {
        mSelectedSampleTypes.clear();
        mSelectedSampleTypes.addAll(sampleTypeList);
		mSelectedSampleTypesListAdapter = new SelectedSampleTypesListAdapter(mSelectedSampleTypes,  this);

		mSampleTypesRecyclerView.setAdapter(mSelectedSampleTypesListAdapter);
    }

    /**
     * Relies on SampleType's equals for contains and remove. A type that is not in the list is
     * ignored.
     */
    @Override
    public void removeSampleType(SampleType sampleType) {
        if (!mSelectedSampleTypes.isEmpty() && mSelectedSampleTypes.contains(sampleType)) {
            mSelectedSampleTypes.remove(sampleType);
            mSelectedSampleTypesListAdapter.setSampleTypes(mSelectedSampleTypes);
        }
    }
    /**
     * Implemented by the host. Added is called for new tests and Removed for deleted stored tests.
     * Edits bypass it and write the draft directly.
     */
    public interface HandleLaboratoryTestSet {

        void onLaboratoryTestSetAdded(LaboratorytestSet laboratorytestSet);

        void onLaboratoryTestSetRemoved(LaboratorytestSet laboratorytestSet);
    }

    /**
     * One listener serves both spinners, told apart by the parent's view id. For species, the
     * selected affected-animal set yields its species.
     */
    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        int viewId = parent.getId();
        if (viewId == R.id.cmbTestResult) {
              TestResult testResult = (TestResult) parent.getSelectedItem();
              if ( testResult.getId() !=-1 ) {
                  mTestResultSelected = (TestResult) parent.getSelectedItem();
                  Log.d(LOG_TAG, "The selected Test result is: " + mTestResultSelected.getName());
              } else {
                  mTestResultSelected = null;
              }
        } else if (viewId == R.id.spSpeciesTested) {
                AffectedanimalSet affectedanimalSet = (AffectedanimalSet) parent.getSelectedItem();
               mSpeciesSelected = affectedanimalSet.getSpecies();
                Log.d(LOG_TAG, "The selected Species is: " +  mSpeciesSelected.getName());
        }
    }
    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }

    /**
     * Passes the clicked icon's id to the picker, which hands it back in dateSet. The child
     * fragment manager ties the picker to this dialog.
     */
    private void showDateDialog(View row) {
        DatePickerDialogFragment newFragment = new DatePickerDialogFragment(this, row.getId());
        newFragment.show(getChildFragmentManager(), "date picker");
    }

    /**
     * Ids other than the two date icons are ignored. The date string is stored exactly as the
     * picker formats it.
     */
    @Override
    public void dateSet(String dateString, int viewId) {

        if ( viewId == R.id.ivSamplingDate) {
            samplingDate.setText(dateString);
        } else if ( viewId == R.id.ivResultDate) {
            dtResultDate.setText(dateString);
        }
    }
}
