/*
 * Starts the Orange configuration client for the groups in the inherited groupNameList. execute
 * copies that list into groupNames, initialises OrangeConfig with the app context and registers a
 * listener that passes each updated group's map to updateGroupConfigs. It then submits
 * OrangeGetConfigsRunnable, which runs loadConfigs and polls Orange until every group reports
 * configs or the back-off delays run out.
 */
package com.alibaba.analytics.core.config;

import com.alibaba.analytics.core.AnalyticsCore;
import com.alibaba.analytics.util.AnalyticsLogger;
import com.alibaba.analytics.util.ExecutorManager;
import com.taobao.orange.OrangeConfig;
import com.taobao.orange.OrangeConfigListenerV1;

import java.util.Map;

class OrangeConfigCenter extends ConfigTask {
	public String[] groupNames;

	public OrangeConfigCenter() {
	}

	@Override
	public void execute() {
		try {
			int size = groupNameList.size();
			groupNames = new String[size];
			for (int i = 0; i < size; i++) {
				groupNames[i] = groupNameList.get(i);
			}
			if (AnalyticsLogger.isDebug()) {
				for (int i = 0; i < size; i++) {
					AnalyticsLogger.debug("UTOrangeConfCenter",
							"OrangeGroupNames[" + i + "]", groupNames[i]);
				}
			}
			OrangeConfig.getInstance().init(
					AnalyticsCore.getInstance().getContext());
			OrangeConfig.getInstance().registerListener(groupNames,
					new OrangeConfigListenerV1() {
						public void a(String groupname, boolean fromCache) {
							AnalyticsLogger.debug("UTOrangeConfCenter", "Groupname",
									groupname, "fromCache", fromCache);
							Map<String, String> groupConf = OrangeConfig
									.getInstance().getConfigs(groupname);
							// A group that Orange has no configs for is ignored rather than passed
							// on as null.
							if (groupConf != null) {
								updateGroupConfigs(groupname, groupConf);
							}
						}
					});
			ExecutorManager.getInstance().submit2(
					new OrangeGetConfigsRunnable());
			// getConfigs in an delay way.
		} catch (Throwable e) {
			AnalyticsLogger.warn("UTOrangeConfCenter", e);
		}
	}

	public final class OrangeGetConfigsRunnable implements Runnable {
		/**
		 * Seconds to sleep between polls: at most six checks, each followed by a sleep, about 14
		 * seconds in total before giving up.
		 */
		public final int[] delays = new int[] { 1, 1, 2, 2, 4, 4 };

		@Override
		public void run() {
			loadConfigs();
			// This is the same array as groupNames, not a copy, so entries cleared below are
			// cleared in the field as well.
			final String[] groupNamesTemp = groupNames;
			int index = 0;
			int successCount = 0;
			while (true) {
				// check successful count
				AnalyticsLogger.debug("UTOrangeConfCenter", "OrangeGetConfigsRunnable successCount", successCount);
				for (int i = 0; i < groupNamesTemp.length; i++) {
					if (groupNamesTemp[i] != null) {
						if (OrangeConfig.getInstance().getConfigs(groupNames[i]) != null) {
							successCount = successCount + 1;
							// Clearing the entry means each group is counted only once across the
							// passes.
							groupNamesTemp[i] = null;
						}
					}
				}

				if (successCount == groupNamesTemp.length) {
					return;
				}

				try {
					Thread.sleep(delays[index] * 1000);
				} catch (InterruptedException e) {
					AnalyticsLogger.error("UTOrangeConfCenter", e);
				}

				index++;
				if (index >= delays.length) {
					break;
				}
			}
		}
	}
}
