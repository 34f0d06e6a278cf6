package org.belrarix.empresi.mobile.model.dt;

/**
 * A clinical sign seen in an outbreak, either in one affected species or in humans.
 */
public class ClinicalSign {
	/** dlf_entity id of entity clinicalSign. */
	public String clinicalSign;
	/** ei_species id; null means the sign is not tied to one species. */
	public String animalSpecies;
	/** True when the sign was seen in humans. */
	public boolean isHuman;

	/**
	 * fromJSON reads a missing or null isHuman as false.
	 */
	public ClinicalSign() {
	}
}
