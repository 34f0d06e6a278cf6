/*
 * Supplies species suggestions for an auto-complete text field, in the same way as the laboratory
 * adapter. A Filter matches the typed text, ignoring case and allowing some accented letters,
 * against a cloned snapshot of all species. The matches are then written into the adapter's live
 * backing list, and getView shows each one as a TextView holding its name. getItemPosition
 * searches that live list by id, so the index it returns refers to the rows left by the last
 * published filter.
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

import org.belrarix.empresi.mobile.android.data.models.Species;

public class SpeciesAutoCompleteTextSearchAdapter extends ArrayAdapter<Species> {
    private Context context;
    /**
     * Row layout resource; createViewFromResource casts the inflated root to TextView, so it must
     * be one.
     */
    private int textViewResourceId;
    /**
     * The list the ArrayAdapter itself was built on; clear() and addAll() during filtering modify
     * it.
     */
    private ArrayList<Species> items;
    /**
     * Full copy of the species, never cleared in this class, so each filter pass searches them
     * all.
     */
    private ArrayList<Species> itemsAll = new ArrayList<Species>();
    /**
     * Result of the latest pass with a non-null constraint; reassigned to a fresh list on each
     * such pass.
     */
    private ArrayList<Species> suggestions;

    public SpeciesAutoCompleteTextSearchAdapter(Context context, int textViewResourceId, ArrayList<Species> items) {
        super(context, textViewResourceId, items);
        this.context = context;
        this.items = items;
        // Cloned before any filtering runs, so the snapshot starts out with every species in
        // items.
        this.itemsAll = (ArrayList<Species>) items.clone();
        this.suggestions = new ArrayList<Species>();
        this.textViewResourceId = textViewResourceId;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        return createViewFromResource(position, convertView, parent);
    }

    /**
     * Create a view from the resource.
     *
     * @param position    The position of the item within the adapter's data set
     * @param convertView The old view to reuse, if possible.
     * @param parent      The parent that this view will eventually be attached to
     * @return the view showing the species name
     */
    private View createViewFromResource(int position, View convertView, ViewGroup parent) {
        LayoutInflater inflater = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        if (convertView == null) {
            // No view to reuse so create one
            convertView = inflater.inflate(this.textViewResourceId, null);
        }
        // Throws ClassCastException if the inflated layout's root is not a TextView.
        TextView tv = (TextView) convertView;
        // The row shows the name only; the text put into the field on selection is the same name,
        // from convertResultToString.
        Species item = getItem(position);

        // Set the value for the textView
        tv.setText(item.name);
        // Return the view that was inflated or passed in
        return convertView;
    }

    @Override
    public Filter getFilter() {
        return nameFilter;
    }

    /**
     * Custom Filter implementation for custom suggestions we provide.
     */
    Filter nameFilter = new Filter() {

        @Override
        public String convertResultToString(Object resultValue) {
            return ((Species) resultValue).name;
        }

        @Override
        protected FilterResults performFiltering(CharSequence constraint) {
            FilterResults filterResults;
            // A null constraint returns itemsAll unchanged. An empty string passes through the
            // loop, and since every name contains it, all species are returned too.
            if (constraint != null) {
                suggestions = new ArrayList<Species>();
                for (Species item : itemsAll) {
                    // Lower-casing both sides makes the match case-insensitive, and contains
                    // accepts the text anywhere in the name.
                    if (isContained(item.name.toLowerCase(), constraint.toString().toLowerCase())) {
                        suggestions.add(item);
                    }
                }

                filterResults = new FilterResults();
                // A new suggestions list object is created for each pass.
                filterResults.values = suggestions;
                filterResults.count = suggestions.size();
                return filterResults;

            } else {
                filterResults = new FilterResults();
                filterResults.values = itemsAll;
                filterResults.count = itemsAll.size();
                return filterResults;
            }
        }

        @Override
        protected void publishResults(CharSequence constraint, FilterResults results) {
            List<Species> filteredList = new ArrayList<>();
            ArrayList<Species> tempList = (ArrayList<Species>) results.values;
            // A pass with zero matches leaves the adapter untouched, so the previous suggestions
            // stay visible.
            if (results != null && results.count > 0) {
                // Empties items too, because it is the adapter's backing list; the snapshot in
                // itemsAll is unaffected.
                clear();
                for (Species c : tempList) {
                    filteredList.add(c);
                }
                addAll(filteredList);
                notifyDataSetChanged();
            }

        }

        // Checks whether desc contains the filter or any of sixteen variants, each built by
        // turning every occurrence of one letter (a, e, i, o, u or n) into a single accented form.
        // For example, filter leon gives the o-acute variant león, which is found in the name
        // león. A name that needs two accented letters of different kinds is matched only if it
        // also contains the plain text.
        private boolean isContained(String desc, String filter) {
            String word_a_grave = filter.replaceAll("a", "\u00E0");
            String word_a_acute = filter.replaceAll("a", "\u00E1");
            String word_a_circonflex = filter.replaceAll("a", "\u00E2");
            String word_e_grave = filter.replaceAll("e", "\u00E8");
            String word_e_acute = filter.replaceAll("e", "\u00E9");
            String word_e_circonflex = filter.replaceAll("e", "\u00EA");
            String word_i_grave = filter.replaceAll("i", "\u00EC");
            String word_i_acute = filter.replaceAll("i", "\u00ED");
            String word_i_circonflex = filter.replaceAll("i", "\u00EE");
            String word_n_tilde = filter.replaceAll("n", "\u00F1");
            String word_o_grave = filter.replaceAll("o", "\u00F2");
            String word_o_acute = filter.replaceAll("o", "\u00F3");
            String word_o_circonflex = filter.replaceAll("o", "\u00F4");
            String word_u_grave = filter.replaceAll("u", "\u00F9");
            String word_u_acute = filter.replaceAll("u", "\u00FA");
            String word_u_circonflex = filter.replaceAll("u", "\u00FB");

            // Evaluation stops at the first variant found.
            return (
                    (
                            desc.contains(filter)
                                    ||
                                    desc.contains(word_a_grave)
                                    ||
                                    desc.contains(word_a_acute)
                                    ||
                                    desc.contains(word_a_circonflex)
                                    ||
                                    desc.contains(word_e_grave)
                                    ||
                                    desc.contains(word_e_acute)
                                    ||
                                    desc.contains(word_e_circonflex)
                                    ||
                                    desc.contains(word_i_grave)
                                    ||
                                    desc.contains(word_i_acute)
                                    ||
                                    desc.contains(word_i_circonflex)
                                    ||
                                    desc.contains(word_o_grave)
                                    ||
                                    desc.contains(word_o_acute)
                                    ||
                                    desc.contains(word_o_circonflex)
                                    ||
                                    desc.contains(word_u_grave)
                                    ||
                                    desc.contains(word_u_acute)
                                    ||
                                    desc.contains(word_u_circonflex)
                                    ||
                                    desc.contains(word_n_tilde)
                    ))
                    ;
        }
    };

    /**
     * Find the position/index of an object into the items/list of objects in the adapter.
     *
     * @param species the {@link Species} to  look for in the items
     * @return the position of the Species
     */
    public int getItemPosition(Species species) {
        // Returns -1 at once when items is null or empty.
        if (null != items && !items.isEmpty()) {
            for (int i = 0; i < items.size(); i++) {
                // Compares ids rather than object identity and returns the first matching index in
                // the list currently shown.
                if (items.get(i).getId() == species.getId()) {
                    return i;
                }
            }
        }
        // Reached when no species in items has the same id.
        return -1;
    }

}
