package org.belrarix.empresi.mobile.model.dt;

import java.util.Date;

/**
 * Where and when the outbreak happened, and how it was found.
 */
public class GeneralInfo {
	/** Decimal degrees; null until entered. */
	public Double latitude;
	/**
	 * Null until entered, like latitude. toJSON throws on a NaN or infinite value.
	 */
	public Double longitude;
	public String localityName;
	/**
	 * Written as epoch milliseconds. Read back from milliseconds or from ISO text.
	 */
	public Date reportingDate;
	/** Date the disease was first observed (onset). */
	public Date observationDate;
	/** dlf_entity id of entity survType. */
	public String surveillanceType;
	/** dlf_entity id of entity infection_source. */
	public String infectionSource;
	public String generalComments;

	public GeneralInfo() {
	}
}
