package org.belrarix.empresi.mobile.android.data.models;

/**
 * Surveillance type with the name in one language. Embedded in outbreak rows under the
 * surveillance_ prefix.
 */
public class SurveillanceType {
    public int id;
    public String name;

    /**
     * The name is taken as given in the caller's language, and nothing here checks it for null.
     */
    public SurveillanceType(int id, String name) {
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
