/*
 * Binds a list of UserInfoBean users to a RecyclerView with one row type, creating a
 * ShareToFriendHolder for each row.
 */
package cn.com.jalvimex.biz.core.ui.adapter;

import android.view.ViewGroup;

import androidx.annotation.NonNull;

import cn.com.jalvimex.biz.core.model.UserInfoBean;
import cn.com.jalvimex.biz.core.ui.holder.ShareToFriendHolder;

import com.obribex.adapter.BaseRecyclerAdapter;
import com.obribex.adapter.BaseRecyclerViewHolder;

import java.util.List;

public class ShareToFriendAdapter extends BaseRecyclerAdapter<UserInfoBean> {
    public ShareToFriendAdapter(List<UserInfoBean> datas) {
        super(datas);
    }

    @Override
    public BaseRecyclerViewHolder onAbsCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ShareToFriendHolder(parent);
    }
}
