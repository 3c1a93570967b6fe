/*
 * Binds one MessageData entry in a message list: an unread badge or arrow, a type label and icon,
 * a nickname and a time. bindView sets each view's visibility from mData, and later steps read
 * those visibilities back. The time prefix depends on the nickname and description state, and the
 * content layout shows only if any of its three texts is visible. optDesText is only read in this
 * class, so its visibility is whatever it already holds.
 */
package cn.com.jalvimex.im.holder;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import cn.com.jalvimex.im.R;
import cn.com.jalvimex.im.bean.MessageData;

import com.obribex.adapter.BaseRecyclerViewHolder;

public class MessageViewHolder extends BaseRecyclerViewHolder<MessageData> {
    public ImageView avatar;
    public TextView modelText;
    public TextView nicknameText;
    public TextView optDesText;
    public TextView timeText;
    public TextView unreadNumText;
    public ImageView arrowRightIcon;
    public TextView officialText;
    public View contentLayout;
    public View unreadHotPushView;

    /**
     * Inflates the item layout through the base constructor, then looks up each child view once so
     * bindView can reuse them.
     */
    public MessageViewHolder(@NonNull ViewGroup parent) {
        super(parent, R.layout.module_im_item_message_layout);
        initViews();
    }

    private void initViews() {
        avatar = itemView.findViewById(R.id.iv_portrait);
        modelText = itemView.findViewById(R.id.tv_model);
        nicknameText = itemView.findViewById(R.id.tv_nickname);
        optDesText = itemView.findViewById(R.id.tv_opt_des);
        timeText = itemView.findViewById(R.id.tv_time);
        unreadNumText = itemView.findViewById(R.id.tv_unread_num);
        unreadHotPushView = itemView.findViewById(R.id.unread_hot_push);
        arrowRightIcon = itemView.findViewById(R.id.iv_arrow_right);
        officialText = itemView.findViewById(R.id.tv_official);
        contentLayout = itemView.findViewById(R.id.module_im_cl_content);
    }

    @Override
    public void bindView() {

        //未读数
        if (mData.unReadNum > 0) {
            arrowRightIcon.setVisibility(View.GONE);
            if (mData.model == 4) {
                unreadNumText.setVisibility(View.GONE);
                unreadHotPushView.setVisibility(View.VISIBLE);
            } else {
                unreadNumText.setVisibility(View.VISIBLE);
                unreadHotPushView.setVisibility(View.GONE);
                if (mData.unReadNum > 99) {
                    unreadNumText.setText("99+");
                } else {
                    unreadNumText.setText(String.valueOf(mData.unReadNum));
                }
            }
        } else {
            // With nothing unread, both badges are hidden and the arrow shows instead.
            unreadNumText.setVisibility(View.GONE);
            unreadHotPushView.setVisibility(View.GONE);
            arrowRightIcon.setVisibility(View.VISIBLE);
        }
        // Sets the label, official tag and icon before the text fields below are handled.
        updateModelIcon(mData.model);
        //昵称
        if (!TextUtils.isEmpty(mData.name)) {
            nicknameText.setVisibility(View.VISIBLE);
            nicknameText.setText(mData.name);
        } else {
            nicknameText.setVisibility(View.GONE);
        }

        //时间
        if (!TextUtils.isEmpty(mData.time_line)) {
            timeText.setVisibility(View.VISIBLE);
            // The time stands alone only when neither a nickname nor a visible description
            // precedes it; otherwise a middle dot is prefixed, giving · followed by time_line.
            if (TextUtils.isEmpty(mData.name) && optDesText.getVisibility() == View.GONE) {
                timeText.setText(mData.time_line);
            } else {
                timeText.setText("·" + mData.time_line);
            }
        } else {
            timeText.setVisibility(View.GONE);
        }

        //显示内容布局
        if (nicknameText.getVisibility() == View.VISIBLE || optDesText.getVisibility() == View.VISIBLE
                || timeText.getVisibility() == View.VISIBLE) {
            // Shown while any of nickname, description or time is visible, so an entry with all
            // three hidden collapses the whole block.
            contentLayout.setVisibility(View.VISIBLE);
        } else {
            contentLayout.setVisibility(View.GONE);
        }

    }

    public final void updateModelIcon(int model) {
        // Stays 0 for models other than 3, 4 and 10; those models keep the label text and official
        // tag as previously bound and pass 0 to setImageResource.
        int iconResId = 0;
        switch (model) {
            case 3: // 系统通知
                modelText.setText("系统通知");
                officialText.setVisibility(View.VISIBLE);
                iconResId = R.mipmap.module_im_ic_system_notice;
                break;
            case 4: // 热点推送
                modelText.setText("热点推送");
                officialText.setVisibility(View.VISIBLE);
                iconResId = R.mipmap.module_im_ic_hot_push;
                break;
            case 10: // 群通知
                modelText.setText("群通知");
                officialText.setVisibility(View.GONE);
                iconResId = R.mipmap.module_im_ic_group_notify;
                break;
        }
        avatar.setImageResource(iconResId);
    }
}
