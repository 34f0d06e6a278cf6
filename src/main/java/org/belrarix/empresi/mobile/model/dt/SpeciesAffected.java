package org.belrarix.empresi.mobile.model.dt;

/**
 * One affected species of an outbreak. The identifiers are ids into the legacy reference tables
 * (ei_species and the dlf_entity lists); the counts stay null when not reported, so that a missing
 * count can be told apart from zero.
 */
public class SpeciesAffected {
	/** ei_species id. */
	public String animalSpecies;
	/** dlf_entity id of entity animal_family. */
	public String animalFamily;
	/** dlf_entity id of entity animal_type. */
	public String animalType;
	/** dlf_entity id of entity prod_sys. */
	public String productionSystem;

	public Integer atRisk;
	public Integer cases;
	public Integer deaths;
	public Integer destroyed;
	public Integer slaughtered;
	public Integer vaccinated;

	public SpeciesAffected() {
	}
}
