/*
 * Shows the affected species and humans of the current draft and opens the dialog that changes
 * them. onCreateView inflates the layout, wires the list and the add button, and reads the UI
 * language; onActivityCreated then binds to the shared view model, so the list exists before any
 * emission fills it. Each LiveData emission builds a new adapter over a copy of the animal list
 * and rewrites the humans line. Both the add button and a row click open SpeciesAffectedDialogNew,
 * which gets this fragment, the view model, a mode, and an entry with its position.
 */
package org.belrarix.empresi.mobile.android.activities;

import android.os.Bundle;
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
import org.belrarix.empresi.mobile.android.activities.dialogs.SpeciesAffectedDialogNew;
import org.belrarix.empresi.mobile.android.data.models.AffectedHumanSet;
import org.belrarix.empresi.mobile.android.data.models.AffectedanimalSet;
import org.belrarix.empresi.mobile.android.data.models.Outbreak;
import org.belrarix.empresi.mobile.android.services.ListItemProvider;
import org.belrarix.empresi.mobile.android.services.RootViewInterface;
import org.belrarix.empresi.mobile.android.services.SummaryProvider;
import org.belrarix.empresi.mobile.android.viewmodels.OutbreakDraftsViewModel;

/**
 * Section of the outbreak editor for the affected animals and humans of the draft held in the
 * activity-scoped OutbreakDraftsViewModel. Each row is one entry of getAffectedAnimalSet(), in the
 * same order, so a row position is also the entry's index in the draft list; SpeciesAffectedDialogNew
 * adds, edits or deletes the entry, and also edits the humans affected.
 */
public class EditSpeciesFragment extends Fragment implements RootViewInterface {
    OutbreakDraftsViewModel mOutbreakDraftsViewModel;
    public View rootView;
    private ListView listSpecies;
    private TextView txtHumans;
    ImageButton btnAddSpecies;
    public ArrayAdapter<AffectedanimalSet> listAdapter;
    /**
     * Language code of the UI locale, read once when the view is created and passed to every
     * dialog opened here.
     */
    private String lang;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        lang = getActivity().getResources().getConfiguration().locale.getLanguage();

        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        rootView = inflater.inflate(R.layout.fragment_edit_species, container, false);
        listSpecies = (ListView) rootView.findViewById(R.id.listSpecies);
        listSpecies.setEmptyView(rootView.findViewById(R.id.emptyElementSpecies));
        listSpecies.setOnItemClickListener((parent, view, position, id) -> onListSpeciesItemClick(position));
        txtHumans = (TextView) rootView.findViewById(R.id.txtHumans);

        btnAddSpecies = (ImageButton) rootView.findViewById(R.id.btnAddSpecies);
        btnAddSpecies.setOnClickListener(v -> btnAddSpecies());
        return rootView;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Scoped to the activity, so this fragment gets the same view model instance as the other
        // fragments of the editor.
        mOutbreakDraftsViewModel = new ViewModelProvider(getActivity()).get(OutbreakDraftsViewModel.class);
        // The list and the humans line are rebuilt from the draft on every emission.
        mOutbreakDraftsViewModel.getOutbreakLiveData().observe(getViewLifecycleOwner(), (Outbreak outbreak) -> {
            // A draft with no list shows as an empty list; the draft itself is left as it is.
            List<AffectedanimalSet> sets = outbreak.getAffectedAnimalSet() != null ?
                    outbreak.getAffectedAnimalSet() : new ArrayList<>();
            // The adapter holds a copy, so changing the adapter does not change the draft, and the
            // rows change only when the LiveData emits again. listAdapter is replaced on each
            // emission and so always refers to the newest adapter.
            listAdapter = new CustomArrayAdapter<AffectedanimalSet>(getActivity(), R.layout.twolines_list_item,
                    new ArrayList<>(sets)) {
                @Override
                public View getView(int position, View convertView, ViewGroup parent) {
                    AffectedanimalSet set = getItem(position);
                    if (convertView == null) {
                        convertView = mInflater.inflate(mResource, parent, false);
                    }
                    ((TextView) convertView.findViewById(R.id.text1)).setText(SummaryProvider.getSummaryAffectedAnimals(set));
                    ((TextView) convertView.findViewById(R.id.text2)).setText(
                            ListItemProvider.getAffectedQuantitativeInfoNew(set, getContext()));
                    return convertView;
                }
            };
            listSpecies.setAdapter(listAdapter);

            // Only the first human set is shown; a null or empty list leaves the line blank.
            AffectedHumanSet humans = outbreak.getAffectedHumanSet() != null && !outbreak.getAffectedHumanSet().isEmpty() ?
                    outbreak.getAffectedHumanSet().get(0) : null;
            // For example, a set with number 12 and deaths null shows 12 and the text of
            // R.string.na in the scr_humans_counts format.
            txtHumans.setText(humans != null ? getString(R.string.scr_humans_counts, count(humans.getNumber()),
                    count(humans.getDeaths())) : "");
        });
    }

    /**
     * Turns a missing count into the localized R.string.na text, so that "null" is never shown.
     */
    private String count(Integer value) {
        return value != null ? value.toString() : getString(R.string.na);
    }

    public void btnAddSpecies() {
        SpeciesAffectedDialogNew dialog = new SpeciesAffectedDialogNew(this, mOutbreakDraftsViewModel, lang);
        dialog.setMode(SpeciesAffectedDialogNew.MODE_NEW);
        // A null entry with position -1 tells the dialog that there is no existing entry to edit.
        dialog.setAffectedAnimalAndPosition(null, -1);
        dialog.show(getParentFragmentManager(), "species_affected");
    }

    /**
     * Clicks come only from rows, and rows are built only when the draft has a list, so the list
     * read here is present.
     */
    protected void onListSpeciesItemClick(int position) {
        // The dialog gets the draft's own entry, and the position is its index in the draft list.
        AffectedanimalSet set = mOutbreakDraftsViewModel.getDraftOutbreak().getAffectedAnimalSet().get(position);
        SpeciesAffectedDialogNew dialog = new SpeciesAffectedDialogNew(this, mOutbreakDraftsViewModel, lang);
        dialog.setMode(SpeciesAffectedDialogNew.MODE_EDIT);
        dialog.setAffectedAnimalAndPosition(set, position);
        dialog.show(getParentFragmentManager(), "species_affected");
    }

    @Override
    public View getRootView() {
        // Null until onCreateView has run.
        return rootView;
    }
}
