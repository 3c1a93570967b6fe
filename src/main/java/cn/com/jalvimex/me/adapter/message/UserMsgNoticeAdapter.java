/*
 * Shows UserMsgNoticeBean items in three row styles chosen from two text fields.
 * getAbsItemViewType inspects reply_content and image_url, and onAbsCreateViewHolder maps the
 * result to MsgNoticeViewHolder, MsgNoticeNoImageViewHolder or MsgUserViewHolder.
 */
package cn.com.jalvimex.me.adapter.message;

import android.text.TextUtils;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import cn.com.jalvimex.me.bean.UserMsgNoticeBean;
import cn.com.jalvimex.me.holder.MsgNoticeNoImageViewHolder;
import cn.com.jalvimex.me.holder.MsgNoticeViewHolder;
import cn.com.jalvimex.me.holder.MsgUserViewHolder;

import com.obribex.adapter.BaseRecyclerAdapter;
import com.obribex.adapter.BaseRecyclerViewHolder;

import java.util.List;

public class UserMsgNoticeAdapter extends BaseRecyclerAdapter<UserMsgNoticeBean> {

    public static final int viewTypeWithImage = 101;
    public static final int viewTypeNoImage = 102;

    public UserMsgNoticeAdapter(List<UserMsgNoticeBean> data) {
        super(data);
    }

    @Override
    public int getAbsItemViewType(int position) {
        UserMsgNoticeBean data = getData(position);
        // TextUtils.isEmpty treats null and "" alike. An item with no reply and a non-empty
        // image_url gets 101, an item with neither gets 102, and any reply text defers to the base
        // adapter's type.
        if (TextUtils.isEmpty(data.reply_content)) {
            if (TextUtils.isEmpty(data.image_url)) {
                return viewTypeNoImage;
            } else {
                return viewTypeWithImage;
            }
        } else {
            return super.getAbsItemViewType(position);
        }
    }

    @Override
    public BaseRecyclerViewHolder onAbsCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == viewTypeWithImage) {
            return new MsgNoticeViewHolder(parent);
        } else if (viewType == viewTypeNoImage) {
            return new MsgNoticeNoImageViewHolder(parent);
        } else {
            // Every type other than 101 and 102 builds a MsgUserViewHolder, including whatever the
            // base adapter returned for items with a reply.
            return new MsgUserViewHolder(parent);
        }
    }
}
