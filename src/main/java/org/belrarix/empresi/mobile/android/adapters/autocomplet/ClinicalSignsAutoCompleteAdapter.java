/*
 * Supplies the drop-down rows and the matching for an auto-complete field whose entries are
 * ClinicalSign objects, each shown and matched by its name. The constructor hands the given list
 * to ArrayAdapter as its live contents and keeps a shallow clone as the full set. nameFilter
 * searches that full set on a worker thread, then on the UI thread replaces the live contents with
 * the matches. getView draws rows from the live contents, and getItemPosition searches them by id,
 * so both see the latest filtered list.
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

import org.belrarix.empresi.mobile.android.data.models.ClinicalSign;

/**
 * This AutoCompleteTextView Adapter extend @see ArrayAdapter
 * <br>
 * It is allow filter data for auto complete list.
 */
public class ClinicalSignsAutoCompleteAdapter extends ArrayAdapter<ClinicalSign> {
    /**
     * Context instance
     */
    private Context context;

    /**
     * Array list that will keep list item which will used to display in the auto complete list
     */
    private ArrayList<ClinicalSign> items;

    /**
     * Shallow copy of the @see items list
     */
    private ArrayList<ClinicalSign> clinicalSigns = new ArrayList<ClinicalSign>();

    /**
     * Array list that will keep suggestions items after filtering
     */
    private ArrayList<ClinicalSign> suggestions;

    /**
     * Layout Id will used to display the auto complete item
     */
    private int textViewResourceId;

    /**
     * clinicalSigns must be an ArrayList because it is cloned. ArrayAdapter works on this same
     * list object, so the later clear() and addAll() calls rewrite the caller's list as well.
     */
    public ClinicalSignsAutoCompleteAdapter(Context context, int textViewResourceId, ArrayList<ClinicalSign> clinicalSigns) {
        super(context, textViewResourceId, clinicalSigns);

        this.context = context;
        this.items = clinicalSigns;
        // The clone is taken before any filtering happens, so it keeps every entry even after
        // publishResults has emptied and refilled the list held in items.
        this.clinicalSigns = (ArrayList<ClinicalSign>) clinicalSigns.clone();
        this.suggestions = new ArrayList<ClinicalSign>();
        this.textViewResourceId = textViewResourceId;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        return createViewFromResourceNew(position, convertView, parent);
    }


    /**
     * Reuses convertView when the list view offers one and inflates the layout otherwise. The cast
     * below needs the layout's root to be a TextView, or it throws ClassCastException. The row
     * text is the item's name.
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
        final ClinicalSign item = getItem(position);
        text.setText(item.name);

        return view;

    }

    @Override
    public Filter getFilter() {
        // Every call returns the same Filter instance, so all filter requests share its
        // suggestions field.
        return nameFilter;
    }

    /**
     * performFiltering runs off the UI thread and publishResults runs on it. A new suggestions list
     * is built on every pass.
     */
    Filter nameFilter = new Filter() {
        @Override
        public String convertResultToString(Object resultValue) {
            // AutoCompleteTextView writes this string into the field when a row is picked, so the
            // field shows the name rather than the object's toString().
            return ((ClinicalSign) resultValue).name;
        }

        @Override
        protected FilterResults performFiltering(CharSequence constraint) {
            // A null constraint returns the full copy as it is. An empty constraint takes this
            // branch and matches every entry, because any string contains the empty string.
            if (constraint != null) {
                suggestions = new ArrayList<ClinicalSign>();
                for (ClinicalSign disease : clinicalSigns) {
                    // Both the name and the typed text are lowercased first, so typing "Fiev" or
                    // "fiev" gives the same matches.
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
                filterResults.values = clinicalSigns;
                filterResults.count = clinicalSigns.size();
                return filterResults;
            }
        }

        @Override
        protected void publishResults(CharSequence constraint, FilterResults results) {
            List<ClinicalSign> filteredList = new ArrayList<ClinicalSign>();

            ArrayList<ClinicalSign> c = (ArrayList<ClinicalSign>) results.values;
            // When a pass finds nothing, the adapter keeps its previous contents. Otherwise the
            // contents are replaced by the matches, in the order of the full set, and the list
            // view is told to redraw.
            if (results != null && results.count > 0) {
                clear();
                for (ClinicalSign cs : c) {
                    filteredList.add(cs);
                }
                addAll(filteredList);
                notifyDataSetChanged();
            }
        }

        // Matches the filter also when the text holds accented forms of its vowels or of "n"
        private boolean isContained(String text, String sqeuence) {
            // Each variant swaps every occurrence of one plain letter for one accented form, and
            // the text matches if it contains the typed string or any single variant. For example,
            // "fiev" yields "fièv" on the e-to-è line, which "fièvre" contains. But "fievre"
            // yields "fièvrè", so a query that needs an accented e and a plain e together finds no
            // match.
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
     * Returns the index of the first entry in items whose getId() equals the argument's. It
     * returns -1 when items is null, empty or has no such id. After a filter pass the index refers
     * to the filtered contents, not to the order first given.
     */
    public int getItemPosition(ClinicalSign clinicalSign) {
        if (this.items != null && !this.items.isEmpty()) {
            for (int i = 0; i < this.items.size(); i++) {
                if (this.items.get(i).getId() == clinicalSign.getId()) {
                    return i;
                }
            }
        }

        return -1;
    }

}
