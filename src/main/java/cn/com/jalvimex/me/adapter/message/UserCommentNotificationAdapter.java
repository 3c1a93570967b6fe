/*
 * Lists the MsgCommentData entries carried by a MsgCommentListBean, with one
 * CommentNotifyViewHolder per row.
 */
package cn.com.jalvimex.me.adapter.message;

import android.view.ViewGroup;

import androidx.annotation.NonNull;

import cn.com.jalvimex.biz.core.model.MsgCommentData;
import cn.com.jalvimex.me.bean.MsgCommentListBean;
import cn.com.jalvimex.me.holder.CommentNotifyViewHolder;

import com.obribex.adapter.BaseRecyclerAdapter;
import com.obribex.adapter.BaseRecyclerViewHolder;

/**
 * 通知列表-评论列表，点赞列表页面
 */
public class UserCommentNotificationAdapter extends BaseRecyclerAdapter<MsgCommentData> {

    /**
     * A null bean is never dereferenced: null goes to the base adapter; otherwise the bean's
     * comment_dynamic_list field does.
     */
    public UserCommentNotificationAdapter(MsgCommentListBean bean) {
        super(bean == null ? null : bean.comment_dynamic_list);
    }

    @Override
    public BaseRecyclerViewHolder onAbsCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // viewType is ignored because there is one row type.
        return new CommentNotifyViewHolder(parent);
    }
}
