/*
 * Links a config to the engine, which is held only through a weak reference so this object does
 * not keep it alive. Remote time and root-view events are forwarded to the engine while it still
 * exists.
 */
package com.taobao.android.dinamicx;

import java.lang.ref.WeakReference;

public class DXEngineContext {
    public DXEngineConfig config;
    public WeakReference<DinamicXEngine> engineRef;

    public DXEngineContext(DXEngineConfig config) {
        this.config = config;
    }

    public long getRemoteTime() {
        if (getEngine() == null) {
            // -1 means no remote time is available, either because the engine is gone or because
            // it has no remote time interface.
            return -1;
        }
        DXRemoteTimeInterface dxRemoteTimeInterface = getEngine().getRemoteTimeInterface();
        if (dxRemoteTimeInterface == null) {
            return -1;
        }
        return dxRemoteTimeInterface.getRemoteTime();
    }

    public DXEngineConfig getConfig() {
        return config;
    }

    public DinamicXEngine getEngine() {
        if (engineRef == null) {
            return null;
        }
        return engineRef.get();
    }

    public void setEngine(DinamicXEngine engine) {
        this.engineRef = new WeakReference<>(engine);
    }

    public void notifyViewEvent(DXRootView rootView, Object args) {
        if (getEngine() != null) {
            getEngine().handleRootViewEvent(rootView, args);
        }
    }
}
