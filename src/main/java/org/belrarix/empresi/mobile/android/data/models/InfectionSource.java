package org.belrarix.empresi.mobile.android.data.models;

/**
 * Infection source with the name in one language. An outbreak keeps a list of them as JSON.
 */
public class InfectionSource {
    public int id;
    public String name;

    /**
     * The name is taken as given in the caller's language, and nothing here checks it for null.
     */
    public InfectionSource(int id, String name) {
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
