// Stand-in for the MSA OAID SDK (com.bun.miitmdid, not served by any Maven registry).
package com.bun.miitmdid.interfaces;

public interface IIdentifierListener {
    void onSupport(IdSupplier supplier);
}
