/*
 * Shows ChooseSavePicBean items as rows built by ChooseSavePicItemHolder from the parent view
 * group; viewType is ignored, so every item shares one holder type.
 */
package zjol.com.cn.player.ui.adapter;

import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.obribex.adapter.BaseRecyclerAdapter;
import com.obribex.adapter.BaseRecyclerViewHolder;

import java.util.List;

import zjol.com.cn.player.bean.ChooseSavePicBean;
import zjol.com.cn.player.ui.holder.ChooseSavePicItemHolder;

public class ChooseSavePicAdapter extends BaseRecyclerAdapter<ChooseSavePicBean> {

	public ChooseSavePicAdapter(List<ChooseSavePicBean> items) {
		super(items);
	}

	@Override
	public BaseRecyclerViewHolder onAbsCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
		return new ChooseSavePicItemHolder(parent);
	}
}
