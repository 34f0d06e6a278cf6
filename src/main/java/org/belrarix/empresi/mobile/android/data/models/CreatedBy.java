/*
 * Records the id, username, and first and last name of the user who created an outbreak. The
 * constructor sets all four public fields, and each accessor reads or writes one of them directly.
 */
package org.belrarix.empresi.mobile.android.data.models;

/**
 * User who created an outbreak. Embedded in outbreak rows under the create_by_ prefix (not
 * created_by_).
 */
public class CreatedBy {
    public int id;
    public String username;
    /**
     * Either name part may be null, since nothing here checks them, joins them or falls back to
     * the username.
     */
    public String first_name;
    public String last_name;

    public CreatedBy(int id, String username, String first_name, String last_name) {
        this.id = id;
        this.username = username;
        this.first_name = first_name;
        this.last_name = last_name;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getFirst_name() {
        return first_name;
    }

    public void setFirst_name(String first_name) {
        this.first_name = first_name;
    }

    public String getLast_name() {
        return last_name;
    }

    public void setLast_name(String last_name) {
        this.last_name = last_name;
    }
}
