/*
 * Lists the MsgCommentData entries from a MsgPraiseListBean's like_dynamic_list, with one
 * PraiseNotifyViewHolder per row.
 */
package cn.com.jalvimex.me.adapter.message;

import android.view.ViewGroup;

import androidx.annotation.NonNull;

import cn.com.jalvimex.biz.core.model.MsgCommentData;
import cn.com.jalvimex.me.bean.MsgPraiseListBean;
import cn.com.jalvimex.me.holder.PraiseNotifyViewHolder;

import com.obribex.adapter.BaseRecyclerAdapter;
import com.obribex.adapter.BaseRecyclerViewHolder;

/**
 * 通知列表-评论列表，点赞列表页面
 */
public class UserPraiseNotificationAdapter extends BaseRecyclerAdapter<MsgCommentData> {

    public UserPraiseNotificationAdapter(MsgPraiseListBean bean) {
        // A null bean is never dereferenced; null is passed to the base adapter instead.
        super(bean == null ? null : bean.like_dynamic_list);
    }

    @Override
    public BaseRecyclerViewHolder onAbsCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // viewType is ignored because there is only one row type.
        return new PraiseNotifyViewHolder(parent);
    }
}
