/*
 * Shows a chosen subset of one entity type's rows and lets the user add to it and remove from it
 * through dialogs. The constructor loads every row of the entity in the device language into
 * fullList and binds a ListView to an adapter built over selectedItems. setSelectedIds must come
 * before the add dialog: it keeps the caller's id list, which later adds and removals change in
 * place, and fills the shown list from fullList. showAddDialog offers the rows not yet shown as a
 * checkable list and adds the checked ones on "done"; tapping a shown row asks whether to remove
 * it.
 */
package com.obleria.droidlfv2.widgets;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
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

public class MultipleSimpleItemSelector extends LinearLayout implements AdapterView.OnItemClickListener,
		DialogInterface.OnMultiChoiceClickListener {

	private String entity;
	private String title;
	private AttributeSet attrs;
	private ArrayAdapter<SimpleEntity> adapter;
	private Context context;
	private ListView listView;
	/**
	 * Every row of the entity, used both to look up ids and as the pool offered by the add dialog.
	 */
	private SimpleEntity[] fullList;
	private List<SimpleEntity> selectedItems = new ArrayList<SimpleEntity>();
	/**
	 * The caller's own list; addSelected, removeItem and the remove dialog add or remove ids in it
	 * directly.
	 */
	public List<String> selectedIds;
	private int layoutItems;
	/**
	 * Filled and emptied by the multi-choice callback and cleared each time the add dialog opens.
	 */
	private List<Integer> selectedIdxs = new ArrayList<Integer>();
	/**
	 * Rows offered by the last add dialog, in the same order as its strings, so a checked position
	 * maps back to its entity.
	 */
	private List<SimpleEntity> availableItems;
	private ListView listViewChk;

	public MultipleSimpleItemSelector(Context context, final AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		this.attrs = attrs;
		entity = attrs.getAttributeValue(null, "entity");
		title = context.getTheme()
				.obtainStyledAttributes(attrs, R.styleable.MultipleSimpleItemSelector, 0, 0)
				.getString(0);
		int layout = attrs.getAttributeResourceValue(null, "layout",
				android.R.layout.simple_list_item_1);
		layoutItems = attrs.getAttributeResourceValue(null, "layout_items",
				android.R.layout.simple_list_item_1);
		// With a custom layout the "text1" id is looked up in the app package; the default layout
		// uses the platform's text1.
		int textViewResourceId = (layout != android.R.layout.simple_list_item_1 ? context
				.getResources().getIdentifier("text1", "id", context.getPackageName())
				: android.R.id.text1);
		fullList = DatabaseApplication.getDatbaseManager().findAllEntitiesAsArray(entity,
				getContext().getResources().getConfiguration().locale.getLanguage());

		listView = new ListView(context);
		listView.setLayoutParams(new LayoutParams(LayoutParams.FILL_PARENT,
				LayoutParams.WRAP_CONTENT));
		listView.setOnItemClickListener(this);

		// Each shown row displays only the entity's description, reusing convertView when one is
		// given.
		adapter = new CustomArrayAdapter<SimpleEntity>(getContext(), layout, selectedItems) {

			@Override
			public View getView(int position, View convertView, ViewGroup parent) {
				View view;

				if (convertView == null) {
					view = mInflater.inflate(mResource, parent, false);
				} else {
					view = convertView;
				}

				TextView text = (TextView) view.findViewById(textViewResourceId);
				text.setText(getItem(position).description);

				return view;
			}
		};
		listView.setAdapter(adapter);

		addView(listView);
	}

	/**
	 * Rebuilds the shown list from scratch, matching each id against fullList.
	 */
	public void setSelectedIds(List<String> selectedIds) {
		this.selectedIds = selectedIds;
		adapter.clear();
		for (String id : selectedIds) {
			SimpleEntity objectToSelect = findItem(id);
			selectedItems.add(objectToSelect);
		}
		adapter.notifyDataSetChanged();
	}

	/**
	 * Linear search by id equality; returns null when no row in fullList has the id.
	 */
	private SimpleEntity findItem(String item) {
		for (int i = 0; i < fullList.length; i++) {
			if (fullList[i].id.equals(item)) {
				return fullList[i];
			}
		}
		return null;
	}

	/**
	 * A new checkable ListView is built on each call and kept in listViewChk, so addSelected can
	 * read its checks after "done"; the button labels are looked up by resource name at runtime.
	 */
	public void showAddDialog() {
		selectedIdxs.clear();
		AlertDialog.Builder adb = new AlertDialog.Builder(getContext());
		final ArrayAdapter<String> adapter = new ArrayAdapter<String>(getContext(), layoutItems,
				getAvailableItems()) {
			public View getView(int position, View convertView, ViewGroup parent) {
				if (convertView == null) {
					LayoutInflater vi = (LayoutInflater) getContext().getSystemService(
							Context.LAYOUT_INFLATER_SERVICE);
					convertView = vi.inflate(layoutItems, parent, false);
				}

				TextView tv = (TextView) convertView.findViewById(android.R.id.text1);

				tv.setTextSize(20f);
				tv.setText(getItem(position));
				return convertView;
			}
		};

		listViewChk = new ListView(getContext());
		listViewChk.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
		listViewChk.setAdapter(adapter);
		adb.setView(listViewChk);
		adb.setTitle(this.title)
				.setPositiveButton(
						context.getResources().getString(
								context.getResources().getIdentifier("done", "string",
										context.getPackageName())),
						new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog, int which) {
								addSelected();

							}

						})
				.setNegativeButton(
						context.getResources().getString(
								context.getResources().getIdentifier("back", "string",
										context.getPackageName())),
						new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog, int which) {
								dialog.cancel();
							}
						});
		AlertDialog ad = adb.create();
		ad.show();
	}

	private String[] getAvailableItems() {
		availableItems = new ArrayList<SimpleEntity>();
		// Sized as all rows minus the selected ids, e.g. 10 rows with 3 ids gives 7 slots, and
		// filled only with rows not already in selectedItems.
		String[] availableItemsStr = new String[(fullList.length - this.selectedIds.size())];
		int j = 0;
		for (int i = 0; i < fullList.length; i++) {
			SimpleEntity e = fullList[i];
			if (!selectedItems.contains(e)) {
				availableItems.add(fullList[i]);
				availableItemsStr[j++] = fullList[i].description;
			}
		}
		return availableItemsStr;
	}

	private void addSelected() {
		// ArrayAdapter reports each row's id as its position, so every checked id indexes
		// availableItems; checks on rows 0 and 2 add the first and third offered entities to both
		// the shown list and selectedIds.
		for (int i = 0; i < listViewChk.getCheckItemIds().length; i++) {
			SimpleEntity itemToAdd = availableItems.get((int) listViewChk.getCheckItemIds()[i]);
			adapter.add(itemToAdd);
			selectedIds.add(itemToAdd.id);
		}
	}

	/**
	 * Removes the entity from the shown list and its id from selectedIds.
	 */
	public void removeItem(SimpleEntity item) {
		adapter.remove(item);
		this.selectedIds.remove(item.id);
	}

	@Override
	public void onItemClick(AdapterView<?> arg0, View arg1, int pos, long arg3) {
		AlertDialog.Builder adb = new AlertDialog.Builder(getContext());
		final SimpleEntity item = this.selectedItems.get(pos);
		adb.setMessage(this.selectedItems.get(pos).description)
				.setCancelable(true)
				.setPositiveButton(
						context.getResources().getString(
								this.context
										.getResources()
										.getIdentifier("remove", "string",
												this.context.getPackageName())),
						new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog, int which) {
								MultipleSimpleItemSelector.this.selectedIds.remove(item.id);
								adapter.remove(item);
							}

						})
				.setNegativeButton(
						context.getResources().getString(
								this.context
										.getResources()
										.getIdentifier("cancel", "string",
												this.context.getPackageName())),
						new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog, int which) {
								dialog.cancel();
							}
						});
		AlertDialog ad = adb.create();
		ad.show();
	}

	@Override
	public void onClick(DialogInterface dialog, int which, boolean isChecked) {
		if (isChecked) {
			selectedIdxs.add(which);
		} else {
			selectedIdxs.remove(new Integer(which));
		}
	}
}
