package org.belrarix.empresi.mobile.android.data.models;

/**
 * Species as stored in the species table: one name per language, with its animal class and one
 * animal type embedded under the class_ and type_ prefixes. A species with several animal types
 * is stored once per type.
 */
public class SpeciesAll {
    /**
     * Row key of the species table. The constructor leaves it at 0, so an insert lets SQLite
     * assign it.
     */
    private int table_id;
    /**
     * Can repeat across rows when a species has several animal types, and table_id is what tells
     * those rows apart.
     */
    private int id;
    private String nameAr;
    private String nameEn;
    private String nameEs;
    private String nameFr;
    /**
     * The Portuguese field ends in a capital T, unlike the other tables, and its accessors follow
     * that name.
     */
    private String namePT;
    /**
     * These two are public while the other fields are private, so they are reached directly.
     * animal_types holds a single type, not a list.
     */
    public AnimalClasses animal_class;
    public AnimalTypes animal_types;

    public SpeciesAll(int id, String nameAr, String nameEn, String nameEs, String nameFr, String namePT, AnimalClasses animal_class, AnimalTypes animal_types) {
        this.id = id;
        this.nameAr = nameAr;
        this.nameEn = nameEn;
        this.nameEs = nameEs;
        this.nameFr = nameFr;
        this.namePT = namePT;
        this.animal_class = animal_class;
        this.animal_types = animal_types;
    }

    public int getTable_id() {
        return table_id;
    }

    public void setTable_id(int table_id) {
        this.table_id = table_id;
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

    public String getNamePT() {
        return namePT;
    }

    public void setNamePT(String namePT) {
        this.namePT = namePT;
    }
}
