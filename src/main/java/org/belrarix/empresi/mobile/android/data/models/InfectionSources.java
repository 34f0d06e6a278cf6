package org.belrarix.empresi.mobile.android.data.models;

/**
 * Infection source as stored in the infection_sources table, with one name per language.
 */
public class InfectionSources {
    /**
     * These fields are private, unlike most sibling models, so other code reaches them only
     * through the accessors.
     */
    private int id;
    private String nameAr;
    private String nameEn;
    private String nameEs;
    /**
     * The French field is named with an underscore, unlike the others, and its accessors follow
     * that name.
     */
    private String name_fr;
    private String namePt;

    /**
     * Arguments run Arabic, English, Spanish, French, Portuguese, and all five are Strings, so
     * swapping two still compiles and files a name under the wrong language.
     */
    public InfectionSources(int id, String nameAr, String nameEn, String nameEs, String name_fr, String namePt) {
        this.id = id;
        this.nameAr = nameAr;
        this.nameEn = nameEn;
        this.nameEs = nameEs;
        this.name_fr = name_fr;
        this.namePt = namePt;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getNameAr() {
        return nameAr;
    }

    public void setNameAr(String nameAr) {
        this.nameAr = nameAr;
    }

    public String getNameEn() {
        return nameEn;
    }

    public void setNameEn(String nameEn) {
        this.nameEn = nameEn;
    }

    public String getNameEs() {
        return nameEs;
    }

    public void setNameEs(String nameEs) {
        this.nameEs = nameEs;
    }

    public String getName_fr() {
        return name_fr;
    }

    public void setName_fr(String name_fr) {
        this.name_fr = name_fr;
    }

    public String getNamePt() {
        return namePt;
    }

    public void setNamePt(String namePt) {
        this.namePt = namePt;
    }
}
