/*
 * Presents treatments as a checkbox list and wraps each pick in an OutbreakTreatment for a
 * HandleTreatmentSectionListener. Ticks come from two sources: the selected outbreak treatments
 * supplied by the caller, and a local list of picks made through this adapter's clicks. Binding a
 * row checks the supplied list first and then the local one, matching by treatment id, and reports
 * a match as a selection. Clicks create a new OutbreakTreatment, notify the listener and add it to
 * or remove it from the local list.
 */
package org.belrarix.empresi.mobile.android.adapters;

import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import org.belrarix.empresi.mobile.android.R;
import org.belrarix.empresi.mobile.android.data.models.OutbreakTreatment;
import org.belrarix.empresi.mobile.android.data.models.Treatment;

public class TreatmentListMultiSelectionAdapter extends RecyclerView.Adapter<TreatmentListMultiSelectionAdapter.TreatmentsViewHolder> {

    private static final String LOG_TAG = TreatmentListMultiSelectionAdapter.class.getSimpleName();
    List<Treatment> mTreatments;

    List<OutbreakTreatment> mSelectedOutbreakTreatmentList;
    /**
     * Picks made by clicks; updateTreatments replaces only the supplied list, so these ticks carry
     * over across refreshes.
     */
    List<OutbreakTreatment> mSelectedLocalOutbreakTreatmentList = new ArrayList<>();

    public HandleTreatmentSectionListener mHandleTreatmentSectionListener;

    public TreatmentListMultiSelectionAdapter(List<Treatment> mTreatments,
                                              HandleTreatmentSectionListener handleTreatmentSectionListener,
                                              List<OutbreakTreatment> mSelectedOutbreakTreatmentList) {
        this.mTreatments = mTreatments;
        this.mSelectedOutbreakTreatmentList = mSelectedOutbreakTreatmentList;
        this.mHandleTreatmentSectionListener = handleTreatmentSectionListener;

        // Calls size() on the given list, so the constructor needs a non-null treatments list even
        // though getItemCount accepts null.
        Log.d(LOG_TAG, "The sample types given to SampleTypesListAdapter: " + mTreatments.size());
    }

    @Override
    public TreatmentsViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.multi_selection_item, parent, false);
        return new TreatmentsViewHolder(v);

    }

    @Override
    public void onBindViewHolder(TreatmentsViewHolder holder, int position) {
        Treatment treatment = mTreatments.get(position);
        holder.tvTreatmentName.setText(treatment.getName());

        // A match returns at once, so the local list is skipped and the row is reported at most
        // once per bind.
        if (mSelectedOutbreakTreatmentList != null && mSelectedOutbreakTreatmentList.size() > 0) {

            for (OutbreakTreatment newSelectTreatment : mSelectedOutbreakTreatmentList) {
                // E.g. supplied entries with treatment ids 4 and 9 and this row's id 9: the first
                // clears the box, the second ticks and reports it, then the method returns.
                if (newSelectTreatment.getTreatment().getId() == treatment.getId()) {
                    holder.cbTreatment.setChecked(true);
                    mHandleTreatmentSectionListener.onTreatmentSelection(newSelectTreatment);
                    return;
                } else {
                    holder.cbTreatment.setChecked(false);
                }
            }
        }

        // Reached only when the supplied list held no match for this row.
        if (!mSelectedLocalOutbreakTreatmentList.isEmpty()) {
            for (OutbreakTreatment newSelectTreatment : mSelectedLocalOutbreakTreatmentList) {
                if (newSelectTreatment.getTreatment().getId() == treatment.getId()) {
                    holder.cbTreatment.setChecked(true);
                    mHandleTreatmentSectionListener.onTreatmentSelection(newSelectTreatment);
                    return;
                } else {
                    holder.cbTreatment.setChecked(false);
                }
            }
        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows.
        return (mTreatments != null && mTreatments.size() > 0) ? mTreatments.size() : 0;
    }

    /**
     * Every row is rebound, so each pre-ticked row is reported to the listener again.
     */
    public void updateTreatments(List<Treatment> treatments, List<OutbreakTreatment> selectedOutbreakTreatments) {
        this.mTreatments = treatments;
        this.mSelectedOutbreakTreatmentList = selectedOutbreakTreatments;
        notifyDataSetChanged();
    }

    public class TreatmentsViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        TextView tvTreatmentName;
        CheckBox cbTreatment;

        public TreatmentsViewHolder(View itemView) {
            super(itemView);
            tvTreatmentName = (TextView) itemView.findViewById(R.id.tvTreatmentName);
            cbTreatment = (CheckBox) itemView.findViewById(R.id.cbSample);
            cbTreatment.setOnClickListener(this);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            Log.d(LOG_TAG, "Clicked");

            int pos = getAdapterPosition();
            if (pos == RecyclerView.NO_POSITION) {
                return;
            }

            Treatment treatment = mTreatments.get(pos);

            // A CheckBox toggles itself before the listener runs, so isChecked is the new state.
            if (v.getId() == R.id.cbSample) {
                boolean isSlected = ((CheckBox) v).isChecked();

                // A new wrapper on each click; List.remove matches by equals, so removal from the
                // local list relies on how OutbreakTreatment defines equality.
                OutbreakTreatment outbreakTreatment = new OutbreakTreatment(treatment);

                if (isSlected) {
                    mHandleTreatmentSectionListener.onTreatmentSelection(outbreakTreatment);

                    mSelectedLocalOutbreakTreatmentList.add(outbreakTreatment);
                } else {
                    mHandleTreatmentSectionListener.onTreatmentUnSelection(outbreakTreatment);
                    mSelectedLocalOutbreakTreatmentList.remove(outbreakTreatment);
                }
            } else {
                // A row tap reads the old state, reports the opposite, then flips the box to
                // match.
                CheckBox cb = (CheckBox) v.findViewById(R.id.cbSample);

                boolean isSeleced = cb.isChecked();

                OutbreakTreatment outbreakTreatment = new OutbreakTreatment(treatment);

                if (isSeleced) {
                    mHandleTreatmentSectionListener.onTreatmentUnSelection(outbreakTreatment);
                    mSelectedLocalOutbreakTreatmentList.remove(outbreakTreatment);
                    cb.setChecked(false);
                } else {
                    mHandleTreatmentSectionListener.onTreatmentSelection(outbreakTreatment);
                    mSelectedLocalOutbreakTreatmentList.add(outbreakTreatment);
                    cb.setChecked(true);

                }
            }
        }
    }

    public interface HandleTreatmentSectionListener {
        void onTreatmentSelection(OutbreakTreatment outbreakTreatment);

        void onTreatmentUnSelection(OutbreakTreatment outbreakTreatment);
    }
}
