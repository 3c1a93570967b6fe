/*
 * Wraps a handler timer so that a pause keeps only the time left in the current period instead of
 * starting over with a full interval. startTimeMillis marks when the current run began, and pause
 * subtracts the time since that mark from the inherited delayMillis. start, resume, reset and
 * restartWith all move the mark to now, while reset and setRemaining only change fields and call
 * nothing else.
 */
package com.taobao.android.dinamic.view;

import android.os.Handler;

public class IntensiveHandlerTimer extends HandlerTimer {

    /**
     * Stays 0 with the single-argument constructor, so reset then sets a zero delay and the
     * negative-delay fallback in start also gives 0.
     */
    public long intervalMillis;
    public long startTimeMillis;

    public IntensiveHandlerTimer(Runnable r) {
        super(r);
    }

    public IntensiveHandlerTimer(long intervalMillis, Runnable r) {
        super(intervalMillis, r);
        this.intervalMillis = intervalMillis;
    }

    public IntensiveHandlerTimer(long intervalMillis, Runnable r, Handler handler) {
        super(intervalMillis, r, handler);
        this.intervalMillis = intervalMillis;
    }

    @Override
    public void init() {
        super.init();
    }

    @Override
    public void pause() {
        if(status == TimerStatus.Paused){
            return;
        }
        long currentTimeMillis = System.currentTimeMillis();
        long pastTimeMillis = currentTimeMillis - startTimeMillis;
        // For example, a 1000 ms delay paused 300 ms after start leaves 700 ms; if more time
        // passed than remained, the result is negative.
        delayMillis = delayMillis - pastTimeMillis;
        super.pause();
    }

    @Override
    public void start() {
        if(status == TimerStatus.Running){
            return;
        }
        startTimeMillis = System.currentTimeMillis();
        // A negative remainder is replaced by half the interval, e.g. an interval of 2000 ms gives
        // a 1000 ms delay.
        if(delayMillis < 0){
            delayMillis = intervalMillis/2;
        }
        super.start();
    }

    @Override
    public void reset() {
        delayMillis = intervalMillis;
        startTimeMillis = System.currentTimeMillis();
    }

    @Override
    public void resume() {
        // Moving the mark here makes the next pause subtract only the time run since resuming.
        startTimeMillis = System.currentTimeMillis();
        super.resume();
    }

    @Override
    public void stop() {
        if(status == TimerStatus.Stopped){
            return;
        }
        super.stop();
    }

    public long getRemaining() {
        return delayMillis;
    }


    public void restartWith(int oncePeriod) {
        startTimeMillis = System.currentTimeMillis();
        delayMillis = oncePeriod;
        super.restart(oncePeriod);
    }

    public void setRemaining(long remaining) {
        this.delayMillis = remaining;
    }
}
