package org.belrarix.empresi.mobile.android.data.models;

/**
 * One basis of a diagnosis, kept as JSON inside the diagnosis set.
 */
public class DiagnosisBasi {
    /**
     * Fields are public, so they can change without the setters.
     */
    public int id;
    public String name;

    public DiagnosisBasi(int id, String name) {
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
