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

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getCreated() {
        return created;
    }

    public void setCreated(String created) {
        this.created = created;
    }

    public String getModified() {
        return modified;
    }

    public void setModified(String modified) {
        this.modified = modified;
    }

    public String getLatitude() {
        return latitude;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public String getLongitude() {
        return longitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getAlternate_email() {
        return alternate_email;
    }

    public void setAlternate_email(String alternate_email) {
        this.alternate_email = alternate_email;
    }

    public String getBusiness_phone() {
        return business_phone;
    }

    public void setBusiness_phone(String business_phone) {
        this.business_phone = business_phone;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getComment() {
        return comment;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    public String getInstitution() {
        return institution;
    }

    public void setInstitution(String institution) {
        this.institution = institution;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getZip_code() {
        return zip_code;
    }

    public void setZip_code(String zip_code) {
        this.zip_code = zip_code;
    }

    public String getPo_box() {
        return po_box;
    }

    public void setPo_box(String po_box) {
        this.po_box = po_box;
    }

    public String getDesignation() {
        return designation;
    }

    public void setDesignation(String designation) {
        this.designation = designation;
    }

    public int getCreated_by() {
        return created_by;
    }

    public void setCreated_by(int created_by) {
        this.created_by = created_by;
    }

    public int getModified_by() {
        return modified_by;
    }

    public void setModified_by(int modified_by) {
        this.modified_by = modified_by;
    }

    public int getLaboratory_type() {
        return laboratory_type;
    }

    public void setLaboratory_type(int laboratory_type) {
        this.laboratory_type = laboratory_type;
    }

    public Country getCountry() {
        return country;
    }

    public void setCountry(Country country) {
        this.country = country;
    }

    /**
     * Compares names only, lowered with the device's default locale. A null name on either side
     * throws NullPointerException.
     */
    @Override
    public int compareTo(Laboratory laboratory) {
        return this.getName().toLowerCase(Locale.getDefault())
                .compareTo(laboratory.getName().toLowerCase(Locale.getDefault()));
    }
}
