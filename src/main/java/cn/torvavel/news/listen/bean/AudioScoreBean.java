/*
 * Serializable pair of flags read through is-getters; both are primitive booleans, so an instance
 * whose setters were never called reports false for each.
 */
package cn.torvavel.news.listen.bean;

import java.io.Serializable;

/**
 * 音频时长-积分
 */
public class AudioScoreBean implements Serializable {
    private boolean in_exchange_period;
    private boolean qualified;

    public boolean isIn_exchange_period() {
        return in_exchange_period;
    }

    public boolean isQualified() {
        return qualified;
    }

    public void setIn_exchange_period(boolean in_exchange_period) {
        this.in_exchange_period = in_exchange_period;
    }

    public void setQualified(boolean qualified) {
        this.qualified = qualified;
    }
}
