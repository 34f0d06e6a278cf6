package org.belrarix.empresi.mobile.android.data.models;

import java.util.Locale;

/**
 * Disease with the name in one language, ordered by name regardless of letter case. Embedded in
 * subtype_macro rows under the disease_ prefix, and kept as JSON inside diagnosis and laboratory
 * test sets.
 */
public class Disease implements Comparable<Disease> {
    public int id;
    public String name;
    public boolean zoonotic;
    /**
     * Keeps the underscore form of the name, and its accessors follow it as getShort_name and
     * setShort_name.
     */
    public String short_name;

    public Disease(int id, String name, boolean zoonotic, String short_name) {
        this.id = id;
        this.name = name;
        this.zoonotic = zoonotic;
        this.short_name = short_name;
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

    public boolean isZoonotic() {
        return zoonotic;
    }

    public void setZoonotic(boolean zoonotic) {
        this.zoonotic = zoonotic;
    }

    public String getShort_name() {
        return short_name;
    }

    public void setShort_name(String short_name) {
        this.short_name = short_name;
    }

    /**
     * Compares names only, lowered with the device's default locale. A null name on either side
     * throws NullPointerException.
     */
    @Override
    public int compareTo(Disease disease) {
        // Because equals is not overridden, two diseases with the same name compare as 0 but are
        // not equal, so a sorted set keeps only one of them.
        return this.getName().toLowerCase(Locale.getDefault())
                .compareTo(disease.getName().toLowerCase(Locale.getDefault()));
    }
}
