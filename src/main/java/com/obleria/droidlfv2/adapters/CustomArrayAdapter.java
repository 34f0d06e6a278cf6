/*
 * Extends ArrayAdapter so that, whichever constructor runs, a layout inflater and the given layout
 * resource id are stored in protected fields for subclasses to use when building their own rows.
 */
package com.obleria.droidlfv2.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.ArrayAdapter;

import java.util.List;

public class CustomArrayAdapter<T> extends ArrayAdapter<T>{
	
	protected LayoutInflater mInflater;
    protected int mResource;
	
	public CustomArrayAdapter(Context context, int resource){
		super(context, resource);
		init(context, resource);
	}
	
	public CustomArrayAdapter(Context context, int textViewResourceId, List<T> objects) {
		super(context, textViewResourceId, objects);
		init(context, textViewResourceId);
	}
	
	
	
	/**
	 * Shared by both constructors and run after super, so both fields are set before any view is
	 * requested.
	 */
	private void init(Context context, int resource){
		mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		mResource = resource;
	}

}
