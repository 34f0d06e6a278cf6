/*
 * Presents InfectionSource entries in a spinner behind a leading "no selection" choice that the
 * constructor inserts. getCount, getItem, getItemId and getView read the same shared list.
 * getItemPosition returns the index of a source with a matching id, so a saved choice can be
 * restored.
 */
package org.belrarix.empresi.mobile.android.adapters.spiners;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.List;

import org.belrarix.empresi.mobile.android.R;
import org.belrarix.empresi.mobile.android.data.models.InfectionSource;

public class InfectionSourceAdapter extends BaseAdapter {
    private List<InfectionSource> mInfectionSourceList;
    private LayoutInflater mLayoutInflater;

    /**
     * The placeholder, built from -1 and the no_selection string, goes into index 0 of the
     * caller's own list. The list must be non-null and must allow add, and all original entries
     * shift up by one.
     */
    public InfectionSourceAdapter(Context context, List<InfectionSource> infectionSources){
        this.mInfectionSourceList = infectionSources;
        mInfectionSourceList.add(0, new InfectionSource(-1, context.getString(R.string.no_selection)));
        this.mLayoutInflater = LayoutInflater.from(context);
    }
    @Override
    public int getCount() {
        return mInfectionSourceList==null ? 0:mInfectionSourceList.size();
    }

    @Override
    public Object getItem(int position) {
        return mInfectionSourceList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return mInfectionSourceList.get(position).getId();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View row = mLayoutInflater.inflate(android.R.layout.simple_spinner_item,null);
        TextView txtName = row.findViewById(android.R.id.text1);
        txtName.setPadding(16,32,8,32);
        txtName.setText(mInfectionSourceList.get(position).getName());
        return row;
    }

    /**
     * Loops over the list and returns the first index whose id equals the argument's id. For
     * example, placeholder, S1, S2 with S1 passed gives 1. A null or empty list, or no match,
     * gives -1. The argument must be non-null.
     */
    public int getItemPosition(InfectionSource infectionSources){
        if (mInfectionSourceList!=null && mInfectionSourceList.isEmpty()==false){
            for (int i=0; i<mInfectionSourceList.size(); i++){
                if (mInfectionSourceList.get(i).getId() == infectionSources.getId()){
                    return i;

                }
            }
        }

        return -1;
    }
}
