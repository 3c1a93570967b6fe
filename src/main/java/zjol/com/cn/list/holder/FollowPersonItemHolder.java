/*
 * Binds one recommended person or topic row: avatar, nickname, reason and a follow button whose
 * look comes from mData's follow status (0 not followed, 2 drawn as mutual, any other non-zero
 * value as followed). Tapping the row opens the item's home page. Tapping the follow button sends
 * a follow request if the item is not followed, and opens the home page otherwise. Items whose
 * type is 3 use the topic task and topic navigation, all others the user ones. Each follow
 * callback writes the new status back into mData, redraws the button through setFollowStatus and
 * records the change in a local follow-change manager, and each follow tap also sends an analytics
 * event.
 */
package zjol.com.cn.list.holder;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import cn.com.jalvimex.biz.core.UserBiz;
import cn.com.jalvimex.biz.core.model.user.UserFollowResponse;
import cn.com.jalvimex.biz.core.nav.Nav;
import cn.com.jalvimex.biz.core.network.compatible.APIExpandCallBack;
import cn.com.jalvimex.biz.core.network.task.user.UserFollowTask;
import cn.com.jalvimex.biz.core.recommend.model.RecommendPersonBean;
import cn.com.jalvimex.biz.core.ui.toast.ZBToast;
import cn.com.jalvimex.biz.core.utils.LocalFollowChangeManager;
import cn.com.jalvimex.biz.core.utils.LocalFollowTopicChangeManager;
import cn.com.jalvimex.me.util.BorderDrawable;
import cn.torvavel.news.analytics.Analytics;

import com.selrovel.core.glide.GlideApp;
import com.selrovel.core.common.glide.ImageOptions;
import com.obribex.adapter.BaseRecyclerViewHolder;
import com.selrovel.core.utils.AppUtils;
import com.selrovel.core.utils.click.ClickUtils;

import core.network.api.callback.RequestCallback;
import zjol.com.cn.list.R;
import zjol.com.cn.topic.bean.FollowTopicBean;
import zjol.com.cn.topic.task.FollowTopicTask;

/**
 * The holder is its own click listener, registered only on followLayout; taps on the rest of the
 * row go through a separate listener set in bindView.
 */
public class FollowPersonItemHolder extends BaseRecyclerViewHolder<RecommendPersonBean> implements View.OnClickListener {
    private ImageView avatarImage;
    private TextView nameText;
    private TextView followStatusText;
    private ImageView followStatusIcon;
    private TextView reasonText;
    private LinearLayout followLayout;


    public FollowPersonItemHolder(@NonNull ViewGroup parent) {
        super(parent, R.layout.module_list_item_recommend_person_info);
        initView();
    }

    private void initView() {
        avatarImage = itemView.findViewById(R.id.module_list_iv_recommend_person);
        nameText = itemView.findViewById(R.id.module_list_tv_recommend_person);
        followLayout = itemView.findViewById(R.id.module_list_ll_follow_person);
        followStatusText = itemView.findViewById(R.id.module_list_tv_follow_status);
        followStatusIcon = itemView.findViewById(R.id.module_list_iv_follow_status);
        reasonText = itemView.findViewById(R.id.module_list_tv_recommend_reason);
        followLayout.setOnClickListener(this);
    }

    /**
     * Hides the button with INVISIBLE, so it keeps its space, when a logged-in user sees their own
     * entry, then picks background, icon, text and colour from follow_status. It reads mData, so
     * it must run only after data is bound.
     */
    private void setFollowStatus() {
        if (UserBiz.get().isLoginUser() && TextUtils.equals(mData.getId(), UserBiz.get().getAccountID())) {
            followLayout.setVisibility(View.INVISIBLE);
        } else {
            followLayout.setVisibility(View.VISIBLE);
        }
        // Any non-zero status counts as followed: 2 shows the mutual label, and 1 or any other
        // value shows the plain followed label.
        if (mData.getFollow_status() != 0) {
            followLayout.setBackgroundResource(R.drawable.module_list_bg_follow_checked);
            followStatusIcon.setImageResource(R.mipmap.module_list_ic_follow_checked);
            if (mData.getFollow_status() == 2) {
                followStatusText.setText("互相关注");
            } else {
                followStatusText.setText("已关注");
            }
            followStatusText.setTextColor(ContextCompat.getColor(AppUtils.getContext(), R.color.color_acacac));
        } else {
            followLayout.setBackgroundResource(R.drawable.module_list_bg_follow_normal);
            followStatusIcon.setImageResource(R.mipmap.module_biz_ic_add_follow);
            followStatusText.setText("关注");
            followStatusText.setTextColor(Color.WHITE);
        }
    }


    @Override
    public void bindView() {
        if (mData == null)
            return;

        // The avatar shows the default user icon while loading and on failure, and is drawn with a
        // 0.5dp border in color_ececec.
        GlideApp.with(avatarImage).load(mData.getHead_url()).apply(new ImageOptions().placeholder(R.mipmap.module_list_default_user_icon).error(R.mipmap.module_list_default_user_icon)).transform(new BorderDrawable(AppUtils.dp2px(0.5f), AppUtils.getResources().getColor(R.color.color_ececec))).into(avatarImage);
        nameText.setText(mData.getNick_name());
        reasonText.setText(mData.getReason());
        setFollowStatus();
        // The row listener is set again on each bind and reads mData at click time, so after
        // recycling it acts on the item bound most recently.
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // isFastClick drops repeated taps, so one quick double tap cannot open the page
                // twice.
                if (ClickUtils.isFastClick()) {
                    return;
                }
                if (mData.getType() != 3) {
                    goUserPage();
                } else {
                    goTopicPage();
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        if (ClickUtils.isFastClick())
            return;
        if (mData != null) {
            // Only an unfollowed item sends a request; the button never unfollows, and for a
            // followed item it opens the home page instead.
            if (mData.getFollow_status() == 0) {
                if (mData.getType() != 3) {
                    followUser();
                } else {
                    followTopic();
                }
            } else {
                if (mData.getType() != 3) {
                    goUserPage();
                } else {
                    goTopicPage();
                }
            }
        }
    }

    //关注用户
    private void followUser() {
        // The request is tagged with this holder, and its callbacks change mData and the button in
        // place when the response arrives.
        new UserFollowTask(new APIExpandCallBack<UserFollowResponse>() {
            public static final int ERROR_CODE_FOLLOWED = 53000;

            @Override
            public void onError(String error, int status) {
                // On ERROR_CODE_FOLLOWED the status is set to 0 and stored locally; the failure
                // toast below is shown for every error, this one included.
                if (status == ERROR_CODE_FOLLOWED) {
                    mData.setFollow_status(0);
                    setFollowStatus();
                    LocalFollowChangeManager.getInstance().addLocalFollowStatusChange(mData.getId(), 0);
                }
                ZBToast.showShort(followLayout.getContext(), "关注失败");
            }

            @Override
            public void onSuccess(UserFollowResponse response) {
                if (response != null) {
                    // The status is taken from the server response, so it can be 1 or 2, which
                    // setFollowStatus draws differently.
                    mData.setFollow_status(response.follow_status);
                    setFollowStatus();
                    ZBToast.showShort(followLayout.getContext(), "关注成功");
                    // The new status is stored in LocalFollowChangeManager keyed by the user id.
                    LocalFollowChangeManager.getInstance().addLocalFollowStatusChange(mData.getId(), response.follow_status);
                }
            }
        }).setTag(this).exe(mData.getId());
        // The event is sent as soon as the request starts, before any result, so it counts taps
        // rather than successful follows.
        Analytics.create(AppUtils.getContext(), "A0014", "关注频道页", false)
                .setEventName("点击关注")
                .setObjectName(mData.getNick_name())
                .setObjectId(mData.getId())
                .setCategoryId("C71")
                .build()
                .send();
    }

    //跳转到人物主页
    private void goUserPage() {
        // User pages open with toPath and topic pages with to, both reading the same home_page_url
        // field.
        Nav.with(AppUtils.getContext()).toPath(mData.getHome_page_url());
        Analytics.create(AppUtils.getContext(), "200008", "关注频道页", false)
                .setEventName("点击创作者信息进入对应个人主页")
                .setObjectName(mData.getNick_name())
                .setObjectId(mData.getId())
                .setCategoryId("C71")
                .build()
                .send();

    }

    //跳转到专题首页
    private void goTopicPage() {
        Nav.with(AppUtils.getContext()).to(mData.getHome_page_url());
    }

    //关注专题
    private void followTopic() {
        // On success the topic status is always set to 1; the response body is not read.
        new FollowTopicTask(new RequestCallback<FollowTopicBean>() {
            @Override
            public void onSuccess(FollowTopicBean response) {
                mData.setFollow_status(1);
                setFollowStatus();
                ZBToast.showShort(followLayout.getContext(), "关注成功");
                LocalFollowTopicChangeManager.getInstance().addLocalFollowStatusChange(mData.getId(), true);
            }

            @Override
            public void onError(String msg, int code) {
                // Error code 56100 is handled like success but without a toast; any other error
                // leaves the button unchanged and shows nothing.
                if (code == 56100) {
                    mData.setFollow_status(1);
                    setFollowStatus();
                    LocalFollowTopicChangeManager.getInstance().addLocalFollowStatusChange(mData.getId(), true);
                }
            }

            @Override
            public void onCancel() {

            }
        }).exe(mData.getId(), true);
        Analytics.create(AppUtils.getContext(), "A0014", "关注频道页", false)
                .setEventName("点击关注")
                .setObjectName(mData.getNick_name())
                .setObjectId(mData.getId())
                .setCategoryId("C71")
                .build()
                .send();
    }

}
