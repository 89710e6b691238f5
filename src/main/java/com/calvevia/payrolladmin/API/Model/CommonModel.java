package com.calvevia.payrolladmin.API.Model;

/**
 * Spinner entry built in code from fixed values; never parsed from a reply.
 */
public class CommonModel {

    private String id;
    private String typename;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTypename() {
        return typename;
    }

    public void setTypename(String typename) {
        this.typename = typename;
    }
}
