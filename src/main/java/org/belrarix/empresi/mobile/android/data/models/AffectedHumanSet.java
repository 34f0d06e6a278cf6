/*
 * Carries the human case and death counts tied to one outbreak id. It is filled field by field
 * after the no-argument constructor, since there is no other constructor.
 */
package org.belrarix.empresi.mobile.android.data.models;

/**
 * Humans affected by an outbreak, kept as JSON inside the outbreak.
 */
public class AffectedHumanSet {
    public int id;
    /**
     * Counts are Integer, so null can mark an unknown count apart from zero. The int fields
     * default to 0.
     */
    public Integer number;
    public Integer deaths;
    public int outbreak;

    public AffectedHumanSet() {
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public Integer getNumber() {
        return number;
    }

    public void setNumber(Integer number) {
        this.number = number;
    }

    public Integer getDeaths() {
        return deaths;
    }

    public void setDeaths(Integer deaths) {
        this.deaths = deaths;
    }

    public int getOutbreak() {
        return outbreak;
    }

    public void setOutbreak(int outbreak) {
        this.outbreak = outbreak;
    }
}
