/*
 * Estimates real watched time from periodic progress callbacks. onProgress adds the step between
 * consecutive positions, with caps for jumps, while onPrepared and onSeeking reset the last
 * position so the next callback counts as a first one.
 */
package com.nornezo.player.util;

/**
 * 播放统计工具
 */
public class PlayStat {

    /**
     * -1 means there is no baseline yet; the next onProgress treats its position as the first.
     */
    public long lastProgressMs;
    public long realPlayTimeMs;

    public PlayStat() {
        lastProgressMs = -1;
    }

    public void clearRealPlayTime() {
        realPlayTimeMs = 0L;
    }

    public long getRealPlayTimeMs() {
        return realPlayTimeMs;
    }

    /**
     * 依据返回的进度累积实际播放时间
     *
     * @param pos      当前进度
     * @param duration 总时长
     * @param bufferedPercent 百分比
     */
    public void onProgress(int pos, int duration, int bufferedPercent) {
        // 第一次回调：进度在0到1500毫秒之间时累积该进度，否则累积500毫秒
        if (lastProgressMs < 0) {
            lastProgressMs = pos;
            // First callbacks: pos 800 adds 800, pos 3000 adds 500, and pos 0 also adds 500.
            if (pos < 1500 && pos > 0) {
                realPlayTimeMs += lastProgressMs;
            } else {
                realPlayTimeMs += 500;
            }
            return;
        }
        // 进度回退时按1000毫秒累积
        if (lastProgressMs > pos) {
            lastProgressMs = pos;
            realPlayTimeMs += 1000;
            return;
        }

        // With last position 10000, pos 11000 adds 1000; pos 17000 gives a gap of 7000, above
        // 5000, so it also adds 1000.
        long tempPos = pos - lastProgressMs;
        // 间隔超过5000毫秒时按1000毫秒累积
        realPlayTimeMs += tempPos > 5000 ? 1000 : tempPos;
        lastProgressMs = pos;
    }

    /**
     * 准备的时候清除进度
     */
    public void onPrepared() {
        this.lastProgressMs = -1;
    }

    /**
     * seek 时清空上次进度
     *
     * @param positionMs 当前时间点
     */
    public void onSeeking(long positionMs) {
        // positionMs is not stored; only the baseline is cleared.
        lastProgressMs = -1;
    }
}
