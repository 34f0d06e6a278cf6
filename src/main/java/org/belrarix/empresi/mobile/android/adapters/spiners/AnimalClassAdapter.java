/*
 * Feeds a list of AnimalClass items to an Android spinner. The framework asks getCount for the
 * size, getItem and getItemId for each entry, and getView for a padded text row that shows the
 * item's name. getItemPosition maps a known AnimalClass back to its index by id, so a screen can
 * preselect it. The adapter keeps the caller's list reference, so changes to that list show up the
 * next time the spinner queries it.
 */
package org.belrarix.empresi.mobile.android.adapters.spiners;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.List;

import org.belrarix.empresi.mobile.android.data.models.AnimalClass;

public class AnimalClassAdapter extends BaseAdapter {
    private List<AnimalClass> mAnimalClasses;
    private LayoutInflater mLayoutInflater;

    public AnimalClassAdapter(Context context, List<AnimalClass> surveillanceTypes){
        this.mAnimalClasses = surveillanceTypes;
        this.mLayoutInflater = LayoutInflater.from(context);
    }
    @Override
    public int getCount() {
        return mAnimalClasses==null ? 0:mAnimalClasses.size();
    }

    @Override
    public Object getItem(int position) {
        return mAnimalClasses.get(position);
    }

    @Override
    public long getItemId(int position) {
        return mAnimalClasses.get(position).getId();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View row = mLayoutInflater.inflate(android.R.layout.simple_spinner_item,null);
        TextView txtName = row.findViewById(android.R.id.text1);
        txtName.setPadding(16,32,8,32);
        txtName.setText(mAnimalClasses.get(position).getName());
        return row;
    }

    /**
     * Scans in order and returns the first index whose id equals the argument's id. A null
     * argument, a null list or an empty list each give -1.
     */
    public int getItemPosition(AnimalClass animalClass){
        if (mAnimalClasses!=null && mAnimalClasses.isEmpty()==false){
            for (int i=0; i<mAnimalClasses.size(); i++){
                if (animalClass!=null && mAnimalClasses.get(i).getId() == animalClass.getId()){
                    return i;
                }
            }
        }
        return -1;
    }
}
