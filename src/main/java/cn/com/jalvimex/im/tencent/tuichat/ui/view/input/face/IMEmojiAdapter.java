/*
 * RecyclerView adapter that hands its EmojiBean list to the base adapter and creates an
 * IMEmojiViewHolder for every row, whatever the viewType.
 */
package cn.com.jalvimex.im.tencent.tuichat.ui.view.input.face;

import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.obribex.adapter.BaseRecyclerAdapter;
import com.obribex.adapter.BaseRecyclerViewHolder;
import com.tencent.qcloud.face.EmojiBean;

import java.util.List;

public class IMEmojiAdapter extends BaseRecyclerAdapter<EmojiBean> {

    public IMEmojiAdapter(List<EmojiBean> list) {
        super(list);
    }

    @Override
    public BaseRecyclerViewHolder<EmojiBean> onAbsCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new IMEmojiViewHolder(parent);
    }
}
