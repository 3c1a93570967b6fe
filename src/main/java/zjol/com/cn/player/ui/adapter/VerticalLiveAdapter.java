/*
 * Lists CommentBean entries as LiveCommentItemHolder rows; it is constructed with a null list, so
 * data is set after construction.
 */
package zjol.com.cn.player.ui.adapter;

import android.view.ViewGroup;

import androidx.annotation.NonNull;

import cn.com.jalvimex.biz.core.model.CommentBean;

import com.obribex.adapter.BaseRecyclerAdapter;
import com.obribex.adapter.BaseRecyclerViewHolder;

import zjol.com.cn.player.ui.holder.LiveCommentItemHolder;

public class VerticalLiveAdapter extends BaseRecyclerAdapter<CommentBean> {

	public VerticalLiveAdapter() {
		super(null);
	}

	@Override
	public BaseRecyclerViewHolder onAbsCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
		return new LiveCommentItemHolder(parent);
	}
}
