/*
 * Lists the stream entries of a NativeLiveInfoBean, creating every row as a LiveStreamHolder that
 * receives the type fixed at construction.
 */
package zjol.com.cn.player.ui.adapter;

import android.view.ViewGroup;

import androidx.annotation.NonNull;

import cn.com.jalvimex.biz.core.model.NativeLiveInfoBean;

import com.obribex.adapter.BaseRecyclerAdapter;
import com.obribex.adapter.BaseRecyclerViewHolder;

import zjol.com.cn.player.ui.holder.LiveStreamHolder;

public class LiveStreamAdapter extends BaseRecyclerAdapter<NativeLiveInfoBean.StreamInfoBean> {

	public int viewType;

	public LiveStreamAdapter(NativeLiveInfoBean infoBean, int type) {
		super(infoBean.getStream_infos());
		viewType = type;
	}

	@Override
	public BaseRecyclerViewHolder onAbsCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
		return new LiveStreamHolder(parent, this.viewType);
	}

}
