/*
 * Holds the engine context, config and bizType that subclasses share, filled from whichever of the
 * two constructors is used.
 */
package com.taobao.android.dinamicx;

import androidx.annotation.NonNull;

public class DXBaseClass {
    public DXEngineContext context;
    public DXEngineConfig config;
    public String bizType;

    public DXBaseClass(@NonNull DXEngineContext context) {
        // Despite @NonNull, a null context is handled: a config with the default bizType is built
        // and a new context wraps it, so no field is left null.
        if (context == null) {
            config = new DXEngineConfig("default_bizType");
            bizType = config.bizType;
            this.context = new DXEngineContext(config);
        } else {
            this.context = context;
            config = context.config;
            bizType = config.bizType;
        }
    }

    /**
     * This path never sets context, so getContext returns null for objects built from a config.
     */
    public DXBaseClass(@NonNull DXEngineConfig config) {
        if (config == null) {
            this.config = new DXEngineConfig("default_bizType");
            this.bizType = this.config.bizType;
        } else {
            this.config = config;
            this.bizType = this.config.bizType;
        }
    }

    public String getBizType() {
        return bizType;
    }

    public DXEngineConfig getConfig() {
        return config;
    }

    public DXEngineContext getContext() {
        return context;
    }

}
