/*
 * Lists the selected sample types by name, one line of text per row. Tapping a row opens a removal
 * dialog titled with the type's name, and confirming passes that SampleType to
 * SampleTypeRemovedHandler. The list is never changed here; the owner calls setSampleTypes with
 * the new list to refresh the rows.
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
import org.belrarix.empresi.mobile.android.data.models.SampleType;

public class SelectedSampleTypesListAdapter extends RecyclerView.Adapter<SelectedSampleTypesListAdapter.SampleTypeViewHolder> {

    List<SampleType> mSampleTypesList;
    SampleTypeRemovedHandler mSampleTypeRemovedHandler;
    /**
     * Set in onCreateViewHolder and needed by removeSampleTypeDialog.
     */
    Context mContext;


    public SelectedSampleTypesListAdapter(List<SampleType> sampleTypesList, SampleTypeRemovedHandler removedHandler) {
        this.mSampleTypesList = sampleTypesList;
        this.mSampleTypeRemovedHandler = removedHandler;
    }

    @NonNull
    @Override
    public SampleTypeViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        mContext = parent.getContext();
        LayoutInflater inflater = LayoutInflater.from(mContext);
        // android.R.id.text1 is the only TextView in this platform layout.
        View view = inflater.inflate(android.R.layout.simple_list_item_1, null);
        return new SampleTypeViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull SampleTypeViewHolder holder, int position) {
        SampleType sampleType = mSampleTypesList.get(position);
        holder.txSampleType.setText(sampleType.getName());
    }

    @Override
    public int getItemCount() {
        if (mSampleTypesList != null && !mSampleTypesList.isEmpty()) {
            return mSampleTypesList.size();
        }
        return 0;
    }

    /**
     * Replaces the list reference and redraws every row; null shows an empty list.
     */
    public void setSampleTypes(List<SampleType> s) {
        this.mSampleTypesList = s;
        notifyDataSetChanged();
    }


    public interface SampleTypeRemovedHandler {
        void removeSampleType(SampleType sampleType);
    }


    public class SampleTypeViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        TextView txSampleType;

        public SampleTypeViewHolder(@NonNull View itemView) {
            super(itemView);
            txSampleType = itemView.findViewById(android.R.id.text1);
            itemView.setOnClickListener(this);

        }

        @Override
        public void onClick(View v) {
            int position = getAdapterPosition();
            // A tap during a data refresh has no position and is ignored.
            if (position == RecyclerView.NO_POSITION) {
                return;
            }
            // The SampleType is fetched at tap time and carried into the dialog, so the handler
            // receives that object rather than a later index.
            SampleType sampleType = mSampleTypesList.get(position);
            removeSampleTypeDialog(sampleType).show();
        }


        /**
         * Returns the dialog without showing it, and only the Remove button calls the handler.
         */
        public AlertDialog removeSampleTypeDialog(final SampleType sampleType) {
            AlertDialog.Builder builder = new AlertDialog.Builder(mContext);

            builder.setTitle(sampleType.getName())
                    .setPositiveButton(R.string.remove, new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {
                            mSampleTypeRemovedHandler.removeSampleType(sampleType);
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
