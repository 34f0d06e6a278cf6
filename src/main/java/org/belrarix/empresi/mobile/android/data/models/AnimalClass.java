package org.belrarix.empresi.mobile.android.data.models;

/**
 * Animal class with the name in one language, as listed by the pickers.
 */
public class AnimalClass {
    /**
     * The fields are public, so they can change without going through the setters.
     */
    public int id;
    public String name;

    public AnimalClass(int id, String name) {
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
}
