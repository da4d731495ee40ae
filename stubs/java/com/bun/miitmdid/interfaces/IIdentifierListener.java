/*
 * Stand-in for the MSA OAID SDK's IIdentifierListener (the real SDK can't be had here).
 */
package com.bun.miitmdid.interfaces;

public interface IIdentifierListener {
    void OnSupport(boolean isSupport, IdSupplier supplier);
}
