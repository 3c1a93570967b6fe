/*
 * Renders one followed topic as a list row and lets the user follow or unfollow it with the row's
 * follow button. The constructor inflates the shared row layout and caches its views. bindView
 * fills them from mData. A click on the follow area runs toggleFollow, whose callback updates the
 * bean, the row and LocalFollowTopicChangeManager. Tapping elsewhere on the row opens the topic's
 * URL through Nav.
 */
package cn.com.jalvimex.me.holder.friends;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import cn.com.jalvimex.biz.core.glide.AppGlideOptions;
import cn.com.jalvimex.biz.core.nav.Nav;
import cn.com.jalvimex.biz.core.network.task.FollowTopicTask;
import cn.com.jalvimex.biz.core.utils.LocalFollowTopicChangeManager;
import cn.com.jalvimex.me.R;
import cn.com.jalvimex.me.bean.FollowedTopicBean;

import com.obribex.adapter.BaseRecyclerViewHolder;
import com.obribex.adapter.click.ItemClickCallback;
import com.selrovel.core.glide.GlideApp;
import com.selrovel.core.utils.DisplayUtils;
import com.selrovel.core.utils.click.ClickUtils;

import cn.com.jalvimex.biz.core.network.compatible.APICallBack;

public class FollowedTopicHolder extends BaseRecyclerViewHolder<FollowedTopicBean> implements ItemClickCallback, View.OnClickListener {
    private ImageView avatar;
    private TextView nickname;
    private TextView studio;
    private TextView description;
    private LinearLayout followLayout;
    private TextView followText;
    private ImageView followIcon;
    private ImageView certIcon;


    public FollowedTopicHolder(@NonNull ViewGroup parent) {
        super(parent, R.layout.module_user_friends_item_layout);
        findViews();
    }

    private void toggleFollow() {
        // The bean is captured so that the callback changes the item that was clicked, even if the
        // holder is rebound to another item before the request returns.
        final FollowedTopicBean bean = mData;
        new FollowTopicTask(new APICallBack<Void>() {
            @Override
            public void onSuccess(Void aVoid) {
                // The request asked for the opposite of the old state, so on success the local
                // flag is flipped to match; for example, false becomes true after a follow.
                bean.setFollowed(!bean.isFollowed());
                // Views are refreshed only while this holder still shows the same bean, so a
                // recycled holder keeps showing its new item's state.
                if (mData == bean) updateFollowState(bean.isFollowed());
                LocalFollowTopicChangeManager.getInstance().addLocalFollowStatusChange(bean.getId(),
                        bean.isFollowed());
            }

            @Override
            public void onError(String message, int code) {
                // Error code 56100 is handled as if the topic were already followed, so the state
                // is forced to true rather than flipped; other errors and a cancel change nothing.
                if (code == 56100) {
                    bean.setFollowed(true);
                    if (mData == bean) updateFollowState(true);
                    LocalFollowTopicChangeManager.getInstance().addLocalFollowStatusChange(bean.getId(),
                            true);
                }
            }

            @Override
            public void onCancel() {

            }
        }).setTag(DisplayUtils.getContext()).exe(mData.getId(), !mData.isFollowed());

    }

    private void findViews() {
        avatar = itemView.findViewById(R.id.iv_user_portrait);
        nickname = itemView.findViewById(R.id.tv_user_nickname);
        studio = itemView.findViewById(zjol.com.cn.list.R.id.module_list_tv_studio);
        description = itemView.findViewById(R.id.tv_user_des);
        followLayout = itemView.findViewById(R.id.module_me_ll_follow);
        followIcon = itemView.findViewById(R.id.module_me_iv_follow);
        followText = itemView.findViewById(R.id.module_me_tv_follow);
        certIcon = itemView.findViewById(R.id.iv_cert);
        // The certification badge is always hidden for topic rows.
        certIcon.setVisibility(View.GONE);
        followLayout.setOnClickListener(this);

    }

    private void updateFollowState(boolean isFollow) {
        followLayout.setSelected(isFollow);
        followText.setSelected(isFollow);
        if (isFollow) {
            followIcon.setImageResource(R.mipmap.module_biz_ic_followed_gray);
        } else {
            followIcon.setImageResource(R.mipmap.module_biz_ic_add_follow_blue);
        }
        followText.setText(isFollow ? "" : "");
    }

    @Override
    public void bindView() {
        // Binding with no data leaves the views as they were.
        if (mData == null) return;
        GlideApp.with(avatar).load(mData.getLogo_url()).apply(AppGlideOptions.circleWithDefaultBorderOptions()).into(avatar);
        nickname.setText(mData.getName());
        studio.setVisibility(View.VISIBLE);
        description.setText(mData.getDescription());
        // The description line is hidden when the text is null or empty.
        description.setVisibility(TextUtils.isEmpty(mData.getDescription()) ? View.GONE : View.VISIBLE);
        updateFollowState(mData.isFollowed());
    }

    @Override
    public void onClick(View v) {
        // Rapid repeat taps are dropped, so only one follow request goes out per burst of taps.
        if (ClickUtils.isFastDoubleClick()) return;
        if (mData == null) return;
        toggleFollow();

    }

    @Override
    public void onItemClick(View view, int position) {
        // Opens the topic's own URL through the app navigator.
        Nav.with(view.getContext()).to(mData.getUrl());
    }
}
