/*
 * Supplies a RecyclerView adapter over a list of GroupTypeBean items. Its only own step is
 * building a row: it inflates item_create_group_chat_type and wraps it in a CreateTypeViewHolder,
 * and no data binding happens in this class.
 */
package cn.com.jalvimex.im.adapter;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import cn.com.jalvimex.im.R;
import cn.com.jalvimex.im.holder.CreateTypeViewHolder;
import cn.com.jalvimex.im.tencent.tuigroup.bean.GroupTypeBean;

import com.obribex.adapter.BaseRecyclerAdapter;

import java.util.List;

@SuppressLint("all")
public class CreateGroupChatTypeAdapter extends BaseRecyclerAdapter<GroupTypeBean> {

    public CreateGroupChatTypeAdapter(List<GroupTypeBean> datas) {
        super(datas);
    }


    @Override
    public CreateTypeViewHolder onAbsCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Passing parent with attachToParent false gives the row the parent's layout params but
        // leaves attaching it to the RecyclerView, which is required for adapter-created rows.
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_create_group_chat_type,parent,false);
        CreateTypeViewHolder viewHolder = new CreateTypeViewHolder(view);

        return viewHolder;
    }
}
