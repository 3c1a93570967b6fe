/*
 * Declares two accessors, each returning a raw Class object.
 */
package com.core.network.api;

public interface ApiGenericCarrier {
    Class getEntityClass();

    Class getDataClass();
}
