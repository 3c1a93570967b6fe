package com.alibaba.gov.android.api.jupiter.provider;

import java.util.List;

/**
 * Looks up the providers registered under the name of their interface, in registration order.
 */
public interface IJupiterProviderService {

	List<IJupiterProvider> getProvider(String providerType);
}
