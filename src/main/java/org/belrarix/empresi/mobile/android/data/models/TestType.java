/*
 * Holds one laboratory test type as an id and one name; the accessors touch the same public
 * fields.
 */
package org.belrarix.empresi.mobile.android.data.models;

/**
 * Laboratory test type with the name in one language.
 */
public class TestType {
    public int id;
    public String name;

    /**
     * Stores both values as given, a null name included.
     */
    public TestType(int id, String name) {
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
