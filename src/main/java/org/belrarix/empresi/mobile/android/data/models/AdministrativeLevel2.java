/*
 * Holds one second-level administrative unit as a mutable record whose constructor sets all five
 * fields. Each accessor reads or writes one public field with no checks, so assigning a field
 * directly is the same as calling its setter.
 */
package org.belrarix.empresi.mobile.android.data.models;

/**
 * Second-level administrative unit of an outbreak's location. Embedded in outbreak rows under the
 * admin_two_ prefix. The parent first-level unit is held by its id only.
 */
public class AdministrativeLevel2 {
    public int id;
    public String name;
    public String latitude;
    public String longitude;
    /**
     * The parent is linked by a bare int id, not an object. Nothing here checks that a first-level
     * unit with that id exists.
     */
    public int administrative_level1;

    /**
     * Arguments follow field order, and the last one is the parent's id.
     */
    public AdministrativeLevel2(int id, String name, String latitude, String longitude, int administrative_level1) {
        this.id = id;
        this.name = name;
        this.latitude = latitude;
        this.longitude = longitude;
        this.administrative_level1 = administrative_level1;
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

    public int getAdministrative_level1() {
        return administrative_level1;
    }

    public void setAdministrative_level1(int administrative_level1) {
        this.administrative_level1 = administrative_level1;
    }
}
