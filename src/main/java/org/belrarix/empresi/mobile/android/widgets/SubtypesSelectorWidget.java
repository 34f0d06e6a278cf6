/*
 * Button that shows the chosen subtypes of a disease and opens a multi-choice dialog to change
 * them. setDiseaseId loads the subtype names and must come before setSelectedSubtypes, because
 * setSelected ignores selections while no names are loaded. The dialog edits selectedSubtypes as
 * boxes are ticked; Done keeps the edits, and cancelling restores the copy taken when the dialog
 * opened. Until names are loaded, and for a disease with none, the button is disabled.
 */
package org.belrarix.empresi.mobile.android.widgets;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

import org.belrarix.empresi.mobile.android.R;
import org.belrarix.empresi.mobile.android.application.App;

public class SubtypesSelectorWidget extends LinearLayout implements View.OnClickListener, DialogInterface.OnMultiChoiceClickListener {

    private Context context;
    private Button btnSubtypes;
    /**
     * This may be null, or it may be the list the caller passed to setSelectedSubtypes, which is
     * edited in place.
     */
    private List<String> selectedSubtypes = new ArrayList<>();
    /**
     * Checked state handed to the dialog, with one entry per name in list, rebuilt by setSelected.
     */
    private boolean[] selected;
    private String[] list;
    private String diseaseId;

    public SubtypesSelectorWidget(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;


        btnSubtypes = new Button(context);
        // The fixed id 100 is what onClick switches on to recognise this button.
        btnSubtypes.setId(100);
        btnSubtypes.setOnClickListener(this);
        // No subtype names are loaded yet, so the button starts disabled with the no-subtype text.
        updateButton();

        this.addView(btnSubtypes);

    }

    public void onClick(View view) {
        switch (view.getId()) {
            case 100:
                // Rebuilding the checks from the current selection before each opening keeps the
                // dialog in step with edits made since it was last shown.
                setSelected(selectedSubtypes);
                final List<String> previous = selectedSubtypes == null ? null : new ArrayList<>(selectedSubtypes);
                AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
                // Checks are applied to selectedSubtypes immediately through onClick, so cancelling
                // restores the selection saved when the dialog opened.
                builder.setOnCancelListener(new DialogInterface.OnCancelListener() {
                    public void onCancel(DialogInterface d) {
                        if (previous == null) {
                            selectedSubtypes = null;
                        } else if (!previous.equals(selectedSubtypes)) {
                            selectedSubtypes.clear();
                            selectedSubtypes.addAll(previous);
                        }
                        updateButton();
                    }
                });
                builder.setMultiChoiceItems(list, selected, this)
                        .setTitle(context.getString(R.string.str_dis_select_disease_subtypes))
                        .setPositiveButton(context.getString(R.string.done), new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {
                                updateButton();
                            }
                        })
                        .setNegativeButton(context.getString(R.string.cancel), new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {
                                dialog.cancel();
                            }
                        });
                AlertDialog dialog = builder.create();
                dialog.show();
                break;
        }
    }

    private void updateButton() {
        boolean enabled = true;
        String text;
        if (list == null || list.length == 0) {
            text = context.getString(R.string.str_dis_no_subtype);
            enabled = false;
        } else {
            text = selectedSubtypes == null || selectedSubtypes.size() == 0 ? context.getString(R.string.str_dis_select_subtypes) : getSelectedString();
        }
        btnSubtypes.setText(text);
        btnSubtypes.setEnabled(enabled);
    }

    public String getSelectedString() {
        StringBuilder builder = new StringBuilder();
        for (String type : selectedSubtypes) {
            builder.append(type).append(", ");
        }
        // Each name is followed by a comma and space, and the trailing pair is dropped: A and B
        // give "A, B, ", which becomes "A, B"; an empty selection gives "".
        return builder.length() > 0 ? builder.substring(0, builder.length() - 2) : "";
    }

    private void setSelected(List<String> subtypes) {
        // Without loaded names the call returns early, and the given list is not stored.
        if (list == null) return;
        selectedSubtypes = subtypes;
        selected = new boolean[list.length];
        // An empty or null selection leaves every entry of the new array false.
        if (subtypes == null || subtypes.size() == 0) return;
        for (int i = 0; i < list.length; i++) {
            selected[i] = subtypes.contains(list[i]);
        }
    }

    public void setSelectedSubtypes(List<String> subtypes) {
        setSelected(subtypes);
        updateButton();
    }

    public List<String> getSelectedSubtypes() {
        return selectedSubtypes;
    }

    public void setDiseaseId(String diseaseId) {
        // Setting the same disease again keeps the current selection. A new disease clears it in
        // place, which also empties a list the caller passed in.
        if (this.diseaseId != null && this.diseaseId.equals(diseaseId)) return;
        this.diseaseId = diseaseId;
        if (selectedSubtypes != null)
            selectedSubtypes.clear();
        this.list = App.getDatabaseManager().findSubtypes(diseaseId);
        selected = null;
        updateButton();
    }

    public void onClick(DialogInterface dialog, int idx, boolean checked) {
        // A null selection is replaced by a new list on the first tick.
        if (selectedSubtypes == null)
            selectedSubtypes = new ArrayList<>();
        if (checked)
            selectedSubtypes.add(list[idx]);
        else
            selectedSubtypes.remove(list[idx]);
    }
}
