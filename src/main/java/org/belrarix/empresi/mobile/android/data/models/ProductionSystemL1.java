package org.belrarix.empresi.mobile.android.data.models;

/**
 * Level 1 production system with a single name. Stored in the production_system_1 table.
 */
public class ProductionSystemL1 {
    public int id;
    public String name;

    /**
     * The name is a single value with no language variants, unlike ProductionSystemL1s.
     */
    public ProductionSystemL1(int id, String name) {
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
