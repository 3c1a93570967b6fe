/*
 * Holds the SDK version in a static field. getVersion on the lazily created singleton reads that
 * field, so reassigning version changes the result for every caller.
 */
package com.alibaba.analytics.version;

public class SdkVersion {
    public static String version = "8.0.3";
    public static SdkVersion instance;
    
    public static SdkVersion getInstance() {
    	if (instance == null) {
    		synchronized (SdkVersion.class) {
				if (instance == null) {
					instance = new SdkVersion();
				}
			}
    	}
    			
        return instance;
    }
    
    public String getVersion() {
    	return version;
    }
}
