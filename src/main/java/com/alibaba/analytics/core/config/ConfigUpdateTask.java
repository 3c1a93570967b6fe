/*
 * A ConfigTask whose execute hands loadConfigs to the shared executor rather than running it
 * inline, and prints any submission failure instead of throwing it.
 */
package com.alibaba.analytics.core.config;

import com.alibaba.analytics.util.ExecutorManager;

class ConfigUpdateTask extends ConfigTask {
	public ConfigUpdateTask() {
	}

	@Override
	public void execute() {
		try {
			ExecutorManager.getInstance().submit2(new Runnable() {
				@Override
				public void run() {
					loadConfigs();
				}
			});
		} catch (Throwable e) {
			e.printStackTrace();
		}
	}

}
