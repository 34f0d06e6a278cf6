package org.belrarix.empresi.mobile.android.activities;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.obleria.droidlfv2.adapters.CustomArrayAdapter;
import com.obleria.droidlfv2.model.TwoLineListItem;

import org.belrarix.empresi.mobile.android.R;
import org.belrarix.empresi.mobile.android.activities.dialogs.SampleDialog;
import org.belrarix.empresi.mobile.android.application.App;
import org.belrarix.empresi.mobile.android.services.ListItemProvider;
import org.belrarix.empresi.mobile.android.services.RootViewInterface;
import org.belrarix.empresi.mobile.model.dt.LaboratoryTest;

/**
 * Section of the outbreak editor for the samples of the legacy model: it lists the tests of
 * App.outbreak, the legacy current outbreak that EditOutbreakActivityNew sets (a notified one or
 * an empty one), and opens SampleDialog to add, edit or delete one.
 * The dialog changes the list only through listAdapter, which is built on App.outbreak.tests, so
 * its changes land in that outbreak.
 */
public class EditSamplesFragment extends Fragment implements RootViewInterface {
    public View rootView;
    private ListView listSamples;
    ImageButton btnAddSamples;
    /**
     * Read by SampleDialog: add, insert at clickedListIndex, and remove of currentListItem.
     */
    public ArrayAdapter<LaboratoryTest> listAdapter;
    public LaboratoryTest currentListItem;
    public int clickedListIndex;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_edit_samples, container, false);
        listSamples = (ListView) rootView.findViewById(R.id.listSamples);
        listSamples.setEmptyView(rootView.findViewById(R.id.emptyElementSamples));
        listSamples.setOnItemClickListener((parent, view, position, id) -> onListSampleItemClick(position));

        btnAddSamples = (ImageButton) rootView.findViewById(R.id.btnAddSamples);
        btnAddSamples.setOnClickListener(v -> btnAddSample());

        listAdapter = new CustomArrayAdapter<LaboratoryTest>(getActivity(), R.layout.twolines_list_item,
                App.getInstance().outbreak.tests) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                // ListItemProvider turns the test into the two lines of a samples row.
                TwoLineListItem item = ListItemProvider.getLineListItem(ListItemProvider.SAMPLES, getItem(position));
                if (convertView == null) {
                    convertView = mInflater.inflate(mResource, parent, false);
                }
                ((TextView) convertView.findViewById(R.id.text1)).setText(item.textLine1);
                ((TextView) convertView.findViewById(R.id.text2)).setText(item.textLine2);
                return convertView;
            }
        };
        listSamples.setAdapter(listAdapter);
        return rootView;
    }

    public void btnAddSample() {
        SampleDialog dialog = new SampleDialog(this);
        dialog.setMode(SampleDialog.MODE_NEW);
        dialog.show();
    }

    protected void onListSampleItemClick(int position) {
        // Set before the dialog is built, because SampleDialog reads clickedListIndex and
        // currentListItem to replace or remove this row.
        clickedListIndex = position;
        currentListItem = listAdapter.getItem(position);
        SampleDialog dialog = new SampleDialog(this);
        dialog.setMode(SampleDialog.MODE_EDIT);
        // Fills the dialog with the clicked test before it is shown.
        dialog.bindToUI(currentListItem);
        dialog.show();
    }

    @Override
    public View getRootView() {
        return rootView;
    }
}
