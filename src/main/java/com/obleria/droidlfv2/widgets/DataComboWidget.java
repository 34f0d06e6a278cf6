/*
 * Shows a Spinner whose rows come from a SQL query run through the application's DatabaseManager.
 * The query is either a built-in dlf_entity query in the device language or one given in XML, with
 * '#' replaced by the language code. query(...) runs it, hands the cursor to the host Activity to
 * manage, and rebuilds the SimpleItemAdapter, which can hold a leading null item. Spinner
 * selections go to one registered listener as this widget plus the selected SimpleEntity, unless
 * forwarding is turned off. Focus requests are passed on to the Spinner.
 */
package com.obleria.droidlfv2.widgets;

import android.app.Activity;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.util.Log;
import android.view.ContextThemeWrapper;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.Spinner;

import com.obleria.droidlfv2.R;
import com.obleria.droidlfv2.adapters.SimpleItemAdapter;
import com.obleria.droidlfv2.application.DatabaseApplication;
import com.obleria.droidlfv2.model.SimpleEntity;
import com.obleria.droidlfv2.persistence.DatabaseManager;
import com.obleria.droidlfv2.utils.ViewUtils;

public class DataComboWidget extends LinearLayout implements AdapterView.OnItemSelectedListener {

	private static final String TAG = "DataComboWidget";
	public static final String LANGUAGE_KEY = "Language";
	public static final String LANGUAGE_DEFAULT = "en";
	public static final String SHARE_PREFERENCE_FILE_KEY = "CommonPrefs";
	private SimpleItemAdapter adapter;
	private Cursor cursor;
	private Spinner sp;
	private String title;
	private Activity activity;
	private OnItemSelectedListener listener;
	/**
	 * Text of the optional leading item, read from the DataComboWidget styleable; null means there
	 * is no such item, which setSelectedItem(String) checks.
	 */
	private String firstNullItem;
	/**
	 * When true, the Spinner still changes its selection, but onItemSelected does not call the
	 * listener.
	 */
	private boolean disableListener = false;
	private DatabaseManager dm;
	private String entity;
	/**
	 * SQL handed to dm.execSQL; its positional parameters come from query(filterValues).
	 */
	private String query;
	private String lang;
	private int layoutItems;
	private Context context;

	/**
	 * This constructor sets only the context and language; sp, activity, dm and query stay unset.
	 */
	protected DataComboWidget(Context context) {
		super(context);
		this.context = context;
		// Only en, fr and es are kept and any other language, e.g. "de", becomes "en", because the
		// code is spliced into the column name description_<lang>.
		lang = context.getResources().getConfiguration().locale.getLanguage();
		if (lang.equals("en")) {
			lang = "en";
		} else if (lang.equals("fr")) {
			lang = "fr";
		} else if (lang.equals("es")) {
			lang = "es";
		} else {
			lang = "en";
		}
	}

	private String ENTITY_QUERY = "";
	private String ENTITY_QUERY_DISEASE_CARD = "";

	public DataComboWidget(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		// Read without a namespace; the default row layout is simple_list_item_1, and the value is
		// passed to the adapter.
		layoutItems = attrs.getAttributeResourceValue(null, "layout_items",
				android.R.layout.simple_list_item_1);
		lang = context.getResources().getConfiguration().locale.getLanguage();
		if (lang.equals("en")) {
			lang = "en";
		} else if (lang.equals("fr")) {
			lang = "fr";
		} else if (lang.equals("es")) {
			lang = "es";
		} else {
			lang = "en";
		}
		firstNullItem = context.getTheme()
				.obtainStyledAttributes(attrs, R.styleable.DataComboWidget, 0, 0)
				.getString(0);
		Log.d(TAG, "The language for the disease spinner is: " + lang);
		// Rows whose English description starts with "unknown" or "Not Specified" get 0 and sort
		// first, then the rest by lowercased description; with lang "fr" the selected and sorted
		// column is description_fr.
		ENTITY_QUERY = "select id,description_" + lang + " from dlf_entity where entity=? "
				+ "order by case when (description_en LIKE 'unknown%' or description_en LIKE 'Not Specified%')"
				+ "  then 0 else 1 end, lower(description_" + lang + ")";

		// For disease cards, rows whose English description begins with '[' are left out and
		// idx_order decides the order before the description.
		ENTITY_QUERY_DISEASE_CARD = "select id,description_" + lang + " from dlf_entity where entity=? "
				+ "and description_en NOT LIKE '[%' order by idx_order, lower(description_" + lang + ")";
		// A themed inflation context is a ContextThemeWrapper; its base context must be the
		// Activity that is later used for cursor management.
		if (!(context instanceof Activity)) {
			context = ((ContextThemeWrapper) context).getBaseContext();
		}
		this.activity = (Activity) context;
		this.dm = DatabaseApplication.getDatbaseManager();
		sp = new Spinner(context);
		title = ViewUtils.getStringAttribute(getResources(), attrs, "title");
		sp.setPrompt(title);
		sp.setLayoutParams(new LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT));
		entity = attrs.getAttributeValue(null, "entityName");
		// With entityName the query runs at once, with the entity as its one parameter; with an
		// XML query, nothing loads until query(...) is called.
		if (entity != null) {
			if (entity.equals("disease_card")) {
				query = ENTITY_QUERY_DISEASE_CARD;
			} else {
				query = ENTITY_QUERY;
			}
			query(null);
		} else {
			query = attrs.getAttributeValue(null, "query");
			// A placeholder such as "description_#" becomes "description_es" for Spanish.
			query = query.replaceAll("#", lang);
		}
		sp.setOnItemSelectedListener(this);
		// diagStatus starts at position 2, counting a leading null item if there is one.
		if (("diagStatus").equals(entity)) {
			sp.setSelection(2);
		}
		this.addView(sp);
	}

	/**
	 * Takes effect only at the next query(...) call; the current adapter keeps its rows.
	 */
	public void setQuery(String query) {
		this.query = query;
	}

	public void setDisabled(boolean disabled) {
		sp.setEnabled(!disabled);
	}

	public SimpleEntity getSelectedItem() {
		return (SimpleEntity) sp.getSelectedItem();
	}

	public void setSelectedItem(String id) {
		int i;
		// A null id selects the leading null item; without one, position -1 leaves the selection
		// as it is.
		if (id == null) {
			i = firstNullItem != null ? 0 : -1;
		} else {
			i = adapter.getPosition(id);
		}
		sp.setSelection(i, true);
	}

	public void setSelectedItem(int pos) {
		sp.setSelection(pos, true);
	}

	/**
	 * The old cursor is released from the Activity and closed before it is replaced. A null filter
	 * defaults to the entity name when one is set; otherwise null goes to execSQL.
	 */
	public void query(String[] filterValues) {
		if (cursor != null) {
			activity.stopManagingCursor(cursor);
			cursor.close();
		}
		if (filterValues == null && entity != null) {
			filterValues = new String[] { entity };
		}
		this.cursor = dm.execSQL(query, filterValues);
		activity.startManagingCursor(cursor);
		adapter = new SimpleItemAdapter(firstNullItem, activity, cursor, layoutItems);
		sp.setAdapter(adapter);
		Log.d(TAG, "query executed: " + query);
	}

	public void setOnItemSelectedListener(OnItemSelectedListener listener) {
		this.listener = listener;
	}

	public void setDisableListener(boolean value) {
		disableListener = value;
	}

	/**
	 * The position is looked up in the current adapter, so the listener gets the SimpleEntity for
	 * that row, not the row's view.
	 */
	@Override
	public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
		if (listener != null && !disableListener) {
			listener.onItemSelected(this, (SimpleEntity) adapter.getItem(position));
		}
	}

	@Override
	public void onNothingSelected(AdapterView<?> parent) {
		Log.d(TAG, "onNothingSelected");
	}

	public SimpleItemAdapter getAdapter() {
		return adapter;
	}

	/**
	 * Delegates the request focus to combo
	 */
	@Override
	public boolean requestFocus(int direction, Rect previouslyFocusedRect) {
		// The Spinner is made focusable, including in touch mode, so that its requestFocus can
		// succeed; the result of that call is returned.
		sp.setFocusable(true);
		sp.setFocusableInTouchMode(true);
		return sp.requestFocus();
	}

	public interface OnItemSelectedListener {

		void onItemSelected(DataComboWidget source, SimpleEntity selected);
	}
}
