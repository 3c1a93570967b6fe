/*
 * Pairs a day value with a score as two public fields, with no logic.
 */
package cn.com.jalvimex.me.bean.score;

import java.io.Serializable;

public class DayScoreResponse implements Serializable {
    public long day;
    public int score;
}
