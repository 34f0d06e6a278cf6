/*
 * Lets the user attach a gross-pathology lesion to one species of the draft outbreak held by
 * OutbreakDraftsViewModel, change an attached lesion or its species, or delete it. setMode must be
 * called before the dialog is shown, because onCreateDialog reads the mode to show the delete row
 * and preselect the species. The species spinner lists the species of the draft's affected-animal
 * sets behind a placeholder, and the autocomplete lists lesions loaded in the chosen language. The
 * two selection listeners record the picks in mSpeciesReferredTo and mGrossPathology. btnOkAdd and
 * deleteLesion then change the matching set's lesion list in place, publish the draft through
 * setDraftOutbreakLiveData and close.
 */
package org.belrarix.empresi.mobile.android.activities.dialogs;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.database.Cursor;
import android.os.Bundle;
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

import com.obleria.droidlfv2.binding.Binder;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.belrarix.empresi.mobile.android.R;
import org.belrarix.empresi.mobile.android.activities.EditDiagnosisFragment;
import org.belrarix.empresi.mobile.android.adapters.autocomplet.GrossPathologyAutoCompleteAdapter;
import org.belrarix.empresi.mobile.android.application.App;
import org.belrarix.empresi.mobile.android.data.models.AffectedanimalSet;
import org.belrarix.empresi.mobile.android.data.models.GrossPathology;
import org.belrarix.empresi.mobile.android.data.models.GrossPathologySpeciesListItem;
import org.belrarix.empresi.mobile.android.data.models.Species;
import org.belrarix.empresi.mobile.android.services.DatabaseManager;
import org.belrarix.empresi.mobile.android.viewmodels.OutbreakDraftsViewModel;
import org.belrarix.empresi.mobile.model.dt.Outbreak;

public class GrossPathologyDialogNew extends DialogFragment  implements AdapterView.OnItemSelectedListener {

    /**
     * Values for setMode. MODE_EDIT also reveals the delete row and preloads the lesion and
     * species being edited.
     */
    public static final int MODE_NEW = 0;
    public static final int MODE_EDIT = 1;

    private static final String TAG = "GrossPathologyDialog";
    private View layoutDelete;
    Button btnOkAdd;
    Button btnCancel;
    Button btnDelete;

    List<Species> speciesAff;
    private CheckBox chkHuman;
    private Spinner spSpeciesSelected;
    /**
     * Species currently chosen in the spinner. It is null while the placeholder is selected.
     */
    private Species mSpeciesReferredTo;
    /**
     * Species the edited lesion was listed under when setMode was called. btnOkAdd compares its id
     * with mSpeciesReferredTo to detect a move.
     */
    private Species mSpeciesReferredToEdit;
    /**
     * Lesion currently chosen, either from the autocomplete or, in edit mode, preset to the edited
     * lesion.
     */
    private GrossPathology mGrossPathology;
    GrossPathologySpeciesListItem mGrossPathologySpeciesListItemToEdit;
    private GrossPathology mGrossPathologyToEdit;
    private AutoCompleteTextView autocomplete;
    /**
     * Sorted copy of the loaded lesions. It backs the autocomplete adapter and is indexed by the
     * item click.
     */
    private ArrayList<GrossPathology> list;
    private GrossPathologyAutoCompleteAdapter adapterAuto;
    private static DatabaseManager db = App.getDatabaseManager();
    private int mPositionToEdit;
    private String ENTITY_QUERY;
    private GrossPathology grossPathology = new GrossPathology();
    private Cursor cursor;
    private Outbreak outbreak = App.getInstance().outbreak;
    private boolean disableListener = false;
    private int mode = MODE_NEW;
    private String lang;

    private Fragment fragment;
    OutbreakDraftsViewModel mOutbreakDraftsViewModel;
    private EditDiagnosisFragment editDiagnosisFragment;

    /**
     * The fragment is cast to EditDiagnosisFragment, so any other fragment type throws
     * ClassCastException here. Its activity supplies the spinner context and the input-method
     * service.
     */
    public GrossPathologyDialogNew(Fragment outbreakSection, OutbreakDraftsViewModel outbreakDraftsViewModel, String langString){
        lang=langString;
        mOutbreakDraftsViewModel = outbreakDraftsViewModel;
        fragment = outbreakSection;
        editDiagnosisFragment=(EditDiagnosisFragment) fragment;
    }

    /**
     * Used on system re-creation. It leaves the view model null, so onCreate closes the dialog.
     */
    public GrossPathologyDialogNew() {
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

    public void bindToUI(GrossPathology object) {
    }

    public void clear() {

    }
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());

        LayoutInflater inflater = requireActivity().getLayoutInflater();
        View view = inflater.inflate(R.layout.edit_gross_pathology_dialog, null);
        layoutDelete = view.findViewById(R.id.layoutDelete);
        // Only edit mode makes the delete row visible, so the mode must already be set at this
        // point.
        if (mode == MODE_EDIT) {
            layoutDelete.setVisibility(View.VISIBLE);
        }


        spSpeciesSelected = view.findViewById(R.id.spSpeciesSelectedGp);
        spSpeciesSelected.setOnItemSelectedListener(this);

        // Load species affected
        speciesAff = new ArrayList<>();
        Species none = new Species(-1, (getActivity() != null ?
                getActivity().getString(R.string.no_selection) :
                getString(R.string.no_selection)), null, null);

        // Each affected-animal set with a species adds that species, so two sets of the same
        // species list it twice. Sets with no species are skipped.
        if(mOutbreakDraftsViewModel.getDraftOutbreak().getAffectedAnimalSet() != null && mOutbreakDraftsViewModel.getDraftOutbreak().getAffectedAnimalSet().size()>0){
            for (AffectedanimalSet affectedanimalSet : mOutbreakDraftsViewModel.getDraftOutbreak().getAffectedAnimalSet()){
                if (affectedanimalSet.species!=null){
                    speciesAff.add(affectedanimalSet.species);
                }
            }
        }

        // Inserted after the loop so the placeholder sits at index 0, which the human check box
        // and the id -1 checks rely on.
        speciesAff.add(0, none);
        ArrayAdapter<Species> speciesArrayAdp = new ArrayAdapter<Species>(editDiagnosisFragment.getActivity(), android.R.layout.simple_spinner_item, speciesAff) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                // Cast the spinner collapsed item (styled as a button element by the android framework)
                Species item = getItem(position);
                TextView itemView = (TextView) super.getView(position, convertView, parent);
                itemView.setText(item.name);
                return itemView;
            }

            @Override
            public View getDropDownView(int position, View convertView, ViewGroup parent) {
                // Cast the spinner expanded item (styled as a dropdown in a popup window)
                CheckedTextView view1 = (CheckedTextView) super.getDropDownView(position, convertView, parent);
                view1.setText(getItem(position).name);
                return view1;
            }
        };

        speciesArrayAdp.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spSpeciesSelected.setAdapter(speciesArrayAdp);

        // getPosition searches by equals and returns -1 when the species is not in the list.
        if (mode == MODE_EDIT && mSpeciesReferredToEdit != null && mGrossPathologyToEdit != null) {
            //Set species
            int pos = speciesArrayAdp.getPosition(mSpeciesReferredToEdit);
            spSpeciesSelected.setSelection(pos);
        }

        chkHuman = view.findViewById(R.id.chkHuman);


        btnOkAdd= view.findViewById(R.id.btnOkAdd);
        btnOkAdd.setOnClickListener(v -> {
            btnOkAdd();
        });

        btnCancel= view.findViewById(R.id.btnCancel);
        btnCancel.setOnClickListener(v -> {
            btnCancel();
        });


        btnDelete= view.findViewById(R.id.btnDelete);
        btnDelete.setOnClickListener(v -> {
            btnDelete();
        });

        // Ticking the box selects the placeholder, so onItemSelected clears mSpeciesReferredTo and
        // btnOkAdd stops at its species check. Unticking only re-enables the spinner and leaves
        // the placeholder selected.
        chkHuman.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {

                if (isChecked) {
                    spSpeciesSelected.setSelection(0);
                    spSpeciesSelected.setEnabled(false);
                } else {
                    spSpeciesSelected.setEnabled(true);
                }
            }
        });

        autocomplete = (AutoCompleteTextView) view.findViewById(R.id.autocomplete);
        // A threshold of 1 starts filtering after the first typed character.
        autocomplete.setThreshold(1);

        // Each emission sorts the lesions, which requires GrossPathology to be Comparable, and
        // replaces the adapter. In edit mode it also fills the text and presets mGrossPathology,
        // so OK works without picking the lesion again.
        this.mOutbreakDraftsViewModel.selectGrossPathology(lang).observe(this, grossPathologies -> {
            Collections.sort(grossPathologies);
            list = new ArrayList<GrossPathology>(grossPathologies);
            adapterAuto = new GrossPathologyAutoCompleteAdapter(getContext(), android.R.layout.simple_list_item_1, list);
            autocomplete.setAdapter(adapterAuto);

            if(mode == MODE_EDIT && mGrossPathologyToEdit != null){
                autocomplete.setText(mGrossPathologyToEdit.getName());
                mGrossPathology = mGrossPathologyToEdit;
            }

        });

        autocomplete.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                autocomplete.showDropDown();
                // Returning false lets the view still handle the touch normally, for focus and
                // cursor placement.
                return false;
            }
        });
        autocomplete.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Only a pick from the list sets mGrossPathology. Typed text alone leaves it
                // unchanged.
                mGrossPathology=list.get(position);
                autocomplete.setText(mGrossPathology.name);
                // Hides the soft keyboard once a lesion is picked.
                InputMethodManager in = (InputMethodManager) editDiagnosisFragment.getActivity().getSystemService(Activity.INPUT_METHOD_SERVICE);
                in.hideSoftInputFromWindow(autocomplete.getApplicationWindowToken(), 0);

            }
        });


        builder.setView(view);

        return builder.create();
    }
    /**
     * Checks run in this order: a lesion must be chosen, then a real species. Only the first
     * affected-animal set whose species id matches is changed. If no set matches, or the outbreak
     * has no sets, the method returns without a message and the dialog stays open.
     * A lesion moved to another species leaves its old set and is then added to the new one as a
     * new lesion.
     */
    public void btnOkAdd(){
        if (mGrossPathology==null){
            Toast.makeText(getContext(), fragment.getString(R.string.str_dis_select_lesion),Toast.LENGTH_LONG).show();
            return;
        }
        if (mSpeciesReferredTo==null || mSpeciesReferredTo.getId()==-1){
            Toast.makeText(getContext(), fragment.getString(R.string.str_dis_select_species_human),Toast.LENGTH_LONG).show();
            return;
        }
        if(mOutbreakDraftsViewModel.getDraftOutbreak().getAffectedAnimalSet() != null && mOutbreakDraftsViewModel.getDraftOutbreak().getAffectedAnimalSet().size()>0) {

            List<AffectedanimalSet> mAffectedAnimalSetList=mOutbreakDraftsViewModel.getDraftOutbreak().getAffectedAnimalSet();
            // A lesion is being moved to another species. The dialog first refuses the move if the
            // new species' set already holds the lesion, and it checks only the first set with
            // that id.
            if (mode == MODE_EDIT && mSpeciesReferredTo.id != mSpeciesReferredToEdit.id) {
                for (AffectedanimalSet target : mAffectedAnimalSetList) {
                    if (target.species != null && target.species.id == mSpeciesReferredTo.id) {
                        if (target.grossPathologies != null && target.grossPathologies.contains(mGrossPathology)) {
                            Toast.makeText(getContext(), fragment.getString(R.string.str_dis_already_selected_lesion),Toast.LENGTH_LONG).show();
                            return;
                        }
                        break;
                    }
                }
                // Removal runs over every set with the old species id, not only the first.
                for (AffectedanimalSet affectedanimalSet : mAffectedAnimalSetList) {
                    if (affectedanimalSet.species != null && affectedanimalSet.species.id == mSpeciesReferredToEdit.id
                            && affectedanimalSet.grossPathologies != null) {
                        affectedanimalSet.grossPathologies.remove(mGrossPathologyToEdit);
                    }
                }
                // Switching to MODE_NEW makes the loop below add the lesion to the new species'
                // set. The field keeps this value afterwards.
                mode = MODE_NEW;
            }
            // The loop stops at the first set whose species id matches, and the mode decides
            // between adding and replacing.
            for(AffectedanimalSet affectedanimalSet: mAffectedAnimalSetList){
                if(affectedanimalSet.species!=null && affectedanimalSet.species.id == mSpeciesReferredTo.id && mode==MODE_NEW){

                    // Refuses a lesion this set already holds, using the list's equals check, and
                    // keeps the dialog open.
                    if(mOutbreakDraftsViewModel.getDraftOutbreak().getAffectedAnimalSet().get(mAffectedAnimalSetList.indexOf(affectedanimalSet)).grossPathologies!=null && mOutbreakDraftsViewModel.getDraftOutbreak().getAffectedAnimalSet().get(mAffectedAnimalSetList.indexOf(affectedanimalSet)).grossPathologies.contains(mGrossPathology)){
                        Toast.makeText(getContext(), fragment.getString(R.string.str_dis_already_selected_lesion),Toast.LENGTH_LONG).show();
                        return;
                    }

                    if (mOutbreakDraftsViewModel.getDraftOutbreak().getAffectedAnimalSet().get(mAffectedAnimalSetList.indexOf(affectedanimalSet)).grossPathologies!=null){
                        mOutbreakDraftsViewModel.getDraftOutbreak().getAffectedAnimalSet().get(mAffectedAnimalSetList.indexOf(affectedanimalSet)).grossPathologies.add(mGrossPathology);
                        mOutbreakDraftsViewModel.setDraftOutbreakLiveData();
                        dismiss();
                        return;
                    }else{
                        // A set with no lesion list yet gets a new list holding only this lesion.
                        mOutbreakDraftsViewModel.getDraftOutbreak().getAffectedAnimalSet().get(mAffectedAnimalSetList.indexOf(affectedanimalSet)).grossPathologies =new ArrayList<>();
                        mOutbreakDraftsViewModel.getDraftOutbreak().getAffectedAnimalSet().get(mAffectedAnimalSetList.indexOf(affectedanimalSet)).grossPathologies.add(mGrossPathology);
                        mOutbreakDraftsViewModel.setDraftOutbreakLiveData();
                        dismiss();
                        return;
                    }
                }else if(affectedanimalSet.species!=null && affectedanimalSet.species.id == mSpeciesReferredTo.id && mode==MODE_EDIT){
                    // Replaces the edited lesion at its old position, which keeps the list order.
                    // If the lesion is no longer there, nothing changes but the dialog still
                    // closes.
                    if(mOutbreakDraftsViewModel.getDraftOutbreak().getAffectedAnimalSet().get(mAffectedAnimalSetList.indexOf(affectedanimalSet)).getGrossPathologies()!=null && mOutbreakDraftsViewModel.getDraftOutbreak().getAffectedAnimalSet().get(mAffectedAnimalSetList.indexOf(affectedanimalSet)).getGrossPathologies().contains(mGrossPathologyToEdit)){
                        int pos= mOutbreakDraftsViewModel.getDraftOutbreak().getAffectedAnimalSet().get(mAffectedAnimalSetList.indexOf(affectedanimalSet)).getGrossPathologies().indexOf(mGrossPathologyToEdit);
                        mOutbreakDraftsViewModel.getDraftOutbreak().getAffectedAnimalSet().get(mAffectedAnimalSetList.indexOf(affectedanimalSet)).getGrossPathologies().set(pos,mGrossPathology);
                        mOutbreakDraftsViewModel.setDraftOutbreakLiveData();
                    }
                    dismiss();
                    return;
                }
            }
        }else{
            return;
        }
    }

    public void btnDelete(){
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        // The confirmation is not cancelable, so it closes only through Yes or No. No leaves the
        // lesion and this dialog as they were.
        builder.setMessage(fragment.getString(R.string.confirm_deletion))
                .setCancelable(false)
                .setPositiveButton(fragment.getString(R.string.yes),new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        deleteLesion();

                    }
                })
                .setNegativeButton(fragment.getString(R.string.no),new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {

                    }
                });
        AlertDialog alert = builder.create();
        alert.show();
    }
    /**
     * Removes the edited lesion from the first set whose species id matches the species it was
     * listed under.
     */
    private void deleteLesion() {
        if(mOutbreakDraftsViewModel.getDraftOutbreak().getAffectedAnimalSet() != null && mOutbreakDraftsViewModel.getDraftOutbreak().getAffectedAnimalSet().size()>0) {

            List<AffectedanimalSet> mAffectedAnimalSetList=mOutbreakDraftsViewModel.getDraftOutbreak().getAffectedAnimalSet();
            for(AffectedanimalSet affectedanimalSet: mAffectedAnimalSetList){
               // Outside edit mode no set matches, so nothing is deleted and the dialog stays
               // open. In edit mode the dialog closes after the first matching set, whether or not
               // the lesion was found there.
               if(affectedanimalSet.species!=null && affectedanimalSet.species.id == mSpeciesReferredToEdit.id && mode==MODE_EDIT){
                    if(mOutbreakDraftsViewModel.getDraftOutbreak().getAffectedAnimalSet().get(mAffectedAnimalSetList.indexOf(affectedanimalSet)).getGrossPathologies()!=null && mOutbreakDraftsViewModel.getDraftOutbreak().getAffectedAnimalSet().get(mAffectedAnimalSetList.indexOf(affectedanimalSet)).getGrossPathologies().contains(mGrossPathologyToEdit)){
                        mOutbreakDraftsViewModel.getDraftOutbreak().getAffectedAnimalSet().get(mAffectedAnimalSetList.indexOf(affectedanimalSet)).getGrossPathologies().remove(mGrossPathologyToEdit);
                        mOutbreakDraftsViewModel.setDraftOutbreakLiveData();
                    }
                    dismiss();
                    return;
                }
            }
        }else{
            return;
        }

    }

    public void btnCancel(){
        dismiss();
    }

    /**
     * The last recorded species stays as it was.
     */
    @Override
    public void onNothingSelected(AdapterView<?> adapterView) {

    }

    private String getValue(Integer intValue) {
        return (intValue == null ? null : String.valueOf(intValue));
    }

    private void bindToModel() {
        Binder.bindToModel(this);
    }



    /**
     * Must run before the dialog is created. pos is kept in mPositionToEdit. A null item changes
     * only the mode and leaves the edit fields as they were.
     */
    public void setMode(int mode, int pos, GrossPathologySpeciesListItem grossPathologySpeciesListItem) {
        this.mode = mode;
        if(grossPathologySpeciesListItem!=null){
            mGrossPathologySpeciesListItemToEdit =grossPathologySpeciesListItem;
            mGrossPathologyToEdit=grossPathologySpeciesListItem.getGrossPathology();
            mSpeciesReferredToEdit=grossPathologySpeciesListItem.getSpecies();
            mPositionToEdit=pos;

        }


    }

    /**
     * Picking the placeholder clears the earlier choice, so mSpeciesReferredTo holds only a real
     * species that is still selected. The id check keeps other spinners from changing it.
     */
    @Override
    public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
        // Remember the chosen species, ignoring the "no selection" entry
        if (adapterView.getId() == R.id.spSpeciesSelectedGp){
            Species species = speciesAff.get(i);
            if(species!=null && species.getId()!=-1){
                mSpeciesReferredTo =species;
            } else {
                mSpeciesReferredTo = null;
            }
        }

    }
}
