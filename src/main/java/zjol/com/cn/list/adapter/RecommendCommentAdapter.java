/*
 * Shows a list of CommentBean items in a single layout: every position gets a new
 * RecommendCommentItemHolder, and binding is left to the base adapter.
 */
package zjol.com.cn.list.adapter;

import android.view.ViewGroup;

import androidx.annotation.NonNull;

import cn.com.jalvimex.biz.core.model.CommentBean;

import com.obribex.adapter.BaseRecyclerAdapter;

import java.util.List;

import zjol.com.cn.list.holder.RecommendCommentItemHolder;

/**
 * @describe 评论列表Adapter
 */
public class RecommendCommentAdapter extends BaseRecyclerAdapter<CommentBean> {

    public RecommendCommentAdapter(List<CommentBean> data) {
        super(data);
    }

    @Override
    public RecommendCommentItemHolder onAbsCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new RecommendCommentItemHolder(parent);
    }
}
