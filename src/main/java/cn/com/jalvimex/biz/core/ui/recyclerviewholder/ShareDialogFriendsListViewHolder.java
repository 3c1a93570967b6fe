/*
 * Binds a conversation to a share-dialog row showing its avatar, cropped with the shared
 * circle-and-border options, and its name. The row has no click handling of its own.
 */
package cn.com.jalvimex.biz.core.ui.recyclerviewholder;

import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import cn.com.jalvimex.biz.core.R;
import cn.com.jalvimex.biz.core.glide.AppGlideOptions;
import cn.com.jalvimex.im.tencent.tuiconversation.bean.ConversationBean;

import com.obribex.adapter.BaseRecyclerViewHolder;
import com.selrovel.core.glide.GlideApp;

public class ShareDialogFriendsListViewHolder extends BaseRecyclerViewHolder<ConversationBean> {

    private ImageView mIvAvatar;
    private TextView mTvName;

    public ShareDialogFriendsListViewHolder(@NonNull ViewGroup parent) {
        // Uses a separate share-dialog row layout that has no share button.
        super(parent, R.layout.module_biz_layout_share_dialog_friend_list_item);
        initView();
    }

    private void initView() {
        mIvAvatar = itemView.findViewById(R.id.module_biz_iv_user_avatar);
        mTvName = itemView.findViewById(R.id.module_biz_tv_user_name);
    }

    @Override
    public void bindView() {
        // A null item leaves the row's previous avatar and name in place.
        if (mData == null) {
            return;
        }

        GlideApp.with(mIvAvatar)
                .load(mData.getAvatarUrl())
                .apply(AppGlideOptions.circleWithDefaultBorderOptions())
                .into(mIvAvatar);

        mTvName.setText(mData.getName());
    }
}
