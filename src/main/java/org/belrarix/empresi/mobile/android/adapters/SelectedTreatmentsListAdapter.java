/*
 * Shows the chosen outbreak treatments as a RecyclerView list of one-line text rows and lets the
 * user remove one. Tapping a row opens a dialog titled with the treatment's name. Choosing remove
 * passes that treatment to the TreatmentRemovedHandler given at construction, which makes the
 * actual change. The adapter keeps the caller's list reference, so the caller refreshes the rows
 * through setSampleTypes.
 */
package org.belrarix.empresi.mobile.android.adapters;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import org.belrarix.empresi.mobile.android.R;
import org.belrarix.empresi.mobile.android.data.models.OutbreakTreatment;

public class SelectedTreatmentsListAdapter extends RecyclerView.Adapter<SelectedTreatmentsListAdapter.TreatmentViewHolder> {

    /**
     * Taken from the parent in onCreateViewHolder and used to build removal dialogs; it is set
     * before any row exists that could be clicked.
     */
    Context mContext;
    List<OutbreakTreatment> outbreakTreatments;
    TreatmentRemovedHandler mTreatmentRemovedHandler;

    public SelectedTreatmentsListAdapter(List<OutbreakTreatment> outbreakTreatments,
                                         TreatmentRemovedHandler removedHandler) {
        this.outbreakTreatments = outbreakTreatments;
        this.mTreatmentRemovedHandler = removedHandler;

    }

    @Override
    public TreatmentViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        mContext = parent.getContext();

        // The platform's one-line item layout holds a single TextView with id android.R.id.text1,
        // which the holder looks up.
        View v = LayoutInflater.from(mContext).inflate(android.R.layout.simple_list_item_1, null);
        return new TreatmentViewHolder(v);
    }

    @Override
    public void onBindViewHolder(final TreatmentViewHolder holder, final int position) {
        OutbreakTreatment sampleType = outbreakTreatments.get(position);

        holder.txSampleType.setText(sampleType.getTreatment().getName());
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows, so the adapter can be built before treatments are
        // loaded.
        return (outbreakTreatments != null && !outbreakTreatments.isEmpty()) ? outbreakTreatments.size() : 0;
    }

    public class TreatmentViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        TextView txSampleType;

        public TreatmentViewHolder(View itemView) {
            super(itemView);
            txSampleType = (TextView) itemView.findViewById(android.R.id.text1);

            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // NO_POSITION means the row is leaving or the data changed since layout, so the click
            // is dropped instead of indexing the list with -1.
            int position = getAdapterPosition();
            if (position == RecyclerView.NO_POSITION) {
                return;
            }
            AlertDialog dialog = removeSampleTypeDialog(outbreakTreatments.get(position));
            dialog.show();
        }

        /**
         * The dialog captures the treatment object, not its position, so a later list change
         * cannot send the removal to another row.
         */
        public AlertDialog removeSampleTypeDialog(final OutbreakTreatment treatment) {
            AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
            builder.setTitle(treatment.getTreatment().getName());
            builder.setPositiveButton(R.string.remove, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // Only forwards the treatment; this adapter's list stays as it is until
                    // setSampleTypes is called.
                    mTreatmentRemovedHandler.removeTreatment(treatment);
                }
            }).setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    //Do nothing
                }
            });
            return builder.create();
        }
    }

    /**
     * Replaces the list and rebinds every row, since the adapter sends no per-item notifications.
     */
    public void setSampleTypes(List<OutbreakTreatment> mSelectedTreatments) {
        this.outbreakTreatments = mSelectedTreatments;
        notifyDataSetChanged();
    }

    public interface TreatmentRemovedHandler {
        void removeTreatment(OutbreakTreatment treatment);
    }
}
