/*
 * Binds a list of ConversationInfo conversations to a RecyclerView with one row type, creating a
 * ShareToIMHolder for each row.
 */
package cn.com.jalvimex.biz.core.ui.adapter;

import android.view.ViewGroup;

import androidx.annotation.NonNull;

import cn.com.jalvimex.biz.core.ui.holder.ShareToIMHolder;

import com.obribex.adapter.BaseRecyclerAdapter;
import com.obribex.adapter.BaseRecyclerViewHolder;
import com.tencent.qcloud.tuiconversation.bean.ConversationInfo;

import java.util.List;

public class ShareToIMAdapter extends BaseRecyclerAdapter<ConversationInfo> {
    public ShareToIMAdapter(List<ConversationInfo> datas) {
        super(datas);
    }

    @Override
    public BaseRecyclerViewHolder<ConversationInfo> onAbsCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ShareToIMHolder(parent);
    }
}
