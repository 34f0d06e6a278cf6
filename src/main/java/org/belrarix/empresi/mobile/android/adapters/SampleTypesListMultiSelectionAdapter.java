/*
 * Shows every sample type as a row with a checkbox and reports each check or uncheck to
 * HandleSampleTypeSectionListener. When a row is bound, two lists decide whether its box is
 * ticked: the preselected list given by the owner and the list of types ticked by taps in this
 * adapter. Taps on the checkbox or anywhere on the row update the tap list and notify the
 * listener. updateSampleTypes swaps the data and the preselected list but keeps the tap list.
 */
package org.belrarix.empresi.mobile.android.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import org.belrarix.empresi.mobile.android.R;
import org.belrarix.empresi.mobile.android.data.models.SampleType;

public class SampleTypesListMultiSelectionAdapter extends RecyclerView.Adapter<SampleTypesListMultiSelectionAdapter.SampleTypesViewHolder> {
    private static final String LOG_TAG = SampleTypesListMultiSelectionAdapter.class.getSimpleName();
    List<SampleType> mSampleTypes;
    /**
     * Filled and emptied only by clicks in SampleTypesViewHolder, and kept across
     * updateSampleTypes.
     */
    List<SampleType> mSelectedLocalSampleTypes = new ArrayList<>();
    /**
     * Supplied by the owner and may be null, in which case only the tap list decides which rows
     * are checked.
     */
    List<SampleType> mPreviouslySelectedSampleTypes;
    public HandleSampleTypeSectionListener mHandleSampleTypeSectionListener;


    public SampleTypesListMultiSelectionAdapter(List<SampleType> sampleTypes,
                                                HandleSampleTypeSectionListener handleSampleTypeSectionListener,
                                                List<SampleType> selectedSampleTypes) {
        this.mSampleTypes = sampleTypes;
        this.mPreviouslySelectedSampleTypes = selectedSampleTypes;
        mHandleSampleTypeSectionListener = handleSampleTypeSectionListener;
    }


    @NonNull
    @Override
    public SampleTypesViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View view = inflater.inflate(R.layout.multi_selection_item, parent, false);
        return new SampleTypesViewHolder(view);

    }

    @Override
    public void onBindViewHolder(@NonNull SampleTypesViewHolder holder, int position) {
        SampleType sampleType = mSampleTypes.get(position);
        holder.tvSampleName.setText(sampleType.getName());

        // Items are matched by getId(), not by object. A match ticks the box, reports the type to
        // the listener again on every bind and returns, so the tap list is not read. Each
        // non-matching entry unticks the box, so with no match the box is unchecked before the tap
        // list is checked.
        if (mPreviouslySelectedSampleTypes != null) {
            for (SampleType st : mPreviouslySelectedSampleTypes) {
                if (st.getId() == sampleType.getId()) {
                    holder.cbSample.setChecked(true);
                    mHandleSampleTypeSectionListener.onSampleTypeSelection(sampleType);
                    // match found, nothing more to check
                    return;
                }
                holder.cbSample.setChecked(false);
            }
        }
        // Check if sample type was selected
        if(!mSelectedLocalSampleTypes.isEmpty()){
            // Uses the same id match as above, over the types ticked by taps.
            for(SampleType st :mSelectedLocalSampleTypes){
                if (st.getId()==sampleType.getId()){
                    holder.cbSample.setChecked(true);
                    mHandleSampleTypeSectionListener.onSampleTypeSelection(sampleType);
                    // match found, nothing more to check
                    return;
                }
                holder.cbSample.setChecked(false);
            }

        }

    }

    @Override
    public int getItemCount() {
        if (mSampleTypes != null && mSampleTypes.size() > 0) {
            return mSampleTypes.size();
        }

        return 0;
    }


    public void updateSampleTypes(List<SampleType> sampleTypes, List<SampleType> selectedSampleTypes) {
        mSampleTypes = sampleTypes;
        mPreviouslySelectedSampleTypes = selectedSampleTypes;
        notifyDataSetChanged();
    }


    public interface HandleSampleTypeSectionListener {
        void onSampleTypeSelection(SampleType sampleType);

        void onSampleTypeUnSelection(SampleType sampleType);
    }

    public class SampleTypesViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        TextView tvSampleName;
        CheckBox cbSample;

        public SampleTypesViewHolder(@NonNull View itemView) {
            super(itemView);
            tvSampleName = itemView.findViewById(R.id.tvTreatmentName);
            cbSample = itemView.findViewById(R.id.cbSample);
            cbSample.setOnClickListener(this);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            int position = getAdapterPosition();
            if (position == RecyclerView.NO_POSITION) {
                return;
            }
            SampleType sampleType = mSampleTypes.get(position);
            // The checkbox has already toggled itself when its click listener runs, so isChecked
            // gives the new state: true means it was just ticked.
            if (v.getId() == R.id.cbSample) {
                if (((CheckBox) v).isChecked()) {
                    mHandleSampleTypeSectionListener.onSampleTypeSelection(sampleType);
                    mSelectedLocalSampleTypes.add(sampleType);
                } else {
                    mHandleSampleTypeSectionListener.onSampleTypeUnSelection(sampleType);
                    // remove uses equals, so it takes out the entry that the matching add put in
                    // when both come from mSampleTypes.
                    mSelectedLocalSampleTypes.remove(sampleType);
                }

            } else {
                // Row clicked: toggle its checkbox
                CheckBox cb =  v.findViewById(R.id.cbSample);
                // A row click does not toggle the box itself, so the current state is read here
                // and the opposite is applied by hand.
                if (cb.isChecked()) {
                    mHandleSampleTypeSectionListener.onSampleTypeUnSelection(sampleType);
                    mSelectedLocalSampleTypes.remove(sampleType);
                    cb.setChecked(false);
                } else {
                    mHandleSampleTypeSectionListener.onSampleTypeSelection(sampleType);
                    mSelectedLocalSampleTypes.add(sampleType);
                    cb.setChecked(true);
                }
            }
        }
    }
}
