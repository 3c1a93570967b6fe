/*
 * Lists LiveMessageBean entries, creating a LiveMessageHolder for each row from the parent; the
 * view type is not consulted, so all messages use one holder type.
 */
package zjol.com.cn.player.ui.adapter;

import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.obribex.adapter.BaseRecyclerAdapter;

import java.util.List;

import zjol.com.cn.player.bean.LiveMessageBean;
import zjol.com.cn.player.ui.holder.LiveMessageHolder;

public class LiveMessageAdapter extends BaseRecyclerAdapter<LiveMessageBean> {

	public LiveMessageAdapter(List<LiveMessageBean> items) {
		super(items);
	}

	@Override
	public LiveMessageHolder onAbsCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
		return new LiveMessageHolder(parent);
	}
}
