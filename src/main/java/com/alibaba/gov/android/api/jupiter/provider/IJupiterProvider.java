package com.alibaba.gov.android.api.jupiter.provider;

/**
 * Marker of the extensions that the Jupiter container looks up by the name of their interface.
 */
public interface IJupiterProvider {
}
