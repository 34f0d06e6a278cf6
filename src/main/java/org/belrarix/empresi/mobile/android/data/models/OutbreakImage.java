package org.belrarix.empresi.mobile.android.data.models;

/**
 * Image attached to an outbreak, kept as JSON inside the outbreak.
 */
public class OutbreakImage {
    /**
     * Starts at 0 and changes only through setId or direct assignment.
     */
    public int id;
    /**
     * Ties the image to its outbreak. It stays 0 until set, because the only constructor takes no
     * arguments.
     */
    public int outbreakId;
    public String description;
    /**
     * Path of the local file for an image taken on the device, or the download URL for an image
     * read from the API.
     */
    public String location;

    /**
     * No-argument constructor for code that fills the fields afterwards.
     */
    public OutbreakImage() {
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getOutbreakId() {
        return outbreakId;
    }

    public void setOutbreakId(int outbreakId) {
        this.outbreakId = outbreakId;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getLocation() {
        return location;
    }

    public void setLocation(String location) {
        this.location = location;
    }
}
