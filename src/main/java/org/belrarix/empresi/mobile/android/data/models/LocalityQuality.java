package org.belrarix.empresi.mobile.android.data.models;

/**
 * Quality of an outbreak's locality. Embedded in outbreak rows under the locality_quality_ prefix.
 */
public class LocalityQuality {
    public int id;
    public String name;

    /**
     * Takes the id and name as given, and a null name is kept as it is.
     */
    public LocalityQuality(int id, String name) {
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
