// Stand-in for the Volcengine TTVideoEngine SDK's seek callback (not served by any Maven registry).
package com.ss.ttvideoengine;

public interface SeekCompletionListener {
    void onCompletion(boolean success);
}
