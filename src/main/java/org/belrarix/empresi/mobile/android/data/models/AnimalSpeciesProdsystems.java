/*
 * Links one species, by int id, to a level-one and a level-two production system held as
 * ProductionSystemL1s and ProductionSystemL2s objects; all state is private and reached only
 * through the accessors.
 */
package org.belrarix.empresi.mobile.android.data.models;

public class AnimalSpeciesProdsystems {
    private int id;
    private int speciesId;
    /**
     * Field and accessor names drop the trailing s of their types, so getProductionSystemL1
     * returns a ProductionSystemL1s.
     */
    private ProductionSystemL1s productionSystemL1;
    private ProductionSystemL2s productionSystemL2;

    /**
     * Stores the arguments without checks; either production system may be null.
     */
    public AnimalSpeciesProdsystems(int id, int speciesId, ProductionSystemL1s productionSystemL1, ProductionSystemL2s productionSystemL2) {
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
    public ProductionSystemL1s getProductionSystemL1() {
        return productionSystemL1;
    }
    public void setProductionSystemL1(ProductionSystemL1s productionSystemL1) {
        this.productionSystemL1 = productionSystemL1;
    }
    public ProductionSystemL2s getProductionSystemL2() {
        return productionSystemL2;
    }
    public void setProductionSystemL2(ProductionSystemL2s productionSystemL2) {
        this.productionSystemL2 = productionSystemL2;
    }
}
