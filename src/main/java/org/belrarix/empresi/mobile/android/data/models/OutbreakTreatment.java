/*
 * Links one treatment to an outbreak by the outbreak's int id, with a species and comments.
 * Equality and hashing rest on the treatment alone, so two links for the same treatment with
 * different species or comments count as equal.
 */
package org.belrarix.empresi.mobile.android.data.models;

import java.util.Objects;

public class OutbreakTreatment {
    public int id;
    public int outbreak;
    public Species specie;
    public Treatment treatment;
    public String comments;

    public OutbreakTreatment(int id, int outbreak, Species specie, Treatment treatment, String comments) {
        this.id = id;
        this.outbreak = outbreak;
        this.specie = specie;
        this.treatment = treatment;
        this.comments = comments;
    }

    /**
     * Takes no id, so id stays 0 until setId is called.
     */
    public OutbreakTreatment(int outbreak, Species specie, Treatment treatment, String comments) {
        this.id = id;
        this.outbreak = outbreak;
        this.specie = specie;
        this.treatment = treatment;
        this.comments = comments;
    }

    /**
     * Sets only the treatment, leaving id and outbreak at 0 and specie and comments null. equals
     * still works, since it reads only the treatment.
     */
    public OutbreakTreatment(Treatment treatment){
       this.treatment = treatment;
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

    /**
     * Returns Object although the field is a Species, so callers must cast to reach Species
     * members.
     */
    public Object getSpecie() {
        return specie;
    }

    public void setSpecie(Species specie) {
        this.specie = specie;
    }

    public Treatment getTreatment() {
        return treatment;
    }

    public void setTreatment(Treatment treatment) {
        this.treatment = treatment;
    }

    public String getComments() {
        return comments;
    }

    public void setComments(String comments) {
        this.comments = comments;
    }

    /**
     * Two links are equal when they hold the same treatment, compared by its id. The pickers
     * build a new link on every tap, so contains and remove must match it against the one already
     * listed.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof OutbreakTreatment)) {
            return false;
        }
        return Objects.equals(treatment, ((OutbreakTreatment) o).treatment);
    }

    @Override
    public int hashCode() {
        // Built from the treatment alone to match equals; a null treatment hashes to 0.
        return Objects.hashCode(treatment);
    }
}
