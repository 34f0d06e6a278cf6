package org.belrarix.empresi.mobile.android.data.models;

/**
 * Vaccination of an affected animal group, kept as JSON inside the outbreak.
 */
public class Vaccination {
    public int id;
    public String name;

    /**
     * No equals or hashCode, so a copy rebuilt from the outbreak's JSON never equals the instance
     * it came from.
     */
    public Vaccination(int id, String name) {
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
