/*
 * Drives an auto-complete field whose choices are GrossPathology objects, rendered and searched by
 * name. A clone of the starting list is the fixed search set, while the list handed to
 * ArrayAdapter is emptied and refilled with each pass's matches. Matching lowercases both sides
 * and also accepts names that hold accented vowels or ñ where plain letters were typed.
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

import org.belrarix.empresi.mobile.android.data.models.GrossPathology;

/**
 * Unlike the sibling adapters, it has no position lookup by id; it only filters and renders.
 */
public class GrossPathologyAutoCompleteAdapter extends ArrayAdapter<GrossPathology> {
    /**
     * Needed only to obtain the LayoutInflater when a new row is built.
     */
    private Context context;
    /**
     * Same object as ArrayAdapter's backing list, so it tracks the filtered contents.
     */
    private ArrayList<GrossPathology> items;
    /**
     * Complete set cloned at construction. Filtering searches it and never changes it.
     */
    private ArrayList<GrossPathology> grossPathologies = new ArrayList<GrossPathology>();
    /**
     * Holds the matches of the latest pass that had a non-null constraint.
     */
    private ArrayList<GrossPathology> suggestions;
    /**
     * Row layout id; the inflated root is cast straight to TextView.
     */
    private int textViewResourceId;

    public GrossPathologyAutoCompleteAdapter(Context context, int textViewResourceId, ArrayList<GrossPathology> items) {
        super(context, textViewResourceId, items);

        this.context = context;
        this.items = items;
        this.grossPathologies = (ArrayList<GrossPathology>) items.clone();
        this.suggestions = new ArrayList<GrossPathology>();
        this.textViewResourceId = textViewResourceId;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        return createViewFromResourceNew(position, convertView, parent);
    }


    /**
     * Inflates the layout only when no recycled view is passed in. Every row shows the item's name
     * at the given position of the current contents.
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
        final GrossPathology item = getItem(position);
        text.setText(item.name);

        return view;

    }

    @Override
    public Filter getFilter() {
        // All callers share this single Filter object.
        return nameFilter;
    }

    /**
     * Filtering runs on a worker thread and publishing runs on the UI thread. suggestions is
     * built as a new list each time.
     */
    Filter nameFilter = new Filter() {
        @Override
        public String convertResultToString(Object resultValue) {
            // The name is inserted into the text field when a suggestion is selected.
            return ((GrossPathology) resultValue).name;
        }

        @Override
        protected FilterResults performFiltering(CharSequence constraint) {
            // With no constraint the full clone is returned. An empty constraint matches
            // everything through contains("").
            if (constraint != null) {
                suggestions = new ArrayList<GrossPathology>();
                for (GrossPathology grossPathology : grossPathologies) {
                    if (isContained(grossPathology.name.toLowerCase(), constraint.toString().toLowerCase())) {
                        suggestions.add(grossPathology);
                    }
                }
                FilterResults filterResults = new FilterResults();
                filterResults.values = suggestions;
                filterResults.count = suggestions.size();
                return filterResults;
            } else {
                FilterResults filterResults = new FilterResults();
                filterResults.values = grossPathologies;
                filterResults.count = grossPathologies.size();
                return filterResults;
            }
        }

        @Override
        protected void publishResults(CharSequence constraint, FilterResults results) {
            List<GrossPathology> filteredList = new ArrayList<GrossPathology>();

            ArrayList<GrossPathology> c = (ArrayList<GrossPathology>) results.values;
            if (results != null && results.count > 0) {
                // Skipped when the pass found nothing, so an unmatched query keeps the prior rows
                // shown. Otherwise the rows are replaced in the clone's order.
                clear();
                for (GrossPathology grossPathology : c) {
                    filteredList.add(grossPathology);
                }
                addAll(filteredList);
                notifyDataSetChanged();
            }
        }

        // Matches the filter also when the text holds accented forms of its vowels or of "n"
        private boolean isContained(String text, String sqeuence) {
            // One variant is made per accent, replacing every copy of one letter. The name is
            // lowercased by the caller before this test, so "lesion" matches "lésion" through the
            // e-to-é variant "lésion".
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


}
