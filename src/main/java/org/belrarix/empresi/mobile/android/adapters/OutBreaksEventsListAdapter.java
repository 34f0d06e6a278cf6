/*
 * Lists saved outbreak events in a RecyclerView straight from a database Cursor, one row per
 * cursor row. Each row shows an icon for the event type, a summary line and a date line. The
 * cursor arrives later through setmCursor, which rebinds all rows; until then the list is empty.
 * mStatus is fixed at construction and decides whether the last-sent date is shown. Row taps
 * report the adapter position to an OutBreakEventClickHandler.
 */
package org.belrarix.empresi.mobile.android.adapters;

import android.content.Context;
import android.database.Cursor;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.obleria.droidlfv2.utils.FormatUtils;

import java.util.Date;

import org.belrarix.empresi.mobile.android.R;

public class OutBreaksEventsListAdapter extends RecyclerView.Adapter<OutBreaksEventsListAdapter.OutBreaksViewHolder> {

    /**
     * Columns are read by index: 0 and 2 go into the summary, 1 is the event type, and 3 and 4 are
     * timestamps in milliseconds.
     */
    Cursor mCursor;
    String mStatus;
    OutBreakEventClickHandler mOutBreakEventClickHandler;
    Context mContext;

    public void setmCursor(Cursor cursor) {
        mCursor = cursor;
        this.notifyDataSetChanged();
    }

    private static final String LOG_TAG = OutBreaksEventsListAdapter.class.getSimpleName();

    @NonNull
    @Override
    public OutBreaksViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // get your view here
        mContext = parent.getContext();
        View view = LayoutInflater.from(mContext).inflate(R.layout.outbreak_list_item, parent, false);

        return new OutBreaksViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull OutBreaksViewHolder outBreaksViewHolder, int position) {

        // Moving the cursor aligns it with the row being bound; the column indexes below depend on
        // the query's column order.
        mCursor.moveToPosition(position);


        String type = mCursor.getString(1);
        String date = mContext.getString(R.string.last_saved_on) + " " + FormatUtils.format_MDY((new Date(mCursor.getLong(3))));

        String last_send = "";

        // The sent date is added only for status S or N, giving ", " + last_sent_on + " " +
        // formatted column 4. Any other status leaves last_send empty.
        if ("S".equals(mStatus) || "N".equals(mStatus)) {
            last_send = ", " + mContext.getString(R.string.last_sent_on) + " " + FormatUtils.format_MDY((new Date(mCursor.getLong(4))));
        }
        // With type Tentative, column 0 A and column 2 B, this reads "Tentative A <in> B", where
        // the middle word comes from R.string.in.
        String text1 = type + " " + mCursor.getString(0) + " " + mContext.getString(R.string.in) + " " + mCursor.getString(2);

        String text2 = date + last_send;

        int imageId = R.drawable.ic_confirmed;
        // This is an exact, case-sensitive match; any other value keeps ic_confirmed, and a null
        // type throws here.
        if (type.equals("Denied")) {
            imageId = R.drawable.ic_denied;
        } else if (type.equals("Tentative")) {
            imageId = R.drawable.ic_tentative;
        }

        outBreaksViewHolder.imageView.setImageResource(imageId);
        outBreaksViewHolder.tvArea.setText(text1);
        outBreaksViewHolder.tvDateSaved.setText(text2);
    }

    @Override
    public int getItemCount() {
        if (mCursor != null && mCursor.getCount() > 0) {
            Log.d(LOG_TAG, "The coursor has items: " + mCursor.getCount());

            return mCursor.getCount();
        }

        return 0;
    }

    public interface OutBreakEventClickHandler {
        void onOutBreakEventClicked(int clickedOutbreakItem);
    }

    public OutBreaksEventsListAdapter(final String status, OutBreakEventClickHandler outBreakEventClickHandler) {
        this.mStatus = status;
        mOutBreakEventClickHandler = outBreakEventClickHandler;
    }

    class OutBreaksViewHolder extends RecyclerView.ViewHolder {

        public TextView tvArea;
        public TextView tvDateSaved;
        private ImageView imageView;

        public OutBreaksViewHolder(@NonNull View itemView) {
            super(itemView);

            tvArea = itemView.findViewById(R.id.text1);
            tvDateSaved = itemView.findViewById(R.id.text2);
            imageView = itemView.findViewById(R.id.img);

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position is passed on unchecked, so the handler may receive
                    // RecyclerView.NO_POSITION for a row that is being removed.
                    mOutBreakEventClickHandler.onOutBreakEventClicked(getAdapterPosition());
                }
            });

        }
    }
}
