/*
 * Callback interface whose refreshmethod passes two strings, tagStr and cntStr, to the
 * implementer.
 */
package com.calvevia.payrolladmin.API.Interface;

public interface RefreshInterface {
    public void refreshmethod(String tagStr,String cntStr);
}
