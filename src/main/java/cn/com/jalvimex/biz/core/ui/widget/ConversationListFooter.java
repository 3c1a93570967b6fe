/*
 * A list row with a fixed "more friends" icon and label, built from the shared friend-list item
 * layout; tapping anywhere on the row goes to the listener the owner passes in.
 */
package cn.com.jalvimex.biz.core.ui.widget;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.com.jalvimex.biz.core.R;

import com.obribex.adapter.page.PageItem;

public class ConversationListFooter extends PageItem {

    private ImageView mIvAvatar;
    private TextView mTvName;

    public ConversationListFooter(ViewGroup parent, View.OnClickListener onClickListener) {
        super(inflate(R.layout.module_biz_layout_share_dialog_friend_list_item, parent, false));
        getItemView().setOnClickListener(onClickListener);
        initView(onClickListener);
    }

    /**
     * Finds the avatar and name views in the inflated row and fills them from constant resources,
     * so every instance looks the same and needs no data binding.
     */
    private void initView(View.OnClickListener onClickListener) {
        mIvAvatar = itemView.findViewById(R.id.module_biz_iv_user_avatar);
        mTvName = itemView.findViewById(R.id.module_biz_tv_user_name);
        mIvAvatar.setImageResource(R.mipmap.module_biz_ic_more_friends);
        mTvName.setText(R.string.module_biz_more_friends);
        getItemView().setOnClickListener(onClickListener);
    }
}
