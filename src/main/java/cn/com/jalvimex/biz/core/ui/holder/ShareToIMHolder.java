/*
 * Binds a conversation into a share-dialog row, with an avatar drawn from the conversation and its
 * display name.
 */
package cn.com.jalvimex.biz.core.ui.holder;

import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;

import cn.com.jalvimex.biz.core.R;

import com.obribex.adapter.BaseRecyclerViewHolder;
import com.tencent.qcloud.tuiconversation.bean.ConversationInfo;
import com.tencent.qcloud.tuiconversation.ui.view.ConversationIconView;

public class ShareToIMHolder extends BaseRecyclerViewHolder<ConversationInfo> {
    private ConversationIconView mIvAvatar;

    private TextView mTvName;

    public ShareToIMHolder(@NonNull ViewGroup parent) {
        super(parent, R.layout.module_biz_layout_share_dialog_friend_list_item);
        initView();
    }

    private void initView(){
        mIvAvatar = itemView.findViewById(R.id.module_biz_iv_user_avatar);
        mTvName = itemView.findViewById(R.id.module_biz_tv_user_name);
    }

    @Override
    public void bindView() {
        if (mData == null) {
            return;
        }
        // The avatar view is given the whole conversation and draws its icon from it, rather than
        // from a single image URL.
        mIvAvatar.setConversation(mData);
        mTvName.setText(mData.getShowName());
    }
}
