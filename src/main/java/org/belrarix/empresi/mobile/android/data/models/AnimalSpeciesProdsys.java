/*
 * Links one species, referenced by its int id, to a level-one and a level-two production system
 * held as objects; all state is private and reached through the accessors.
 */
package org.belrarix.empresi.mobile.android.data.models;

public class AnimalSpeciesProdsys {
    private int id;
    /**
     * Kept as an id, not as a Species object.
     */
    private int speciesId;
    private ProductionSystemL1 productionSystemL1;
    private ProductionSystemL2 productionSystemL2;

    /**
     * Stores the arguments without checks, so either production system may be null and speciesId
     * may be any int.
     */
    public AnimalSpeciesProdsys(int id, int speciesId, ProductionSystemL1 productionSystemL1, ProductionSystemL2 productionSystemL2) {
        this.id = id;
        this.speciesId = speciesId;
        this.productionSystemL1 = productionSystemL1;
        this.productionSystemL2 = productionSystemL2;
    }



    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getSpeciesId() {
        return speciesId;
    }

    public void setSpeciesId(int speciesId) {
        this.speciesId = speciesId;
    }

    public ProductionSystemL1 getProductionSystemL1() {
        return productionSystemL1;
    }

    public void setProductionSystemL1(ProductionSystemL1 productionSystemL1) {
        this.productionSystemL1 = productionSystemL1;
    }

    public ProductionSystemL2 getProductionSystemL2() {
        return productionSystemL2;
    }

    public void setProductionSystemL2(ProductionSystemL2 productionSystemL2) {
        this.productionSystemL2 = productionSystemL2;
    }
}
