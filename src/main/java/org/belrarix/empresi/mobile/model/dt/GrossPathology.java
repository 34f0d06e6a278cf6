package org.belrarix.empresi.mobile.model.dt;

/**
 * A lesion (gross pathology) seen in an outbreak, either in one affected species or in humans.
 */
public class GrossPathology {
	/** dlf_entity id of entity grossPathology. */
	public String grossPathology;
	/** ei_species id; null means the lesion is not tied to one species. */
	public String animalSpecies;
	/** True when the lesion was seen in humans. */
	public boolean isHuman;

	/**
	 * fromJSON reads a missing or null isHuman as false, as for ClinicalSign.
	 */
	public GrossPathology() {
	}
}
