/*
 * Holds one workspace as an id, a name and a description; the getters and setters read and write
 * the same public fields.
 */
package org.belrarix.empresi.mobile.android.data.models;

/**
 * Workspace a user belongs to. Kept as JSON inside the user's row.
 */
public class WorkSpace {
    public int id;
    public String name;
    public String description;

    /**
     * Stores the three values as given; name and description may be null and nothing checks the
     * id.
     */
    public WorkSpace(int id, String name, String description) {
        this.id = id;
        this.name = name;
        this.description = description;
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

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }
}
