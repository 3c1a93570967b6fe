/*
 * Binds a chat group into a share-target row, showing its avatar, name and a share button that
 * reflects whether the group has already been shared.
 */
package cn.com.jalvimex.biz.core.ui.holder;

import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;

import cn.com.jalvimex.biz.core.R;

import com.obribex.adapter.BaseRecyclerViewHolder;
import com.tencent.qcloud.tuigroup.bean.GroupInfo;
import com.tencent.qcloud.tuigroup.ui.view.GroupAvatarView;

public class ShareToGroupHolder extends BaseRecyclerViewHolder<GroupInfo> {
    private GroupAvatarView mIvAvatar;

    private TextView mTvName;

    private TextView mTvShare;

    public ShareToGroupHolder(@NonNull ViewGroup parent) {
        // Uses the search-friend list item layout. The three views looked up in `initView` must
        // exist in that layout.
        super(parent, R.layout.module_biz_layout_search_friend_list_item);
        initView();
    }

    private void initView(){
        mIvAvatar = itemView.findViewById(R.id.module_biz_iv_user_avatar);
        mTvName = itemView.findViewById(R.id.module_biz_tv_user_name);
        mTvShare = itemView.findViewById(R.id.module_biz_tv_share_friend);
    }

    @Override
    public void bindView() {
        if (mData == null) {
            return;
        }
        mIvAvatar.setGroupInfo(mData);
        mTvName.setText(mData.getGroupName());
        // Selected state and label switch together between shared and share, so a recycled row
        // never mixes the two.
        if (mData.isShared()){
            mTvShare.setSelected(true);
            mTvShare.setText(itemView.getContext().getString(R.string.module_biz_shared));
        }else{
            mTvShare.setSelected(false);
            mTvShare.setText(itemView.getContext().getString(R.string.module_biz_share));
        }
    }
}
