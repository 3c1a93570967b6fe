/*
 * Integer codes 0, 1 and 2 name the topic sort orders, with one shared instance and a private
 * constructor.
 */
package zjol.com.cn.topic.bean;

import org.jetbrains.annotations.NotNull;

public final class TopicSortType {
    @NotNull
    public static final TopicSortType INSTANCE = new TopicSortType();
    public static final int HOT_HISTORY = 0;
    public static final int LATEST = 1;
    public static final int HOT_LATEST = 2;

    private TopicSortType() {
    }
}
