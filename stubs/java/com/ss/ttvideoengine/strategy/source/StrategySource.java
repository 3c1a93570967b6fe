// Stand-in for the Volcengine TTVideoEngine SDK's StrategySource (not served by any Maven registry).
package com.ss.ttvideoengine.strategy.source;

public interface StrategySource {
    String vid();

    /** The first playable URL of the source. */
    String url();
}
