/*
 * Pairs a named, numbered subtype with its disease and one clades String; all fields are public
 * and set by the constructor.
 */
package org.belrarix.empresi.mobile.android.data.models;

public class DiseaseSubtype {
    public int id;
    public String name;
    public Disease disease;
    public String clades;

    public DiseaseSubtype(int id, String name, Disease disease, String clades) {
        this.id = id;
        this.name = name;
        this.disease = disease;
        this.clades = clades;
    }
}
