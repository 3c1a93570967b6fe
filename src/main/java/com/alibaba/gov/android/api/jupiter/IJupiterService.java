/*
 * Central contract for the Jupiter layer. init takes the Application, and callers can then open
 * URLs with a Bundle, clear cookies, register providers under string keys, and register plugin
 * classes under API names.
 */
package com.alibaba.gov.android.api.jupiter;

import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import com.alibaba.gov.android.api.jupiter.plugin.ApiPlugin;
import com.alibaba.gov.android.api.jupiter.plugin.EGApiPlugin;
import com.alibaba.gov.android.api.jupiter.provider.IJupiterProvider;

public interface IJupiterService {

	void init(Application application);

	String getGlobalAppId();

	void startUrl(Context context, String url, Bundle data);

	void clearCookies();

	void registerProvider(String key, IJupiterProvider jupiterProvider);

	void registerSingleProvider(String key, IJupiterProvider jupiterProvider);

	void registerEGApiPlugin(String apiName, Class<? extends EGApiPlugin> clazz);

	/**
	 * Deprecated registration path for ApiPlugin subclasses; registerEGApiPlugin takes EGApiPlugin
	 * subclasses instead.
	 */
	@Deprecated
	void registerApiPlugin(String apiName, final Class<? extends ApiPlugin> clazz);
}
