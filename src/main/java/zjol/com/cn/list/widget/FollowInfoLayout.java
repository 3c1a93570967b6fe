/*
 * Shows the header for a feed article: an avatar, a name and a follow button, all bound from an
 * ArticleBean by setData. article.isUGC() picks the branch in every method. UGC articles show the
 * author and follow that user account; the others show the column and subscribe to it. onClick
 * does nothing until setData has run. Each follow request's callback updates the bound article,
 * hides the button and records the change with the matching shared local follow-change manager.
 */
package zjol.com.cn.list.widget;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import cn.com.jalvimex.biz.core.UserBiz;
import cn.com.jalvimex.biz.core.model.ArticleBean;
import cn.com.jalvimex.biz.core.model.user.UserFollowResponse;
import cn.com.jalvimex.biz.core.nav.Nav;
import cn.com.jalvimex.biz.core.network.compatible.APIExpandCallBack;
import cn.com.jalvimex.biz.core.network.task.user.UserFollowTask;
import cn.com.jalvimex.biz.core.ui.toast.ZBToast;
import cn.com.jalvimex.biz.core.utils.LocalFollowChangeManager;
import cn.com.jalvimex.biz.core.utils.LocalFollowTopicChangeManager;
import cn.com.jalvimex.me.util.BorderDrawable;
import cn.torvavel.news.analytics.Analytics;

import com.selrovel.core.glide.GlideApp;
import com.selrovel.core.common.glide.ImageOptions;
import com.selrovel.core.utils.AppUtils;
import com.selrovel.core.utils.click.ClickUtils;

import core.network.api.callback.ApiCallback;
import zjol.com.cn.list.R;
import zjol.com.cn.topic.bean.FollowTopicBean;
import zjol.com.cn.topic.task.FollowTopicTask;

public class FollowInfoLayout extends LinearLayout implements View.OnClickListener {

    ImageView avatarView;

    TextView nameView;

    LinearLayout addFollowLayout;

    /**
     * Null until setData receives a non-null article; both the click handling and the request
     * callbacks read it from here.
     */
    private ArticleBean article;

    public FollowInfoLayout(Context context) {
        this(context, null);
    }

    public FollowInfoLayout(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * The one- and two-argument constructors chain here, so every instance inflates its children
     * exactly once.
     */
    public FollowInfoLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    /**
     * Subscribes to the article's column, keyed by getColumn_studio_id(). Only success and error
     * code 56100 change state; other errors and cancellation leave the button visible with no
     * message.
     */
    private void followTopic() {
        FollowTopicTask task = new FollowTopicTask(new ApiCallback<FollowTopicBean>() {
            @Override
            public void onSuccess(FollowTopicBean topicBean) {
                //数据重新设置
                article.setColumn_subscribed(true);
                addFollowLayout.setVisibility(GONE);
                ZBToast.showShort(addFollowLayout.getContext(), "关注成功");
                LocalFollowTopicChangeManager.getInstance().addLocalFollowStatusChange(article.getColumn_studio_id(), true);
            }

            @Override
            public void onError(String msg, int code) {
                // Handled like success but without a toast: the subscribed flag, the hidden button
                // and the local record are all set the same way.
                if (code == 56100) {//本次订阅关注已经存在
                    article.setColumn_subscribed(true);
                    addFollowLayout.setVisibility(GONE);
                    LocalFollowTopicChangeManager.getInstance().addLocalFollowStatusChange(article.getColumn_studio_id(), true);
                }
            }

            @Override
            public void onCancel() {

            }
        });
        // The callbacks read the article field when they run, so if setData binds another article
        // before the response arrives, that newer article is the one updated.
        task.exe(article.getColumn_studio_id(), true);
    }

    /**
     * Follows the article's author account. The analytics event below is sent as soon as the
     * request is issued, not after it succeeds.
     */
    private void followUser() {
        /**
         * UGC列表关注
         */
        UserFollowTask followTask = new UserFollowTask(new APIExpandCallBack<UserFollowResponse>() {
            /**
             * 已经关注
             */
            public static final int FOLLOWED_ERROR_CODE = 53000;

            /**
             * 关注失败
             */
            @Override
            public void onError(String error_msg, int error_code) {
                // Error code 53000 resets follow_status to 0, hides the button and records that
                // status locally; the failure toast after this block is shown for every error,
                // 53000 included.
                if (error_code == FOLLOWED_ERROR_CODE) {
                    //数据重新设置
                    article.setFollow_status(0);
                    addFollowLayout.setVisibility(GONE);
                    LocalFollowChangeManager.getInstance().addLocalFollowStatusChange(article.getAccount_id(), article.getFollow_status());
                }
                ZBToast.showShort(addFollowLayout.getContext(), "关注失败");
            }

            /**
             * 关注成功
             */
            @Override
            public void onSuccess(UserFollowResponse userFollowResponse) {
                // A null response changes nothing; otherwise the returned follow_status is stored
                // on the article and passed unchanged to the local manager.
                if (userFollowResponse != null) {
                    //数据重新设置
                    article.setFollow_status(userFollowResponse.follow_status);
                    addFollowLayout.setVisibility(GONE);
                    ZBToast.showShort(addFollowLayout.getContext(), "关注成功");
                    LocalFollowChangeManager.getInstance().addLocalFollowStatusChange(article.getAccount_id(), userFollowResponse.follow_status);

                }

            }
        });
        followTask.setTag(this).exe(article.getAccount_id());
        //埋点
        Analytics.create(getContext(), "A0014", "关注频道页", false)
                .setEventName("点击关注")
                .setUserId(article.getAccount_id())
                .setUserName(article.getAccount_nick_name())
                .setPageType("C71")
                .build()
                .send();
    }

    private void initView(Context context) {
        // attachToRoot is true, so the layout's views become children of this view and the
        // returned view is this layout itself.
        View view = LayoutInflater.from(context).inflate(R.layout.module_list_item_follow_person_title, this, true);
        avatarView = view.findViewById(R.id.module_list_iv_person_avatar);
        nameView = view.findViewById(R.id.module_list_tv_recommend_person_name);
        addFollowLayout = view.findViewById(R.id.module_list_ll_add_follow);
        // All three views share onClick, which tells them apart by id.
        avatarView.setOnClickListener(this);
        nameView.setOnClickListener(this);
        addFollowLayout.setOnClickListener(this);
    }

    /**
     * Only hides the button; the next setData call recomputes its visibility and may show it
     * again.
     */
    public void hideFollowButton() {
        addFollowLayout.setVisibility(GONE);
    }

    @Override
    public void onClick(View v) {
        // Rapid repeated taps are dropped first, then taps made before any article is bound.
        if (ClickUtils.isFastClick())
            return;
        if (article == null) {
            return;
        }
        int id = v.getId();
        if (id == R.id.module_list_ll_add_follow) {//订阅
            if (article.isUGC()) {
                followUser();
            } else {
                followTopic();
            }
        } else if (id == R.id.module_list_iv_person_avatar || id == R.id.module_list_tv_recommend_person_name) {
            if (article.isUGC()) {
                // Local data opens the user page with the signed-in account's id rather than the
                // article's. Remote data uses the author URL and does nothing if that is empty.
                // The analytics event below is sent in both cases.
                if (article.isLocalData()) {
                    Bundle bundle = new Bundle();
                    bundle.putString("id", UserBiz.get().getAccountID());
                    Nav.with(v.getContext())
                            .setExtras(bundle)
                            .toPath("/user/page");

                } else if (!TextUtils.isEmpty(article.getAuthor_url())) {
                    Nav.with(v.getContext()).toPath(article.getAuthor_url());
                }
                Analytics.create(getContext(), "200008", "关注频道页", false)
                        .setEventName("点击创作者信息进入对应个人主页")
                        .setUserId(article.getAccount_id())
                        .setUserName(article.getAccount_nick_name())
                        .setPageType("C71")
                        .build()
                        .send();
            } else
                Nav.with(v.getContext()).to(article.getColumn_url());
        }

    }

    /**
     * A null article is ignored, leaving the previous binding, image and button state in place.
     */
    public void setData(ArticleBean article) {
        if (article == null)
            return;
        this.article = article;
        boolean isUGC = article.isUGC();
        if (isUGC) {
            GlideApp.with(avatarView).load(article.getAuthor_img())
                    .apply(new ImageOptions()
                            .placeholder(R.mipmap.module_list_default_user_icon)
                            .error(R.mipmap.module_list_default_user_icon))
                    .transform(new BorderDrawable(AppUtils.dp2px(0.5f), getResources().getColor(R.color.color_ececec)))
                    .into(avatarView);
            String name_str = article.getAccount_nick_name();
            nameView.setText(name_str);
            //ugc添加了是否关注的判断
            int hideFollow =!article.isOwn()&&(!UserBiz.get().isLoginUser()||(TextUtils.isEmpty(article.getAccount_id())||!TextUtils.equals(article.getAccount_id(),UserBiz.get().getAccountID())))&&article.getFollow_status()!=1&&article.getFollow_status()!=2?0:1;
            // The button shows only when hideFollow is 0. That needs all of these: the article is
            // not own; the user is signed out, or the account id is empty or differs from the
            // signed-in id; and follow_status is neither 1 nor 2. Example: a signed-in user on
            // another account's post with status 0 sees the button; status 1 or 2 hides it.
            addFollowLayout.setVisibility(hideFollow!=0 ? GONE : VISIBLE);
        } else {
            GlideApp.with(avatarView)
                    .load(article.getColumn_logo())
                    .apply(new ImageOptions()
                            .placeholder(R.mipmap.module_list_default_user_icon)
                            .error(R.mipmap.module_list_default_user_icon))
                    .transform(new BorderDrawable(AppUtils.dp2px(0.5f), getResources().getColor(R.color.color_ececec)))
                    .into(avatarView);
            nameView.setText(article.getColumn_name());
            // Column articles show the button only while isColumn_subscribed() is false.
            addFollowLayout.setVisibility(article.isColumn_subscribed() ? GONE : VISIBLE);
        }
    }
}
