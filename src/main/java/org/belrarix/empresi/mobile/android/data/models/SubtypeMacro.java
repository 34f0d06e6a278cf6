package org.belrarix.empresi.mobile.android.data.models;

import java.util.Locale;

/**
 * Disease subtype as stored in the subtype_macro table, with its parent disease embedded under
 * the disease_ prefix. Also kept as JSON inside a diagnosis set. Ordered by name regardless of
 * letter case.
 */
public class SubtypeMacro implements Comparable<SubtypeMacro> {
    private int id;
    private String name;
    /**
     * May be null, as the no-argument constructor leaves it, so code reading getDisease has to
     * allow for that.
     */
    private Disease disease;

    /**
     * No-argument constructor for code that fills the fields with the setters afterwards.
     */
    public SubtypeMacro() {
    }

    public SubtypeMacro(int id, String name, Disease disease) {
        this.id = id;
        this.name = name;
        this.disease = disease;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public Disease getDisease() {
        return disease;
    }

    public void setDisease(Disease disease) {
        this.disease = disease;
    }

    /**
     * Compares names only, lowered with the device's default locale. A null name on either side
     * throws NullPointerException.
     */
    @Override
    public int compareTo(SubtypeMacro subtypeMacro) {
        // Because equals is not overridden, two subtypes with the same name compare as 0 but stay
        // unequal, so a sorted set keeps only one.
        return this.getName().toLowerCase(Locale.getDefault())
                .compareTo(subtypeMacro.getName().toLowerCase(Locale.getDefault()));
    }
}
