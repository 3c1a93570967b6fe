/*
 * A single static slot shared across the process, null until assigned.
 */
package cn.com.jalvimex.biz.core.model;

import androidx.annotation.Nullable;

public class ReplyCommentData {
    /**
     *　回复别人发表的评论时，传递了原评论的数据
     */
    @Nullable
    public static MsgCommentData mCommentData;
}
