/*
 * Binds a list of GroupInfo groups to a RecyclerView with one row type, creating a
 * ShareToGroupHolder for each row.
 */
package cn.com.jalvimex.biz.core.ui.adapter;

import android.view.ViewGroup;

import androidx.annotation.NonNull;

import cn.com.jalvimex.biz.core.ui.holder.ShareToGroupHolder;

import com.obribex.adapter.BaseRecyclerAdapter;
import com.obribex.adapter.BaseRecyclerViewHolder;
import com.tencent.qcloud.tuigroup.bean.GroupInfo;

import java.util.List;

public class ShareToGroupAdapter extends BaseRecyclerAdapter<GroupInfo> {
    public ShareToGroupAdapter(List<GroupInfo> datas) {
        super(datas);
    }

    @Override
    public BaseRecyclerViewHolder onAbsCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ShareToGroupHolder(parent);
    }
}
