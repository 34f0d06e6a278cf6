/*
 * Holds one diagnosis-source record as a plain data holder: the constructor fills every field, and
 * each getter or setter reads or writes the matching public field directly, so code may use either
 * path. It defines no equals, hashCode or ordering, so two instances with the same id are still
 * distinct objects in collections.
 */
package org.belrarix.empresi.mobile.android.data.models;

/**
 * Diagnosis source as stored in the diagnosis_sources table, with one name per language and the
 * zoonotic flag. The fields keep the API's snake-case names.
 */
public class DiagnosisSources {
    /**
     * The fields are public and not final, so any caller can change a record after it is built,
     * and the setters add no checks.
     */
    public int id;
    public String name_ar;
    public String name_en;
    public String name_es;
    public String name_fr;
    public String name_pt;
    public boolean zoonotic;

    /**
     * Each argument is stored as given, with no null or range check, so a missing language name
     * stays null.
     */
    public DiagnosisSources(int id, String name_ar, String name_en, String name_es, String name_fr, String name_pt, boolean zoonotic) {
        this.id = id;
        this.name_ar = name_ar;
        this.name_en = name_en;
        this.name_es = name_es;
        this.name_fr = name_fr;
        this.name_pt = name_pt;
        this.zoonotic = zoonotic;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName_ar() {
        return name_ar;
    }

    public void setName_ar(String name_ar) {
        this.name_ar = name_ar;
    }

    public String getName_en() {
        return name_en;
    }

    public void setName_en(String name_en) {
        this.name_en = name_en;
    }

    public String getName_es() {
        return name_es;
    }

    public void setName_es(String name_es) {
        this.name_es = name_es;
    }

    public String getName_fr() {
        return name_fr;
    }

    public void setName_fr(String name_fr) {
        this.name_fr = name_fr;
    }

    public String getName_pt() {
        return name_pt;
    }

    public void setName_pt(String name_pt) {
        this.name_pt = name_pt;
    }

    public boolean isZoonotic() {
        return zoonotic;
    }

    public void setZoonotic(boolean zoonotic) {
        this.zoonotic = zoonotic;
    }
}
