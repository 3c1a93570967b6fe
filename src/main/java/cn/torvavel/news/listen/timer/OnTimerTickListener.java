/*
 * Receives whole seconds left each second, then one call at the end.
 */
package cn.torvavel.news.listen.timer;

/**
 * 倒计时回调：每秒回调剩余秒数，到时回调 onFinish
 */
public interface OnTimerTickListener {
    void onTick(int time);

    void onFinish();
}
