/*
 * Shows each outbreak as a list row with its first diagnosis's disease and status, its first
 * affected species, its observation and reporting dates, a status icon and an urgency marker.
 * onCreateViewHolder stores the parent's context in mContext, which the click dialogs later need,
 * so a row must be created before its dialog can open. A row tap opens an action dialog whose
 * items depend on the outbreak's state. Each choice is passed as the row's adapter position to the
 * OutBreakEventClickHandler supplied by the owner. Deletion goes through a second confirmation
 * dialog before the handler is told, and setmCursor swaps the whole list and redraws every row.
 */
package org.belrarix.empresi.mobile.android.adapters;

import android.content.Context;
import android.content.DialogInterface;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import org.belrarix.empresi.mobile.android.R;
import org.belrarix.empresi.mobile.android.data.models.AffectedanimalSet;
import org.belrarix.empresi.mobile.android.data.models.DiagnosisSet;
import org.belrarix.empresi.mobile.android.data.models.Outbreak;

public class OutBreaksListAdapter extends RecyclerView.Adapter<OutBreaksListAdapter.OutBreaksViewHolder> {
    private static final String LOG_TAG = OutBreaksListAdapter.class.getSimpleName();
    /**
     * Receives the chosen action with the row position; the adapter itself never changes
     * mOutbreaks in response.
     */
    OutBreakEventClickHandler mOutBreakEventClickHandler;
    /**
     * Set from the parent view each time a row view is created, and used to build both dialogs and
     * read their strings.
     */
    Context mContext;
    /**
     * May be null, in which case getItemCount reports zero rows.
     */
    List<Outbreak> mOutbreaks;


    public interface OutBreakEventClickHandler {
        void onOutBreakEventOverviewClicked(int position);
        void onOutbreakEditClicked(int position);
        void onOutbreakDeleteClicked(int position);
    }


    public OutBreaksListAdapter(List<Outbreak> outbreaks, OutBreakEventClickHandler handler) {
        this.mOutBreakEventClickHandler = handler;
        this.mOutbreaks = outbreaks;
    }

    @NonNull
    @Override
    public OutBreaksViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        mContext = parent.getContext();
        LayoutInflater inflater = LayoutInflater.from(mContext);
        View view = inflater.inflate(R.layout.outbreak_list_item_new, parent, false);
        return new OutBreaksViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull OutBreaksViewHolder holder, int position) {
        // Only the first entries of the diagnosis and affected-animal lists are shown; later
        // entries are ignored.
        Outbreak outbreak = mOutbreaks.get(position);
        outbreak.getLocalityDescription();
        String disease = " - ";
        String icon;
        String status = "-";

        // Check the list of the diagnoses if if exists then display its information
        if (outbreak.getDiagnosisSets() != null && !outbreak.getDiagnosisSets().isEmpty() && outbreak.getDiagnosisSets().get(0).getDisease()!=null) {
            // The disease name is used only when a first diagnosis with a disease exists, and a
            // missing status then stays "-". With no diagnosis at all, both fields show " - " and
            // the icon key is empty.
            disease = outbreak.getDiagnosisSets().get(0).getDisease().getName();
            if(outbreak.getDiagnosisSets().get(0).diagnosis_status!=null){
                status = outbreak.getDiagnosisSets().get(0).diagnosis_status.getName();
            }
            holder.tvDisease.setText(disease);
            holder.tvStatus.setText(status);
            // The status name is also the key that picks the icon below, so a status of
            // "Confirmed" selects ic_confirmed.
            icon = status;
        }else{
            holder.tvDisease.setText(" - ");
            holder.tvStatus.setText(" - ");
            icon="";
        }

        String species = "-";
        if (outbreak.getAffectedAnimalSet() != null && outbreak.getAffectedAnimalSet().size() > 0) {
            if (outbreak.getAffectedAnimalSet().get(0).species!=null) {
                species = outbreak.getAffectedAnimalSet().get(0).species.getName();
            }
            holder.tvSpecies.setText(species);
        } else {
            holder.tvSpecies.setText(" - ");
        }

        // Status icon; cleared when the status is unknown
        ImageView iv = holder.img;
        // Matching is exact and case-sensitive, so "confirmed" or an empty key falls through to
        // zero. Always setting a resource, even zero, replaces any icon left on a recycled row.
        int img = 0;
        if (icon.equals("Denied")) {
            img = R.drawable.ic_denied;
        } else if (icon.equals("Confirmed")) {
            img = R.drawable.ic_confirmed;
        } else if (icon.equals("Suspected")) {
            img = R.drawable.ic_tentative;
        }

        iv.setImageResource(img);

        // Dates are shown as the strings the model returns, with no formatting, and a missing date
        // shows " - ".
        String obsDate = " - ";
        String repDate = " - ";
        if (outbreak.getObservationDate() != null) {
            obsDate = outbreak.getObservationDate();
        }
        holder.tvObserveDate.setText(obsDate);

        if (outbreak.getReportingDate() != null) {
            repDate = outbreak.getReportingDate();
        }
        holder.tvReportDate.setText(repDate);

        // show or hide the urgency
        if(outbreak.isUrgency()){
            // INVISIBLE rather than GONE keeps the marker's space, so the row layout does not
            // shift between urgent and non-urgent outbreaks.
            holder.urgentImageView.setVisibility(View.VISIBLE);
        }else{
            holder.urgentImageView.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public int getItemCount() {

        // Logs the count on every call when there are rows.
        if (mOutbreaks != null && mOutbreaks.size() > 0) {
            Log.d(LOG_TAG, "The coursor has items: " + mOutbreaks.size());
            return mOutbreaks.size();
        } else {
            return 0;
        }
    }


    /**
     * Replaces the list reference rather than copying it, then redraws every row; passing null
     * shows an empty list.
     */
    public void setmCursor(List<Outbreak> c) {
        this.mOutbreaks = c;
        this.notifyDataSetChanged();
    }


    class OutBreaksViewHolder extends RecyclerView.ViewHolder {
        TextView tvDisease, tvSpecies, tvObserveDate, tvReportDate, tvStatus;
        ImageView img, urgentImageView;

        public OutBreaksViewHolder(@NonNull View itemView) {
            super(itemView);
            tvDisease = itemView.findViewById(R.id.tvDisease);
            tvSpecies = itemView.findViewById(R.id.tvSpecies);
            tvStatus = itemView.findViewById(R.id.tvStatus);
            tvObserveDate = itemView.findViewById(R.id.tvObserveDate);
            tvReportDate = itemView.findViewById(R.id.tvReportDate);
            img = itemView.findViewById(R.id.img);
            urgentImageView = itemView.findViewById(R.id.urgentImageView);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // NO_POSITION occurs when the row is tapped while its data is being removed or
                    // refreshed, and the tap is then ignored.
                    int position = getAdapterPosition();
                    if (position == RecyclerView.NO_POSITION) {
                        return;
                    }
                    showPossibleActionsDialog(position);
                }
            });
        }
    }

    /**
     * This method is called when an item is clicked it opens a dialog
     *
     * @param position : The position of the item to take an action on.
     */
    void showPossibleActionsDialog(final int position) {
        AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
        // Set the dialog title
        builder.setTitle(mContext.getString(R.string.choose_an_action));
        // Specify the list items and the listener through which to receive callbacks
        // when items are selected
        final List<Outbreak> outbreaks = mOutbreaks;
        // The state decides the menu. "pending" and "accepted" allow only overview and removal,
        // while "draft" and "returned" add a modify-and-send item. Any other state adds no items,
        // so the dialog shows only its title. The comparison is exact, so "Draft" matches neither
        // branch.
        if (outbreaks.get(position).getState().equals("pending") || outbreaks.get(position).getState().equals("accepted")) {
            builder.setItems(new CharSequence[]{mContext.getString(R.string.overview), mContext.getString(R.string.remove_local_folder)},

                    new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            // which is the index into the item array above: 0 is overview and 1 is
                            // removal.
                            switch (which) {
                                case 0:
                                    mOutBreakEventClickHandler.onOutBreakEventOverviewClicked(position);
                                    dialog.dismiss();
                                    break;
                                case 1:
                                    // The action dialog is dismissed before the confirmation
                                    // opens, so only one dialog is on screen.
                                    dialog.dismiss();
                                    showOutbreakDeleteConfirmationDialog(position);
                                    break;

                            }
                        }
                    });
        } else if (outbreaks.get(position).getState().equals("draft") || outbreaks.get(position).getState().equals("returned")) {
            builder.setItems(new CharSequence[]{mContext.getString(R.string.overview),mContext.getString(R.string.modify_send), mContext.getString(R.string.remove_local_folder)},

                    new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            // Here index 1 is modify-and-send and 2 is removal, so removal's index
                            // differs from the first menu.
                            switch (which) {
                                case 0:
                                    mOutBreakEventClickHandler.onOutBreakEventOverviewClicked(position);
                                    dialog.dismiss();
                                    break;
                                case 1:
                                    mOutBreakEventClickHandler.onOutbreakEditClicked(position);
                                    dialog.dismiss();
                                    break;
                                case 2:
                                    dialog.dismiss();
                                    showOutbreakDeleteConfirmationDialog(position);
                                    break;

                            }
                        }
                    });
        }
        AlertDialog dialog = builder.create();
        dialog.show();
    }




    /**
     * Asks for confirmation before deleting. Only the positive button forwards the position to
     * onOutbreakDeleteClicked, and cancel does nothing beyond closing the dialog. The position is
     * the one fixed when the action dialog opened.
     */
    void showOutbreakDeleteConfirmationDialog(final int position) {

        AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
        // Set the dialog title
        builder.setTitle(mContext.getString(R.string.dialog_delete_outbreak));

        builder.setPositiveButton(mContext.getString(R.string.delete),
                (dialog, which) -> mOutBreakEventClickHandler.onOutbreakDeleteClicked(position)
        )
                .setNegativeButton(R.string.cancel,
                        (dialog, id) -> {
                            // User cancelled the dialog
                        });

        AlertDialog dialog = builder.create();

        dialog.show();
    }





}
