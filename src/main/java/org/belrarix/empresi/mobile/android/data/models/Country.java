package org.belrarix.empresi.mobile.android.data.models;

/**
 * Country, embedded under the country_ prefix in laboratory and outbreak rows. Coordinates are
 * kept as text, as the API sends them.
 */
public class Country {
    public int id;
    public String name;
    /**
     * Id of the region the country belongs to.
     */
    public int region;
    /**
     * Kept as text; parsing, and handling a value that fails to parse, are left to whoever reads
     * it.
     */
    public String latitude;
    public String longitude;

    /**
     * The region id sits between name and coordinates here, whereas the administrative levels take
     * their parent id last.
     */
    public Country(int id, String name, int region, String latitude, String longitude) {
        this.id = id;
        this.name = name;
        this.region = region;
        this.latitude = latitude;
        this.longitude = longitude;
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

    public int getRegion() {
        return region;
    }

    public void setRegion(int region) {
        this.region = region;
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
}
