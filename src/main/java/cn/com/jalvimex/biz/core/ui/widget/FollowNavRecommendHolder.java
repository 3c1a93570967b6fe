/*
 * A recycler view holder that shows a recommended user's avatar, nickname and reason. The views
 * are looked up once in the constructor. bindView reads the bound UserInfoBean and does nothing
 * when it is null.
 */
package cn.com.jalvimex.biz.core.ui.widget;

import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import cn.com.jalvimex.biz.core.R;
import cn.com.jalvimex.biz.core.model.UserInfoBean;

import com.obribex.adapter.BaseRecyclerViewHolder;
import com.selrovel.core.glide.AppGlideOptions;
import com.selrovel.core.glide.GlideApp;

public class FollowNavRecommendHolder extends BaseRecyclerViewHolder<UserInfoBean> {

    private ImageView mIvAvatar;
    private TextView mTvName;
    private TextView mTvReason;

    public FollowNavRecommendHolder(@NonNull ViewGroup parent) {
        super(parent, R.layout.module_biz_layout_follw_nav_recommend_item);
        initView();
    }

    private void initView() {
        mIvAvatar = itemView.findViewById(R.id.module_biz_iv_recommend_user_avatar);
        mTvName = itemView.findViewById(R.id.module_biz_tv_recommend_user_name);
        mTvReason = itemView.findViewById(R.id.module_biz_tv_recommend_user_reason);
    }

    @Override
    public void bindView() {
        if (mData == null) return;
        // The avatar URL is loaded with a circular, bordered style built from the item's context.
        GlideApp.with(mIvAvatar)
                .load(mData.getImage_url())
                .apply(AppGlideOptions.circleWithBorderDefault(itemView.getContext()))
                .into(mIvAvatar);
        mTvName.setText(mData.getNick_name());
        mTvReason.setText(mData.getReason());
    }
}
