/*
 * Custom layout that lists chosen entities of one kind by description and edits a caller-owned
 * list of their ids. The constructor reads the entity name, title and row layouts from XML
 * attributes, and it loads all entities of that kind for the device language. setSelectedIds must
 * be called before showAddDialog, addSelected or the remove paths, since each of them updates that
 * id list in place. Tapping a shown row asks whether to remove it, and the add dialog offers only
 * entities that are not already shown.
 */
package org.belrarix.empresi.mobile.android.widgets;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Resources.Theme;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.obleria.droidlfv2.R;
import com.obleria.droidlfv2.adapters.CustomArrayAdapter;
import com.obleria.droidlfv2.application.DatabaseApplication;
import com.obleria.droidlfv2.model.SimpleEntity;

import java.util.ArrayList;
import java.util.List;

public class MultipleSampleTypesSelector extends LinearLayout implements AdapterView.OnItemClickListener, DialogInterface.OnMultiChoiceClickListener{

	private Context context = null;
	private AttributeSet attrs = null;
	private String entity;
	private SimpleEntity[] fullList;
	/**
	 * This is the backing list given to the row adapter. setSelectedIds fills it directly and
	 * onItemClick reads it by row position, so it must match the rows on screen.
	 */
	private List<SimpleEntity> selectedItems = new ArrayList<SimpleEntity>();
	private List<SimpleEntity> availableItems;
	private String title;
	private ListView listView;
	private ArrayAdapter<SimpleEntity> adapter;
	private int layoutItems;
	/**
	 * This is the caller's id list, kept by reference, so additions and removals here change it
	 * directly.
	 */
	public List<String> selectedIds;
	private List<Integer>selectedIdxs = new ArrayList<Integer>();
	private ListView listViewChk;
	public MultipleSampleTypesSelector(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		this.attrs = attrs;
		entity = attrs.getAttributeValue(null, "entity");
		Theme theme = context.getTheme();
		TypedArray typedArray = theme.obtainStyledAttributes(attrs, R.styleable.MultipleSimpleItemSelector,0,0);
		title = typedArray.getString(0);
		int layout = attrs.getAttributeResourceValue(null, "layout", android.R.layout.simple_list_item_1);
		layoutItems = attrs.getAttributeResourceValue(null, "layout_items", android.R.layout.simple_list_item_1);
		// A custom row layout needs a text1 id from the app package, while the default layout uses
		// the platform text1.
		int textId = (layout != android.R.layout.simple_list_item_1) ?
				 context.getResources().getIdentifier("text1", "id", context.getPackageName()) : android.R.id.text1;
		// The list is loaded once per view, using the language of the current locale.
		fullList = DatabaseApplication.getDatbaseManager().findAllEntitiesAsArray(entity, getContext().getResources().getConfiguration().locale.getLanguage());
		listView = new ListView(context);
		listView.setLayoutParams(new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.WRAP_CONTENT));
		// Attach an item click listener to the ListView
		listView.setOnItemClickListener(this);
		adapter = new CustomArrayAdapter<SimpleEntity>(getContext(),layout,selectedItems) {
			@Override
			public View getView(int position, View convertView, ViewGroup parent) {
				if(convertView==null){
					convertView = mInflater.inflate(mResource, parent,false);
				}
				TextView tv = (TextView) convertView.findViewById(textId);
				tv.setText(getItem(position).description);
				return convertView;
			}
		};
		// Set the ArrayAdapter class to the ListView
		listView.setAdapter(adapter);
		addView(listView);
	}


	public void setSelectedIds(List<String> ids){
		this.selectedIds= ids;
		// The adapter is cleared, then selectedItems is refilled directly and the adapter is
		// notified. An id missing from fullList adds a null entry, since findItem returns null.
		adapter.clear();
		for(String id:ids)
			selectedItems.add(findItem(id));
		adapter.notifyDataSetChanged();
	}

	private SimpleEntity findItem(String id) {
		for (int i = 0; i < fullList.length; i++) {
			if(fullList[i].id.equals(id))
				return fullList[i];
		}
		return null;
	}
	public void showAddDialog(){
		selectedIdxs.clear();
		AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
		getAvailableItems();
		// Row positions in this dialog line up with availableItems, which getAvailableItems fills
		// in the same pass.
		ArrayAdapter<String> arrayAdapter = new ArrayAdapter<String>(getContext(),layoutItems, getAvailableItems()){
			@Override
			public View getView(int position, View convertView, ViewGroup parent){
				if(convertView == null){
					LayoutInflater li = (LayoutInflater)getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
					convertView = li.inflate(layoutItems, parent, false);
				}
				final TextView myText = convertView.findViewById(android.R.id.text1);
				myText.setTextSize(20);
				myText.setText(this.getItem(position));
				return convertView;
			}
		};
		listViewChk = new ListView(getContext());
		listViewChk.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
		listViewChk.setAdapter(arrayAdapter);
		builder.setView(listViewChk);
		builder.setTitle(title)
				.setPositiveButton(context.getResources().getString(context.getResources().getIdentifier("done", "string", context.getPackageName())), new DialogInterface.OnClickListener()
				{
					public void onClick(DialogInterface dialog, int id)
					{
						addSelected();
					}
				})
				.setNegativeButton(context.getResources().getString(context.getResources().getIdentifier("back", "string", context.getPackageName())), new DialogInterface.OnClickListener()
				{
					public void onClick(DialogInterface dialog, int id)
					{
						dialog.cancel();
					}
				});
		AlertDialog dialog = builder.create();
		dialog.show();

	}

	private String[] getAvailableItems(){
		availableItems = new ArrayList<SimpleEntity>();
		// The array has one slot per entity not yet shown: 8 entities and 3 selected ids give 5
		// names. This assumes each id matches one entity in fullList.
		String[] name = new String[fullList.length - selectedIds.size()];
		int idx=0;
		for (int i=0; i< fullList.length;i++){
			SimpleEntity item = fullList[i];
			// The check compares against the same fullList instances that setSelectedIds and
			// addSelected put in selectedItems.
			if(!selectedItems.contains(item)) {
				availableItems.add(fullList[i]);
				name[idx++] = fullList[i].description;
			}
		}
		return name;
	}
	private void addSelected() {
		// Each checked id is read as a position in availableItems, the list built for this dialog.
		for (int i = 0; i < listViewChk.getCheckItemIds().length; i++) {
			SimpleEntity item = availableItems.get((int) listViewChk.getCheckItemIds()[i]);
			adapter.add(item);
			// The id string, not the entity, goes into the caller's list, matching what
			// setSelectedIds receives.
			selectedIds.add(item.id);
		}
	}

	public void removeItem(SimpleEntity item){
		// String equality on the id removes the matching entry from selectedIds.
		adapter.remove(item);
		selectedIds.remove(item.id);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {
		AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
		// The entity is captured before the dialog opens, so the remove button acts on the tapped
		// row even if the list changes while the dialog is shown.
		final SimpleEntity item = selectedItems.get(position);
		builder.setMessage(selectedItems.get(position).description)
				.setCancelable(true)
				.setPositiveButton(context.getResources().getString(context.getResources().getIdentifier("remove", "string", context.getPackageName())), new DialogInterface.OnClickListener()
				{
					public void onClick(DialogInterface dialog, int id)
					{
						selectedIds.remove(item.id);
						adapter.remove(item);
					}
				})
				.setNegativeButton(context.getResources().getString(context.getResources().getIdentifier("cancel", "string", context.getPackageName())), new DialogInterface.OnClickListener()
				{
					public void onClick(DialogInterface dialog, int id)
					{
						dialog.cancel();
					}
				});
		AlertDialog alert = builder.create();
		alert.show();
	}

	@Override
	public void onClick(DialogInterface dialog, int which, boolean isChecked) {
		if(isChecked){
			selectedIdxs.add(which);
		} else {
			// Boxing to Integer calls remove(Object), so the value is removed rather than the
			// element at that position.
			selectedIdxs.remove(new Integer(which));
		}
	}

}
