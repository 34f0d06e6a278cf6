package org.belrarix.empresi.mobile.android.data.models;

/**
 * Represents species gross post mortem pathologies list item: a species paired with one of its pathologies.
 */
public class GrossPathologySpeciesListItem {
    private Species mSpecies;
    private GrossPathology mGrossPathology;

    /**
     * Both parts are stored as given; neither is checked for null.
     */
    public GrossPathologySpeciesListItem(Species species, GrossPathology grossPathology) {
        mSpecies = species;
        mGrossPathology = grossPathology;
    }

    /**
     * Accessors here have no m prefix, unlike ClinicalSignSpeciesListItem.
     */
    public Species getSpecies() {
        return mSpecies;
    }

    public void setSpecies(Species species) {
        this.mSpecies = species;
    }

    public GrossPathology getGrossPathology() {
        return mGrossPathology;
    }

    public void setGrossPathology(GrossPathology mGrossPathology) {
        this.mGrossPathology = mGrossPathology;
    }
}
