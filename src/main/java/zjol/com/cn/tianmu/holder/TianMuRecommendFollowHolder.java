/*
 * Shows one recommended account in a list row, with a follow button whose label tracks the
 * account's follow status. bindView fills the views from mData. Tapping the row opens the
 * account's author_url and sends a tracking event. Tapping the button sends a follow or unfollow
 * request, depending on the current status, plus its own tracking event. Each request callback
 * writes the returned status into the tapped bean and repaints the button only while the holder
 * still shows that bean. It also broadcasts "follow_changed" locally if the user was logged in at
 * tap time.
 */
package zjol.com.cn.tianmu.holder;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import cn.com.jalvimex.biz.core.utils.UserBiz;
import cn.com.jalvimex.biz.core.model.UserInfoBean;
import cn.com.jalvimex.biz.core.model.user.UserFollowResponse;
import cn.com.jalvimex.biz.core.nav.Nav;
import cn.com.jalvimex.biz.core.network.compatible.APIExpandCallBack;
import cn.com.jalvimex.biz.core.network.task.user.UserFollowTask;
import cn.com.jalvimex.biz.core.network.task.user.UserUnFollowTask;
import cn.com.jalvimex.biz.core.ui.toast.ZBToast;
import cn.torvavel.news.analytics.AnalyticsTracker;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.obribex.adapter.BaseRecyclerViewHolder;

import zjol.com.cn.tianmu.R;

public class TianMuRecommendFollowHolder extends BaseRecyclerViewHolder<UserInfoBean> implements View.OnClickListener {

    private ImageView avatarView;
    private TextView nicknameView;
    private ImageView certIcon;
    private TextView certInfoView;
    private TextView followButton;

    /**
     * sourceTag and sourceId are passed unchanged into every tracking event this holder sends.
     */
    private String sourceTag;
    private String sourceId;
    private ViewGroup parentGroup;

    public TianMuRecommendFollowHolder(ViewGroup parent, String sourceTag, String sourceId) {
        super(BaseRecyclerViewHolder.inflate(R.layout.module_tianmu_recommend_follow_layout, parent, false));
        // initView runs before sourceTag and sourceId are assigned, which works because its
        // listeners read them only when clicked.
        initView();
        this.sourceTag = sourceTag;
        this.sourceId = sourceId;
        this.parentGroup = parent;
    }

    private void initView() {
        avatarView = itemView.findViewById(R.id.iv_avatar);
        certInfoView = itemView.findViewById(R.id.tv_cert_info);
        nicknameView = itemView.findViewById(R.id.tv_nickname);
        certIcon = itemView.findViewById(R.id.iv_cert);
        followButton = itemView.findViewById(R.id.btn_follow);
        followButton.setOnClickListener(this);

        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // mData is read at click time, so navigation and the event use whatever account is
                // bound when the row is tapped.
                Nav.with(v.getContext()).to(mData.getAuthor_url());
                AnalyticsTracker.create("200008", "首页", false)
                        .setAccountId(mData.getAccount_id()) //被点击达人帐号ID
                        .nickName(mData.getNick_name()) //达人名称
                        .sourceTag(sourceTag)
                        .setSourceId(sourceId)
                        .setPageId("C71")
                        .build()
                        .send();
            }
        });
    }

    /**
     * Maps follow_status to the button label: 0 gives + 关注, 1 gives 已关注 and 2 gives 互相关注. Any
     * other value keeps the previous label but still marks the button selected.
     */
    private void updateFollowState(int status) {
        switch (status) {
            case 0:
                followButton.setText("+ 关注");
                break;
            case 1:
                followButton.setText("已关注");
                break;
            case 2:
                followButton.setText("互相关注");
                break;

        }
        // Selected is true for every status except 0, e.g. status 2 gives label 互相关注 and selected
        // true.
        followButton.setSelected(status == 0 ? false : true);
    }

    /**
     * 关注
     */
    private void followUser() {
        // The bean and the login state are captured now, so the response updates the account that
        // was tapped even if the holder is rebound before it arrives.
        final UserInfoBean data = mData;
        final boolean isLoginUser = UserBiz.get().isLoginUser();

        UserFollowTask task = new UserFollowTask(new APIExpandCallBack<UserFollowResponse>() {

            @Override
            public void onError(String errMsg, int errCode) {
                ZBToast.showShort(itemView.getContext(), "关注失败");
            }

            @Override
            public void onSuccess(UserFollowResponse userFollowResponse) {
                if (userFollowResponse != null) {
                    // The tapped user's data is updated before the button, so a later rebind
                    // shows the status the server returned.
                    data.setFollow_status(userFollowResponse.follow_status);
                    // A reference comparison: the button is repainted only if this holder still
                    // displays the same bean object.
                    if (data == mData) {
                        updateFollowState(userFollowResponse.follow_status);
                    }
                    if (isLoginUser) {
                        LocalBroadcastManager.getInstance(parentGroup.getContext()).sendBroadcast(new Intent("follow_changed"));
                    }
                }
            }
        });
        task.setTag(this);
        task.exe(mData.getAccount_id());
    }

    /**
     * 取消关注
     */
    private void unfollowUser() {
        // Uses the same capture-then-compare steps as followUser, but sends an unfollow request
        // and shows its own failure toast.
        final UserInfoBean data = mData;
        final boolean isLoginUser = UserBiz.get().isLoginUser();

        UserUnFollowTask task = new UserUnFollowTask(new APIExpandCallBack<UserFollowResponse>() {
            @Override
            public void onError(String errMsg, int errCode) {
                ZBToast.showShort(itemView.getContext(), "取消关注失败");
            }

            @Override
            public void onSuccess(UserFollowResponse userFollowResponse) {
                if (userFollowResponse != null) {
                    data.setFollow_status(userFollowResponse.follow_status);
                    if (data == mData) {
                        updateFollowState(userFollowResponse.follow_status);
                    }
                    if (isLoginUser) {
                        LocalBroadcastManager.getInstance(parentGroup.getContext()).sendBroadcast(new Intent("follow_changed"));
                    }
                }
            }
        });
        task.setTag(this);
        task.exe(mData.getAccount_id());
    }

    @Override
    public void bindView() {
        // With no data bound, the views keep whatever the previous item left in them.
        if (mData == null) {
            return;
        }
        // The default user icon is shown while the avatar loads and if loading fails.
        Glide.with(itemView.getContext()).load(mData.getImage_url()).apply(new RequestOptions().placeholder(R.mipmap.module_list_default_user_icon).error(R.mipmap.module_list_default_user_icon)).into(avatarView);
        nicknameView.setText(mData.getNick_name());
        certInfoView.setText(mData.getCert_information());
        // Empty or null certification text hides that line.
        certInfoView.setVisibility(TextUtils.isEmpty(mData.getCert_information()) ? View.GONE : View.VISIBLE);
        updateFollowState(mData.getFollow_status());

        // The follow button is hidden when the row shows the current user's own account, matched
        // by account id string.
        if (TextUtils.equals(mData.getAccount_id(), UserBiz.get().getAccountID())) {
            followButton.setVisibility(View.GONE);
        } else {
            followButton.setVisibility(View.VISIBLE);
        }

        // Only cert_type 1 shows the personal certification icon; every other type hides it.
        if (mData.getCert_type() == 1) {
            certIcon.setVisibility(View.VISIBLE);
            certIcon.setImageResource(R.mipmap.ic_cert_common_personal);
        } else {
            certIcon.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View v) {
        // Status 0 sends a follow request, and 1, 2 or any other value sends an unfollow request.
        // The label is not changed here, only when a success callback returns.
        if (mData.getFollow_status() == 0) {
            followUser();
            AnalyticsTracker.create("A0014", "首页", false)
                    .setAccountId(mData.getAccount_id()) //被点击达人帐号ID
                    .nickName(mData.getNick_name()) //达人名称
                    .sourceTag(sourceTag)
                    .setSourceId(sourceId)
                    .setPageId("C71")
                    .build()
                    .send();
        } else {
            unfollowUser();
            AnalyticsTracker.create("A0114", "首页", false)
                    .setAccountId(mData.getAccount_id()) //被点击达人帐号ID
                    .nickName(mData.getNick_name()) //达人名称
                    .sourceTag(sourceTag)
                    .setSourceId(sourceId)
                    .setPageId("C71")
                    .build()
                    .send();
        }
    }
}
