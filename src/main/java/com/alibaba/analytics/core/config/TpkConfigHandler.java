/*
 * Listener for the "tpk" config key. Its lazily created shared instance passes every value it
 * receives to TpkManager.updateTpk.
 */
package com.alibaba.analytics.core.config;

import com.alibaba.analytics.core.config.ConfigDispatcher.ConfigListener;

public class TpkConfigHandler implements ConfigListener{
	public static TpkConfigHandler instance;
	
	public static TpkConfigHandler getInstance(){
		if(instance == null){
			synchronized(TpkConfigHandler.class){
				if(instance == null){
					instance = new TpkConfigHandler();
				}
			}
		}
		return instance;
	}
	@Override
	public void handleKey(String value) {
		TpkManager.getInstance().updateTpk(value);
	}
	@Override
	public String getKey() {
		return "tpk";
	}
}
