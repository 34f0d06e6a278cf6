/*
 * Feeds an auto-complete field with InfectionSource objects, shown and matched by their name. The
 * list given to the constructor becomes ArrayAdapter's contents, while its clone stays as the full
 * set that each search scans. nameFilter picks the sources whose lowercased name contains the
 * lowercased query, or a version of it with one letter accented. It then replaces the contents
 * with those picks on the UI thread. getItemPosition looks up ids in whatever those contents are
 * at the time.
 */
package org.belrarix.empresi.mobile.android.adapters.autocomplet;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Filter;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import org.belrarix.empresi.mobile.android.data.models.InfectionSource;

public class InfectionSourceAutoCompleteAdapter extends ArrayAdapter<InfectionSource> {

    /**
     * Kept only to fetch the layout inflater service.
     */
    private Context context;
    /**
     * Shares identity with ArrayAdapter's list, so filtering changes it and getItemPosition sees
     * the filtered entries.
     */
    private ArrayList<InfectionSource> items;
    /**
     * Clone of the original list that every search scans; it is never cleared.
     */
    private ArrayList<InfectionSource> infectionSources = new ArrayList<InfectionSource>();
    /**
     * Rebuilt on each non-null pass and returned as that pass's values.
     */
    private ArrayList<InfectionSource> suggestions;
    /**
     * Row layout; its root must be a TextView.
     */
    private int textViewResourceId;

    public InfectionSourceAutoCompleteAdapter(Context context, int textViewResourceId, ArrayList<InfectionSource> items) {
        super(context, textViewResourceId, items);

        this.context = context;
        this.items = items;
        // The clone comes before any clear() on the shared list, so no source is lost from later
        // searches.
        this.infectionSources = (ArrayList<InfectionSource>) items.clone();
        this.suggestions = new ArrayList<InfectionSource>();
        this.textViewResourceId = textViewResourceId;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        return createViewFromResourceNew(position, convertView, parent);
    }


    /**
     * Uses the recycled view if given, otherwise inflates a new row with no parent, then writes
     * the item's name into it.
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
        final InfectionSource item = getItem(position);
        text.setText(item.name);

        return view;

    }

    @Override
    public Filter getFilter() {
        // One Filter instance serves every request from the field.
        return nameFilter;
    }

    /**
     * performFiltering runs in the background and publishResults on the UI thread. Each pass builds
     * its own suggestions list.
     */
    Filter nameFilter = new Filter() {
        @Override
        public String convertResultToString(Object resultValue) {
            // Gives AutoCompleteTextView the name to place in the field on selection.
            return ((InfectionSource) resultValue).name;
        }

        @Override
        protected FilterResults performFiltering(CharSequence constraint) {
            // A null constraint returns all sources. An empty string also keeps all of them,
            // because every name contains "".
            if (constraint != null) {
                suggestions = new ArrayList<InfectionSource>();
                for (InfectionSource infectionSource : infectionSources) {
                    if (isContained(infectionSource.name.toLowerCase(), constraint.toString().toLowerCase())) {
                        suggestions.add(infectionSource);
                    }
                }
                FilterResults filterResults = new FilterResults();
                filterResults.values = suggestions;
                filterResults.count = suggestions.size();
                return filterResults;
            } else {
                FilterResults filterResults = new FilterResults();
                filterResults.values = infectionSources;
                filterResults.count = infectionSources.size();
                return filterResults;
            }
        }

        @Override
        protected void publishResults(CharSequence constraint, FilterResults results) {
            List<InfectionSource> filteredList = new ArrayList<InfectionSource>();

            ArrayList<InfectionSource> c = (ArrayList<InfectionSource>) results.values;
            // An empty result leaves the last shown rows in place. Matches replace the rows in the
            // clone's order and trigger a redraw.
            if (results != null && results.count > 0) {
                clear();
                for (InfectionSource infectionSource : c) {
                    filteredList.add(infectionSource);
                }
                addAll(filteredList);
                notifyDataSetChanged();
            }
        }

        // Matches the filter also when the text holds accented forms of its vowels or of "n"
        private boolean isContained(String text, String sqeuence) {
            // A query matches when the name holds it plainly or with every copy of one letter
            // given one accent. So "uso" matches "úso" via "úso", but "usa" cannot match "úsá",
            // because no variant accents u and a together.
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

            return text.contains(sqeuence) || text.contains(sequence) || text.contains(sequence)
                    || text.contains(sequence1) || text.contains(sequence2) || text.contains(sequence3)
                    || text.contains(sequence4) || text.contains(sequence5) || text.contains(sequence6)
                    || text.contains(sequence7) || text.contains(sequence8) || text.contains(sequence10)
                    || text.contains(sequence11) || text.contains(sequence12) || text.contains(sequence13)
                    || text.contains(sequence14) || text.contains(sequence15) || text.contains(sequence9);
        }
    };

    /**
     * Returns the first index in the current contents whose getId() equals the given source's.
     * Otherwise it returns -1, including for a null or empty list. The index follows the filtered
     * order, not the original one.
     */
    public int getItemPosition(InfectionSource infectionSource) {
        if (this.items != null && !this.items.isEmpty()) {
            for (int i = 0; i < this.items.size(); i++) {
                if (this.items.get(i).getId() == infectionSource.getId()) {
                    return i;
                }
            }
        }

        return -1;
    }
}
