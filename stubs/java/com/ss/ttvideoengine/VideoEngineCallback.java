// Stand-in for the Volcengine TTVideoEngine SDK's engine callback (not served by any Maven registry).
package com.ss.ttvideoengine;

public interface VideoEngineCallback extends VideoEngineListener {
}
