package com.alibaba.gov.android.api.jupiter.provider;

/**
 * The menu of a portal page, as IJupiterNavigationProviderService makes it for an app.
 */
public interface IJupiterMenuProvider {
}
