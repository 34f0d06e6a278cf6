/*
 * Holds one species with its animal class and type, and orders species by name without regard to
 * case, so sorting a list of them gives alphabetical order.
 */
package org.belrarix.empresi.mobile.android.data.models;

import java.util.Locale;

public class Species implements Comparable<Species>{
    /**
     * Not set by the constructor, so it stays 0 until assigned directly; nothing in this class
     * reads it.
     */
    public int table_id;
    public int id;
    public String name;
    public AnimalClass animal_class;
    public AnimalType animal_types;

    public Species(int id, String name, AnimalClass animal_class, AnimalType animal_types) {
        this.id = id;
        this.name = name;
        this.animal_class = animal_class;
        this.animal_types = animal_types;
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

    public AnimalClass getAnimal_class() {
        return animal_class;
    }

    public void setAnimal_class(AnimalClass animal_class) {
        this.animal_class = animal_class;
    }

    public AnimalType getAnimal_types() {
        return animal_types;
    }

    public void setAnimal_types(AnimalType animal_types) {
        this.animal_types = animal_types;
    }

    @Override
    public int compareTo(Species o) {
        // Lowercases both names in the default locale before comparing. With "buffalo" and
        // "Cattle", plain compareTo puts "Cattle" first because 'C' (67) is less than 'b' (98);
        // after lowercasing, "buffalo" sorts first. Both names must be non-null, or toLowerCase
        // throws NullPointerException.
        return getName().toLowerCase(Locale.getDefault()).compareTo(o.getName().toLowerCase(Locale.getDefault()));
    }
}
