package org.belrarix.empresi.mobile.model.dt;

import java.util.ArrayList;
import java.util.List;

/**
 * Who was affected by the outbreak: humans, the animal species, and the clinical signs and
 * lesions seen. The lists are never null.
 */
public class Affected {
	/** Whether humans were affected; null when not answered. */
	public Boolean humans;
	/**
	 * Null when not given. fromJSON keeps a missing count null rather than 0, so no count is told
	 * apart from zero.
	 */
	public Integer humansAffected;
	public Integer humanDeaths;
	/**
	 * fromJSON fills these lists in array order, and toJSON writes them back in that order.
	 */
	public List<SpeciesAffected> species = new ArrayList<SpeciesAffected>();
	public List<ClinicalSign> clinicalSigns = new ArrayList<ClinicalSign>();
	public List<GrossPathology> grossPathologies = new ArrayList<GrossPathology>();

	public Affected() {
	}
}
