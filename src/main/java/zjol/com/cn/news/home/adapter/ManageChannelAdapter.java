/*
 * Recycler adapter over TabBean items that builds every row, whatever its view type, as a
 * ManageChannelHolder attached to the parent view group.
 */
package zjol.com.cn.news.home.adapter;

import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.obribex.adapter.BaseRecyclerAdapter;
import com.obribex.adapter.BaseRecyclerViewHolder;
import com.selrovel.core.model.TabBean;

import java.util.List;

import zjol.com.cn.news.home.holder.ManageChannelHolder;

public class ManageChannelAdapter extends BaseRecyclerAdapter<TabBean> {

    /**
     * The list arrives as a raw List and is passed straight to the base adapter, so the compiler
     * does not check that its elements are TabBean.
     */
    public ManageChannelAdapter(List data) {
        super(data);
    }

    @Override
    public BaseRecyclerViewHolder onAbsCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ManageChannelHolder(parent);
    }


}
