/*
 * Links one control measure to an outbreak by the outbreak's int id, with an optional species and
 * free-text comments. Equality and hashing depend on the control measure alone, not on id,
 * outbreak, species or comments, so contains and remove find an entry by its measure alone.
 */
package org.belrarix.empresi.mobile.android.data.models;

import java.util.Objects;

public class OutbreakControlMeasure {
    public int id;
    public int outbreak;
    /**
     * Typed as Object, so any value can be stored here and readers must cast it.
     */
    public Object specie;
    public ControlMeasure control_measure;
    public String comments;

    public OutbreakControlMeasure(int id, int outbreak, Object specie, ControlMeasure control_measure, String comments) {
        this.id = id;
        this.outbreak = outbreak;
        this.specie = specie;
        this.control_measure = control_measure;
        this.comments = comments;
    }

    /**
     * Takes no id, so id keeps its default of 0 until setId is called.
     */
    public OutbreakControlMeasure(int outbreak, Object specie, ControlMeasure control_measure, String comments) {
        this.id = id;
        this.outbreak = outbreak;
        this.specie = specie;
        this.control_measure = control_measure;
        this.comments = comments;
    }

    /**
     * Sets only the measure; id and outbreak stay 0 and specie and comments stay null. That is
     * enough for equality checks, since equals reads only the measure.
     */
    public OutbreakControlMeasure(ControlMeasure controlMeasure){
        this.control_measure = controlMeasure;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getOutbreak() {
        return outbreak;
    }

    public void setOutbreak(int outbreak) {
        this.outbreak = outbreak;
    }

    public Object getSpecie() {
        return specie;
    }

    public void setSpecie(Object specie) {
        this.specie = specie;
    }

    public ControlMeasure getControl_measure() {
        return control_measure;
    }

    public void setControl_measure(ControlMeasure control_measure) {
        this.control_measure = control_measure;
    }

    public String getComments() {
        return comments;
    }

    public void setComments(String comments) {
        this.comments = comments;
    }

    /**
     * Two links are equal when they hold the same control measure, compared by its id. The pickers
     * build a new link on every tap, so contains and remove must match it against the one already
     * listed.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof OutbreakControlMeasure)) {
            return false;
        }
        return Objects.equals(control_measure, ((OutbreakControlMeasure) o).control_measure);
    }

    @Override
    public int hashCode() {
        // Hashes only the measure to stay consistent with equals. A null measure hashes to 0, and
        // two links that both have a null measure are equal.
        return Objects.hashCode(control_measure);
    }
}
