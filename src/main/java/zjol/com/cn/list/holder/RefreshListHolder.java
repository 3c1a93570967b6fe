/*
 * Shows the refresh-prompt row from its layout. bindView is empty, so the row looks the same
 * whatever the bound RefreshListBean holds.
 */
package zjol.com.cn.list.holder;

import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.obribex.adapter.BaseRecyclerViewHolder;

import zjol.com.cn.list.R;
import zjol.com.cn.list.bean.RefreshListBean;

public class RefreshListHolder extends BaseRecyclerViewHolder<RefreshListBean> {

    public RefreshListHolder(@NonNull ViewGroup parent) {
        super(parent, R.layout.module_list_item_refresh);
    }

    @Override
    public void bindView() {

    }
}
