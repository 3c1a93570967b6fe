/*
 * Shows a list of ConversationBean items, building every row, whatever its view type, as a
 * ShareDialogFriendsListViewHolder and leaving binding to the base adapter.
 */
package cn.com.jalvimex.biz.core.ui.adapter;

import android.view.ViewGroup;

import cn.com.jalvimex.biz.core.ui.recyclerviewholder.ShareDialogFriendsListViewHolder;
import cn.com.jalvimex.im.tencent.tuiconversation.bean.ConversationBean;

import com.obribex.adapter.BaseRecyclerAdapter;
import com.obribex.adapter.BaseRecyclerViewHolder;

import java.util.List;

public class ShareDialogFriendsListAdapter extends BaseRecyclerAdapter<ConversationBean> {

    /**
     * The list goes straight to the base adapter as its data.
     */
    public ShareDialogFriendsListAdapter(List<ConversationBean> mData) {
        super(mData);
    }

    @Override
    public BaseRecyclerViewHolder onAbsCreateViewHolder(ViewGroup viewGroup, int viewType) {
        return new ShareDialogFriendsListViewHolder(viewGroup);
    }
}
