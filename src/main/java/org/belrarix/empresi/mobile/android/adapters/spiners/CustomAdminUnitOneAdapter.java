/*
 * Backs a spinner of CustomAdminUnitOne entries and puts a "no selection" choice first. The
 * constructor inserts that choice into the given list. getCount, getItem, getItemId and getView
 * then serve the combined list to the spinner. getItemPosition finds an entry by id, and its
 * result counts the placeholder at index 0.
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
import org.belrarix.empresi.mobile.android.data.models.CustomAdminUnitOne;

public class CustomAdminUnitOneAdapter extends BaseAdapter {
    private List<CustomAdminUnitOne> customAdminUnitOnes;
    private LayoutInflater mLayoutInflater;

    /**
     * The list must be non-null and must allow add. A placeholder built from -1 and the
     * no_selection string goes into index 0 of the caller's own list. That list therefore grows by
     * one, and every real unit moves up one position.
     */
    public CustomAdminUnitOneAdapter(Context context, List<CustomAdminUnitOne> customAdminUnitOnes){
        this.customAdminUnitOnes = customAdminUnitOnes;
        this.customAdminUnitOnes.add(0, new CustomAdminUnitOne(-1, context.getString(R.string.no_selection),0,0,0));
        this.mLayoutInflater = LayoutInflater.from(context);
    }
    @Override
    public int getCount() {
        return customAdminUnitOnes ==null ? 0:customAdminUnitOnes.size();
    }

    @Override
    public Object getItem(int position) {
        return customAdminUnitOnes.get(position);
    }

    @Override
    public long getItemId(int position) {
        return customAdminUnitOnes.get(position).getId();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View row = mLayoutInflater.inflate(android.R.layout.simple_spinner_item,null);
        TextView txtName = row.findViewById(android.R.id.text1);
        txtName.setPadding(16,32,8,32);
        txtName.setText(customAdminUnitOnes.get(position).getName());
        return row;
    }

    /**
     * Indices include the placeholder. With units A and B after it, passing B returns 2, not 1.
     * The argument must be non-null, and -1 means no id matched.
     */
    public int getItemPosition(CustomAdminUnitOne customAdminUnitOne){
        if (customAdminUnitOnes!=null && customAdminUnitOnes.isEmpty()==false){
            for (int i = 0; i< customAdminUnitOnes.size(); i++){
                if (customAdminUnitOnes.get(i).getId() == customAdminUnitOne.getId()){
                    return i;
                }
            }
        }
        return -1;
    }
}
