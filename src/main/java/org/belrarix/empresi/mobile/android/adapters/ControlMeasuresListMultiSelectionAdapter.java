/*
 * Shows a checklist of control measures in a RecyclerView and reports each check or uncheck to a
 * HandleControlMeasuresSectionListener as an OutbreakControlMeasure. Ticks come from two lists.
 * One is passed in by the caller (mSelectedOutbreakControlMeasures) and is replaced through
 * updateControlMeasures. The other is the adapter's own mSelectedLocalOutbreakControlMeasures,
 * which grows and shrinks with clicks. Binding re-reads both lists to restore each row's checkbox
 * and notifies the listener again for every matching row it binds, so the listener hears about
 * selections both from clicks and from rows scrolling into view.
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
import org.belrarix.empresi.mobile.android.data.models.ControlMeasure;
import org.belrarix.empresi.mobile.android.data.models.OutbreakControlMeasure;

public class ControlMeasuresListMultiSelectionAdapter extends RecyclerView.Adapter<ControlMeasuresListMultiSelectionAdapter.ControlMeasuresViewHolder> {
    /**
     * Rows to display: row n in the RecyclerView is element n here, and null gives an empty list.
     */
    List<ControlMeasure> mControlMeasures;
    List<OutbreakControlMeasure> mSelectedOutbreakControlMeasures;
    /**
     * Selections made by clicks inside this adapter; unlike the caller's list, this one is kept
     * across updateControlMeasures.
     */
    List<OutbreakControlMeasure> mSelectedLocalOutbreakControlMeasures = new ArrayList<OutbreakControlMeasure>();

    public HandleControlMeasuresSectionListener mHandleControlMeasuresSectionListener;

    private static final String LOG_TAG = ControlMeasuresListMultiSelectionAdapter.class.getSimpleName();

    public ControlMeasuresListMultiSelectionAdapter(List<ControlMeasure> mControlMeasures, HandleControlMeasuresSectionListener listener, List<OutbreakControlMeasure> outbreakControlMeasures) {

        this.mControlMeasures = mControlMeasures;
        mSelectedOutbreakControlMeasures = outbreakControlMeasures;
        mHandleControlMeasuresSectionListener = listener;
    }

    @NonNull
    @Override
    public ControlMeasuresViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // get your view here
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.multi_selection_item, parent, false);
        return new ControlMeasuresViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ControlMeasuresViewHolder holder, int position) {
        // Rows are matched by control measure id. The caller's list is searched first and a match
        // there ends the method, so the local list is consulted only when the caller's list has no
        // entry for this id.
        ControlMeasure measure = mControlMeasures.get(position);
        holder.tvControlMeasureName.setText(measure.getName());

        // check the outbreak control measures that were already selected
        if (mSelectedOutbreakControlMeasures != null && mSelectedOutbreakControlMeasures.size() > 0) {
            for (OutbreakControlMeasure outbreakControlMeasure : mSelectedOutbreakControlMeasures) {

                if (outbreakControlMeasure.getControl_measure().getId() == measure.getId()) {
                    holder.cbControlMeasure.setChecked(true);
                    // This runs on every bind of a selected row, not only the first, so the
                    // listener may receive the same measure again each time the row scrolls back
                    // into view.
                    mHandleControlMeasuresSectionListener.onControlMeasureSelection(outbreakControlMeasure);
                    return;
                }

                // Every non-matching entry unchecks the box, so a loop that finds no match leaves
                // it unchecked. When both lists are empty nothing here sets the box, and it keeps
                // the state the recycled view already had.
                holder.cbControlMeasure.setChecked(false);
            }
        }

        // check user inputs on new items
        if (!mSelectedLocalOutbreakControlMeasures.isEmpty()) {
            for (OutbreakControlMeasure outbreakControlMeasure : mSelectedLocalOutbreakControlMeasures) {

                if (outbreakControlMeasure.getControl_measure().getId() == measure.getId()) {
                    holder.cbControlMeasure.setChecked(true);
                    mHandleControlMeasuresSectionListener.onControlMeasureSelection(outbreakControlMeasure);
                    return;
                }

                holder.cbControlMeasure.setChecked(false);
            }

        }

    }

    @Override
    public int getItemCount() {
        if (mControlMeasures != null && mControlMeasures.size() > 0) {
            return mControlMeasures.size();
        }
        return 0;
    }

    /**
     * Swaps both the rows and the caller's selection list, then rebinds everything. Local click
     * selections are kept, so a measure ticked earlier shows as ticked again if its id is among
     * the new rows.
     */
    public void updateControlMeasures(List<ControlMeasure> mSelectedControlMeasures, List<OutbreakControlMeasure> mSelectedOutbreakControlMeasures) {
        mControlMeasures = mSelectedControlMeasures;
        this.mSelectedOutbreakControlMeasures = mSelectedOutbreakControlMeasures;
        this.notifyDataSetChanged();
    }

    /**
     * The checkbox and the whole row share one onClick, which tells them apart by view id.
     */
    public class ControlMeasuresViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        TextView tvControlMeasureName;
        CheckBox cbControlMeasure;

        public ControlMeasuresViewHolder(@NonNull View itemView) {
            super(itemView);
            tvControlMeasureName = itemView.findViewById(R.id.tvTreatmentName);
            cbControlMeasure = itemView.findViewById(R.id.cbSample);
            cbControlMeasure.setOnClickListener(this);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // getAdapterPosition returns NO_POSITION while the row is being removed or the data is
            // being rebound; such clicks are ignored.
            int clickedPosition = getAdapterPosition();
            if (clickedPosition == RecyclerView.NO_POSITION) {
                return;
            }
            ControlMeasure controlMeasure = mControlMeasures.get(clickedPosition);
            // A fresh OutbreakControlMeasure is built for each click, so the List.remove calls
            // below find an entry only if OutbreakControlMeasure.equals considers it equal to the
            // one added earlier.
            OutbreakControlMeasure outbreakControlMeasure = new OutbreakControlMeasure(controlMeasure);

            if (v.getId() == R.id.cbSample) {
                CheckBox box = (CheckBox) v;
                // A CheckBox has already toggled itself by the time its click listener runs, so
                // isChecked is the new state: checked means the user has just ticked it.
                if (box.isChecked()) {
                    // add it
                    mHandleControlMeasuresSectionListener.onControlMeasureSelection(outbreakControlMeasure);
                    mSelectedLocalOutbreakControlMeasures.add(outbreakControlMeasure);
                } else {
                    // remove it
                    mHandleControlMeasuresSectionListener.onControlMeasureUnSelection(outbreakControlMeasure);
                    mSelectedLocalOutbreakControlMeasures.remove(outbreakControlMeasure);

                }
            } else {

                // Here v is the row, and its checkbox has not changed, so isChecked is still the
                // old state. The branch therefore inverts it by hand: checked leads to an
                // unselection followed by setChecked(false).
                CheckBox cbControlMeasure = v.findViewById(R.id.cbSample);
                if (cbControlMeasure.isChecked()) {
                    // remove it
                    mHandleControlMeasuresSectionListener.onControlMeasureUnSelection(outbreakControlMeasure);
                    mSelectedLocalOutbreakControlMeasures.remove(outbreakControlMeasure);
                    cbControlMeasure.setChecked(false);

                } else {
                    // add it
                    mHandleControlMeasuresSectionListener.onControlMeasureSelection(outbreakControlMeasure);
                    mSelectedLocalOutbreakControlMeasures.add(outbreakControlMeasure);
                    cbControlMeasure.setChecked(true);
                }
            }

        }
    }

    /**
     * onControlMeasureSelection is called both from clicks and from binding, while
     * onControlMeasureUnSelection is called only from clicks.
     */
    public interface HandleControlMeasuresSectionListener {
        void onControlMeasureSelection(OutbreakControlMeasure selectedControlMeasure);

        void onControlMeasureUnSelection(OutbreakControlMeasure selectedControlMeasure);
    }
}
