package org.belrarix.empresi.mobile.android.data.models;

/**
 * Type of a diagnosis, as sent by the API inside a diagnosis set.
 */
public class DiagnosisType {
    public int id;
    public String name;

    /**
     * The name is taken as given, in whichever language the caller chose, and is not checked.
     */
    public DiagnosisType(int id, String name) {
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
