/*
 * Adapts a cursor of code and description rows to a list or spinner, turning each row into a
 * SimpleEntity whose id is column 0 and whose description is column 1. When a prompt string is
 * given, an extra entry with a null id sits at position 0 and every cursor row shifts down by one.
 * getCount, getItem and getPosition all apply that offset. Closed views show the description in a
 * plain TextView, and drop-down rows use a multi-line layout looked up by name.
 */
package com.obleria.droidlfv2.adapters;

import android.content.Context;
import android.database.Cursor;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListAdapter;
import android.widget.SpinnerAdapter;
import android.widget.TextView;

import com.obleria.droidlfv2.model.SimpleEntity;
import com.obleria.droidlfv2.widgets.DataComboWidget;

public class SimpleItemAdapter extends BaseAdapter implements ListAdapter, SpinnerAdapter {

	DataComboWidget combo;
	private Cursor cursor;
	private int layoutItems;
	// Optional leading entry placed before the cursor rows
	private SimpleEntity nullItem;
	private LayoutInflater mInflater;
	private int mDropDownResource = android.R.layout.simple_spinner_dropdown_item;
	private int mResource = android.R.layout.simple_spinner_item;

	public SimpleItemAdapter(String promptNull, Context ctx, Cursor cursor, int layoutItems) {
		this.cursor = cursor;
		this.layoutItems = layoutItems;
		this.mInflater = (LayoutInflater) ctx.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

		if(promptNull != null){
			nullItem = new SimpleEntity();
			nullItem.description = promptNull;
			nullItem.id = null;
		}

	}
	
	
	@Override
	public int getCount() {
	
		// Example: a cursor of 3 rows plus a prompt gives 4 entries.
		int count =  cursor.getCount();
		
		if(nullItem != null)
			count++;
		
		return count;
	}

	@Override
	public Object getItem(int position) {
		// With a prompt, position 0 returns the prompt and position 3 reads cursor row 2.
		if(nullItem != null){
			if(position == 0 ){
				return nullItem;
			}
			else{
				position--;
			}
		}
		// Moves the shared cursor, so its position after any get call is not preserved.
		cursor.moveToPosition(position);
		return getSimpleItem();
	}

	public int getPosition(String itemCode){
		int position = -1;
		// Scans from the first row and stops at the first match, adding the prompt offset. It
		// returns -1 when no row's column 0 equals itemCode.
		cursor.moveToFirst();
		
		while(!cursor.isAfterLast()){
			if(cursor.getString(0).equals(itemCode)){
				position = cursor.getPosition();
				if(nullItem !=null)
					position++;
				break;
			}
			cursor.moveToNext();
		}
		return position;
	}

	private SimpleEntity getSimpleItem(){
		SimpleEntity item = new SimpleEntity();
		item.id = cursor.getString(0);
		item.description = cursor.getString(1);
		
		return item;
	}

	@Override
	public long getItemId(int position) {
		// The id is the adapter position, not a value from the cursor.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View view;

		if (convertView == null) {
			LayoutInflater vi = (LayoutInflater)parent.getContext().getSystemService(
					Context.LAYOUT_INFLATER_SERVICE);
			
			view = vi.inflate(mResource, parent, false);
		} else {
			view = convertView;
		}

		// The closed layout must itself be a TextView; allowing multiple lines lets long
		// descriptions wrap.
		TextView text = (TextView) view;
		text.setSingleLine(false);
		SimpleEntity item = (SimpleEntity) getItem(position);
		text.setText(item.description);
		return view;
	}

	private View createViewFromResource(int position, View convertView, ViewGroup parent,
			int resource) {
		View view;
		TextView text;

		if (convertView == null) {
			LayoutInflater vi = (LayoutInflater)parent.getContext().getSystemService(
					Context.LAYOUT_INFLATER_SERVICE);
			// Resolved by name from the app package, so that layout must exist and hold a text1
			// TextView.
			int multiLineId =  parent.getContext().getResources().getIdentifier("multiline_spinner_dropdown_item",  "layout", parent.getContext().getPackageName());
	
			view = vi.inflate(multiLineId, parent, false);
		} else {
			view = convertView;
		}

		text = (TextView)view.findViewById(android.R.id.text1);
		SimpleEntity item = (SimpleEntity) getItem(position);
		text.setText(item.description);


		return view;
	}
	
	
	@Override
	public View getDropDownView(int position, View convertView, ViewGroup parent) {
		return createViewFromResource(position, convertView, parent, mDropDownResource);
	}

}
