package org.belrarix.empresi.mobile.model.dt;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * One laboratory test record: the samples taken from a species (sampling step) and the result
 * obtained for them (test step). Identifiers are ids into the legacy reference tables.
 */
public class LaboratoryTest {
	/** dlf_entity ids of entity sample. */
	public List<String> samples = new ArrayList<String>();
	/** ei_species id of the species sampled. */
	public String species;
	public Date samplingDate;

	/**
	 * setValues does not touch the result step, so these fields keep their values when only the
	 * sampling part is set again.
	 */
	public Date resultDate;
	/** dlf_entity id of entity test_result. */
	public String result;
	/** dlf_entity id of entity test_type. */
	public String testType;
	/** dlf_entity id of entity country where the laboratory is. */
	public String country;
	/** ei_laboratory id; null when the laboratory is not in the list. */
	public String laboratory;
	/** Name of a laboratory that is not in the list. */
	public String notListedLab;

	public LaboratoryTest() {
	}

	/**
	 * Sets the sampling part of the record; the list is kept as given, not copied.
	 */
	public void setValues(List<String> samples, String species, Date samplingDate) {
		// The caller's list is kept, not copied, so later changes to it also show here and in
		// toJSON output.
		this.samples = samples;
		this.species = species;
		this.samplingDate = samplingDate;
	}
}
