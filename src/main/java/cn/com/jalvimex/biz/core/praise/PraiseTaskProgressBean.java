/*
 * Holds one flag from the like-task progress response, read with is_finish_like_task() and set
 * with its setter; it defaults to false.
 */
package cn.com.jalvimex.biz.core.praise;

import java.io.Serializable;

/**
 * 点赞任务进度实体
 */
public class PraiseTaskProgressBean implements Serializable {

    private boolean is_finish_like_task;

    public boolean is_finish_like_task() {
        return is_finish_like_task;
    }

    public void setIs_finish_like_task(boolean is_finish_like_task) {
        this.is_finish_like_task = is_finish_like_task;
    }
}
