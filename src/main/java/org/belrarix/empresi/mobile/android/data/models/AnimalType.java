package org.belrarix.empresi.mobile.android.data.models;

import java.util.Locale;

/**
 * Animal type with the name in one language, ordered by name regardless of letter case.
 */
public class AnimalType implements Comparable<AnimalType> {
    /**
     * equals and hashCode are not overridden: two objects with the same id are unequal, and
     * compareTo is not consistent with equals.
     */
    public int id;
    public String name;

    public AnimalType(int id, String name) {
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
     * Compares names only, lowered with the device's default locale. A null name on either side
     * throws NullPointerException.
     */
    @Override
    public int compareTo(AnimalType animalType) {
        // Lowering depends on the device locale, so the order of the same list can differ between
        // devices.
        return this.getName().toLowerCase(Locale.getDefault())
                .compareTo(animalType.getName().toLowerCase(Locale.getDefault()));
    }
}
