/*
 * Supplies laboratory suggestions for an auto-complete text field. A Filter matches the typed text
 * against a full snapshot of the laboratories on a background pass, then swaps the matches into
 * the adapter's own list, and getView renders each entry as one TextView row. The list passed to
 * the constructor is the adapter's live backing list, so each published result empties and refills
 * it, while the cloned snapshot stays whole for later passes. getItemPosition looks up entries by
 * id in that live list, so its answer depends on the last published filter.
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

import org.belrarix.empresi.mobile.android.data.models.Laboratory;

public class LaboratoryAutoCompleteTextAdapter extends ArrayAdapter<Laboratory> {

    // Fields
    private Context context;
    /**
     * Layout inflated for each row; its root must be a TextView, since createViewFromResource
     * casts it.
     */
    private int textViewResourceId;
    /**
     * The same list object the ArrayAdapter was built on, so clear() and addAll() in the filter
     * change it directly.
     */
    private ArrayList<Laboratory> items;
    /**
     * A shallow copy taken at construction and never cleared, so every pass searches the complete
     * set even after the shown list has shrunk.
     */
    private ArrayList<Laboratory> laboratoryAll = new ArrayList<Laboratory>();
    /**
     * Matches of the latest pass with a non-null constraint; each such pass replaces it with a new
     * list rather than clearing it.
     */
    private ArrayList<Laboratory> suggestions;

    // Constructors
    public LaboratoryAutoCompleteTextAdapter(Context context, int textViewResourceId, ArrayList<Laboratory> items) {
        super(context, textViewResourceId, items);
        this.context = context;
        this.items = items;
        this.laboratoryAll = (ArrayList<Laboratory>) items.clone();
        this.suggestions = new ArrayList<Laboratory>();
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
     * @return the view showing the laboratory name and its country
     */
    private View createViewFromResource(int position, View convertView, ViewGroup parent) {
        LayoutInflater inflater = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        if (convertView == null) {
            // No view to reuse so create one
            convertView = inflater.inflate(this.textViewResourceId, null);
        }
        // Any layout whose root is not a TextView throws ClassCastException here.
        TextView tv = (TextView) convertView;
        // Row text is the name, '@', then the country name, or '-' when there is no country:
        // Central Lab in Peru shows as Central Lab@Peru, and one with no country shows as Central
        // Lab@-.
        Laboratory item = getItem(position);

        // Set the value for the textView
        tv.setText(item.getName() + "@" + ((
                null != item.getCountry() ?
                        item.getCountry().getName() :
                        "-")));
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

        // Text written into the field when a suggestion is picked: only the name, without the
        // @country part shown in the row.
        @Override
        public String convertResultToString(Object resultValue) {
            return ((Laboratory) resultValue).name;
        }

        @Override
        protected FilterResults performFiltering(CharSequence constraint) {
            FilterResults filterResults;
            // A null constraint skips matching and returns the whole snapshot. An empty string
            // still runs the loop, but every name contains it, so the result is again every
            // laboratory.
            if (constraint != null) {
                suggestions = new ArrayList<Laboratory>();
                for (Laboratory item : laboratoryAll) {
                    // Both sides are lower-cased, so case is ignored, and a match anywhere in the
                    // name counts, not only a prefix.
                    if (isContained(item.name.toLowerCase(), constraint.toString().toLowerCase())) {
                        suggestions.add(item);
                    }
                }

                filterResults = new FilterResults();
                // A new suggestions list object is created for each pass, so a list that is
                // already being published is never changed.
                filterResults.values = suggestions;
                filterResults.count = suggestions.size();
                return filterResults;

            } else {
                filterResults = new FilterResults();
                filterResults.values = laboratoryAll;
                filterResults.count = laboratoryAll.size();
                return filterResults;
            }
        }

        @Override
        protected void publishResults(CharSequence constraint, FilterResults results) {
            List<Laboratory> filteredList = new ArrayList<>();
            ArrayList<Laboratory> tempList = (ArrayList<Laboratory>) results.values;
            // When nothing matches, count is 0 and this branch is skipped, so the adapter keeps
            // the entries of the previous pass.
            if (results != null && results.count > 0) {
                // Because items is the adapter's backing list, this empties it and addAll() below
                // refills it with the matches.
                clear();
                for (Laboratory c : tempList) {
                    filteredList.add(c);
                }
                addAll(filteredList);
                notifyDataSetChanged();
            }

        }

        // Tests the typed text as is, then sixteen variants, each turning every occurrence of one
        // plain vowel or n into one accented form. For example, filter cafe gives the e-acute
        // variant café, which matches the name café central. Each variant changes one letter to
        // one accent, so a name that needs two different accents is matched only if it also
        // contains the plain text.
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
     * @param laboratory the {@link Laboratory} to  look for in the items
     * @return the position of the Laboratory
     */
    public int getItemPosition(Laboratory laboratory) {
        // Returns -1 without searching when items is null or empty, or when laboratory is null.
        if (null != items && !items.isEmpty() && null != laboratory) {
            for (int i = 0; i < items.size(); i++) {
                // Matches by id rather than by object and returns the first index found. Since
                // items follows the last published filter, this is a position among the rows now
                // shown.
                if (items.get(i).getId() == laboratory.getId()) {
                    return i;
                }
            }
        }
        return -1;
    }

}
