/*
 * Holds one user record: the constructor fills all six fields, and the accessors read and write
 * them directly. The workspace list is kept by reference, so whoever built or fetched it shares
 * the same list object with this user.
 */
package org.belrarix.empresi.mobile.android.data.models;

import java.util.List;

/**
 * Signed-in user as stored in the emai_user table. The workspaces the user belongs to are kept
 * as JSON in a single column (see EmaiUserTypeConverter).
 */
public class EmaiUser {
    public int id;
    public String username;
    public String first_name;
    public String last_name;
    public String email;
    /**
     * Holds the list object it was given, not a copy, so adding to or removing from that list
     * changes this user's workspaces. It is null if null was passed.
     */
    public List<WorkSpace> workspaces;

    public EmaiUser(int id, String username, String first_name, String last_name, String email, List<WorkSpace> workspaces) {
        this.id = id;
        this.username = username;
        this.first_name = first_name;
        this.last_name = last_name;
        this.email = email;
        this.workspaces = workspaces;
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

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    /**
     * Returns the stored list itself, so changes made to the result show up in this user.
     */
    public List<WorkSpace> getWorkspaces() {
        return workspaces;
    }

    public void setWorkspaces(List<WorkSpace> workspaces) {
        this.workspaces = workspaces;
    }
}
