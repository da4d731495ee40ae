/*
 * Stand-in for the MSA OAID SDK's IdSupplier (the real SDK can't be had here): the device ids
 * that Oaid25DBHelper reads.
 */
package com.bun.miitmdid.interfaces;

public interface IdSupplier {
    String getOAID();

    String getVAID();

    String getAAID();
}
