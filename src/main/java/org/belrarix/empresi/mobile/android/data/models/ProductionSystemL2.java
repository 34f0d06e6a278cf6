/*
 * Plain holder for an id and one name, set by the constructor and read or changed through the
 * accessors or the public fields. It has no equals or hashCode override.
 */
package org.belrarix.empresi.mobile.android.data.models;

/**
 * Level 2 production system with the name in one language.
 */
public class ProductionSystemL2 {
    public int id;
    public String name;

    public ProductionSystemL2(int id, String name) {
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
