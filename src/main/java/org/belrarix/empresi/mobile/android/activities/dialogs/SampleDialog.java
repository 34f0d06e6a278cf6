/*
 * Shows a plain Dialog, owned by an EditSamplesFragment, that edits one LaboratoryTest's samples,
 * species tested and sampling date, and writes the result into the fragment's listAdapter.
 * Binder.findComponents fills the widget fields before the constructor uses them. The callers set
 * the mode, and for an edit they call bindToUI with the fragment's currentListItem, before show().
 * The OK and delete actions rely on currentListItem and clickedListIndex still pointing at the
 * entry being edited.
 */
package org.belrarix.empresi.mobile.android.activities.dialogs;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.obleria.droidlfv2.binding.Binder;
import com.obleria.droidlfv2.widgets.DateWidget;
import com.obleria.droidlfv2.widgets.MultipleSimpleItemSelector;

import java.util.ArrayList;
import java.util.List;

import org.belrarix.empresi.mobile.android.R;
import org.belrarix.empresi.mobile.android.activities.EditSamplesFragment;
import org.belrarix.empresi.mobile.android.application.App;
import org.belrarix.empresi.mobile.android.services.SummaryProvider;
import org.belrarix.empresi.mobile.model.dt.LaboratoryTest;
import org.belrarix.empresi.mobile.model.dt.SpeciesAffected;

/**
 * Dialog for adding or editing one laboratory test: its samples, species tested and sampling date.
 * MODE_NEW adds a test, MODE_EDIT replaces the list item being edited.
 */
public class SampleDialog extends Dialog {

    public static final int MODE_NEW = 0;
    public static final int MODE_EDIT = 1;

    private boolean disableListener = false;

    private android.widget.Spinner spSpeciesTested;

    private MultipleSimpleItemSelector cmpSamples;

    private DateWidget samplingDate;

    private View deleteSection;

    private int mode = MODE_NEW;
    private EditSamplesFragment activity;
    private Fragment fragment;
    private boolean init;

    private static final String TAG = "SampleDialog";

    public SampleDialog(Fragment fragment) {
        super(fragment.getActivity());

        this.fragment = fragment;
        this.init = true;

        // The fragment must be an EditSamplesFragment, or this cast throws ClassCastException.
        this.activity = (EditSamplesFragment) fragment;

        setTitle(fragment.getString(R.string.str_sam_sample_details));
        setContentView(R.layout.edit_sample_dialog);
        Binder.findComponents(this);

        // Starts with an empty, non-null selection, so the null check in btnOkAdd only matters if
        // the widget's list is replaced later.
        cmpSamples.setSelectedIds(new ArrayList<String>());

        Binder.registerListeners(this, null);

        setAdapters();
    }

    public void btnAddSample$onClick(){
        cmpSamples.showAddDialog();
    }

    public void btnOkAdd$onClick(){
        // With no samples chosen, a toast is shown and the dialog stays open with nothing saved.
        if(cmpSamples.selectedIds==null || cmpSamples.selectedIds.size()==0){
            android.widget.Toast.makeText(getContext(), fragment.getString(R.string.str_sam_select_samples), android.widget.Toast.LENGTH_LONG).show();
            return;
        }
        // An edited test keeps what this dialog does not show (result, type, laboratory).
        LaboratoryTest test = mode == MODE_NEW ? new LaboratoryTest() : activity.currentListItem;
        // Writes the widget values into the test; for an edit this changes the list item itself
        // before it is removed and re-inserted.
        bindToModel(test);
        // MODE_NEW appends the test. Any other mode removes currentListItem and inserts the test
        // at clickedListIndex, which keeps the position of the edited entry.
        if(mode==MODE_NEW)
            activity.listAdapter.add(test);
        else{
            activity.listAdapter.remove(activity.currentListItem);
            activity.listAdapter.insert(test, activity.clickedListIndex);
        }
        cancel();
    }

    public void btnDelete$onClick(){
        final SampleDialog current = this;
        AlertDialog.Builder builder = new AlertDialog.Builder(activity.getActivity());
        builder.setMessage(fragment.getString(R.string.confirm_deletion))
            .setCancelable(false).setPositiveButton(fragment.getString(R.string.yes),
                new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int id) {
                // Confirming removes the edited entry and closes this dialog too, not just the
                // confirmation box.
                activity.listAdapter.remove(activity.currentListItem);
                current.cancel();
            }
        }).setNegativeButton(fragment.getString(R.string.no),
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int id) {
                    }
                });
        AlertDialog alert = builder.create();
        alert.show();
    }

    public void btnCancel$onClick(){
        cancel();
    }

    private void setAdapters() {

        // The species choices come from the affected species of the app-wide current outbreak.
        android.widget.ArrayAdapter<SpeciesAffected> adapter = new android.widget.ArrayAdapter<SpeciesAffected>(activity.getActivity(),
                android.R.layout.simple_spinner_item, App.getInstance().outbreak.affected.species) {
            public android.view.View getView(int position, android.view.View convertView,
                                     ViewGroup parent) {
                SpeciesAffected speciesAffected = getItem(position);
                android.widget.TextView tView = (android.widget.TextView) super
                        .getView(position, convertView, parent);
                // Rows show SummaryProvider's summary instead of the item's toString.
                tView.setText(SummaryProvider.getSummary(speciesAffected));
                return tView;
            }

            public android.view.View getDropDownView(int position, 
                    android.view.View convertView, ViewGroup parent) {
                // The platform's simple_spinner_dropdown_item layout is a CheckedTextView, which
                // makes this cast hold.
                android.widget.CheckedTextView tView = (android.widget.CheckedTextView) super
                        .getDropDownView(position, convertView, parent);
                SpeciesAffected speciesAffected = getItem(position);
                tView.setText(SummaryProvider.getSummary(speciesAffected));
                return tView;
            }
        };
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spSpeciesTested.setAdapter(adapter);
    }

    public void bindToUI(LaboratoryTest model) {

        disableListener = true;
        cmpSamples.setSelectedIds(model.samples);
        android.widget.ArrayAdapter<SpeciesAffected> anim_adap = 
                (android.widget.ArrayAdapter<SpeciesAffected>) spSpeciesTested.getAdapter();
        // Searches by equal animalSpecies and selects the first match; with no match the spinner
        // keeps its current selection.
        for(int i = 0; i < anim_adap.getCount(); i++)
            if(anim_adap.getItem(i).animalSpecies.equals(model.species)) {
                spSpeciesTested.setSelection(i);
                break;
            }
        samplingDate.setValue(model.samplingDate);
        disableListener = false;
    }
    private void bindToModel(LaboratoryTest item) {
        List<String> samples = new ArrayList<String>();
        // Copies the ids so the model does not share the widget's list.
        samples.addAll(cmpSamples.selectedIds);
        SpeciesAffected sp = (SpeciesAffected)spSpeciesTested.getSelectedItem();
        // With no species selected, as with an empty species list, a blank SpeciesAffected
        // supplies its default animalSpecies.
        if(sp==null) sp = new SpeciesAffected();
        item.setValues(samples, sp.animalSpecies, samplingDate.getDate());
    }

    public void show() {
        // The delete section only appears in edit mode; any mode other than MODE_NEW or
        // MODE_EDIT leaves its visibility unchanged.
        if(mode==MODE_NEW) deleteSection.setVisibility(View.GONE);
        else if(mode==MODE_EDIT) deleteSection.setVisibility(View.VISIBLE);
        super.show();
    }

    /**
     * Takes effect at the next show(), which sets the delete section, and at the next OK.
     */
    public void setMode(int mode) {
        this.mode = mode;
    }
}
