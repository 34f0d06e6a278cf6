/*
 * Holds one disease with all its language names. The constructor fills all eight fields, and the
 * accessors read and write them with no conversion. The class has no equals, hashCode or
 * compareTo, so instances compare by identity and a list of them has no natural order.
 */
package org.belrarix.empresi.mobile.android.data.models;

/**
 * Disease as stored in the diseases_all_languages table: one name per language, the zoonotic
 * flag and the short name. Unlike the other lookup tables, its columns keep these camel-case
 * field names (nameAr, not name_ar).
 */
public class DiseaseAllLanguages {
    /**
     * The fields are public and can be changed directly or through the setters, and nothing keeps
     * them consistent with each other.
     */
    public int id;
    public String nameAr;
    public String nameEn;
    public String nameEs;
    public String nameFr;
    public String namePt;
    public boolean zoonotic;
    /**
     * short_name keeps its underscore while the language names are camel-case, and its accessors
     * follow that spelling.
     */
    public String short_name;

    /**
     * Copies each argument as given; no argument is checked, so a null name or short name is
     * stored as null.
     */
    public DiseaseAllLanguages(int id, String nameAr, String nameEn, String nameEs, String nameFr, String namePt, boolean zoonotic, String short_name) {
        this.id = id;
        this.nameAr = nameAr;
        this.nameEn = nameEn;
        this.nameEs = nameEs;
        this.nameFr = nameFr;
        this.namePt = namePt;
        this.zoonotic = zoonotic;
        this.short_name = short_name;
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

    public boolean isZoonotic() {
        return zoonotic;
    }

    public void setZoonotic(boolean zoonotic) {
        this.zoonotic = zoonotic;
    }

    public String getShort_name() {
        return short_name;
    }

    public void setShort_name(String short_name) {
        this.short_name = short_name;
    }
}
