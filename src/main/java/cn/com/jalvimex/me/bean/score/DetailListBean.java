/*
 * Holds one score entry as public fields for the points, the time, the text and the sort key.
 */
package cn.com.jalvimex.me.bean.score;

import java.io.Serializable;

public class DetailListBean implements Serializable {
    private static final long serialVersionUID = 8897969881292803746L;
    /**
     * score : 1
     * created_at : 1558412891
     * content : 每日登录
     * sort_number : 1558412891205001
     */

    public int score;

    public long created_at;

    public String content;

    /**
     * A double keeps integers exact only up to 2^53, about 9.0e15; the sample 1558412891205001
     * fits under that, but larger keys would be rounded.
     */
    public double sort_number;
}
