/*
 * Wraps a single timestamp that the constructor sets but that stays public and mutable afterwards.
 */
package cn.com.jalvimex.me.bean.score;

import java.io.Serializable;

public class DetailTimeType implements Serializable {

    public long timestamp;

    public DetailTimeType(long timestamp) {
        this.timestamp = timestamp;
    }
}
