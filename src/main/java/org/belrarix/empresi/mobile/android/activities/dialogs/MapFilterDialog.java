/*
 * Presents a dialog with three spinners (disease, month, radius) and, on Search, passes the chosen
 * values to the listener given to the constructor. The disease spinner is filled from the view
 * model's disease list for the given language, observed as LiveData and sorted first. Each spinner
 * selection lands in onItemSelected, which stores a value in diseaseId, month or radius. The
 * positive button reads those three fields, so a field stays null until its spinner reports a
 * selection.
 */
package org.belrarix.empresi.mobile.android.activities.dialogs;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Spinner;

import androidx.fragment.app.DialogFragment;

import java.util.Collections;
import java.util.List;

import org.belrarix.empresi.mobile.android.R;
import org.belrarix.empresi.mobile.android.activities.OutbreakMapActivityNew;
import org.belrarix.empresi.mobile.android.adapters.spiners.DiseaseAdapter;
import org.belrarix.empresi.mobile.android.data.models.Disease;
import org.belrarix.empresi.mobile.android.viewmodels.OutbreakMapActivityViewModel;

public class MapFilterDialog extends DialogFragment implements AdapterView.OnItemSelectedListener {
    String diseaseId;
    String month;
    String radius;
    MapsFilterDialogClickListener mMapsFilterDialogClickListener;
    private Context mContext;
    private OutbreakMapActivityNew mActivity;
    private Spinner spMonths;
    private Spinner spRadius;
    private Spinner spDiseaseNearMe;
    OutbreakMapActivityViewModel mOutbreakMapActivityViewModel;
    String lang;

    private List<Disease> mDiseases;

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
    }

    public interface MapsFilterDialogClickListener {
        void onSearchButtonClicked(String month, String radius, String disease);
    }

    /**
     * Dependencies live only in fields and are never put in the fragment's arguments, so a copy
     * rebuilt by the system has none of them.
     */
    public MapFilterDialog(Context context, MapsFilterDialogClickListener mapsFilterDialogClickListener, OutbreakMapActivityViewModel outbreakMapActivityViewModel, String lang) {
        this.mMapsFilterDialogClickListener = mapsFilterDialogClickListener;
        this.mContext = context;
        this.mOutbreakMapActivityViewModel = outbreakMapActivityViewModel;
        this.lang = lang;
    }

    /**
     * Used when the system re-creates the fragment; every field stays null, and onCreate then
     * closes the dialog.
     */
    public MapFilterDialog() {
    }

    /**
     * Re-created by the system (after a rotation), the dialog has none of what it was built with,
     * so it closes.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (mOutbreakMapActivityViewModel == null) {
            setShowsDialog(false);
            dismiss();
        }
    }


    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());

        LayoutInflater inflater = requireActivity().getLayoutInflater();
        View view = inflater.inflate(R.layout.map_params_dialog, null);

        spDiseaseNearMe = (Spinner) view.findViewById(R.id.spDiseaseNearMe);
        spDiseaseNearMe.setOnItemSelectedListener(this);

        spMonths = (Spinner) view.findViewById(R.id.spMonths);
        spMonths.setOnItemSelectedListener(this);

        spRadius = (Spinner) view.findViewById(R.id.spRadius);
        spRadius.setOnItemSelectedListener(this);

        // The observer is tied to this fragment's lifecycle, and each new list replaces the
        // spinner's adapter.
        mOutbreakMapActivityViewModel.diseases(lang).observe(this, diseases -> {
            // Sorts in place by Disease's natural order. mDiseases keeps this same list, so a
            // spinner position in onItemSelected indexes the matching adapter row.
            Collections.sort(diseases);
            mDiseases = diseases;

            DiseaseAdapter adapter = new DiseaseAdapter(mContext, diseases);

            spDiseaseNearMe.setAdapter(adapter);

        });

        builder.setView(view)
                .setTitle(R.string.set_search_parameters)
                .setPositiveButton(getString(R.string.search), new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        // Arguments go in the order month, radius, disease id, and any of them may
                        // be null if that spinner never reported a selection.
                        mMapsFilterDialogClickListener.onSearchButtonClicked(month, radius, diseaseId);
                    }
                })
                .setNegativeButton(getString(R.string.cancel), new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                    }
                });

        return builder.create();
    }


    public void btnSearch() {

    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        int parentId = parent.getId();
        if (parentId == R.id.spDiseaseNearMe) {

            // Relies on mDiseases being set, which happens only after the view model has delivered
            // the list.
            Disease disease = mDiseases.get(position);
            // An entry with id -1 clears diseaseId so no disease filter is applied.
            if (disease.getId() != -1) {
                diseaseId = Integer.toString(disease.getId());
            } else {
                diseaseId = null;
            }

        } else if (parentId == R.id.spRadius) {
            // The cast needs the radius spinner's entries to be strings; the month branch below
            // has the same requirement.
            radius = (String) parent.getSelectedItem();

        } else if (parentId == R.id.spMonths) {
            month = (String) parent.getSelectedItem();

        }

    }

}
