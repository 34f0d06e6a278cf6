package org.belrarix.empresi.mobile.android.data.models;

/**
 * A workspace's own second-level administrative division, as stored in the
 * custom_admin_unit_two table. Also embedded in outbreak rows under the custom_admin_two_ prefix.
 */
public class CustomAdminUnitTwo {
    private int id;
    private String name;
    /**
     * Fields are private and reached only through the accessors.
     */
    private int workspaceId;
    /**
     * Id of the parent division; 0 when it has none.
     */
    private int parent;
    private int level;

    /**
     * workspaceId, parent and level are all int, so passing them out of order compiles and
     * silently stores wrong values with no error.
     */
    public CustomAdminUnitTwo(int id, String name, int workspaceId, int parent, int level) {
        this.id = id;
        this.name = name;
        this.workspaceId = workspaceId;
        this.parent = parent;
        this.level = level;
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

    public int getWorkspaceId() {
        return workspaceId;
    }

    public void setWorkspaceId(int workspaceId) {
        this.workspaceId = workspaceId;
    }

    public int getParent() {
        return parent;
    }

    public void setParent(int parent) {
        this.parent = parent;
    }

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }
}
