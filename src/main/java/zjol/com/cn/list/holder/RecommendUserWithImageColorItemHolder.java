/*
 * Binds a user info bean into a recommended-user card: a rounded background tinted from the bean's
 * colour string, the avatar, an optional certification row, the recommendation reason and a follow
 * button. Tapping the card opens the bean's author URL. Tapping the follow button picks a request
 * by bean type: type 3 toggles a topic follow, and any other type sends a user follow or unfollow.
 * Each response callback first checks the item view is still alive, then updates the bean's
 * follow_status, redraws the button through setFollowStatus, shows a toast and notifies a local
 * status manager so other screens can sync. The operationId given at construction is attached to
 * every analytics event this card reports.
 */
package zjol.com.cn.list.holder;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Outline;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewOutlineProvider;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import cn.com.jalvimex.biz.core.model.UserInfoBean;
import cn.com.jalvimex.biz.core.model.user.UserFollowResponse;
import cn.com.jalvimex.biz.core.nav.Nav;
import cn.com.jalvimex.biz.core.network.compatible.APIExpandCallBack;
import cn.com.jalvimex.biz.core.network.task.FollowTopicTask;
import cn.com.jalvimex.biz.core.network.task.user.UserFollowTask;
import cn.com.jalvimex.biz.core.network.task.user.UserUnFollowTask;
import cn.com.jalvimex.biz.core.utils.LocalTopicFollowStatusManager;
import cn.com.jalvimex.biz.core.utils.LocalUserFollowStatusManager;
import cn.com.jalvimex.biz.core.utils.ScoreUtils;
import cn.com.jalvimex.biz.core.utils.UserBiz;
import cn.torvavel.news.analytics.Analytics;

import com.obribex.adapter.BaseRecyclerViewHolder;
import com.selrovel.core.glide.AppGlideOptions;
import com.selrovel.core.glide.GlideApp;
import com.selrovel.core.utils.ClickTracker;
import com.selrovel.core.utils.UIExtKt;
import com.selrovel.core.utils.UIUtils;
import com.selrovel.core.utils.ZBToast;

import zjol.com.cn.list.R;

/**
 * The holder itself listens only to the follow button; the whole-card click is a method reference
 * attached in bindView. mData is the bound bean inherited from the base holder.
 */
public class RecommendUserWithImageColorItemHolder extends BaseRecyclerViewHolder<UserInfoBean> implements View.OnClickListener {
    public ImageView avatar;
    public ImageView avatarShadow;
    public LinearLayout certInfoContainer;
    public ImageView certIcon;
    public TextView certInfo;
    public TextView userName;
    public LinearLayout followLayout;
    public TextView followStatusText;
    public ImageView followStatusIcon;
    public TextView reasonText;
    public View bgView;

    /**
     * May be null; it is passed unchanged into each analytics ext string built here.
     */
    @Nullable
    public Long operationId;

    /**
     * The layout is inflated by the base constructor, so itemView exists before initView looks up
     * child views; bindView depends on those fields being set.
     */
    public RecommendUserWithImageColorItemHolder(@NonNull ViewGroup parent, @Nullable Long operationId) {
        super(parent, R.layout.module_list_recommend_user_with_image_color_item);
        this.operationId = operationId;
        initView(parent.getContext());
    }

    private void onItemClick(View view) {
        // Shares the fast-click guard with onClick, so a card tap and a follow tap in quick
        // succession are filtered together.
        if (ClickTracker.isFastClick()) {
            return;
        }
        // Both branches navigate to the same author_url; only the user branch also reports an
        // analytics event.
        if (mData.getType() != 3) {
            goUserPage();
        } else {
            goTopicPage();
        }

    }

    private void followTopic() {
        // Captures the bean bound at click time so the callback updates that bean even if the
        // holder has since been rebound; the bean == mData checks redraw the button only while
        // this holder still shows it.
        final UserInfoBean bean = mData;
        new FollowTopicTask(new APIExpandCallBack<Void>() {
            @Override
            public void onSuccess(Void object) {
                if (!UIExtKt.isViewAlive(itemView)) {
                    return;
                }
                // The response carries no body, so the status is flipped locally: 0 becomes 1, and
                // any nonzero value (1 or 2) becomes 0.
                bean.setFollow_status(bean.getFollow_status() == 0 ? 1 : 0);
                if (bean == mData) {
                    setFollowStatus();
                }
                ZBToast.showShortTextToast(followLayout.getContext(),
                        bean.getFollow_status() == 1 ? itemView.getContext().getString(R.string.module_biz_follow_success)
                                : itemView.getContext().getString(R.string.module_biz_unfollow_success));
                LocalTopicFollowStatusManager.getInstance().notifyTopicFollowStatusChanged(bean.getAccount_id(), bean.getFollow_status() == 1);
            }

            @Override
            public void onError(int code, String msg) {
                if (!UIExtKt.isViewAlive(itemView)) {
                    return;
                }
                // Error 56100 is handled by forcing status 1 and notifying followed = true, with
                // no toast; other codes show the server message.
                if (code == 56100) {
                    bean.setFollow_status(1);
                    if (bean == mData) {
                        setFollowStatus();
                    }
                    LocalTopicFollowStatusManager.getInstance().notifyTopicFollowStatusChanged(bean.getAccount_id(), true);
                } else {
                    ZBToast.showShortTextToast(itemView.getContext(), msg);
                }
            }
        }).exe(mData.getAccount_id(), mData.getFollow_status() == 0);
        // Reported right after the request is sent and before any response, so the event name
        // below reads the pre-click status: 0 gives the follow label, anything else the unfollow
        // label.
        String extStr = new Analytics.AnalyticsExtBuilder()
                .dataSource("TM")
                .operationId(operationId)
                .style(91)
                .build();
        Analytics.createBuilderWithPageAndTrack("A0014", "", false)
                .eventName(mData.getFollow_status() == 0 ? "点击关注" : "点击取消关注")
                .eventAction("用户推荐位")
                .eventObjectClassName(mData.getNick_name())
                .eventObjectClassId(mData.getAccount_id())
                .ext(extStr)
                .build()
                .report();
    }

    private void followUser() {
        // These callbacks read mData when the response arrives, not when the request was sent.
        new UserFollowTask(new APIExpandCallBack<UserFollowResponse>() {
            @Override
            public void onSuccess(UserFollowResponse object) {
                if (!UIExtKt.isViewAlive(
                        itemView)) {
                    return;
                }
                // A null response leaves the status, button and toasts unchanged.
                if (object != null) {
                    mData.setFollow_status(object.follow_status);
                    setFollowStatus();
                    // The plain success toast appears only when showScoreToast returns false for
                    // the score notice in the response.
                    if (!ScoreUtils.showScoreToast(followLayout.getContext(), object.score_notify)) {
                        ZBToast.showShortTextToast(followLayout.getContext(), itemView.getContext().getString(R.string.module_biz_follow_success));
                    }
                    LocalUserFollowStatusManager.getInstance().notifyFollowStatusChanged(mData.getAccount_id(), object.follow_status);
                }
            }

            @Override
            public void onError(int code, String msg) {
                if (!UIExtKt.isViewAlive(
                        itemView)) {
                    return;
                }
                // Error 53000 resets the status to 0, redraws and notifies without a toast; any
                // other code toasts the message.
                if (code == 53000) {
                    mData.setFollow_status(0);
                    setFollowStatus();
                    LocalUserFollowStatusManager.getInstance().notifyFollowStatusChanged(mData.getAccount_id(), 0);
                } else {
                    ZBToast.showShortTextToast(followLayout.getContext(), msg);
                }
            }
        }).exe(mData.getAccount_id());
        // onClick calls this only when status is 0, so the event name is always the follow label.
        String extStr = new Analytics.AnalyticsExtBuilder()
                .dataSource("TM")
                .operationId(operationId)
                .style(91)
                .build();
        Analytics.createBuilderWithPageAndTrack("A0014", "", false)
                .eventName("点击关注")
                .eventAction("用户推荐位")
                .eventObjectClassName(mData.getNick_name())
                .eventObjectClassId(mData.getAccount_id())
                .ext(extStr)
                .build()
                .report();
    }

    private void unfollowUser() {
        new UserUnFollowTask(new APIExpandCallBack<UserFollowResponse>() {
            @Override
            public void onSuccess(UserFollowResponse object) {
                if (!UIExtKt.isViewAlive(
                        itemView)) {
                    return;
                }
                if (object != null) {
                    mData.setFollow_status(object.follow_status);
                    setFollowStatus();

                    ZBToast.showShortTextToast(itemView.getContext(), itemView.getContext().getString(R.string.module_biz_unfollow_success));
                    LocalUserFollowStatusManager.getInstance().notifyFollowStatusChanged(mData.getAccount_id(), object.follow_status);
                }
            }

            @Override
            public void onError(int code, String msg) {
                if (!UIExtKt.isViewAlive(
                        itemView)) {
                    return;
                }
                // Unlike following, no error code is special-cased here; the status stays as it
                // was and the message is toasted.
                ZBToast.showShortTextToast(itemView.getContext(), msg);
            }
        }).exe(mData.getAccount_id());
        String extStr = new Analytics.AnalyticsExtBuilder()
                .dataSource("TM")
                .operationId(operationId)
                .style(91)
                .build();
        Analytics.createBuilderWithPageAndTrack("A0014", "", false)
                .eventName("点击取消关注")
                .eventAction("用户推荐位")
                .eventObjectClassName(mData.getNick_name())
                .eventObjectClassId(mData.getAccount_id())
                .ext(extStr)
                .build()
                .report();
    }

    /**
     * Topic navigation reports no analytics event.
     */
    private void goTopicPage() {
        Nav.with(itemView.getContext())
                .to(mData.getAuthor_url());
    }

    private void goUserPage() {
        Nav.with(itemView.getContext())
                .to(mData.getAuthor_url());

        // Unlike the follow events, this ext string sets no data source.
        String extStr = new Analytics.AnalyticsExtBuilder()
                .operationId(operationId)
                .style(91)
                .build();
        Analytics.createBuilderWithPageAndTrack("700074", "", false)
                .eventName("点击进入个人主页")
                .eventAction("用户推荐位")
                .eventObjectClassName(mData.getNick_name())
                .eventObjectClassId(mData.getAccount_id())
                .ext(extStr)
                .build()
                .report();

    }

    private void initView(Context context) {
        avatar = itemView.findViewById(R.id.module_list_recommend_user_avatar);
        avatarShadow = itemView.findViewById(R.id.module_list_recommend_user_avatar_shadow);
        certInfoContainer = itemView.findViewById(R.id.module_list_recommend_user_cert_info_container);
        certIcon = itemView.findViewById(R.id.module_list_iv_cert);
        certInfo = itemView.findViewById(R.id.module_list_recommend_user_cert_info);
        userName = itemView.findViewById(R.id.module_list_recommend_user_name);
        followLayout = itemView.findViewById(R.id.module_list_ll_follow);
        followStatusText = itemView.findViewById(R.id.module_list_tv_follow_status);
        followStatusIcon = itemView.findViewById(R.id.module_list_iv_follow_status);
        reasonText = itemView.findViewById(R.id.module_list_tv_recommend_reason);
        bgView = itemView.findViewById(R.id.module_list_recommend_user_bg);
        // Only the follow button is wired once here; the card listener is set on every bind.
        followLayout.setOnClickListener(this);
    }

    private void setFollowStatus() {
        // INVISIBLE rather than GONE keeps the button's space in the layout. It is hidden on the
        // logged-in user's own card or when there is no author URL to act on.
        if ((UserBiz.get().isLoginUser() && TextUtils.equals(mData.getAccount_id(), UserBiz.get().getAccountID())) || TextUtils.isEmpty(mData.getAuthor_url())) {
            followLayout.setVisibility(View.INVISIBLE);
        } else {
            followLayout.setVisibility(View.VISIBLE);
            // Status 0 shows the add icon on the white add background with dark text. Any other
            // status uses the followed background with white text.
            if (mData.getFollow_status() == 0) {
                // 未关注
                followStatusIcon.setVisibility(View.VISIBLE);
                followLayout.setBackgroundResource(R.drawable.module_list_bg_add_follow_white);
                followStatusIcon.setImageResource(R.mipmap.module_biz_ic_add_follow_black);
                followStatusText.setTextColor(ContextCompat.getColor(followStatusText.getContext(), R.color.color_151515));
                followStatusText.setText("关注");
            } else {
                // 已关注
                followLayout.setBackgroundResource(R.drawable.module_list_bg_followed_white);
                followStatusText.setTextColor(ContextCompat.getColor(followStatusText.getContext(), R.color.color_ffffff));
                // Status 2 hides the icon and shows the mutual label; any other nonzero value, for
                // example 1, shows the followed icon and label.
                if (mData.getFollow_status() == 2) {
                    // 互相关注 隐藏icon
                    followStatusIcon.setVisibility(View.GONE);
                    followStatusText.setText("互相关注");
                } else {
                    followStatusIcon.setVisibility(View.VISIBLE);
                    followStatusIcon.setImageResource(R.mipmap.module_biz_ic_followed_white);
                    followStatusText.setText("已关注");
                }
            }
        }
    }

    @Override
    public void bindView() {
        if (mData == null) {
            return;
        }
        // The outline provider is replaced on each bind and clips the background to the view size
        // with a dp_10 corner radius; setClipToOutline is what makes the corners actually cut the
        // colour.
        bgView.setOutlineProvider(new ViewOutlineProvider() {
            @Override
            public void getOutline(View view, Outline outline) {
                outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(), UIUtils.getDimensionPixelSize(view.getContext(), R.dimen.dp_10));
            }
        });
        bgView.setClipToOutline(true);
        // Color.parseColor throws on a string it cannot parse. Catching it lets the rest of the
        // binding run, and the background and avatar filter are then cleared.
        try {
            // An empty colour string skips both calls, so the background and filter keep whatever
            // this recycled view already had.
            if (!TextUtils.isEmpty(mData.getBg_color())) {
                bgView.setBackgroundColor(Color.parseColor(mData.getBg_color()));
                // The same parsed colour tints the avatar shadow so it blends with the card.
                avatarShadow.setColorFilter(Color.parseColor(mData.getBg_color()));
            }
        } catch (Exception e) {
            e.printStackTrace();
            bgView.setBackground(null);
            avatarShadow.clearColorFilter();
        }
        GlideApp.with(avatar)
                .load(mData.getImage_url())
                .apply(AppGlideOptions.centerCropPlaceholders())
                .into(avatar);

        int qualityType = mData.getQuality_type();
        // The row is hidden only when there is no custom cert text, quality_type is 0 and there is
        // no official cert (cert_type 2 or official status other than 1). The reason text then
        // gets two lines instead of one.
        if (TextUtils.isEmpty(mData.getCert_information()) && qualityType == 0 && (mData.getCert_type() == 2 || mData.getOfficial_cert_status() != 1)) {
            reasonText.setMaxLines(2);
            certInfoContainer.setVisibility(View.GONE);
        } else {
            certInfoContainer.setVisibility(View.VISIBLE);
            reasonText.setMaxLines(1);
            int certIconRes;
            CharSequence certInfoString;
            // Priority is custom cert text, then official cert, then quality_type 1, then the
            // quality label. For example, empty cert text, cert_type 1 and official status 1 gives
            // the official icon with official_cert_info; empty cert text, cert_type 2 and
            // quality_type 2 falls through to the quality icon and label.
            if (!TextUtils.isEmpty(mData.getCert_information())) {
                certIconRes = R.mipmap.module_list_ic_cert;
                certInfoString = mData.getCert_information();
            } else if (mData.getCert_type() != 2 && mData.getOfficial_cert_status() == 1) {
                certIconRes = R.mipmap.module_list_ic_cert_official;
                certInfoString = mData.getOfficial_cert_info();
            } else if(qualityType == 1){
                certIconRes = R.mipmap.module_list_ic_cert_active;
                certInfoString = "活跃潮客";
            } else {
                certIconRes = R.mipmap.module_list_ic_cert_quality;
                certInfoString = "品质潮客";
            }

            certIcon.setImageResource(certIconRes);
            certInfo.setText(certInfoString);
        }

        userName.setText(mData.getNick_name());
        reasonText.setText(mData.getReason());
        setFollowStatus();
        // Reassigned on every bind so the lambda always acts on the current mData.
        itemView.setOnClickListener(this::onItemClick);
    }

    @Override
    public void onClick(View view) {
        if (ClickTracker.isFastClick()) {
            return;
        }
        // Unlike onItemClick, this guards against a null bean, since the listener is attached in
        // initView before any bind. Type 3 routes to the topic toggle; other types follow when
        // status is 0 and unfollow otherwise.
        if(mData != null){
            if (mData.getType() != 3) {
                if (mData.getFollow_status() == 0) {
                    followUser();
                } else {
                    unfollowUser();
                }
            } else {
                followTopic();
            }
        }
    }
}
