package zjol.com.cn.player.engine.core;

import com.ss.ttvideoengine.VideoEngineListener;

/**
 * Engine listener of a {@link VideoPlayer}: subclasses override only the engine events they need.
 */
public abstract class PlayerListener implements VideoEngineListener {
}
