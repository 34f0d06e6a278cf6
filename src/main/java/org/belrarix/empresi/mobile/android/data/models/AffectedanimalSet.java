/*
 * Carries the figures recorded for one group of affected animals in an outbreak. These are the
 * counts at risk, cases, deaths, destroyed, slaughtered and vaccinated, along with the species,
 * animal type, both production system levels, vaccination details and lists of clinical signs and
 * gross pathologies. The outbreak is linked by its int id. Every field is public and also has a
 * getter and setter, so direct field access and the accessors read and write the same state.
 */
package org.belrarix.empresi.mobile.android.data.models;

import java.util.List;

public class AffectedanimalSet {
    /**
     * Record id; it is an int, so it reads 0 rather than null until set.
     */
    public int id;
    public  AnimalType animalType;
    /**
     * The six counts are Integer, so null means no figure was given and differs from 0; unboxing a
     * null count into an int throws NullPointerException.
     */
    public Integer at_risk;
    public Integer cases;
    public Integer deaths;
    public Integer destroyed;
    public Integer slaughtered;
    public Integer vaccinated;
    public Vaccination vaccination;
    public Species species;
    /**
     * Id of the owning outbreak, held as an int so it cannot be null; it reads 0 when never set.
     */
    public int outbreak;
    public ProductionSystemL1 productionSystemL1;
    public ProductionSystemL2 productionSystemL2;
    /**
     * Both lists can be null; nothing in this class creates an empty list.
     */
    public List<ClinicalSign> clinical_signs;
    public List<GrossPathology> grossPathologies;

   /**
    * Leaves every reference field null and id and outbreak at 0; the fields are then filled
    * through setters or directly.
    */
   public AffectedanimalSet() {
    }

    /**
     * Stores each argument as given without checks, so negative counts or more deaths than cases
     * are accepted. The two lists are kept by reference, so later changes to the caller's lists
     * show up here.
     */
    public AffectedanimalSet(int id, AnimalType animalType, Integer at_risk, Integer cases, Integer deaths, Integer destroyed, Integer slaughtered, Integer vaccinated, Vaccination vaccination, Species species, int outbreak, ProductionSystemL1 productionSystemL1, ProductionSystemL2 productionSystemL2, List<ClinicalSign> clinical_signs, List<GrossPathology> grossPathologies) {
        this.id = id;
        this.animalType = animalType;
        this.at_risk = at_risk;
        this.cases = cases;
        this.deaths = deaths;
        this.destroyed = destroyed;
        this.slaughtered = slaughtered;
        this.vaccinated = vaccinated;
        this.vaccination = vaccination;
        this.species = species;
        this.outbreak = outbreak;
        this.productionSystemL1 = productionSystemL1;
        this.productionSystemL2 = productionSystemL2;
        this.clinical_signs = clinical_signs;
        this.grossPathologies = grossPathologies;
    }

    /**
     * Takes the same values as the full constructor except id, with the same lack of checks and
     * the same list sharing.
     */
    public AffectedanimalSet(AnimalType animalType, Integer at_risk, Integer cases, Integer deaths, Integer destroyed, Integer slaughtered, Integer vaccinated, Vaccination vaccination, Species species, int outbreak, ProductionSystemL1 productionSystemL1, ProductionSystemL2 productionSystemL2, List<ClinicalSign> clinical_signs, List<GrossPathology> grossPathologies) {
        this.id = id;
        this.animalType = animalType;
        this.at_risk = at_risk;
        this.cases = cases;
        this.deaths = deaths;
        this.destroyed = destroyed;
        this.slaughtered = slaughtered;
        this.vaccinated = vaccinated;
        this.vaccination = vaccination;
        this.species = species;
        this.outbreak = outbreak;
        this.productionSystemL1 = productionSystemL1;
        this.productionSystemL2 = productionSystemL2;
        this.clinical_signs = clinical_signs;
        this.grossPathologies = grossPathologies;
    }




    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public AnimalType getAnimalType() {
        return animalType;
    }

    public void setAnimalType(AnimalType animalType) {
        this.animalType = animalType;
    }

    public Integer getAt_risk() {
        return at_risk;
    }

    public void setAt_risk(Integer at_risk) {
        this.at_risk = at_risk;
    }

    public Integer getCases() {
        return cases;
    }

    public void setCases(Integer cases) {
        this.cases = cases;
    }

    public Integer getDeaths() {
        return deaths;
    }

    public void setDeaths(Integer deaths) {
        this.deaths = deaths;
    }

    public Integer getDestroyed() {
        return destroyed;
    }

    public void setDestroyed(Integer destroyed) {
        this.destroyed = destroyed;
    }

    public Integer getSlaughtered() {
        return slaughtered;
    }

    public void setSlaughtered(Integer slaughtered) {
        this.slaughtered = slaughtered;
    }

    public Integer getVaccinated() {
        return vaccinated;
    }

    public void setVaccinated(Integer vaccinated) {
        this.vaccinated = vaccinated;
    }

    public Vaccination getVaccination() {
        return vaccination;
    }

    public void setVaccination(Vaccination vaccination) {
        this.vaccination = vaccination;
    }

    public Species getSpecies() {
        return species;
    }

    public void setSpecies(Species species) {
        this.species = species;
    }

    public int getOutbreak() {
        return outbreak;
    }

    public void setOutbreak(int outbreak) {
        this.outbreak = outbreak;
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

    /**
     * Returns the stored list itself, so adding or removing signs through it changes this set.
     */
    public List<ClinicalSign> getClinical_signs() {
        return clinical_signs;
    }

    public void setClinical_signs(List<ClinicalSign> clinical_signs) {
        this.clinical_signs = clinical_signs;
    }

    public List<GrossPathology> getGrossPathologies() {
        return grossPathologies;
    }

    public void setGrossPathologies(List<GrossPathology> grossPathologies) {
        this.grossPathologies = grossPathologies;
    }
}
