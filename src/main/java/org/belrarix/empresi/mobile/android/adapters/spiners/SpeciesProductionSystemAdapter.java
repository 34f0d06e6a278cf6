/*
 * Shows animal-species production-system pairs in a spinner, with each row labelled by its
 * level-one name and, if present, its level-two name. The constructor puts a "no selection" entry
 * first. Its level-one part carries the no_selection text, so that entry's row shows just that
 * text. getItemPosition maps a pairing back to its index by id, counting that entry as index 0.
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
import org.belrarix.empresi.mobile.android.data.models.AnimalSpeciesProdsys;
import org.belrarix.empresi.mobile.android.data.models.ProductionSystemL1;

public class SpeciesProductionSystemAdapter extends BaseAdapter {
    private List<AnimalSpeciesProdsys> mAnimalSpeciesProdsys;
    private LayoutInflater mLayoutInflater;



    /**
     * The placeholder wraps a ProductionSystemL1 built from -1 and the no_selection string, with
     * -1, -1 and a null level two. It is inserted at index 0 of the caller's list, which must be
     * non-null and must allow add.
     */
    public SpeciesProductionSystemAdapter(Context context, List<AnimalSpeciesProdsys> animalSpeciesProdsys){
        this.mAnimalSpeciesProdsys = animalSpeciesProdsys;
        ProductionSystemL1 productionSystemL1 = new ProductionSystemL1(
                -1,
                context.getString(R.string.no_selection)
                );
        this.mAnimalSpeciesProdsys.add(0,new AnimalSpeciesProdsys(-1,-1,productionSystemL1,null));
        this.mLayoutInflater = LayoutInflater.from(context);
    }


    @Override
    public int getCount() {
        return mAnimalSpeciesProdsys==null ? 0:mAnimalSpeciesProdsys.size();
    }

    @Override
    public Object getItem(int position) {
        return mAnimalSpeciesProdsys.get(position);
    }

    @Override
    public long getItemId(int position) {
        return mAnimalSpeciesProdsys.get(position).getId()
                ;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View row = mLayoutInflater.inflate(android.R.layout.simple_spinner_item,null);
        TextView txtName = row.findViewById(android.R.id.text1);
        txtName.setPadding(16,32,8,32);

        // Missing levels turn into empty strings, so the label below never contains the text
        // "null".
        AnimalSpeciesProdsys animalSpeciesProdsys = mAnimalSpeciesProdsys.get(position);
        String prodSysL1;

        ProductionSystemL1 productionSystemL1 = animalSpeciesProdsys.getProductionSystemL1();
        if(productionSystemL1 != null){
             prodSysL1 = animalSpeciesProdsys.getProductionSystemL1().getName();
        }else{
            prodSysL1 = "";
        }

        String prodSysL2;
        if(animalSpeciesProdsys.getProductionSystemL2() != null){
            prodSysL2 = animalSpeciesProdsys.getProductionSystemL2().getName();
        }else {
            prodSysL2 = "";
        }

        // The separator appears only when level two is non-empty. For example, "Pig" and "Free
        // range" give "Pig - Free range", and "Pig" with no level two gives "Pig". No level one
        // with level two "Free range" gives " - Free range".
        txtName.setText((prodSysL1.isEmpty()?"":prodSysL1) + ( (prodSysL2.isEmpty())?"":" - " + prodSysL2 ) );

        return row;
    }
    /**
     * Matches on the pairing's own id, not on the production system ids. It returns the first
     * matching index or -1. The argument must be non-null.
     */
    public int getItemPosition(AnimalSpeciesProdsys animalSpeciesProdsys){
        if (mAnimalSpeciesProdsys!=null && mAnimalSpeciesProdsys.isEmpty()==false){
            for (int i=0; i<mAnimalSpeciesProdsys.size(); i++){
                if (mAnimalSpeciesProdsys.get(i).getId() == animalSpeciesProdsys.getId()){
                    return i;
                }
            }
        }
        return -1;
    }
}
