package org.belrarix.empresi.mobile.model.dt;

/**
 * The disease reported for the outbreak and how sure the diagnosis is.
 */
public class Diagnosis {
	/** dlf_entity id of entity disease. */
	public String disease;
	/** dlf_entity id of entity diagStatus. */
	public String status;
	/** dlf_entity id of entity diagnosis_source. */
	public String diagnosisSource;
	/** Subtype names joined with ", ", for example "H5, N1"; null when none. */
	public String subtypes;

	/**
	 * All fields stay null when the outbreak JSON has no diagnosis object.
	 */
	public Diagnosis() {
	}
}
