package com.alibaba.gov.android.api.jupiter;

import android.content.Intent;

import com.alibaba.gov.android.api.jupiter.plugin.EGApiPlugin;

/**
 * The JS api plugins of the Jupiter pages: made on first use by name, and told of activity results.
 */
public interface IJupiterPluginService {

	EGApiPlugin getOrCreatePlugin(String api);

	void onActivityResult(int requestCode, int resultCode, Intent data);

	void registerEGApiPlugin(String api, Class<? extends EGApiPlugin> clazz);

	void registerPluginAlias(String api, String apiAlias);
}
