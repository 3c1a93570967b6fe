/*
 * Serializable holder of one boolean, read and written through the paired accessors; it stays
 * false until the setter is called.
 */
package com.selrovel.zjxw.detail.request.bean;

import java.io.Serializable;

public class NewsPraiseBean implements Serializable
{
    /**
     * 是否完成点赞任务
     */
    private boolean is_finish_like_task;

    public boolean is_finish_like_task()
    {
        return is_finish_like_task;
    }

    public void setIs_finish_like_task(boolean is_finish_like_task)
    {
        this.is_finish_like_task=is_finish_like_task;
    }
}
