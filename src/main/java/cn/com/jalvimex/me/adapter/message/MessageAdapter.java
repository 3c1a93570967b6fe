/*
 * Adapter for the message center list of MessageData that shows every row with a MessageViewHolder
 * and can reset the unread count of one of four fixed categories, then refresh the list.
 */
package cn.com.jalvimex.me.adapter.message;

import android.view.ViewGroup;

import cn.com.jalvimex.me.bean.MessageData;
import cn.com.jalvimex.me.holder.MessageViewHolder;

import com.obribex.adapter.BaseRecyclerViewHolder;
import com.obribex.adapter.BaseRecyclerAdapter;

import java.util.List;

/**
 * @Describe 消息中心列表
 */
public class MessageAdapter extends BaseRecyclerAdapter<MessageData> {

    /**
     * clearUnReadCount maps these values to list positions 0 to 3, so the list must hold the
     * categories in this order.
     */
    public static final int TYPE_COMMENT = 1;
    public static final int TYPE_FOLLOW = 2;
    public static final int TYPE_NOTICE = 3;
    public static final int TYPE_OTHER = 4;

    public MessageAdapter(List<MessageData> mData) {
        super(mData);
    }

    public void clearUnReadCount(int type) {
        // A null list or one with fewer than four items is left alone with no refresh; an unknown
        // type changes nothing but still refreshes. For example, TYPE_NOTICE (3) zeroes
        // datas.get(2).
        if (datas != null && datas.size() >= 4) {
            switch (type) {
                case TYPE_COMMENT:
                    datas.get(0).unReadNum = 0;
                    break;
                case TYPE_FOLLOW:
                    datas.get(1).unReadNum = 0;
                    break;
                case TYPE_NOTICE:
                    datas.get(2).unReadNum = 0;
                    break;
                case TYPE_OTHER:
                    datas.get(3).unReadNum = 0;
                    break;
            }
            notifyDataSetChanged();
        }
    }

    @Override
    public BaseRecyclerViewHolder onAbsCreateViewHolder(ViewGroup parent, int view_type) {
        return new MessageViewHolder(parent);
    }
}
