/*
 * Holds one surveillance type with its five language names. The constructor fills all six fields,
 * and the accessors are the only way to read or change them. It has no equals or hashCode, so
 * instances compare by identity.
 */
package org.belrarix.empresi.mobile.android.data.models;

/**
 * Surveillance type as stored in the surveillance_types table, with one name per language.
 */
public class SurveillanceTypes {
    /**
     * Unlike SurveillanceType, these fields are private, so outside code must go through the
     * getters and setters.
     */
    private int id;
    private String nameAr;
    private String nameEn;
    private String nameEs;
    private String nameFr;
    private String namePt;

    /**
     * Arguments are stored unchanged, with no null checks.
     */
    public SurveillanceTypes(int id, String nameAr, String nameEn, String nameEs, String nameFr, String namePt) {
        this.id = id;
        this.nameAr = nameAr;
        this.nameEn = nameEn;
        this.nameEs = nameEs;
        this.nameFr = nameFr;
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

    public String getNameFr() {
        return nameFr;
    }

    public void setNameFr(String nameFr) {
        this.nameFr = nameFr;
    }

    public String getNamePt() {
        return namePt;
    }

    public void setNamePt(String namePt) {
        this.namePt = namePt;
    }
}
