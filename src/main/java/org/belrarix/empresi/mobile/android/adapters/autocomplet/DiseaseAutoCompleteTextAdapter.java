/*
 * Backs an auto-complete field listing Disease objects by name. The caller's list becomes the
 * adapter's shown contents, and a clone made at construction serves as the set every search runs
 * over. When text is typed, nameFilter keeps the diseases whose lowercased name contains the
 * lowercased text, allowing accented vowels and ñ. It then swaps the shown contents for those
 * matches, and getView and getItemPosition work from the result.
 */
package org.belrarix.empresi.mobile.android.adapters.autocomplet;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Filter;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import org.belrarix.empresi.mobile.android.data.models.Disease;

/**
 * This AutoCompleteTextView Adapter extend @see ArrayAdapter
 * <br>
 * It is allow filter data for auto complete list.
 */
public class DiseaseAutoCompleteTextAdapter extends ArrayAdapter<Disease> {
    /**
     * Used only to reach the layout inflater service when a row view has to be created.
     */
    private Context context;
    /**
     * The same list object given to ArrayAdapter, so clear() and addAll() in publishResults change
     * it. Lookups by id run over whatever it holds at that moment.
     */
    private ArrayList<Disease> items;
    /**
     * Shallow clone of the starting list. Filtering reads it but never changes it, so a narrower
     * search can still find entries hidden by an earlier one.
     */
    private ArrayList<Disease> diseaseAll = new ArrayList<Disease>();
    /**
     * Reassigned to a fresh list on each pass with a non-null constraint and handed back as that
     * pass's result.
     */
    private ArrayList<Disease> suggestions;
    /**
     * Layout id used for every row. The row code casts the inflated root to TextView.
     */
    private int textViewResourceId;

    public DiseaseAutoCompleteTextAdapter(Context context, int textViewResourceId, ArrayList<Disease> items) {
        super(context, textViewResourceId, items);

        this.context = context;
        this.items = items;
        // Cloned before ArrayAdapter's list can be cleared, so it holds every disease even after
        // later filtering.
        this.diseaseAll = (ArrayList<Disease>) items.clone();
        this.suggestions = new ArrayList<Disease>();
        this.textViewResourceId = textViewResourceId;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        return createViewFromResourceNew(position, convertView, parent);
    }


    /**
     * A recycled row is reused as it is. Otherwise a new one is inflated without a parent, and its
     * text is set to the name at this position of the current contents.
     */
    private View createViewFromResourceNew(int position, View convertView, ViewGroup parent) {
        View view;
        TextView text;

        LayoutInflater layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        if (convertView == null) {
            view = layoutInflater.inflate(textViewResourceId, null);
        } else {
            view = convertView;
        }

        text = (TextView) view;
        final Disease item = getItem(position);
        text.setText(item.name);

        return view;

    }

    @Override
    public Filter getFilter() {
        // The same nameFilter object is handed out each time.
        return nameFilter;
    }

    /**
     * performFiltering runs off the UI thread and publishResults runs on it. Each pass builds
     * its own suggestions list.
     */
    Filter nameFilter = new Filter() {
        @Override
        public String convertResultToString(Object resultValue) {
            // The name is what AutoCompleteTextView writes into the field when a suggestion is
            // chosen.
            return ((Disease) resultValue).name;
        }

        @Override
        protected FilterResults performFiltering(CharSequence constraint) {
            // A null constraint returns the whole clone. An empty string goes down this branch but
            // still keeps every disease, since contains("") is true.
            if (constraint != null) {
                suggestions = new ArrayList<Disease>();
                for (Disease disease : diseaseAll) {
                    if (isContained(disease.name.toLowerCase(), constraint.toString().toLowerCase())) {
                        suggestions.add(disease);
                    }
                }
                FilterResults filterResults = new FilterResults();
                filterResults.values = suggestions;
                filterResults.count = suggestions.size();
                return filterResults;
            } else {
                FilterResults filterResults = new FilterResults();
                filterResults.values = diseaseAll;
                filterResults.count = diseaseAll.size();
                return filterResults;
            }
        }

        @Override
        protected void publishResults(CharSequence constraint, FilterResults results) {
            List<Disease> filteredList = new ArrayList<Disease>();

            ArrayList<Disease> c = (ArrayList<Disease>) results.values;
            // A pass with zero matches leaves the shown list untouched. A non-empty one clears it,
            // adds the matches and notifies observers.
            if (results != null && results.count > 0) {
                clear();
                for (Disease dd : c) {
                    filteredList.add(dd);
                }
                addAll(filteredList);
                notifyDataSetChanged();
            }
        }

        // Matches the filter also when the text holds accented forms of its vowels or of "n"
        private boolean isContained(String text, String sqeuence) {
            // Builds one variant per accented letter, each replacing every copy of that letter,
            // then accepts a name containing the plain text or any variant. Typing "anti" gives
            // "ánti", so "ántico" matches; typing "ani" with the name "añí" matches neither, since
            // no single variant carries both ñ and í.
            String sequence = sqeuence.replaceAll("a", "à");
            String sequence1 = sqeuence.replaceAll("a", "á");
            String sequence2 = sqeuence.replaceAll("a", "â");
            String sequence3 = sqeuence.replaceAll("e", "è");
            String sequence4 = sqeuence.replaceAll("e", "é");
            String sequence5 = sqeuence.replaceAll("e", "ê");
            String sequence6 = sqeuence.replaceAll("i", "ì");
            String sequence7 = sqeuence.replaceAll("i", "í");
            String sequence8 = sqeuence.replaceAll("i", "î");
            String sequence9 = sqeuence.replaceAll("n", "ñ");
            String sequence10 = sqeuence.replaceAll("o", "ò");
            String sequence11 = sqeuence.replaceAll("o", "ó");
            String sequence12 = sqeuence.replaceAll("o", "ô");
            String sequence13 = sqeuence.replaceAll("u", "ù");
            String sequence14 = sqeuence.replaceAll("u", "ú");
            String sequence15 = sqeuence.replaceAll("u", "û");

            return text.contains(sqeuence) || text.contains(sequence) || text.contains(sequence1) || text.contains(sequence2) || text.contains(sequence3) || text.contains(sequence4) || text.contains(sequence5) || text.contains(sequence6) || text.contains(sequence7) || text.contains(sequence8) || text.contains(sequence10) || text.contains(sequence11) || text.contains(sequence12) || text.contains(sequence13) || text.contains(sequence14) || text.contains(sequence15) || text.contains(sequence9);
        }
    };

    /**
     * Linear scan of the current contents comparing getId() with ==. It gives the first matching
     * index, or -1 for a null or empty list or when no id matches.
     */
    public int getItemPosition(Disease disease) {
        if (this.items != null && !this.items.isEmpty()) {

            // Debug output only; the size and the found index are logged without changing the
            // result.
            Log.d("DevTagAlpha", "the auto list has: " + this.items.size());

            for (int i = 0; i < this.items.size(); i++) {
                if (this.items.get(i).getId() == disease.getId()) {
                    Log.d("DevTagAlpha", "the disease position is: " + i);
                    return i;
                }
            }
        }

        return -1;
    }
}
