/*
 * Binds each lottery record of an ActivityRecordBean to a list row; every row is an
 * ActivationRecordHolder wrapping the inflated activation-record item layout.
 */
package zjol.com.cn.player.ui.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.obribex.adapter.BaseRecyclerAdapter;

import java.util.List;

import zjol.com.cn.player.R;
import zjol.com.cn.player.bean.ActivityRecordBean;
import zjol.com.cn.player.ui.holder.ActivationRecordHolder;

public class ActivationRecordAdapter extends BaseRecyclerAdapter<ActivityRecordBean.LotteryRecordListBean> {

	public ActivationRecordAdapter(List<ActivityRecordBean.LotteryRecordListBean> items) {
		super(items);
	}

	@Override
	public ActivationRecordHolder onAbsCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
		// The parent is passed only for layout params, and attachToRoot is false because the
		// RecyclerView attaches the row itself.
		return new ActivationRecordHolder(LayoutInflater.from(parent.getContext()).
				inflate(R.layout.module_player_item_activation_record, parent, false));
	}
}
