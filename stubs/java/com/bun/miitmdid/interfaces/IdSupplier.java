// Stand-in for the MSA OAID SDK (com.bun.miitmdid, not served by any Maven registry).
package com.bun.miitmdid.interfaces;

public interface IdSupplier {
    boolean isSupported();

    String getOAID();

    String getVAID();

    String getAAID();
}
