/*
 * Binds the award entries of a LuckBagInfoBean to rows, each a LuckBagInfoHolder over the inflated
 * lucky-bag info item layout; the view type is ignored.
 */
package zjol.com.cn.player.ui.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.obribex.adapter.BaseRecyclerAdapter;
import com.obribex.adapter.BaseRecyclerViewHolder;

import java.util.List;

import zjol.com.cn.player.R;
import cn.com.jalvimex.im.bean.LuckBagInfoBean;
import zjol.com.cn.player.ui.holder.LuckBagInfoHolder;

public class LuckBagInfoAdapter extends BaseRecyclerAdapter<LuckBagInfoBean.AwardsBean> {

	public LuckBagInfoAdapter(List<LuckBagInfoBean.AwardsBean> items) {
		super(items);
	}

	@Override
	public BaseRecyclerViewHolder onAbsCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
		// Inflating against the parent with attachToRoot false gives the row correct layout params
		// and leaves attaching it to the RecyclerView.
		return new LuckBagInfoHolder(LayoutInflater.from(parent.getContext()).
				inflate(R.layout.module_player_item_lucky_bag_info, parent, false));
	}

}
