/*
 * Supplies AnimalType items to a spinner, with each row showing the type's name and each row id
 * taken from the model's id. getItemPosition turns a known AnimalType back into a list index for
 * preselection. There is no placeholder entry, so index 0 is the first real type.
 */
package org.belrarix.empresi.mobile.android.adapters.spiners;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.List;

import org.belrarix.empresi.mobile.android.data.models.AnimalType;

public class AnimalTypeAdapter extends BaseAdapter {
    private List<AnimalType> mAnimalTypes;
    private LayoutInflater mLayoutInflater;

    public AnimalTypeAdapter(Context context, List<AnimalType> animalTypes){
        this.mAnimalTypes = animalTypes;
        mLayoutInflater = LayoutInflater.from(context);
    }
    @Override
    public int getCount() {
        return mAnimalTypes==null ? 0:mAnimalTypes.size();
    }

    @Override
    public Object getItem(int position) {
        return mAnimalTypes.get(position);
    }

    @Override
    public long getItemId(int position) {
        return mAnimalTypes.get(position).getId();
    }

    /**
     * Each call inflates a new simple_spinner_item row. It pads the text by 16 px on the left, 32
     * px on top, 8 px on the right and 32 px on the bottom, then shows the type's name.
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View row = mLayoutInflater.inflate(android.R.layout.simple_spinner_item,null);
        TextView txtName = row.findViewById(android.R.id.text1);
        txtName.setPadding(16,32,8,32);
        txtName.setText(mAnimalTypes.get(position).getName());
        return row;
    }

    /**
     * The argument must be non-null, because its id is read on every pass. The result is -1 when
     * the list is null or empty, or when no id matches.
     */
    public int getItemPosition(AnimalType animalClass){
        if (mAnimalTypes!=null && mAnimalTypes.isEmpty()==false){
            for (int i=0; i<mAnimalTypes.size(); i++){
                if (mAnimalTypes.get(i).getId() == animalClass.getId()){
                    return i;

                }
            }
        }

        return -1;
    }
}
