/*
 * Binds a list of UserHomePublishedBean entries to a RecyclerView with one row type, creating a
 * UserHomePublishedHolder for each row; the list goes to the base class as given.
 */
package cn.com.jalvimex.biz.core.ui.adapter;

import android.view.ViewGroup;

import androidx.annotation.NonNull;

import cn.com.jalvimex.biz.core.model.UserHomePublishedListBean;
import cn.com.jalvimex.biz.core.ui.holder.UserHomePublishedHolder;

import com.obribex.adapter.BaseRecyclerAdapter;
import com.obribex.adapter.BaseRecyclerViewHolder;

import java.util.List;

/**
 * 个人主页推荐数据列表适配器
 */
public class UserHomePublishedAdapter extends BaseRecyclerAdapter<UserHomePublishedListBean.UserHomePublishedBean> {

    public UserHomePublishedAdapter(List<UserHomePublishedListBean.UserHomePublishedBean> datas) {
        super(datas);
    }


    @Override
    public BaseRecyclerViewHolder onAbsCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new UserHomePublishedHolder(parent);
    }
}
