// Stand-in for the ByteDance TTM player's PlaybackParams (not served by any Maven registry): the speed the callers set.
package com.ss.ttm.player;

public class PlaybackParams {
    private float speed = 1f;

    public PlaybackParams setSpeed(float speed) {
        this.speed = speed;
        return this;
    }

    public float getSpeed() {
        return speed;
    }
}
