package org.belrarix.empresi.mobile.android.activities;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.obleria.droidlfv2.adapters.CustomArrayAdapter;

import java.util.ArrayList;
import java.util.List;

import org.belrarix.empresi.mobile.android.R;
import org.belrarix.empresi.mobile.android.activities.dialogs.LaboratoryTestDialog;
import org.belrarix.empresi.mobile.android.data.models.LaboratorytestSet;
import org.belrarix.empresi.mobile.android.data.models.Outbreak;
import org.belrarix.empresi.mobile.android.data.models.SampleType;
import org.belrarix.empresi.mobile.android.services.RootViewInterface;
import org.belrarix.empresi.mobile.android.viewmodels.OutbreakDraftsViewModel;

/**
 * Section of the outbreak editor for the laboratory tests of the draft held in the activity-scoped
 * OutbreakDraftsViewModel. Each row is one entry of getLaboratoryTestSet(), in the same order, so a
 * row position is also the test's index in the draft list. LaboratoryTestDialog adds a test through
 * onLaboratoryTestSetAdded, edits one in place by its position, and deletes one through
 * onLaboratoryTestSetRemoved.
 */
public class EditTestsFragment extends Fragment implements RootViewInterface,
        LaboratoryTestDialog.HandleLaboratoryTestSet {
    OutbreakDraftsViewModel mOutbreakDraftsViewModel;
    public View rootView;
    private ListView listTests;
    ImageButton btnAddTest;
    /**
     * Read by LaboratoryTestDialog: it removes currentListItem from this adapter on delete.
     * Built on a copy of the draft's list, so only onLaboratoryTestSetRemoved changes the draft.
     */
    public ArrayAdapter<LaboratorytestSet> listAdapter;
    /**
     * The test the dialog was opened for; set before an edit dialog is shown.
     */
    public LaboratorytestSet currentListItem;
    private String lang;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Read once per view and passed to every LaboratoryTestDialog.
        lang = getActivity().getResources().getConfiguration().locale.getLanguage();

        rootView = inflater.inflate(R.layout.fragment_edit_tests, container, false);
        listTests = (ListView) rootView.findViewById(R.id.listTests);
        listTests.setEmptyView(rootView.findViewById(R.id.emptyElementTests));
        listTests.setOnItemClickListener((parent, view, position, id) -> onListTestItemClick(position));

        btnAddTest = (ImageButton) rootView.findViewById(R.id.btnAddTest);
        btnAddTest.setOnClickListener(v -> btnAddTest());
        return rootView;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        mOutbreakDraftsViewModel = new ViewModelProvider(getActivity()).get(OutbreakDraftsViewModel.class);
        mOutbreakDraftsViewModel.getOutbreakLiveData().observe(getViewLifecycleOwner(), (Outbreak outbreak) -> {
            // A draft without a list shows no rows; the list is created on the first add.
            List<LaboratorytestSet> tests = outbreak.getLaboratoryTestSet() != null ?
                    outbreak.getLaboratoryTestSet() : new ArrayList<>();
            // A shallow copy: the rows hold the draft's own test objects, so currentListItem is
            // the entry that onLaboratoryTestSetRemoved later removes from the draft.
            listAdapter = new CustomArrayAdapter<LaboratorytestSet>(getActivity(), R.layout.twolines_list_item,
                    new ArrayList<>(tests)) {
                @Override
                public View getView(int position, View convertView, ViewGroup parent) {
                    LaboratorytestSet test = getItem(position);
                    if (convertView == null) {
                        convertView = mInflater.inflate(mResource, parent, false);
                    }
                    ((TextView) convertView.findViewById(R.id.text1)).setText(getTestTitle(test));
                    ((TextView) convertView.findViewById(R.id.text2)).setText(getTestDetails(test));
                    return convertView;
                }
            };
            listTests.setAdapter(listAdapter);
        });
    }

    public void btnAddTest() {
        LaboratoryTestDialog dialog = new LaboratoryTestDialog(this, mOutbreakDraftsViewModel, this, lang);
        dialog.setMode(LaboratoryTestDialog.MODE_NEW);
        dialog.show(getParentFragmentManager(), "laboratory_test");
    }

    protected void onListTestItemClick(int position) {
        // Kept on the fragment so the dialog can remove this item from listAdapter on delete.
        currentListItem = listAdapter.getItem(position);
        LaboratoryTestDialog dialog = new LaboratoryTestDialog(this, mOutbreakDraftsViewModel, this, lang);
        // Both must be set before show: the dialog reads them while it builds its view.
        dialog.setMode(LaboratoryTestDialog.MODE_EDIT);
        dialog.setPositionOfTest(position);
        dialog.show(getParentFragmentManager(), "laboratory_test");
    }

    @Override
    public void onLaboratoryTestSetAdded(LaboratorytestSet laboratorytestSet) {
        Outbreak draft = mOutbreakDraftsViewModel.getDraftOutbreak();
        // A draft can have no list yet, so the first add creates it.
        if (draft.getLaboratoryTestSet() == null) {
            draft.setLaboratoryTestSet(new ArrayList<>());
        }
        draft.getLaboratoryTestSet().add(laboratorytestSet);
        // Republishing rebuilds the adapter, so the new test appears as a row.
        mOutbreakDraftsViewModel.setDraftOutbreakLiveData();
    }

    @Override
    public void onLaboratoryTestSetRemoved(LaboratorytestSet laboratorytestSet) {
        Outbreak draft = mOutbreakDraftsViewModel.getDraftOutbreak();
        // remove(Object) uses equals and removes only the first match; the draft is republished
        // only when something was removed.
        if (draft.getLaboratoryTestSet() != null && draft.getLaboratoryTestSet().remove(laboratorytestSet)) {
            mOutbreakDraftsViewModel.setDraftOutbreakLiveData();
        }
    }

    /**
     * The test type, or the sample types when the test has no type, e.g. "Blood, Serum".
     */
    private String getTestTitle(LaboratorytestSet test) {
        // A test with a type is titled by that type alone, even if it also has sample types.
        if (test.getTestType() != null) {
            return test.getTestType().getName();
        }
        List<String> names = new ArrayList<>();
        if (test.getSampleType() != null) {
            for (SampleType sampleType : test.getSampleType()) {
                names.add(sampleType.getName());
            }
        }
        // With neither a type nor sample types the title is empty.
        return TextUtils.join(", ", names);
    }

    /**
     * Result and result date of a test, or the sampling date, then the species tested, e.g.
     * "Positive 03-02-2024 Cattle".
     */
    private String getTestDetails(LaboratorytestSet test) {
        List<String> parts = new ArrayList<>();
        // Tests with a type show their result and result date; tests without one show only the
        // sampling date.
        if (test.getTestType() != null) {
            if (test.getTestResult() != null) {
                parts.add(test.getTestResult().getName());
            }
            if (!TextUtils.isEmpty(test.getResultDate())) {
                parts.add(test.getResultDate());
            }
        } else if (!TextUtils.isEmpty(test.getSamplingDate())) {
            parts.add(test.getSamplingDate());
        }
        // Only the first species is shown, even when several are tested.
        if (test.getSpecies() != null && !test.getSpecies().isEmpty()) {
            parts.add(test.getSpecies().get(0).getName());
        }
        // Missing parts are skipped, so a test with no result, dates or species gives an empty
        // line.
        return TextUtils.join(" ", parts);
    }

    @Override
    public View getRootView() {
        return rootView;
    }
}
