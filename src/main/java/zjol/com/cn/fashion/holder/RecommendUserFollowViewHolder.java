/*
 * Binds a recommended-user row and handles following or unfollowing that user. bindView fills the
 * avatar with a default-icon placeholder, the nickname, the follow-button label and the
 * certification badge, all from mData. Tapping the row opens the author URL and sends an analytics
 * event. Tapping the button follows when the stored status is 0 and unfollows otherwise. When the
 * request succeeds, the returned status is written into the bean captured at tap time, and a local
 * "follow_changed" broadcast is sent if the user was logged in when they tapped.
 */
package zjol.com.cn.fashion.holder;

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
import com.selrovel.core.utils.ZBToast;
import cn.torvavel.news.analytics.AnalyticsTracker;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.obribex.adapter.BaseRecyclerViewHolder;

import zjol.com.cn.fashion.R;

/*推荐用户*/
public class RecommendUserFollowViewHolder extends BaseRecyclerViewHolder<UserInfoBean> implements View.OnClickListener {

    private ImageView ivAvatar;
    private TextView tvNickname;
    private TextView btnFollow;
    private ImageView ivCert;

    private String sourceTag;
    private String sourceExtra;
    private ViewGroup parentGroup;

    /**
     * The row is inflated from the parent without being attached to it. initView needs itemView,
     * so it must run after super. The parent is kept so that broadcasts can use its context later.
     */
    public RecommendUserFollowViewHolder(ViewGroup itemView, String sourceTag, String sourceExtra) {
        super(inflate(R.layout.module_fashion_focus_recommend_user, itemView, false));
        initView();
        this.sourceTag = sourceTag;
        this.sourceExtra = sourceExtra;
        this.parentGroup = itemView;
    }

    private void initView() {
        ivAvatar = itemView.findViewById(R.id.iv_avatar);
        tvNickname = itemView.findViewById(R.id.tv_nickname);
        btnFollow = itemView.findViewById(R.id.btn_follow);
        ivCert = itemView.findViewById(R.id.iv_cert);
        btnFollow.setOnClickListener(this);
        // mData is read at click time, so the row always navigates to, and reports on, whichever
        // user is bound at that moment.
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //跳转作者页面
                Nav.with(v.getContext())
                        .to(mData.getAuthor_url());

                //埋点
                AnalyticsTracker.create("200008", "首页", false)
                        .authorId(mData.getAccount_id())//作者
                        .authorName(mData.getNick_name())//作者昵称
                        .sourceTag(sourceTag)
                        .sourceExtra(sourceExtra)
                        .moduleCode("C71")//模块
                        .build()
                        .send();
            }
        });
    }

    /**
     * Status 0, 1 and 2 each set their own label, and the selected state is true for any nonzero
     * value. An unexpected value such as 3 leaves the previous text in place but still selects the
     * button.
     */
    private void updateFollowButton(int followStatus) {
        switch (followStatus) {
            case 0:
                btnFollow.setText("+ 关注");
                break;
            case 1:
                btnFollow.setText("已关注");
                break;
            case 2:
                btnFollow.setText("互相关注");
                break;
        }
        btnFollow.setSelected(followStatus != 0);
    }

    private void follow() {
        // The login flag and the bean are captured before the request starts because the holder
        // may be recycled before the response arrives.
        final boolean isLogin = UserBiz.get().isLoginUser();
        final UserInfoBean data = mData;
        new UserFollowTask(new APIExpandCallBack<UserFollowResponse>() {
            @Override
            public void onSuccess(UserFollowResponse response) {
                if(response!=null) {
                    data.setFollow_status(response.follow_status);
                    // The captured bean always gets the new status, but the button is redrawn only
                    // if this holder still shows that same bean, so a recycled row never shows
                    // another user's status.
                    if (data == mData) {
                        updateFollowButton(response.follow_status);
                    }
                    // This uses the login state at tap time, not at response time.
                    if(isLogin){
                        //发送广播
                        LocalBroadcastManager.getInstance(parentGroup.getContext()).sendBroadcast(new Intent("follow_changed"));
                    }
                }
            }

            @Override
            public void onError(String error, int errorCode) {
                // On failure the bean and button keep their old status, so the next tap repeats
                // the same action.
                ZBToast.showShortTextToast(itemView.getContext(), "关注失败");
            }
        }).setTag(this).exe(mData.getAccount_id());
    }

    /**
     * Mirrors follow() but sends the unfollow task and uses a different failure toast.
     */
    private void unfollow() {
        final boolean isLogin = UserBiz.get().isLoginUser();
        final UserInfoBean data = mData;
        new UserUnFollowTask(new APIExpandCallBack<UserFollowResponse>() {
            @Override
            public void onSuccess(UserFollowResponse response) {
                if(response!=null) {
                    data.setFollow_status(response.follow_status);
                    if (data == mData) {
                        updateFollowButton(response.follow_status);
                    }
                    if(isLogin){
                        //发送广播
                        LocalBroadcastManager.getInstance(parentGroup.getContext()).sendBroadcast(new Intent("follow_changed"));
                    }
                }
            }

            @Override
            public void onError(String error, int errorCode) {
                ZBToast.showShortTextToast(itemView.getContext(), "取消关注失败");
            }
        }).setTag(this).exe(mData.getAccount_id());
    }

    /**
     * Runs on each (re)bind, so every view state is set explicitly to overwrite whatever a
     * previously bound user left behind.
     */
    @Override
    public void bindView() {

        Glide.with(itemView.getContext())
                .load(mData.getImage_url())
                .apply(new RequestOptions().placeholder(R.mipmap.module_list_default_user_icon).error(R.mipmap.module_list_default_user_icon))
                .into(ivAvatar);

        tvNickname.setText(mData.getNick_name());

        //更新关注按钮文案
        updateFollowButton(mData.getFollow_status());


        //用户不能关注自己

        if(TextUtils.equals(UserBiz.get().getAccountID(), mData.getAccount_id())){
            // The button is hidden when the bound account id matches the logged-in account id, so
            // users cannot act on themselves.
            btnFollow.setVisibility(View.GONE);
        } else {
            btnFollow.setVisibility(View.VISIBLE);
        }

        //认证标识

        if (mData.getCert_type() == 2) {
            // Cert type 2 shows the organization badge, 1 shows the personal badge, and any other
            // value hides the badge.
            ivCert.setVisibility(View.VISIBLE);
            ivCert.setImageResource(R.mipmap.ic_cert_common_organization);
        } else if (mData.getCert_type() == 1) {
            ivCert.setVisibility(View.VISIBLE);
            ivCert.setImageResource(R.mipmap.ic_cert_common_personal);
        } else {
            ivCert.setVisibility(View.GONE);
        }
    }

    //这里需要处理关注跟取消关注
    @Override
    public void onClick(View v) {
        //关注还是取消关注
        if (mData.getFollow_status() == 0) {
            // The choice uses the locally stored status, so statuses 1 and 2 both lead to
            // unfollow. The analytics event is sent as soon as the request starts, before its
            // result is known.
            follow();
            //关注  A0014
            AnalyticsTracker.create("A0014", "首页", false)
                    .authorId(mData.getAccount_id())//作者 uid
                    .authorName(mData.getNick_name())//作者昵称
                    .sourceTag(sourceTag)
                    .sourceExtra(sourceExtra)
                    .moduleCode("C71")//模块
                    .build()
                    .send();

        } else {
            unfollow();

            //取关   A0114
            AnalyticsTracker.create("A0114", "首页", false)
                    .authorId(mData.getAccount_id())//作者 uid
                    .authorName(mData.getNick_name())//作者昵称
                    .sourceTag(sourceTag)
                    .sourceExtra(sourceExtra)
                    .moduleCode("C71")//模块
                    .build()
                    .send();
        }
    }
}
