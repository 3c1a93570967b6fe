/*
 * Abstract configuration source whose subclasses report group names, accept per-group key/value
 * updates and return a config map.
 */
package com.alibaba.analytics.core.config;

import java.util.List;
import java.util.Map;

public abstract class ConfigCenter {
	public abstract List<String> getGroupNames();

	public abstract void updateConfig(String groupName,
			Map<String, String> configs);

	public abstract Map<String, String> getConfigs();
}
