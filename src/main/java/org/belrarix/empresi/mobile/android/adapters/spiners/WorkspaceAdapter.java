/*
 * Supplies WorkSpace entries to a spinner as rows with their names, using model ids as item ids.
 * No placeholder is added, so positions match the given list exactly. getWorkSpaces hands out the
 * same list the adapter reads from.
 */
package org.belrarix.empresi.mobile.android.adapters.spiners;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.List;

import org.belrarix.empresi.mobile.android.data.models.WorkSpace;

public class WorkspaceAdapter extends BaseAdapter {
    private List<WorkSpace> workSpaces;
    private LayoutInflater mLayoutInflater;

    /**
     * A null list is accepted here, and getCount then reports 0.
     */
    public WorkspaceAdapter(Context context, List<WorkSpace> workSpaces){
        this.workSpaces = workSpaces;
        mLayoutInflater = LayoutInflater.from(context);
    }
    @Override
    public int getCount() {
        return workSpaces ==null ? 0: workSpaces.size();
    }

    @Override
    public Object getItem(int position) {
        return workSpaces.get(position);
    }

    @Override
    public long getItemId(int position) {
        return workSpaces.get(position).getId();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View row = mLayoutInflater.inflate(android.R.layout.simple_spinner_item,null);
        TextView txtName = row.findViewById(android.R.id.text1);
        txtName.setPadding(16,32,8,32);
        txtName.setText(workSpaces.get(position).getName());
        return row;
    }

    /**
     * Returns the adapter's own list reference. Edits made through it change what the spinner
     * shows when it next queries the adapter.
     */
    public List<WorkSpace> getWorkSpaces() {
        return workSpaces;
    }
}
