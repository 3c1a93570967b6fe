/*
 * Binds a list of EmojiBean items to rows; onAbsCreateViewHolder ignores the view type, so every
 * row gets an EmojiViewHolder.
 */
package cn.com.jalvimex.comment.adapter;

import android.view.ViewGroup;

import androidx.annotation.NonNull;

import cn.com.jalvimex.comment.holder.EmojiViewHolder;

import com.obribex.adapter.BaseRecyclerAdapter;
import com.obribex.adapter.BaseRecyclerViewHolder;
import com.tencent.qcloud.face.EmojiBean;

import java.util.List;

/**
 * 功能描述:表情
 */
public class EmojiAdapter extends BaseRecyclerAdapter<EmojiBean> {

    public EmojiAdapter(List<EmojiBean> data) {
        super(data);
    }

    @Override
    public BaseRecyclerViewHolder<EmojiBean> onAbsCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new EmojiViewHolder(parent);
    }
}
