/*
 * Lists SignListBean items through BaseRecyclerAdapter, building each row as a SignItemViewHolder
 * whatever the view type.
 */
package cn.com.jalvimex.me.adapter;

import android.view.ViewGroup;

import androidx.annotation.NonNull;

import cn.com.jalvimex.me.bean.SignListBean;
import cn.com.jalvimex.me.holder.SignItemViewHolder;

import com.obribex.adapter.BaseRecyclerAdapter;
import com.obribex.adapter.BaseRecyclerViewHolder;

import java.util.List;

public class SignInfoAdapter extends BaseRecyclerAdapter<SignListBean> {

    /**
     * The list is handed to the base adapter unchanged.
     */
    public SignInfoAdapter(List<SignListBean> list) {
        super(list);
    }

    @Override
    public BaseRecyclerViewHolder onAbsCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new SignItemViewHolder(parent);
    }
}
