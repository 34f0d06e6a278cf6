/*
 * Presents DiagnosisSource entries in a spinner, preceded by a "no selection" choice that the
 * constructor adds. Rows show each source's name, and item ids come from the model ids.
 * getItemPosition converts a known source into a spinner index, counting the placeholder as index
 * 0.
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
import org.belrarix.empresi.mobile.android.data.models.DiagnosisSource;

public class DiagnosisSourceAdapter extends BaseAdapter {
    private List<DiagnosisSource> mDiagnosisSourceList;
    private LayoutInflater mLayoutInflater;

    /**
     * The caller's list is changed in place: a placeholder built from -1, the no_selection string
     * and false is inserted at index 0. The list must be non-null and must allow add.
     */
    public DiagnosisSourceAdapter(Context context, List<DiagnosisSource> diagnosisSources){
        this.mDiagnosisSourceList = diagnosisSources;
        mDiagnosisSourceList.add(0,new DiagnosisSource(-1,context.getString(R.string.no_selection),false));
        this.mLayoutInflater = LayoutInflater.from(context);
    }
    @Override
    public int getCount() {
        return mDiagnosisSourceList==null ? 0:mDiagnosisSourceList.size();
    }

    @Override
    public Object getItem(int position) {
        return mDiagnosisSourceList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return mDiagnosisSourceList.get(position).getId();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View row = mLayoutInflater.inflate(android.R.layout.simple_spinner_item,null);
        TextView txtName = row.findViewById(android.R.id.text1);
        txtName.setPadding(16,32,8,32);
        txtName.setText(mDiagnosisSourceList.get(position).getName());
        return row;
    }


    /**
     * The list is not null-checked here, but the constructor's add already needs a non-null list.
     * For example, with the placeholder plus sources X and Y, passing Y returns 2. -1 means no
     * match.
     */
    public int getItemPosition(DiagnosisSource diagnosisSource){
        if (mDiagnosisSourceList.isEmpty()==false){
            for (int i=0; i<mDiagnosisSourceList.size(); i++){
                if (mDiagnosisSourceList.get(i).getId() == diagnosisSource.getId()){
                    return i;

                }
            }
        }

        return -1;
    }
}
