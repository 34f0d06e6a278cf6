package org.belrarix.empresi.mobile.android.activities;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.EditText;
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
 * adds, edits or deletes the entry. The humans affected are the first entry of getAffectedHumanSet().
 */
public class EditSpeciesFragment extends Fragment implements RootViewInterface {
    OutbreakDraftsViewModel mOutbreakDraftsViewModel;
    public View rootView;
    private ListView listSpecies;
    ImageButton btnAddSpecies;
    private EditText txtHumanCases;
    private EditText txtHumanDeaths;
    public ArrayAdapter<AffectedanimalSet> listAdapter;
    private String lang;
    /**
     * True while the human fields are filled from the draft, so their watcher does not write the
     * same values back.
     */
    private boolean bindingHumans;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        lang = getActivity().getResources().getConfiguration().locale.getLanguage();

        rootView = inflater.inflate(R.layout.fragment_edit_species, container, false);
        listSpecies = (ListView) rootView.findViewById(R.id.listSpecies);
        listSpecies.setEmptyView(rootView.findViewById(R.id.emptyElementSpecies));
        listSpecies.setOnItemClickListener((parent, view, position, id) -> onListSpeciesItemClick(position));

        btnAddSpecies = (ImageButton) rootView.findViewById(R.id.btnAddSpecies);
        btnAddSpecies.setOnClickListener(v -> btnAddSpecies());

        txtHumanCases = (EditText) rootView.findViewById(R.id.txtHumanCases);
        txtHumanDeaths = (EditText) rootView.findViewById(R.id.txtHumanDeaths);
        TextWatcher humansWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                onHumansChanged();
            }
        };
        txtHumanCases.addTextChangedListener(humansWatcher);
        txtHumanDeaths.addTextChangedListener(humansWatcher);
        return rootView;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        mOutbreakDraftsViewModel = new ViewModelProvider(getActivity()).get(OutbreakDraftsViewModel.class);
        // The list and the human counts are rebuilt from the draft on every emission.
        mOutbreakDraftsViewModel.getOutbreakLiveData().observe(getViewLifecycleOwner(), (Outbreak outbreak) -> {
            List<AffectedanimalSet> sets = outbreak.getAffectedAnimalSet() != null ?
                    outbreak.getAffectedAnimalSet() : new ArrayList<>();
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

            AffectedHumanSet humans = outbreak.getAffectedHumanSet() != null && !outbreak.getAffectedHumanSet().isEmpty() ?
                    outbreak.getAffectedHumanSet().get(0) : null;
            bindingHumans = true;
            setCount(txtHumanCases, humans != null ? humans.getNumber() : null);
            setCount(txtHumanDeaths, humans != null ? humans.getDeaths() : null);
            bindingHumans = false;
        });
    }

    public void btnAddSpecies() {
        SpeciesAffectedDialogNew dialog = new SpeciesAffectedDialogNew(this, mOutbreakDraftsViewModel, lang);
        dialog.setMode(SpeciesAffectedDialogNew.MODE_NEW);
        dialog.setAffectedAnimalAndPosition(null, -1);
        dialog.show(getParentFragmentManager(), "species_affected");
    }

    protected void onListSpeciesItemClick(int position) {
        // The dialog gets the draft's own entry, and the position is its index in the draft list.
        AffectedanimalSet set = mOutbreakDraftsViewModel.getDraftOutbreak().getAffectedAnimalSet().get(position);
        SpeciesAffectedDialogNew dialog = new SpeciesAffectedDialogNew(this, mOutbreakDraftsViewModel, lang);
        dialog.setMode(SpeciesAffectedDialogNew.MODE_EDIT);
        dialog.setAffectedAnimalAndPosition(set, position);
        dialog.show(getParentFragmentManager(), "species_affected");
    }

    /**
     * Writes the two human counts into the first humans-affected entry of the draft, creating it
     * when needed. Two empty fields drop an entry that the server does not know yet (id 0); an
     * entry with a server id is kept with empty counts.
     */
    private void onHumansChanged() {
        if (bindingHumans || mOutbreakDraftsViewModel == null) {
            return;
        }
        Integer number = readCount(txtHumanCases);
        Integer deaths = readCount(txtHumanDeaths);
        Outbreak draft = mOutbreakDraftsViewModel.getDraftOutbreak();
        List<AffectedHumanSet> humans = draft.getAffectedHumanSet();
        if (number == null && deaths == null && (humans == null || humans.isEmpty() || humans.get(0).getId() == 0)) {
            draft.setAffectedHumanSet(null);
            return;
        }
        if (humans == null || humans.isEmpty()) {
            humans = new ArrayList<>();
            humans.add(new AffectedHumanSet());
            draft.setAffectedHumanSet(humans);
        }
        humans.get(0).setNumber(number);
        humans.get(0).setDeaths(deaths);
    }

    /**
     * An empty field, or a number too large for an int, reads as no value.
     */
    private Integer readCount(EditText field) {
        String text = field.getText().toString().trim();
        if (text.isEmpty()) {
            return null;
        }
        try {
            return Integer.parseInt(text);
        } catch (NumberFormatException e) {
            return null;
        }
    }

    /**
     * Only changes the text when it differs, so typing is not disturbed by the draft's own echo.
     */
    private void setCount(EditText field, Integer value) {
        String text = value != null ? Integer.toString(value) : "";
        if (!text.equals(field.getText().toString())) {
            field.setText(text);
        }
    }

    @Override
    public View getRootView() {
        return rootView;
    }
}
