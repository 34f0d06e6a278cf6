/*
 * Holds one first-level administrative unit as a plain mutable record. The constructor fills every
 * field, and each getter or setter reads or writes one public field directly, so setting a field
 * by hand has the same effect as calling its setter.
 */
package org.belrarix.empresi.mobile.android.data.models;

/**
 * First-level administrative unit of an outbreak's location. Embedded in outbreak rows under the
 * admin_one_ prefix. The country is held by its id only.
 */
public class AdministrativeLevel1 {
    public int id;
    public String name;
    /**
     * Coordinates stay as text. Nothing here parses or checks them, so code that needs numbers
     * must convert them and handle bad input itself.
     */
    public String latitude;
    public String longitude;
    public int country;

    public AdministrativeLevel1(int id, String name, String latitude, String longitude, int country) {
        this.id = id;
        this.name = name;
        this.latitude = latitude;
        this.longitude = longitude;
        this.country = country;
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

    public int getCountry() {
        return country;
    }

    public void setCountry(int country) {
        this.country = country;
    }
}
