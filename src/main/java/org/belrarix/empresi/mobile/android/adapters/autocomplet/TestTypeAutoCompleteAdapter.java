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

import org.belrarix.empresi.mobile.android.data.models.TestType;

/**
 * Custom Test Type Arrayadapter.
 * This adapter loads a custom view rather than the default list view from Android's ArrayAdapter. In addition to this
 * custom view, this adapter provides its own Filter to control the suggestions shown in the dropdown list
 */
public class TestTypeAutoCompleteAdapter extends ArrayAdapter<TestType> {
    // Log tags
    private static final String LOG_TAG = TestTypeAutoCompleteAdapter.class.getSimpleName();

    // Fields
    private Context context;
    /**
     * Resource id of a layout whose root view is a TextView; createViewFromResource casts the row
     * to TextView directly.
     */
    private int textViewResourceId;
    /**
     * This is the same list the superclass displays, so filtering clears and refills it.
     */
    private ArrayList<TestType> items;
    /**
     * Full shallow copy made in the constructor. Every filter pass searches this list, so matches
     * that were removed can come back as the user edits the text.
     */
    private ArrayList<TestType> testTypes = new ArrayList<TestType>();
    private ArrayList<TestType> suggestions;

    // Constructors
    public TestTypeAutoCompleteAdapter(Context context, int textViewResourceId, ArrayList<TestType> items) {
        super(context, textViewResourceId, items);
        // Logs the number of test types given at construction, before any filtering.
        Log.d(LOG_TAG, "the items in the Test Types adapter are: " + items.size());
        this.context = context;
        this.items = items;
        // The copy has to exist before the first filter pass empties the shared items list.
        this.testTypes = (ArrayList<TestType>) items.clone();
        this.suggestions = new ArrayList<TestType>();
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
     * @return the view showing the test type name
     */
    private View createViewFromResource(int position, View convertView, ViewGroup parent) {
        LayoutInflater inflater = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        // Rows are inflated without a parent, and recycled rows are reused as they are.
        if (convertView == null) {
            // No view to reuse so create one
            convertView = inflater.inflate(this.textViewResourceId, null);
        }
        TextView tv = (TextView) convertView;
        TestType item = getItem(position);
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
            // The picked test type is written into the field as its name only.
            return ((TestType) resultValue).name;
        }

        @Override
        protected FilterResults performFiltering(CharSequence constraint) {
            FilterResults filterResults;
            // A null constraint returns all test types. Any other constraint is compared in lower
            // case as a substring of the lower-case name; an empty constraint therefore matches
            // everything.
            if (constraint != null) {
                suggestions = new ArrayList<TestType>();
                for (TestType item : testTypes) {
                    if (isContained(item.name.toLowerCase(), constraint.toString().toLowerCase())) {
                        suggestions.add(item);
                    }
                }

                filterResults = new FilterResults();
                // suggestions is a new list for each pass, so a published result is never
                // changed by a later pass.
                filterResults.values = suggestions;
                filterResults.count = suggestions.size();
                return filterResults;

            } else {
                filterResults = new FilterResults();
                filterResults.values = testTypes;
                filterResults.count = testTypes.size();
                return filterResults;
            }
        }

        @Override
        protected void publishResults(CharSequence constraint, FilterResults results) {
            List<TestType> filteredList = new ArrayList<>();
            ArrayList<TestType> tempList = (ArrayList<TestType>) results.values;
            // With zero matches the shown list is left as it was, so the dropdown keeps the last
            // non-empty result.
            if (results != null && results.count > 0) {
                clear();
                for (TestType c : tempList) {
                    filteredList.add(c);
                }
                // Results are copied into a new list before addAll, because the results may be
                // testTypes or suggestions themselves.
                addAll(filteredList);
                notifyDataSetChanged();
            }

        }

        // Matches desc against filter and against sixteen variants. Each variant replaces every
        // occurrence of one plain letter with one accented form, for example "tipo" → "típo" or
        // "tipó". A name needing two different accents, such as "éà", is found only if the typed
        // text already has one of them.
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
     * @param testType the {@link TestType} to  look for in the items
     * @return the position of the Test type
     */
    public int getItemPosition(TestType testType) {
        // Looks up by id in the currently shown list, so positions refer to the filtered
        // suggestions. The method returns -1 when the list is empty or there is no match. testType
        // is not checked for null.
        if (null != items && !items.isEmpty()) {
            for (int i = 0; i < items.size(); i++) {
                if (items.get(i).getId() == testType.getId()) {
                    return i;
                }
            }
        }
        return -1;
    }
}
