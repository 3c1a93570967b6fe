/*
 * Adapter over a list of GroupApplyInfo entries whose only work here is making each row: it
 * inflates item_group_notify and hands the view to a GroupNotifyHolder, with no binding done in
 * this class.
 */
package cn.com.jalvimex.im.adapter;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import cn.com.jalvimex.im.R;
import cn.com.jalvimex.im.holder.GroupNotifyHolder;
import cn.com.jalvimex.im.tencent.tuigroup.bean.GroupApplyInfo;

import com.obribex.adapter.BaseRecyclerAdapter;

import java.util.List;

@SuppressLint("all")
public class GroupNotifyAdapter extends BaseRecyclerAdapter<GroupApplyInfo> {

    public GroupNotifyAdapter(List<GroupApplyInfo> datas) {
        super(datas);
    }

    @Override
    public GroupNotifyHolder onAbsCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The row is inflated against parent for its layout params but not attached; the
        // RecyclerView attaches it when the holder is used.
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_group_notify, parent, false);
        return new GroupNotifyHolder(view);
    }
}
