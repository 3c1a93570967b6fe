/*
 * Supplies configuration from the shared ConfigRegistry through one lazily created strategy
 * instance, reading the registry anew on every call without caching.
 */
package com.alibaba.analytics.core.network.ssl;

public class DefaultConfigStrategy extends ConfigStrategy {

    /**
     * Volatile so the double-checked creation below publishes a fully built instance to other
     * threads.
     */
    public static volatile DefaultConfigStrategy instance;

    public static DefaultConfigStrategy getInstance() {
        if (instance == null) {
            synchronized (DefaultConfigStrategy.class) {
                if (instance == null) {
                    instance = new DefaultConfigStrategy();
                }
            }
        }
        return instance;
    }

    @Override
    public String getConfig() {
        return ConfigRegistry.getInstance().getConfig();
    }
}
