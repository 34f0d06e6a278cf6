/*
 * Backs a spinner of SurveillanceType entries, and the constructor puts a "no selection" choice
 * first. Rows show the type name, and item ids come from the model. getItemPosition finds a type's
 * index by id and writes debug log lines under the SpinnerDebug tag as it scans. The returned
 * index counts the placeholder at 0.
 */
package org.belrarix.empresi.mobile.android.adapters.spiners;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.List;

import org.belrarix.empresi.mobile.android.R;
import org.belrarix.empresi.mobile.android.data.models.SurveillanceType;

public class SurveillanceTypeAdapter extends BaseAdapter {
    private List<SurveillanceType> mSurveillanceTypeList;
    private LayoutInflater mLayoutInflater;

    /**
     * Inserts a placeholder built from -1 and the no_selection string at index 0 of the caller's
     * own list. The list must be non-null and must allow add, and the caller's list gains that
     * entry.
     */
    public SurveillanceTypeAdapter(Context context,  List<SurveillanceType> surveillanceTypes){
        this.mSurveillanceTypeList = surveillanceTypes;
        mSurveillanceTypeList.add(0,new SurveillanceType(-1, context.getString(R.string.no_selection)));
        mLayoutInflater = LayoutInflater.from(context);
    }
    @Override
    public int getCount() {
        return mSurveillanceTypeList==null ? 0:mSurveillanceTypeList.size();
    }

    @Override
    public Object getItem(int position) {
        return mSurveillanceTypeList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return mSurveillanceTypeList.get(position).getId();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View row = mLayoutInflater.inflate(android.R.layout.simple_spinner_item,null);
        TextView txtName = row.findViewById(android.R.id.text1);
        txtName.setPadding(16,32,8,32);
        txtName.setText(mSurveillanceTypeList.get(position).getName());
        return row;
    }

    /**
     * There is no null check on the list, but the constructor's add already requires one. Each
     * visited item's name is logged before its id is compared. On a match, the id and index are
     * logged and the index is returned. For example, the placeholder plus T1 with T1 passed logs
     * two names and returns 1. The argument must be non-null.
     */
    public int getItemPosition(SurveillanceType surveillanceType){
        if (mSurveillanceTypeList.isEmpty()==false){
            for (int i=0; i<mSurveillanceTypeList.size(); i++){
                Log.d("SpinnerDebug","For each item: "+mSurveillanceTypeList.get(i).getName());
                if (mSurveillanceTypeList.get(i).getId() == surveillanceType.getId()){
                    Log.d("SpinnerDebug","the ids are: "+surveillanceType.getId()+" for pos: "+i);

                    return i;
                }
            }
        }
        else {
            // An empty list takes this branch and then falls through to -1.
            Log.d("SpinnerDebug","the getPosition method got empty surv list");
        }
        return -1;
    }
}
