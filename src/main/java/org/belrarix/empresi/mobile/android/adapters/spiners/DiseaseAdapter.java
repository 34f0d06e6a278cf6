/*
 * Supplies Disease entries to a spinner, and the constructor adds a "no selection" choice in
 * front. Each row shows a disease name, and getItemId returns the model id. getItemPosition maps a
 * Disease back to its spinner index by id, with the placeholder counted at index 0.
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
import org.belrarix.empresi.mobile.android.data.models.Disease;

public class DiseaseAdapter extends BaseAdapter {
    private List<Disease> diseaseList;
    private LayoutInflater mLayoutInflater;

    /**
     * Inserts a placeholder built from -1, the no_selection string, false and an empty string at
     * index 0 of the caller's list. The list must be non-null and must allow add, and the caller
     * sees the extra entry.
     */
    public DiseaseAdapter(Context context, List<Disease> diseaseList){
        this.diseaseList = diseaseList;
        diseaseList.add(0,new Disease(-1,context.getString(R.string.no_selection),false, ""));
        this.mLayoutInflater = LayoutInflater.from(context);
    }
    @Override
    public int getCount() {
        return diseaseList ==null ? 0: diseaseList.size();
    }

    @Override
    public Object getItem(int position) {
        return diseaseList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return diseaseList.get(position).getId();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View row = mLayoutInflater.inflate(android.R.layout.simple_spinner_item,null);
        TextView txtName = row.findViewById(android.R.id.text1);
        txtName.setPadding(16,32,8,32);
        txtName.setText(diseaseList.get(position).getName());
        return row;
    }

    /**
     * With the placeholder, real diseases start at index 1. The first id match wins, and -1 means
     * none matched. The argument must be non-null.
     */
    public int getItemPosition(Disease disease){
        if (diseaseList!=null && diseaseList.isEmpty()==false){
            for (int i = 0; i< diseaseList.size(); i++){
                if (diseaseList.get(i).getId() == disease.getId()){
                    return i;
                }
            }
        }
        return -1;
    }
}
