/*
 * Pairs a type id with a type name as Strings. The setters assign without "this." because each
 * parameter differs from its field only by the case of its first letter.
 */
package com.calvevia.payrolladmin.API.Model;

public class TypeModel {

    private String TypeId,Typename;


    public String getTypeId() {
        return TypeId;
    }

    public void setTypeId(String typeId) {
        TypeId = typeId;
    }

    public String getTypename() {
        return Typename;
    }

    public void setTypename(String typename) {
        Typename = typename;
    }

}
