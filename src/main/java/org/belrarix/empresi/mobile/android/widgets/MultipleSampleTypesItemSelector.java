/*
 * Custom layout that lists chosen sample types and adds more of them through a multi-choice
 * dialog. The constructor reads the entity name, title and row layouts from XML attributes, and it
 * loads every entity of that kind for the device language into fullList. setSelectedIds must run
 * before showAddDialog, because showAddDialog reads the caller's list that setSelectedIds stores,
 * and that list receives each addition. Done in the dialog turns the checked entities into
 * SampleTypes and adds them to both the shown rows and that list.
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

import org.belrarix.empresi.mobile.android.data.models.SampleType;

public class MultipleSampleTypesItemSelector extends LinearLayout implements AdapterView.OnItemClickListener, DialogInterface.OnMultiChoiceClickListener{

	private Context context = null;
	private AttributeSet attrs = null;
	private String entity;
	private SimpleEntity[] fullList;
	/**
	 * This is the backing list given to the row adapter; getAvailableItems checks it to leave out
	 * types that are already shown.
	 */
	private List<SampleType> selectedItems = new ArrayList<SampleType>();
	private List<SimpleEntity> availableItems;
	private String title;
	private ListView listView;
	private ArrayAdapter<SampleType> adapter;
	private int layoutItems;
	public List<SampleType> selectedIds;
	private List<Integer>selectedIdxs = new ArrayList<Integer>();
	private ListView listViewChk;
	public MultipleSampleTypesItemSelector(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		this.attrs = attrs;
		// Attributes are read with a null namespace, so they are written in XML without a prefix;
		// a missing layout or layout_items falls back to simple_list_item_1.
		entity = attrs.getAttributeValue(null, "entity");
		Theme theme = context.getTheme();
		TypedArray typedArray = theme.obtainStyledAttributes(attrs, R.styleable.MultipleSimpleItemSelector,0,0);
		title = typedArray.getString(0);
		int layout = attrs.getAttributeResourceValue(null, "layout", android.R.layout.simple_list_item_1);
		layoutItems = attrs.getAttributeResourceValue(null, "layout_items", android.R.layout.simple_list_item_1);
		// A custom row layout must contain a view with id text1 declared in the app's own package,
		// while the default layout uses the platform text1.
		int textId = (layout != android.R.layout.simple_list_item_1) ?
				 context.getResources().getIdentifier("text1", "id", context.getPackageName()) : android.R.id.text1;
		fullList = DatabaseApplication.getDatbaseManager().findAllEntitiesAsArray(entity, getContext().getResources().getConfiguration().locale.getLanguage());
		listView = new ListView(context);
		listView.setLayoutParams(new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.WRAP_CONTENT));
		// Attach an item click listener to the ListView
		listView.setOnItemClickListener(this);
		adapter = new CustomArrayAdapter<SampleType>(getContext(),layout,selectedItems) {
			@Override
			public View getView(int position, View convertView, ViewGroup parent) {
				if(convertView==null){
					convertView = mInflater.inflate(mResource, parent,false);
				}
				TextView tv = (TextView) convertView.findViewById(textId);
				tv.setText(getItem(position).getName());
				return convertView;
			}
		};
		// Set the ArrayAdapter class to the ListView
		listView.setAdapter(adapter);
		addView(listView);
	}


	/**
	 * Shows the given sample types. selectedIds keeps the caller's list, so later adds and removals
	 * change that list directly.
	 */
	public void setSelectedIds(List<SampleType> sampleTypes ){
		this.selectedIds= sampleTypes;
		// Clearing first means repeated calls replace the shown rows instead of appending to them.
		adapter.clear();
		adapter.addAll(sampleTypes);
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
		// The dialog rows are the names from getAvailableItems, in the same order as
		// availableItems, so a row position also indexes that list.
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
		// Multiple choice mode makes the ListView keep the checked rows, which addSelected reads
		// after Done.
		listViewChk.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
		listViewChk.setAdapter(arrayAdapter);
		builder.setView(listViewChk);
		// Button labels are string resources looked up by the names done and back in the app
		// package.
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
		// The array has one slot per entity not yet shown: 6 entities with 2 in selectedIds leave
		// 4 slots. This assumes each SampleType in selectedIds matches one entity in fullList.
		String[] name = new String[fullList.length - selectedIds.size()];
		int idx=0;
		for (int i=0; i< fullList.length;i++){
			SimpleEntity item = fullList[i];
			// Each entity is turned into a SampleType with its id parsed as an int, so a
			// non-numeric id throws NumberFormatException; the match relies on SampleType.equals.
			if(!selectedItems.contains(new SampleType(Integer.parseInt(item.id), item.description))) {
				availableItems.add(fullList[i]);
				name[idx++] = fullList[i].description;
			}
		}
		return name;
	}
	private void addSelected() {
		// Each checked id is used as an index into availableItems, which holds the entities
		// offered in the last dialog.
		for (int i = 0; i < listViewChk.getCheckItemIds().length; i++) {
			SimpleEntity item = availableItems.get((int) listViewChk.getCheckItemIds()[i]);
			SampleType sampleType = new SampleType(Integer.parseInt(item.id), item.description);
			// Adding to both the adapter and the caller's list keeps the display and selectedIds
			// in step.
			adapter.add(sampleType);
			selectedIds.add(sampleType);
		}
	}

	public void removeItem(SimpleEntity item){
		// Removal builds a new SampleType from the entity, so it only removes an entry that
		// SampleType.equals treats as equal.
		SampleType sampleType = new SampleType(Integer.parseInt(item.id), item.description);
		adapter.remove(sampleType);
		selectedIds.remove(sampleType);
	}


	@Override
	public void onClick(DialogInterface dialog, int which, boolean isChecked) {
		if(isChecked){
			selectedIdxs.add(which);
		} else {
			// Boxing to Integer calls remove(Object), which removes by value; passing the int
			// would remove by position instead.
			selectedIdxs.remove(new Integer(which));
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

	}

}
