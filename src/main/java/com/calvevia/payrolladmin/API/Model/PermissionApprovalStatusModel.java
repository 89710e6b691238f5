package com.calvevia.payrolladmin.API.Model;

/**
 * Spinner entry built in code from fixed values; never parsed from a reply.
 */
public class PermissionApprovalStatusModel {

    private String id;
    private String name;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
