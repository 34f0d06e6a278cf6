package org.belrarix.empresi.mobile.android.data.models;

/**
 * Represents species clinical sign list item: a species paired with one of its clinical signs.
 */
public class ClinicalSignSpeciesListItem {
    private Species mSpecies;
    private ClinicalSign mClinicalSign;

    /**
     * Both parts are stored as given; neither is checked for null.
     */
    public ClinicalSignSpeciesListItem(Species species, ClinicalSign clinicalSign) {
        this.mSpecies = species;
        this.mClinicalSign = clinicalSign;
    }
    /**
     * The accessors keep the m prefix in their names, unlike GrossPathologySpeciesListItem, so
     * callers must use getmSpecies and getmClinicalSign.
     */
    public Species getmSpecies() {
        return mSpecies;
    }

    public void setmSpecies(Species mSpecies) {
        this.mSpecies = mSpecies;
    }

    public ClinicalSign getmClinicalSign() {
        return mClinicalSign;
    }

    public void setmClinicalSign(ClinicalSign mClinicalSign) {
        this.mClinicalSign = mClinicalSign;
    }
}
