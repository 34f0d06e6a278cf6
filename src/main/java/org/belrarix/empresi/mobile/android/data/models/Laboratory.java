package org.belrarix.empresi.mobile.android.data.models;

import java.util.Locale;

/**
 * Laboratory as stored in the laboratory table, with its country embedded under the country_
 * prefix. Also kept as JSON inside a laboratory test set. Ordered by name regardless of letter
 * case.
 */
public class Laboratory implements Comparable<Laboratory> {
    public int id;
    public String created;
    public String modified;
    /**
     * Coordinates are Strings, so code that needs numbers has to parse them and allow for null or
     * malformed text.
     */
    public String latitude;
    public String longitude;
    public String name;
    public String address;
    public String email;
    public String alternate_email;
    public String business_phone;
    public String city;
    public String comment;
    public String institution;
    public String url;
    public String zip_code;
    public String po_box;
    public String designation;
    /**
     * Ids of the users who created and last modified the record, and of the laboratory type.
     */
    public int created_by;
    public int modified_by;
    public int laboratory_type;
    public Country country;

    /**
     * Sets only the fields the API list is read into; the other text fields stay null and the
     * other ids 0 until assigned.
     */
    public Laboratory(int id, String latitude, String longitude, String name, String address, Country country, int laboratory_type) {
        this.id = id;
        this.latitude = latitude;
        this.longitude = longitude;
        this.name = name;
        this.address = address;
        this.country = country;
        this.laboratory_type = laboratory_type;
    }

    /**
     * Only id, name and country have getters, and every other field is read or written directly.
     */
    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public Country getCountry() {
        return country;
    }

    /**
     * Compares names only, lowered with the device's default locale. A null name on either side
     * throws NullPointerException.
     */
    @Override
    public int compareTo(Laboratory laboratory) {
        // Because equals is not overridden, two laboratories with the same name compare as 0 but
        // stay unequal, so a sorted set keeps only one of them.
        return this.getName().toLowerCase(Locale.getDefault())
                .compareTo(laboratory.getName().toLowerCase(Locale.getDefault()));
    }
}
