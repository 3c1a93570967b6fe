/*
 * Builds one header row for an ArticleBean in a list. The row shows either a column (logo and
 * name) or a user (avatar, frame, medal, cert badges, subtitle), plus status flags and a follow
 * button. The constructor must call initTypedArray, then initView, then initListener, because each
 * step reads fields that the one before it sets. setData picks the column or user branch and
 * always ends in updateFollowStatus, which works out the follow button and the trailing margin.
 * Clicks go to the follow, unfollow, published-list and author-page actions. Their network
 * callbacks change the shared article field, call updateFollowStatus again and broadcast the new
 * state through the local follow status managers.
 */
package zjol.com.cn.list.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import cn.com.jalvimex.biz.core.callbacks.MainActivityInterface;
import cn.com.jalvimex.biz.core.model.ArticleBean;
import cn.com.jalvimex.biz.core.model.ThemeBean;
import cn.com.jalvimex.biz.core.model.UserHomePublishedListBean;
import cn.com.jalvimex.biz.core.model.user.UserFollowResponse;
import cn.com.jalvimex.biz.core.nav.Nav;
import cn.com.jalvimex.biz.core.network.compatible.APIExpandCallBack;
import cn.com.jalvimex.biz.core.network.task.FollowTopicTask;
import cn.com.jalvimex.biz.core.network.task.user.UserFollowTask;
import cn.com.jalvimex.biz.core.network.task.user.UserHomePublishedListTask;
import cn.com.jalvimex.biz.core.network.task.user.UserUnFollowTask;
import cn.com.jalvimex.biz.core.redpacket.PersonalConfigTaskManager;
import cn.com.jalvimex.biz.core.ui.dialog.UserHomePublishedDetailDialog;
import cn.com.jalvimex.biz.core.utils.LocalTopicFollowStatusManager;
import cn.com.jalvimex.biz.core.utils.LocalUserFollowStatusManager;
import cn.com.jalvimex.biz.core.utils.ScoreUtils;
import cn.com.jalvimex.biz.core.utils.ThemeManager;
import cn.com.jalvimex.biz.core.utils.UserBiz;
import cn.torvavel.news.analytics.Analytics;

import com.selrovel.core.glide.AppGlideOptions;
import com.selrovel.core.glide.GlideApp;
import com.selrovel.core.utils.ClickTracker;
import com.selrovel.core.utils.UIExtKt;
import com.selrovel.core.utils.UIUtils;
import com.selrovel.core.utils.ZBToast;

import zjol.com.cn.list.R;

/**
 * The widget is itself the click listener for six child views, and onClick tells them apart by
 * identity. The article field is the one piece of state shared by setData, updateFollowStatus and
 * every network callback. It must be set through setData before a click or an updateFollowStatus
 * call can do anything useful.
 */
public class CommunityUserInfoWidget extends ConstraintLayout implements View.OnClickListener {
    /**
     * These are the allowed values of subTitleType, read from user_sub_title_type. STATE_NONE uses
     * the cert and description chain in setData. STATE_ONE puts the timeline first. STATE_TWO
     * always hides the intro line.
     */
    public final static int STATE_NONE = 0;
    public final static int STATE_ONE = 1;
    public final static int STATE_TWO = 2;

    /**
     * avatarSize is compared with defaultAvatarSize in initView. The avatar and its frame are
     * resized only when an XML attribute gave a different value; otherwise the layout's own size
     * stays.
     */
    public float avatarSize;
    public float defaultAvatarSize;
    public ImageView avatarView;
    public ImageView avatarBorderView;
    public ImageView medalView;
    public ImageView certView;
    /**
     * This follows the same rule as avatarSize: certView is resized only when certSize differs
     * from the 18dp default.
     */
    public float certSize;
    public float defaultCertSize;
    public TextView userNameView;
    public float userNameTextSize;
    public int userNameColor;
    /**
     * A ConstraintSet margin change on userLayout is applied only when this differs from the 10dp
     * default.
     */
    public float nameMarginStart;
    public float defaultNameMarginStart;
    /**
     * setShowCert can change this after construction, but the change shows only on the next
     * setData call.
     */
    public boolean showCert = true;
    public int subTitleType;
    public boolean showBorder;
    public boolean showMedal;
    public float userIntroTextSize;
    public int userIntroColor;
    public TextView userIntroView;
    public ViewGroup addFollowLayout;
    public TextView followStatusText;
    public ImageView followStatusIcon;
    /**
     * When showFocus is false, updateFollowStatus hides the follow button before looking at any
     * article state. When only showFocusOnFollowed is false, the button is hidden once the column
     * or user is already followed.
     */
    public boolean showFocus = true;
    public boolean showFocusOnFollowed = true;
    /**
     * setData replaces this reference. The async callbacks read and write it when they finish, so
     * they act on whatever article is bound at that time.
     */
    public ArticleBean article;
    public ImageView topicRankView;
    public TextView itemFlagView;
    public TextView publishedFlagView;
    public ConstraintLayout userLayout;
    public TextView publishTimeView;
    public ImageView officialCertView;
    /**
     * A value of 0 means no theme color was parsed. updateFollowStatus treats 0 as a flag and then
     * falls back to the drawable and color resources.
     */
    public int mainColor;
    /**
     * This is built once in initView, and only when mainColor was parsed. It is then reused as the
     * unfollowed background for every non-circle follow button.
     */
    public GradientDrawable followBorderDrawable;

    public TextView studioView;

    public CommunityUserInfoWidget(Context context) {
        this(context, null);
    }

    public CommunityUserInfoWidget(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * The order matters: initView reads the sizes and colors from initTypedArray, and initListener
     * needs the views that initView finds.
     */
    public CommunityUserInfoWidget(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initTypedArray(context, attrs);
        initView(context);
        initListener();
    }


    @Override
    public void onClick(View v) {
        // A fast repeat click is dropped here, before any dispatch, so a double tap cannot send
        // the same follow request twice.
        if (ClickTracker.isFastClick()) {
            return;
        }
        // The views are matched by reference to choose an action. Avatar, name, intro and official
        // cert all open the same author page.
        if (v == addFollowLayout) {
            onFollowClicked();
        } else if (v == publishedFlagView) {
            showPublishedList();
        } else if (v == avatarView || v == userNameView || v == userIntroView || v == officialCertView) {
            openAuthorPage();
        }
    }

    /**
     * A column studio id takes priority over user follow state. For users, follow_status 0
     * follows, and any non-zero value, including mutual status 2, unfollows.
     */
    private void onFollowClicked() {
        if (article == null) {
            return;
        }
        if (!TextUtils.isEmpty(article.getColumn_studio_id())) {
            followColumn();
        } else if (article.getFollow_status() == 0) {   //没有关注状态
            followUser();
        } else {   //取消关注
            unfollowUser();
        }
    }


    /**
     * One task both subscribes and unsubscribes. It receives the wanted state, the opposite of the
     * current flag, and on success it flips the local flag instead of reading a server value. For
     * example, with isColumn_subscribed false it calls exe(id, true), and success sets the flag to
     * true and shows the follow-success toast.
     */
    private void followColumn() {
        FollowTopicTask followTopicTask = new FollowTopicTask(new APIExpandCallBack<Void>() {
            @Override
            public void onSuccess(Void o) {
                // The response may arrive after the view is detached from its window, so the
                // widget is left alone when it is no longer alive.
                if (!UIExtKt.isViewAlive(CommunityUserInfoWidget.this)) {
                    return;
                }
                // The flip must come before updateFollowStatus and the toast, because both read
                // the new flag to pick text and style.
                article.setColumn_subscribed(!article.isColumn_subscribed());
                updateFollowStatus();
                ZBToast.showShortTextToast(addFollowLayout.getContext(), article.isColumn_subscribed() ? getContext().getString(R.string.module_biz_follow_success) : getContext().getString(R.string.module_biz_unfollow_success));
                LocalTopicFollowStatusManager.getInstance().notifyTopicFollowStatusChanged(article.getColumn_studio_id(), article.isColumn_subscribed());
            }

            @Override
            public void onError(int code, String message) {
                if (!UIExtKt.isViewAlive(CommunityUserInfoWidget.this)) {
                    return;
                }
                // This code is handled as success: the flag is forced to true and broadcast with
                // no toast. Every other error code shows the server message.
                if (code == 56100) { // 该栏目已关注
                    article.setColumn_subscribed(Boolean.valueOf(true));
                    updateFollowStatus();
                    LocalTopicFollowStatusManager.getInstance().notifyTopicFollowStatusChanged(article.getColumn_studio_id(), true);
                } else {
                    ZBToast.showShortTextToast(getContext(), message);
                }
            }
        });
        // The second argument is the wanted subscription state, so it is the inverse of the
        // current flag.
        followTopicTask.exe(article.getColumn_studio_id(), !article.isColumn_subscribed());
    }

    /**
     * A column opens its column URL and reports no analytics. A user opens the author URL only
     * when it is non-empty, but the click event is reported either way.
     */
    private void openAuthorPage() {
        if (null == article) return;
        if (!TextUtils.isEmpty(article.getColumn_studio_id())) {
            Nav.with(getContext()).to(article.getColumn_url());
        } else {
            if (!TextUtils.isEmpty(article.getAuthor_url())) {
                Nav.with(getContext()).to(article.getAuthor_url());
            }
            // The ext block is attached only when the article has a circle with a non-null id;
            // otherwise ext gets null.
            Analytics.AnalyticsBuilder builder = Analytics.createBuilderWithPageAndTrack("700074", "", false)
                    .eventName("点击进入个人主页")
                    .ext((article.getCircle() != null && article.getCircle().getId() != null) ?
                            new Analytics.AnalyticsExtBuilder()
                                    .circleId(article.getCircle().getId())
                                    .build() : null)
                    .eventObjectClassId(article.getAccount_id())
                    .eventObjectClassName(article.getAccount_nick_name());
            // Each optional field is added only when non-empty. Channel id and name travel
            // together, and so do topic id and name.
            if (!TextUtils.isEmpty(article.getTopicId())) {
                builder.topicID(article.getTopicId());
                builder.topicName(article.getTopicName());
            }
            if (!TextUtils.isEmpty(article.getId())) {
                builder.selfObjectId(article.getId());
            }
            if (!TextUtils.isEmpty(article.getMlf_id())) {
                builder.eventObjectId(article.getMlf_id());
            }
            if (!TextUtils.isEmpty(article.getChannel_id())) {
                builder.eventChannelClassId(article.getChannel_id());
                builder.eventChannelClassName(article.getChannel_name());
            }
            builder.build().report();
        }
    }


    /**
     * The follow request is sent first and the analytics event is reported right away, without
     * waiting for the result. A failed follow is still counted.
     */
    private void followUser() {
        UserFollowTask userFollowTask = new UserFollowTask(new APIExpandCallBack<UserFollowResponse>() {
            @Override
            public void onSuccess(UserFollowResponse userFollowResponse) {
                if (!UIExtKt.isViewAlive(CommunityUserInfoWidget.this)) {
                    return;
                }
                if (userFollowResponse != null) {
                    // The status comes from the server response rather than a fixed 1, so a mutual
                    // follow can come back as 2. updateFollowStatus then shows the mutual text.
                    article.setFollow_status(userFollowResponse.follow_status);
                    updateFollowStatus();
                    // When showScoreToast returns false, the plain follow-success toast is shown
                    // instead, so exactly one toast appears.
                    if (!ScoreUtils.showScoreToast(addFollowLayout.getContext(), userFollowResponse.score_notify)) {
                        ZBToast.showShortTextToast(addFollowLayout.getContext(), getContext().getString(R.string.module_biz_follow_success));
                    }
                    // The change is broadcast under the account id so that other views showing the
                    // same account can update.
                    LocalUserFollowStatusManager.getInstance().notifyFollowStatusChanged(article.getAccount_id(), userFollowResponse.follow_status);
                }
            }

            @Override
            public void onError(int code, String message) {
                if (!UIExtKt.isViewAlive(CommunityUserInfoWidget.this)) {
                    return;
                }
                // For this code the local status is reset to 0, the button is redrawn as
                // unfollowed and the reset is broadcast, all with no toast. Other codes show the
                // server message.
                if (code == 53000) {
                    article.setFollow_status(0);
                    updateFollowStatus();
                    LocalUserFollowStatusManager.getInstance().notifyFollowStatusChanged(article.getAccount_id(), article.getFollow_status());
                } else {
                    ZBToast.showShortTextToast(addFollowLayout.getContext(), message);
                }
            }
        });
        userFollowTask.exe(article.getAccount_id());
        Analytics.AnalyticsBuilder builder = Analytics.createBuilderWithPageAndTrack("A0014", "", false)
                .eventName("点击关注")
                .eventObjectClassName(article.getAccount_nick_name())
                .eventObjectClassId(article.getAccount_id());
        if (!TextUtils.isEmpty(article.getId())) {
            builder.selfObjectId(article.getId());
        }
        if (!TextUtils.isEmpty(article.getMlf_id())) {
            builder.eventObjectId(article.getMlf_id());
        }
        if (!TextUtils.isEmpty(article.getChannel_id())) {
            builder.eventChannelClassId(article.getChannel_id());
            builder.eventChannelClassName(article.getChannel_name());
        }
        builder.build().report();
    }

    /**
     * This must run after initView, because every view given this listener is looked up there.
     */
    private void initListener() {
        addFollowLayout.setOnClickListener(this);
        avatarView.setOnClickListener(this);
        userNameView.setOnClickListener(this);
        userIntroView.setOnClickListener(this);
        officialCertView.setOnClickListener(this);
        publishedFlagView.setOnClickListener(this);
    }

    private void initView(Context context) {
        // attachToRoot is true, so the inflated children become children of this ConstraintLayout,
        // and the returned view is this widget.
        View view = LayoutInflater.from(context).inflate(R.layout.module_list_layout_community_user_info, this, true);
        avatarView = view.findViewById(R.id.module_list_iv_avatar);
        avatarBorderView = view.findViewById(R.id.module_list_iv_avatar_border);
        certView = view.findViewById(R.id.module_list_iv_cert);
        officialCertView = view.findViewById(R.id.module_list_official_cert);
        medalView = view.findViewById(R.id.module_list_iv_medal);
        userNameView = view.findViewById(R.id.module_list_tv_user_name);
        userIntroView = view.findViewById(R.id.module_list_tv_user_intro);
        // The sizes are set in COMPLEX_UNIT_PX because TypedArray.getDimension and the fallback
        // dimensions are already pixel values.
        userNameView.setTextColor(userNameColor);
        userNameView.setTextSize(TypedValue.COMPLEX_UNIT_PX, userNameTextSize);
        userIntroView.setTextColor(userIntroColor);
        userIntroView.setTextSize(TypedValue.COMPLEX_UNIT_PX, userIntroTextSize);
        addFollowLayout = view.findViewById(R.id.module_list_ll_add_follow);
        followStatusText = view.findViewById(R.id.module_list_tv_follow_status);
        followStatusIcon = view.findViewById(R.id.module_list_iv_follow_status);
        topicRankView = view.findViewById(R.id.module_list_topic_rank_num);
        itemFlagView = view.findViewById(R.id.module_list_item_flag);
        publishedFlagView = view.findViewById(R.id.module_list_published_flag);
        studioView = view.findViewById(R.id.module_list_tv_studio);

        userLayout = view.findViewById(R.id.module_list_ll_user);
        publishTimeView = view.findViewById(R.id.module_list_tv_publish_time);
        // The avatar frame is sized at 1.3 times the avatar so it can surround it. For example, an
        // avatarSize of 120px gives a 156px frame after truncation to int.
        if (avatarSize != defaultAvatarSize) {
            UIExtKt.setSize(avatarView, (int) avatarSize, (int) avatarSize);
            UIExtKt.setSize(avatarBorderView, (int) (avatarSize * 1.3), (int) (avatarSize * 1.3));
        }
        if (certSize != defaultCertSize) {
            UIExtKt.setSize(certView, (int) certSize, (int) certSize);
        }
        if (nameMarginStart != defaultNameMarginStart) {
            // clone copies the current constraints of the inflated children, and applyTo writes
            // them back with only the start margin of userLayout changed.
            ConstraintSet constraintSet = new ConstraintSet();
            constraintSet.clone(this);
            constraintSet.setMargin(userLayout.getId(), ConstraintSet.START, (int) nameMarginStart);
            constraintSet.applyTo(this);
        }
        // The theme color is used only when the host context implements MainActivityInterface.
        // Other hosts keep mainColor at 0 and use the resource styles.
        if (context instanceof MainActivityInterface) {
            ThemeBean themeBean = ThemeManager.getInstance().getThemeBean();
            if (themeBean != null && themeBean.getGlobal_config() != null && !TextUtils.isEmpty(themeBean.getGlobal_config().getMain_color())) {
                // Color.parseColor throws on a badly formed string. The catch leaves mainColor at
                // 0 and followBorderDrawable null, so later rendering takes the non-theme
                // branches.
                try {
                    mainColor = Color.parseColor(themeBean.getGlobal_config().getMain_color());
                    followBorderDrawable = new GradientDrawable();
                    followBorderDrawable.setCornerRadius(UIUtils.getDimensionPixelSize(context, R.dimen.dp_10));
                    followBorderDrawable.setStroke(UIUtils.getDimensionPixelSize(context, R.dimen.dp_0_5), mainColor);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * 取关
     */
    private void unfollowUser() {
        // Any success takes the server-returned status, which is normally 0 here, and broadcasts
        // it. Unlike followUser, there is no analytics event and no special error code: every
        // error shows the server message.
        UserUnFollowTask userUnFollowTask = new UserUnFollowTask(new APIExpandCallBack<UserFollowResponse>() {
            @Override
            public void onSuccess(UserFollowResponse userFollowResponse) {
                if (!UIExtKt.isViewAlive(CommunityUserInfoWidget.this)) {
                    return;
                }
                if (userFollowResponse != null) {
                    article.setFollow_status(userFollowResponse.follow_status);
                    updateFollowStatus();
                    ZBToast.showShortTextToast(getContext(), getContext().getString(R.string.module_biz_unfollow_success));
                    LocalUserFollowStatusManager.getInstance().notifyFollowStatusChanged(article.getAccount_id(), userFollowResponse.follow_status);
                }
            }

            @Override
            public void onError(int code, String message) {
                if (!UIExtKt.isViewAlive(CommunityUserInfoWidget.this)) {
                    return;
                }
                ZBToast.showShortTextToast(getContext(), message);
            }
        });
        userUnFollowTask.exe(article.getAccount_id());
    }

    /**
     * 展示已刊发列表详情
     */
    public final void showPublishedList() {
        // The published list is fetched by article uuid, and the dialog opens only when the
        // returned list is non-empty. It needs the context to be a FragmentActivity.
        // commitAllowingStateLoss lets the dialog be added even after the activity state has been
        // saved.
        new UserHomePublishedListTask(new APIExpandCallBack<UserHomePublishedListBean>() {
            @Override
            public void onSuccess(UserHomePublishedListBean userHomePublishedListBean) {
                if (!UIExtKt.isViewAlive(CommunityUserInfoWidget.this)) {
                    return;
                }
                if (userHomePublishedListBean != null && userHomePublishedListBean.getArticle_list() != null && !userHomePublishedListBean.getArticle_list().isEmpty()) {
                    FragmentManager manager = ((FragmentActivity) getContext()).getSupportFragmentManager();
                    manager.beginTransaction().add(UserHomePublishedDetailDialog.newInstance(userHomePublishedListBean.getArticle_list()), UserHomePublishedDetailDialog.class.getSimpleName())
                            .commitAllowingStateLoss();

                }
            }
        }).exe(article.getUuid());
        // This event is keyed to the logged-in account from UserBiz, not to the article author,
        // and it is reported as soon as the request is sent.
        Analytics.createBuilderWithPageAndTrack("580005", "", false)
                .eventName("点击已刊发")
                .eventObjectClassId(UserBiz.get().getAccount().getId())
                .eventObjectClassName(UserBiz.get().getAccount().getNick_name())
                .build().report();
    }

    /**
     * All defaults are resolved to pixels first. An attribute left out therefore produces exactly
     * the default value, and initView's inequality checks skip the resize.
     */
    public final void initTypedArray(Context context, AttributeSet attrs) {
        defaultAvatarSize = UIUtils.getDimensionPixelSize(context, R.dimen.dp_42);
        defaultCertSize = UIUtils.getDimensionPixelSize(context, R.dimen.dp_18);
        defaultNameMarginStart = UIUtils.getDimensionPixelSize(context, R.dimen.dp_10);
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.CommunityUserInfoWidget);
        avatarSize = ta.getDimension(R.styleable.CommunityUserInfoWidget_user_avatar_size, defaultAvatarSize);
        userNameTextSize = ta.getDimension(R.styleable.CommunityUserInfoWidget_user_name_text_size, UIUtils.getDimensionPixelSize(context, R.dimen.dp_15));
        userNameColor = ta.getColor(R.styleable.CommunityUserInfoWidget_user_name_text_color, ContextCompat.getColor(context, R.color.color_000000));
        userIntroTextSize = ta.getDimension(R.styleable.CommunityUserInfoWidget_user_intro_text_size, UIUtils.getDimensionPixelSize(context, R.dimen.sp_12));
        userIntroColor = ta.getColor(R.styleable.CommunityUserInfoWidget_user_intro_text_color, ContextCompat.getColor(context, R.color.color_999999));
        showFocus = ta.getBoolean(R.styleable.CommunityUserInfoWidget_user_show_focus, true);
        nameMarginStart = ta.getDimension(R.styleable.CommunityUserInfoWidget_user_name_margin_start, defaultNameMarginStart);
        certSize = ta.getDimension(R.styleable.CommunityUserInfoWidget_user_cert_size, defaultCertSize);
        showCert = ta.getBoolean(R.styleable.CommunityUserInfoWidget_user_show_cert, true);
        // With no attribute set, subTitleType is STATE_NONE, so setData uses the cert and
        // description chain.
        subTitleType = ta.getInt(R.styleable.CommunityUserInfoWidget_user_sub_title_type, STATE_NONE);
        showFocusOnFollowed = ta.getBoolean(R.styleable.CommunityUserInfoWidget_user_show_focus_on_followed, true);
        showBorder = ta.getBoolean(R.styleable.CommunityUserInfoWidget_user_show_border, true);
        showMedal = ta.getBoolean(R.styleable.CommunityUserInfoWidget_user_show_medal, true);
        // The TypedArray is recycled only after every attribute has been copied into fields. No
        // index is read after this point.
        ta.recycle();
    }


    /**
     * A null article is ignored, so the widget keeps showing whatever it was last bound to. Both
     * branches set the visibility of every view they manage, so a recycled widget does not carry
     * over state from an earlier item.
     */
    public void setData(ArticleBean article) {
        if (article == null) {
            return;
        }
        this.article = article;
        // The column branch shows only logo, name and the optional studio tag. Every user-specific
        // badge and flag is hidden.
        if (!TextUtils.isEmpty(article.getColumn_studio_id())) {
            if (this.article.getShowColumnFlag()) {
                studioView.setVisibility(VISIBLE);
            } else {
                studioView.setVisibility(GONE);
            }
            avatarView.setVisibility(VISIBLE);
            userLayout.setVisibility(VISIBLE);
            GlideApp.with(avatarView)
                    .load(this.article.getColumn_logo())
                    .apply(AppGlideOptions.circleWithBorderDefault(getContext()))
                    .into(avatarView);
            avatarBorderView.setVisibility(GONE);
            medalView.setVisibility(GONE);
            userNameView.setText(this.article.getColumn_name());

            userIntroView.setVisibility(GONE);
            itemFlagView.setVisibility(GONE);
            publishedFlagView.setVisibility(GONE);
            topicRankView.setVisibility(GONE);
            certView.setVisibility(GONE);
            officialCertView.setVisibility(GONE);
            publishTimeView.setVisibility(GONE);
        } else {
            studioView.setVisibility(GONE);
            // The flags have a fixed priority: pending audit, then rejected, then pinned. Pinned
            // checks isTopped on page type 2 but isHome_topped on page type 1.
            if (this.article.getUser_page_type() == 1 && this.article.isWaitAudit()) {
                itemFlagView.setVisibility(VISIBLE);
                itemFlagView.setText("待审核");
                itemFlagView.setTextColor(getContext().getColor(R.color.color_main));
                itemFlagView.setBackgroundResource(R.drawable.module_list_bg_flag_wait_audit);
            } else if (this.article.getUser_page_type() == 1 && this.article.isAuditReject()) {
                itemFlagView.setVisibility(VISIBLE);
                itemFlagView.setTextColor(getContext().getColor(R.color.color_999999));
                itemFlagView.setBackgroundResource(R.drawable.module_list_bg_flag_reject);
                itemFlagView.setText("已退回");
            } else if ((this.article.isTopped() && this.article.getUser_page_type() == 2) || (this.article.isHome_topped() && this.article.getUser_page_type() == 1)) {
                itemFlagView.setVisibility(VISIBLE);
                itemFlagView.setTextColor(getContext().getColor(R.color.color_c40000));
                itemFlagView.setBackgroundResource(R.drawable.module_list_bg_flag_top);
                itemFlagView.setText("置顶");
            } else {
                itemFlagView.setVisibility(GONE);
            }
            // Page types 7 and 8 show the selected-circle icon only when getSelected is
            // Boolean.TRUE. Page type 2 maps topic_flag 1, 2 and 3 to their numbered icons. Every
            // other case hides the view.
            if (this.article.getUser_page_type() == 7 || this.article.getUser_page_type() == 8) {
                if (this.article.getCircle() != null && Boolean.TRUE.equals(this.article.getCircle().getSelected())) {
                    topicRankView.setVisibility(VISIBLE);
                    topicRankView.setImageResource(R.mipmap.module_list_ic_circle_selected);
                } else {
                    topicRankView.setVisibility(GONE);
                }
            } else if (this.article.getUser_page_type() == 2) {
                int rank = this.article.getTopic_flag();
                if (rank == 1) {
                    topicRankView.setVisibility(VISIBLE);
                    topicRankView.setImageResource(R.mipmap.module_list_ic_no_1);
                } else if (rank == 2) {
                    topicRankView.setVisibility(VISIBLE);
                    topicRankView.setImageResource(R.mipmap.module_list_ic_no_2);
                } else if (rank == 3) {
                    topicRankView.setVisibility(VISIBLE);
                    topicRankView.setImageResource(R.mipmap.module_list_ic_no_3);
                } else {
                    topicRankView.setVisibility(GONE);
                }
            } else {
                topicRankView.setVisibility(GONE);
            }
            // The published flag appears only when retrieved equals 2 on page type 1. Tapping it
            // calls showPublishedList.
            if (this.article.getRetrieved() == 2 && this.article.getUser_page_type() == 1) {
                publishedFlagView.setVisibility(VISIBLE);
            } else {
                publishedFlagView.setVisibility(GONE);
            }
            // Page type 1 replaces the whole avatar and name row with the publish time alone.
            if (this.article.getUser_page_type() == 1) {
                avatarView.setVisibility(GONE);
                avatarBorderView.setVisibility(GONE);
                medalView.setVisibility(GONE);
                certView.setVisibility(GONE);
                userLayout.setVisibility(GONE);
                publishTimeView.setVisibility(VISIBLE);
                publishTimeView.setText(this.article.getTimeline());
            } else {
                publishTimeView.setVisibility(GONE);
                avatarView.setVisibility(VISIBLE);
                userLayout.setVisibility(VISIBLE);
                String userName = this.article.getAccount_nick_name();
                String avatar = this.article.getAuthor_img();
                GlideApp.with(avatarView)
                        .load(avatar)
                        .apply(AppGlideOptions.circleWithBorderDefault(getContext()))
                        .into(avatarView);
                // The frame URL is looked up from the avatar URL. Clipping is turned off on the
                // parent so that the frame, which is larger than the avatar, can draw past this
                // widget's edges.
                String avatarBorderUrl = PersonalConfigTaskManager.getInstance().getAvatarBorder(avatar);
                if (showBorder && !TextUtils.isEmpty(avatarBorderUrl)) {
                    avatarBorderView.setVisibility(VISIBLE);
                    if (getParent() instanceof ViewGroup) {
                        ((ViewGroup) getParent()).setClipChildren(false);
                    }
                    GlideApp.with(avatarBorderView)
                            .load(avatarBorderUrl)
                            .into(avatarBorderView);
                } else {
                    avatarBorderView.setVisibility(GONE);
                }
                userNameView.setText(userName);
                String subTitle;
                // The subtitle is the first non-empty value in this order: timeline (only for
                // STATE_ONE), cert information, official cert info (only when cert_type is not 2),
                // then account description. For example, with STATE_NONE, empty cert information,
                // cert_type 1 and non-empty official cert info, the official cert info is shown.
                if (subTitleType == STATE_TWO || this.article.getUser_page_type() == 6) {
                    userIntroView.setVisibility(GONE);
                } else {
                    if (subTitleType == STATE_ONE && !TextUtils.isEmpty(this.article.getTimeline())) {
                        subTitle = this.article.getTimeline();
                    } else if (!TextUtils.isEmpty(this.article.getCert_information())) {
                        subTitle = this.article.getCert_information();
                    } else if (this.article.getCert_type() != 2 && !TextUtils.isEmpty(this.article.getOfficial_cert_info())) {
                        subTitle = this.article.getOfficial_cert_info();
                    } else {
                        subTitle = this.article.getAccount_desc();
                    }
                    // When everything above is empty on page type 9, the subtitle is built from
                    // the edit-time prefix plus content_modify_line, or from the timeline if that
                    // is empty. The IP address follows after two spaces. An empty result hides the
                    // intro line.
                    if (TextUtils.isEmpty(subTitle) && this.article.getUser_page_type() == 9) {   //展示编辑时间和IP地址
                        StringBuilder builder = new StringBuilder();
                        if (!TextUtils.isEmpty(this.article.getContent_modify_line())) {
                            builder.append("编辑于 ");
                            builder.append(this.article.getContent_modify_line());
                        } else if (!TextUtils.isEmpty(this.article.getTimeline())) {
                            builder.append(this.article.getTimeline());
                        }
                        if (!TextUtils.isEmpty(article.getIp_address())) {
                            builder.append("  ");
                            builder.append(article.getIp_address());
                        }
                        subTitle = builder.toString();
                    }
                    if (TextUtils.isEmpty(subTitle)) {
                        userIntroView.setVisibility(GONE);
                    } else {
                        userIntroView.setText(subTitle);
                        userIntroView.setVisibility(VISIBLE);
                    }
                }
                if (showCert) {
                    // getCertIcon returns 0 when there is no icon for this cert type and quality
                    // type pair, and the view is then hidden.
                    int certIcon = UserBiz.get().getCertIcon(this.article.getCert_type(), this.article.getQuality_type());
                    if (certIcon != 0) {
                        certView.setVisibility(VISIBLE);
                        certView.setImageResource(certIcon);
                    } else {
                        certView.setVisibility(GONE);
                    }
                    // The official badge needs cert_type other than 2 and official_cert_status
                    // equal to 1. The same cert_type test also gates the official cert subtitle
                    // above.
                    if (this.article.getCert_type() != 2 && this.article.getOfficial_cert_status() == 1) {
                        officialCertView.setVisibility(VISIBLE);
                    } else {
                        officialCertView.setVisibility(GONE);
                    }
                } else {
                    certView.setVisibility(GONE);
                    officialCertView.setVisibility(GONE);
                }
                // The medal URL is looked up from the avatar URL, the same way as the frame, and
                // showMedal can turn it off.
                String mediaUrl = PersonalConfigTaskManager.getInstance().getFirstMediaUrl(avatar);
                if (showMedal && !TextUtils.isEmpty(mediaUrl)) {
                    medalView.setVisibility(VISIBLE);
                    GlideApp.with(medalView)
                            .load(mediaUrl)
                            .into(medalView);
                } else {
                    medalView.setVisibility(GONE);
                }
            }

        }
        // This runs for both branches and for the page-type-1 case, so the follow button and the
        // trailing margin always match the newly bound article.
        updateFollowStatus();
    }

    /**
     * The flag is only stored here. It affects the cert views on the next setData call.
     */
    public void setShowCert(boolean hasLive) {
        showCert = hasLive;
    }

    /**
     * setData and every follow callback call this. It reads article directly, so an article must
     * already be bound. It ends by recomputing the end margin of the name row.
     */
    public void updateFollowStatus() {
        if (!showFocus) {
            addFollowLayout.setVisibility(GONE);
        } else {
            // The follow button is always hidden on page types 1, 2, 7 and 8, whatever the follow
            // state.
            if (article.getUser_page_type() == 1 ||
                    article.getUser_page_type() == 2 ||
                    article.getUser_page_type() == 7 ||
                    article.getUser_page_type() == 8) {
                addFollowLayout.setVisibility(GONE);
            } else {
                if (!TextUtils.isEmpty(article.getColumn_studio_id())) {   //栏目
                    if (article.isColumn_subscribed()) { //已关注
                        if (showFocusOnFollowed && article.getUser_page_type() != 6) {
                            addFollowLayout.setVisibility(VISIBLE);
                            addFollowLayout.setBackgroundResource(R.drawable.module_biz_bg_followed);
                            followStatusText.setText("已关注");
                            followStatusText.setTextColor(ContextCompat.getColor(getContext(), R.color.color_999999));
                            // The theme tint added in the unfollowed state must be cleared before
                            // the grey followed icon is shown. Otherwise a reused view would keep
                            // the theme color.
                            if (mainColor != 0) {
                                followStatusIcon.clearColorFilter();
                            }
                            followStatusIcon.setImageResource(R.mipmap.module_biz_ic_followed_gray);
                            followStatusIcon.setVisibility(VISIBLE);
                        } else {
                            addFollowLayout.setVisibility(GONE);
                        }
                    } else {
                        addFollowLayout.setVisibility(VISIBLE);
                        followStatusIcon.setVisibility(VISIBLE);
                        if (mainColor != 0) {
                            followStatusIcon.setColorFilter(mainColor);
                            addFollowLayout.setBackground(followBorderDrawable);
                            followStatusText.setTextColor(mainColor);
                        } else {
                            addFollowLayout.setBackgroundResource(R.drawable.module_biz_bg_add_follow);
                            followStatusText.setTextColor(ContextCompat.getColor(getContext(), R.color.color_main));
                        }
                        followStatusIcon.setImageResource(R.mipmap.module_biz_ic_add_follow_blue);
                        followStatusText.setText("关注");
                    }
                } else {  //用户
                    // circleType holds for a circle with an empty style URL on page types 4 or 5.
                    // Those rows get a new white-filled rounded drawable on each call instead of
                    // the shared resources.
                    boolean circleType = article.getCircle() != null && TextUtils.isEmpty(article.getCircle().getStyle_url())
                            && (article.getUser_page_type() == 5 || article.getUser_page_type() == 4);
                    // A status of 2 shows the mutual text with no icon. Any other non-zero status
                    // shows the followed text with the grey icon.
                    if (article.getFollow_status() != 0) {  //关注了，或者互相关注
                        if (mainColor != 0) {
                            followStatusIcon.clearColorFilter();
                        }
                        if (circleType) {
                            GradientDrawable drawable = new GradientDrawable();
                            drawable.setCornerRadius(UIUtils.getDimensionPixelSize(getContext(), R.dimen.dp_10));
                            drawable.setStroke(UIUtils.getDimensionPixelSize(getContext(), R.dimen.dp_0_5),
                                    ContextCompat.getColor(getContext(), R.color.color_999999));
                            drawable.setColor(Color.WHITE);
                            addFollowLayout.setBackground(drawable);
                        } else {
                            addFollowLayout.setBackgroundResource(R.drawable.module_biz_bg_followed);
                        }
                        followStatusText.setTextColor(ContextCompat.getColor(getContext(), R.color.color_999999));
                        if (article.getFollow_status() == 2) {
                            followStatusText.setText("互相关注");
                            followStatusIcon.setVisibility(GONE);
                        } else {
                            followStatusText.setText("已关注");
                            followStatusIcon.setImageResource(R.mipmap.module_biz_ic_followed_gray);
                            followStatusIcon.setVisibility(VISIBLE);
                        }
                    } else { //没关注
                        followStatusIcon.setVisibility(VISIBLE);
                        if (mainColor != 0) {
                            followStatusIcon.setColorFilter(mainColor);
                            if (circleType) {
                                GradientDrawable drawable = new GradientDrawable();
                                drawable.setCornerRadius(UIUtils.getDimensionPixelSize(getContext(), R.dimen.dp_10));
                                drawable.setStroke(UIUtils.getDimensionPixelSize(getContext(), R.dimen.dp_0_5), mainColor);
                                drawable.setColor(Color.WHITE);
                                addFollowLayout.setBackground(drawable);
                            } else {
                                addFollowLayout.setBackground(followBorderDrawable);
                            }
                            followStatusText.setTextColor(mainColor);
                        } else {
                            if (circleType) {
                                GradientDrawable drawable = new GradientDrawable();
                                drawable.setCornerRadius(UIUtils.getDimensionPixelSize(getContext(), R.dimen.dp_10));
                                drawable.setStroke(UIUtils.getDimensionPixelSize(getContext(), R.dimen.dp_0_5), ContextCompat.getColor(getContext(), R.color.color_main));
                                drawable.setColor(Color.WHITE);
                                addFollowLayout.setBackground(drawable);
                            } else {
                                addFollowLayout.setBackgroundResource(R.drawable.module_biz_bg_add_follow);
                            }
                            followStatusText.setTextColor(ContextCompat.getColor(getContext(), R.color.color_main));
                        }
                        followStatusIcon.setImageResource(R.mipmap.module_biz_ic_add_follow_blue);
                        followStatusText.setText("关注");
                    }

                    // The button is hidden for the user's own account, when there is no author
                    // URL, or when the user is already followed and either showFocusOnFollowed is
                    // false or the page type is 6. For example, follow_status 1 on page type 6
                    // hides it even though the followed styling was applied above.
                    boolean showFollowLayout;
                    if ((!TextUtils.isEmpty(article.getAccount_id()) && TextUtils.equals(article.getAccount_id(), UserBiz.get()
                            .getAccountID())) || TextUtils.isEmpty(article.getAuthor_url())
                            || ((!showFocusOnFollowed || article.getUser_page_type() == 6) && article.getFollow_status() != 0)) {
                        showFollowLayout = false;
                    } else {
                        showFollowLayout = true;
                    }

                    addFollowLayout.setVisibility(showFollowLayout ? VISIBLE : GONE);
                }
            }
        }


        // A 10dp end margin is added to the name row whenever any trailing element is not GONE:
        // flag, rank icon, follow button or published flag. With none of them showing, the margin
        // is 0.
        UIExtKt.setMarginEnd(userLayout, itemFlagView.getVisibility() != GONE || topicRankView.getVisibility() != GONE
                || addFollowLayout.getVisibility() != GONE || publishedFlagView.getVisibility() != GONE ? UIUtils.getDimensionPixelSize(getContext(), R.dimen.dp_10) : 0);
    }
}
