/*
 * Names a diagnosis source with an id and a zoonotic flag, and sorts sources by name regardless of
 * letter case.
 */
package org.belrarix.empresi.mobile.android.data.models;

import java.util.Locale;

public class DiagnosisSource implements Comparable<DiagnosisSource>{
    public int id;
    public String name;
    public boolean zoonotic;

    public DiagnosisSource(int id, String name, boolean zoonotic) {
        this.id = id;
        this.name = name;
        this.zoonotic = zoonotic;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public boolean isZoonotic() {
        return zoonotic;
    }

    public void setZoonotic(boolean zoonotic) {
        this.zoonotic = zoonotic;
    }

    /**
     * Lowercases both names in the default locale before comparing, so "active" sorts before
     * "Field", although plain compareTo puts "Field" first because 'F' is 70 and 'a' is 97. A null
     * name throws NullPointerException.
     */
    @Override
    public int compareTo(DiagnosisSource diagnosisSource) {
        return this.getName().toLowerCase(Locale.getDefault())
                .compareTo(diagnosisSource.getName().toLowerCase(Locale.getDefault()));
    }
}
