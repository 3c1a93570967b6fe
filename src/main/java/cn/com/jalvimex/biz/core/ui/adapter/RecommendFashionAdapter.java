/*
 * Binds a list of UserInfoBean users to a RecyclerView with one row type, creating a
 * RecommendFashionHolder for each row; the list goes to the base class as given.
 */
package cn.com.jalvimex.biz.core.ui.adapter;

import android.view.ViewGroup;

import androidx.annotation.NonNull;

import cn.com.jalvimex.biz.core.model.UserInfoBean;
import cn.com.jalvimex.biz.core.ui.widget.RecommendFashionHolder;

import com.obribex.adapter.BaseRecyclerAdapter;
import com.obribex.adapter.BaseRecyclerViewHolder;

import java.util.List;

/**
 * 时尚推荐用户列表适配器
 */
public class RecommendFashionAdapter extends BaseRecyclerAdapter<UserInfoBean> {
    public RecommendFashionAdapter(List<UserInfoBean> datas) {
        super(datas);
    }

    @Override
    public BaseRecyclerViewHolder onAbsCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new RecommendFashionHolder(parent);
    }
}
