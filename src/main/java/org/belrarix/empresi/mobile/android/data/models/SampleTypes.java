/*
 * Holds one sample type as an int id plus its name in five languages, each field public and also
 * reachable through a getter and setter.
 */
package org.belrarix.empresi.mobile.android.data.models;

/**
 * There is no equals or hashCode override, so two instances with the same id are distinct objects
 * in lists and sets.
 */
public class SampleTypes {
    public int id;
    public String nameAr;
    public String nameEn;
    /**
     * The Spanish name uses an underscore, and its accessors getName_es and setName_es keep that
     * spelling, so any lookup by member name must match it exactly.
     */
    public String name_es;
    public String nameFr;
    public String namePt;

    public SampleTypes(int id, String nameAr, String nameEn, String name_es, String nameFr, String namePt) {
        this.id = id;
        this.nameAr = nameAr;
        this.nameEn = nameEn;
        this.name_es = name_es;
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

    public String getName_es() {
        return name_es;
    }

    public void setName_es(String name_es) {
        this.name_es = name_es;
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
