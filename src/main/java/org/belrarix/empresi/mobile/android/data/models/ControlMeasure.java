package org.belrarix.empresi.mobile.android.data.models;

import java.util.Locale;

/**
 * Control measure with the name in one language, ordered by name regardless of letter case.
 */
public class ControlMeasure implements Comparable<ControlMeasure> {
    public int id;
    public String name;

    public ControlMeasure(int id, String name) {
        this.id = id;
        this.name = name;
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

    /**
     * Two items are equal when their ids match, whatever their names hold, so a copy rebuilt from
     * stored JSON still matches the item picked from the list.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof ControlMeasure)) {
            return false;
        }
        return id == ((ControlMeasure) o).id;
    }

    @Override
    public int hashCode() {
        // Hashes the id only, to match equals. Changing one without the other breaks lookups in
        // hash sets and maps.
        return Integer.hashCode(id);
    }

    /**
     * Compares names only, lowered with the device's default locale. A null name on either side
     * throws NullPointerException.
     */
    @Override
    public int compareTo(ControlMeasure controlMeasure) {
        // Ordering uses names while equality uses ids. A TreeSet treats two measures with the same
        // name as duplicates even when their ids differ.
        return this.getName().toLowerCase(Locale.getDefault())
                .compareTo(controlMeasure.getName().toLowerCase(Locale.getDefault()));
    }
}
