/*
 * Feeds DiagnosisStatus entries to a spinner as name rows with model ids. getItemPosition finds a
 * status's index by id for preselection. No placeholder is added, so the list's order is exactly
 * what the spinner shows.
 */
package org.belrarix.empresi.mobile.android.adapters.spiners;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.List;

import org.belrarix.empresi.mobile.android.data.models.DiagnosisStatus;

public class DiagnosisStatusAdapter extends BaseAdapter {
    private List<DiagnosisStatus> mDiagnosisStatusList;
    private LayoutInflater mLayoutInflater;

    /**
     * The list is kept as given. A null list makes getCount report 0, so the spinner shows no
     * rows.
     */
    public DiagnosisStatusAdapter(Context context, List<DiagnosisStatus> diagnosisStatus){
        this.mDiagnosisStatusList = diagnosisStatus;
        this.mLayoutInflater = LayoutInflater.from(context);
    }
    @Override
    public int getCount() {
        return mDiagnosisStatusList==null ? 0:mDiagnosisStatusList.size();
    }

    @Override
    public Object getItem(int position) {
        return mDiagnosisStatusList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return mDiagnosisStatusList.get(position).getId();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View row = mLayoutInflater.inflate(android.R.layout.simple_spinner_item,null);
        TextView txtName = row.findViewById(android.R.id.text1);
        txtName.setPadding(16,32,8,32);
        txtName.setText(mDiagnosisStatusList.get(position).getName());
        return row;
    }

    /**
     * Returns the first index whose id equals the argument's id. It returns -1 for a null or empty
     * list or when no id matches. The argument must be non-null.
     */
    public int getItemPosition(DiagnosisStatus diagnosis_status){
        if (mDiagnosisStatusList!=null && mDiagnosisStatusList.isEmpty()==false){
            for (int i=0; i<mDiagnosisStatusList.size(); i++){
                if (mDiagnosisStatusList.get(i).getId() == diagnosis_status.getId()){
                    return i;
                }
            }
        }
        return -1;
    }
}
