/*
 * Presents subtype macros as a checkbox list where several can be picked, and reports each choice
 * to a HandleSubtypeMacroSectionListener. Rows take their checked state from the selected list
 * passed in, matched by id. A click on the checkbox or on the rest of the row ends in a selection
 * or unselection callback. The adapter never changes the selected list itself, so ticks survive a
 * rebind only through the selected list handed to updateSubtypeMacro.
 */
package org.belrarix.empresi.mobile.android.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import org.belrarix.empresi.mobile.android.R;
import org.belrarix.empresi.mobile.android.data.models.SubtypeMacro;

public class SubtypeMacroListMultiSelectionAdapter extends RecyclerView.Adapter<SubtypeMacroListMultiSelectionAdapter.ControlMeasuresViewHolder> {

    private static final String LOG_TAG = SubtypeMacroListMultiSelectionAdapter.class.getSimpleName();
    /**
     * Rows to show; onClick reads it at the index from getAdapterPosition.
     */
    List<SubtypeMacro> mSubtypeMacros;

    /**
     * Read only at bind time to pre-tick rows; clicks never change it.
     */
    List<SubtypeMacro> mSelectedSubtypeMacros;

    public HandleSubtypeMacroSectionListener mHandleSubtypeMacroSectionListener;

    public SubtypeMacroListMultiSelectionAdapter(List<SubtypeMacro> mControlMeasures,
                                                 HandleSubtypeMacroSectionListener handleSubtypeMacroSectionListener,
                                                 List<SubtypeMacro> mSelectedSubtypeMacro) {
        this.mSubtypeMacros = mControlMeasures;
        this.mSelectedSubtypeMacros = mSelectedSubtypeMacro;
        this.mHandleSubtypeMacroSectionListener = handleSubtypeMacroSectionListener;
    }

    @Override
    public ControlMeasuresViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.multi_selection_item, parent, false);
        return new ControlMeasuresViewHolder(v);

    }

    @Override
    public void onBindViewHolder(ControlMeasuresViewHolder holder, int position) {
        SubtypeMacro subtypeMacro = mSubtypeMacros.get(position);
        holder.tvControlMeasureName.setText(subtypeMacro.getName());

        // The checkbox starts cleared so a recycled row does not keep the state it last had.
        holder.cbControlMeasure.setChecked(false);
        // A null or empty selection leaves the cleared state set above.
        if (mSelectedSubtypeMacros != null && mSelectedSubtypeMacros.size() > 0) {

            // Linear scan by id; e.g. three selected and this row's id matching the second: one
            // miss clears, the match ticks and the loop stops.
            for (SubtypeMacro newSubtypeMacro : mSelectedSubtypeMacros) {
                if (newSubtypeMacro.getId() == subtypeMacro.getId()) {
                    holder.cbControlMeasure.setChecked(true);
                    // A pre-selected row is reported as selected on every bind, including when it
                    // scrolls back into view, not just once.
                    mHandleSubtypeMacroSectionListener.onSubtypeMacroSelection(newSubtypeMacro);
                    break;
                } else {
                    holder.cbControlMeasure.setChecked(false);
                }
            }
        }
    }

    @Override
    public int getItemCount() {
        return (mSubtypeMacros != null && mSubtypeMacros.size() > 0) ? mSubtypeMacros.size() : 0;
    }

    /**
     * Swaps both lists together and rebinds every row, so ticks are recomputed against the new
     * selection.
     */
    public void updateSubtypeMacro(List<SubtypeMacro> subtypeMacros, List<SubtypeMacro> mSelectedSubtypeMacro) {
        this.mSubtypeMacros = subtypeMacros;
        this.mSelectedSubtypeMacros = mSelectedSubtypeMacro;
        notifyDataSetChanged();
    }

    public class ControlMeasuresViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        TextView tvControlMeasureName;
        CheckBox cbControlMeasure;

        public ControlMeasuresViewHolder(View itemView) {
            super(itemView);
            tvControlMeasureName = (TextView) itemView.findViewById(R.id.tvTreatmentName);
            cbControlMeasure = (CheckBox) itemView.findViewById(R.id.cbSample);
            // The checkbox and the row share one listener; onClick tells them apart by the clicked
            // view's id.
            cbControlMeasure.setOnClickListener(this);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {


            int pos = getAdapterPosition();
            if (pos == RecyclerView.NO_POSITION) {
                return;
            }

            SubtypeMacro subtypeMacro = mSubtypeMacros.get(pos);

            if (v.getId() == R.id.cbSample) {
                // A CheckBox toggles itself before its click listener runs, so isChecked already
                // gives the new state.
                if (((CheckBox) v).isChecked()) {
                    mHandleSubtypeMacroSectionListener.onSubtypeMacroSelection(subtypeMacro);
                } else {
                    mHandleSubtypeMacroSectionListener.onSubtypeMacroUnSelection(subtypeMacro);
                }
            } else {
                // A row tap leaves the box untouched, so its state is still the old one: the
                // callback reports the opposite and the box is flipped by hand.
                CheckBox cb = (CheckBox) v.findViewById(R.id.cbSample);
                if (cb.isChecked()) {
                    mHandleSubtypeMacroSectionListener.onSubtypeMacroUnSelection(subtypeMacro);
                    cb.setChecked(false);
                } else {
                    mHandleSubtypeMacroSectionListener.onSubtypeMacroSelection(subtypeMacro);
                    cb.setChecked(true);
                }
            }
        }
    }

    public interface HandleSubtypeMacroSectionListener {
        void onSubtypeMacroSelection(SubtypeMacro subtypeMacro);

        void onSubtypeMacroUnSelection(SubtypeMacro subtypeMacro);
    }
}
