/*
 * Callback interface that hands a type id string to its implementer.
 */
package com.calvevia.payrolladmin.API.Interface;

public interface GetTypeIdInterface {
    public void getTypeId(String TypeId);
}
