/*
 * Lists the control measures chosen for an outbreak, one line of text per measure showing its
 * control_measure name. A tap on a row opens a dialog titled with that name, and its remove button
 * hands the measure to ControlMeasureRemovedHandler. The adapter never edits its own list. For a
 * removal to show, the owner must pass a new list through setSampleTypes, which redraws all rows.
 */
package org.belrarix.empresi.mobile.android.adapters;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import org.belrarix.empresi.mobile.android.R;
import org.belrarix.empresi.mobile.android.data.models.OutbreakControlMeasure;

public class SelectedControlMeasureListAdapter extends RecyclerView.Adapter<SelectedControlMeasureListAdapter.TreatmentViewHolder> {
    /**
     * May be null or empty, in which case getItemCount gives zero.
     */
    List<OutbreakControlMeasure> outbreakControlMeasures;
    ControlMeasureRemovedHandler mControlMeasureRemovedHandler;
    /**
     * Captured in onCreateViewHolder and used to build the removal dialog.
     */
    Context mContext;


    public SelectedControlMeasureListAdapter(List<OutbreakControlMeasure> outbreakControlMeasures, ControlMeasureRemovedHandler controlMeasureRemovedHandler) {
        this.outbreakControlMeasures = outbreakControlMeasures;
        this.mControlMeasureRemovedHandler = controlMeasureRemovedHandler;
    }

    @NonNull
    @Override
    public TreatmentViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        mContext = parent.getContext();
        LayoutInflater inflater = LayoutInflater.from(mContext);
        // Uses the platform's one-line list item, whose single TextView has the id
        // android.R.id.text1.
        View view = inflater.inflate(android.R.layout.simple_list_item_1, null);
        return new TreatmentViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull TreatmentViewHolder holder, int position) {
        OutbreakControlMeasure outbreakControlMeasure = outbreakControlMeasures.get(position);
        // control_measure is read directly, so every bound entry needs it set.
        holder.txSampleType.setText(outbreakControlMeasure.control_measure.getName());
    }

    @Override
    public int getItemCount() {
        if (outbreakControlMeasures != null && !outbreakControlMeasures.isEmpty()) {
            return outbreakControlMeasures.size();
        }
        return 0;
    }

    /**
     * Despite its name, this takes control measures; it replaces the list reference and redraws
     * every row.
     */
    public void setSampleTypes(List<OutbreakControlMeasure> s) {
        this.outbreakControlMeasures = s;
        notifyDataSetChanged();
    }


    public interface ControlMeasureRemovedHandler {
        void removeControlMeasure(OutbreakControlMeasure treatment);
    }


    public class TreatmentViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        TextView txSampleType;

        public TreatmentViewHolder(@NonNull View itemView) {
            super(itemView);
            txSampleType = itemView.findViewById(android.R.id.text1);
            itemView.setOnClickListener(this);

        }

        @Override
        public void onClick(View v) {
            // This guard stops the lookup on an empty list and on a tap while the rows are being
            // refreshed, when there is no adapter position.
            if (!outbreakControlMeasures.isEmpty() && getAdapterPosition() != RecyclerView.NO_POSITION) {
                // The measure object is captured now, so the dialog acts on it even if rows move
                // before the user answers.
                OutbreakControlMeasure controlMeasure = outbreakControlMeasures.get(getAdapterPosition());
                removeControlMeasureDialog(controlMeasure).show();
            }
        }


        /**
         * Builds the dialog but does not show it; the caller does that. Cancel does nothing beyond
         * closing it.
         */
        public AlertDialog removeControlMeasureDialog(final OutbreakControlMeasure controlMeasure) {
            AlertDialog.Builder builder = new AlertDialog.Builder(mContext);

            builder.setTitle(controlMeasure.control_measure.getName())
                    .setPositiveButton(R.string.remove, new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {
                            mControlMeasureRemovedHandler.removeControlMeasure(controlMeasure);
                        }
                    })
                    .setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {
                            // User cancelled the dialog

                        }
                    });

            return builder.create();
        }
    }
}
