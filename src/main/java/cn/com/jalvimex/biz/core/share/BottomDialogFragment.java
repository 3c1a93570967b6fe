/*
 * Shows a bottom share panel for one UmengShareBean and routes each tap to the right share path.
 * showDialog must be called first: it stores the bean and the top activity's class, then adds the
 * fragment. onViewCreated sets which buttons are visible from the bean, the settings and the
 * installed apps, and loads recent chat conversations and news cards. onClick sends platform taps
 * to umengShare, chat taps to the friend search dialog, and custom actions to
 * OnCustomShareMediaListener. The shared callBack closes the panel, reports a result code to the
 * page's JS callback and records the share. The isAutoDismiss flag decides whether a dismissal is
 * reported to that page as a cancel.
 */
package cn.com.jalvimex.biz.core.share;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.com.jalvimex.biz.core.R;
import cn.com.jalvimex.biz.core.SettingBiz;
import cn.com.jalvimex.biz.core.UserBiz;
import com.selrovel.core.model.CardListBean;
import cn.com.jalvimex.biz.core.nav.Nav;
import cn.com.jalvimex.biz.core.network.compatible.APIManager;
import cn.com.jalvimex.biz.core.network.task.ArticleShareTask;
import cn.com.jalvimex.biz.core.ui.adapter.NewsCardListAdapter;
import cn.com.jalvimex.biz.core.ui.adapter.ShareDialogFriendsListAdapter;
import cn.com.jalvimex.biz.core.ui.dialog.BaseDialogFragment;
import cn.com.jalvimex.biz.core.ui.dialog.SearchFriendDialogFragment;
import cn.com.jalvimex.biz.core.ui.toast.ZBToast;
import cn.com.jalvimex.biz.core.ui.widget.ConversationListFooter;
import cn.com.jalvimex.biz.core.utils.ActivityTaskManager;
import com.selrovel.core.utils.ContextUtils;
import cn.com.jalvimex.biz.core.utils.LoadingDialogUtils;
import cn.com.jalvimex.im.tencent.tuichat.bean.message.TUIMessageBean;
import cn.com.jalvimex.im.tencent.tuiconversation.bean.ConversationBean;
import cn.com.jalvimex.biz.core.utils.TUIUtils;
import cn.com.jalvimex.im.tencent.tuicore.component.interfaces.ActionCallback;
import cn.torvavel.news.analytics.AnalyticsTracker;
import cn.torvavel.share.option.ImageShareOption;
import cn.torvavel.share.option.WebShareOption;

import com.obribex.adapter.DecorAdapter;
import com.obribex.adapter.click.OnItemClickListener;
import com.obribex.permission.Permission;
import com.obribex.permission.PermissionHelper;
import com.obribex.permission.callback.PermissionCallback;
import com.common.bridge.bean.ZBJTOpenAppShareMenuRspBean;
import com.tencent.imsdk.v2.V2TIMConversation;
import com.tencent.imsdk.v2.V2TIMConversationListFilter;
import com.tencent.imsdk.v2.V2TIMConversationResult;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMValueCallback;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;
import com.selrovel.core.base.LifecycleActivity;
import com.selrovel.core.utils.ActivityStack;
import com.selrovel.core.utils.AppUtils;
import com.selrovel.core.utils.DisplayUtils;
import com.selrovel.core.utils.click.ClickUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import share.ShareCallback;

public final class BottomDialogFragment extends BaseDialogFragment implements View.OnClickListener {

    /**
     * Starts true and is set to false only in dismissAllDialog, never back. While it is true,
     * onDismiss treats the dismissal as a user cancel and sends code "0" to the page callback.
     * Closes that go through dismissAllDialog therefore report nothing extra.
     */
    private boolean isAutoDismiss = true;//是否自动销毁

    /**
     * Assigned only in showDialog before the fragment is added. Most readers null-check it.
     * initNewsCard and startCardShare rely on earlier checks instead.
     */
    private UmengShareBean mBean;
    private HorizontalScrollView mDefaultMediaContainer;
    private HorizontalScrollView mCustomContainer;

    private LinearLayout mUserCard, mFriend, mChaoYou, mWechat, mQzone, mQQ, mSina, mDingDing;
    private ImageView mFriendView, mWeChatView, mQQView, mQzoneView, mDingDingView;
    private ImageView mIvClose;
    private TextView mTvShareToFriendTip;

    private LinearLayout mSaveVideo, mReport, mCopyLink, mFavorite, mHelpAndFeedback, mTextSize, mDelete, mClearScreen, mNoLongerRecommend, mScreenshot, mTop, mCancelTop;
    private ImageView mTextSizeIcon;
    private RelativeLayout mRlConversation;
    private RelativeLayout mRlNewsCard;
    private RecyclerView mNewsCardListView;
    private TextView mTvNewsCardTitle;
    private RecyclerView mRvFriendsList;
    /**
     * Registered in onResume and unregistered in onPause, so the
     * "action_hide_share_bottom_fragment" local broadcast closes the panel only while the fragment
     * is resumed.
     */
    private HideFragmentReceiver mHideFragmentReceiver = new HideFragmentReceiver();
    /**
     * Class of the top activity when showDialog ran. checkShareTask uses it after a share starts
     * and then sets it to null, so the task check runs at most once per showDialog.
     */
    private Class<? extends Activity> mActivityClass;

    private OnCustomShareMediaListener mOnCustomShareMediaListener;

    /**
     * Returns this so it can be chained with showDialog.
     */
    public BottomDialogFragment setOnCustomShareMediaListener(OnCustomShareMediaListener onCustomShareMediaListener) {
        this.mOnCustomShareMediaListener = onCustomShareMediaListener;
        return this;
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.module_biz_dialog_bottom_layout;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {

        mDefaultMediaContainer = view.findViewById(R.id.hsv_module_share);
        // When only custom media are allowed, the platform row is hidden. The custom row then gets
        // 30dp of top padding below.
        if (mBean != null && mBean.isOnlySupportCustomMedia()) {
            mDefaultMediaContainer.setVisibility(View.GONE);
        } else {
            mDefaultMediaContainer.setVisibility(View.VISIBLE);
        }
        mTvShareToFriendTip = view.findViewById(R.id.tv_share_to_friend_tip);

        mUserCard = view.findViewById(R.id.ll_module_core_user_card);
        mFriend = view.findViewById(R.id.ll_module_core_me_friend);
        mFriendView = view.findViewById(R.id.module_biz_core_iv_friend);
        mChaoYou = view.findViewById(R.id.ll_module_core_me_chao_you);
        mWechat = view.findViewById(R.id.ll_module_core_me_wechat);
        mWeChatView = view.findViewById(R.id.module_biz_core_iv_wechat);
        mQQ = view.findViewById(R.id.ll_module_core_me_qq);
        mQQView = view.findViewById(R.id.module_biz_core_iv_qq);
        mQzone = view.findViewById(R.id.ll_module_core_me_space);
        mQzoneView = view.findViewById(R.id.module_biz_core_iv_qzone);
        mSina = view.findViewById(R.id.ll_module_core_me_sina);
        mDingDing = view.findViewById(R.id.ll_module_core_me_dingding);
        mDingDingView = view.findViewById(R.id.module_biz_core_iv_dingding);
        mIvClose = view.findViewById(R.id.iv_close_dialog);
        mRvFriendsList = view.findViewById(R.id.rv_friends_list);
        mRlConversation = view.findViewById(R.id.module_biz_rl_conversation);
        mRlNewsCard = view.findViewById(R.id.module_biz_rl_news_card);
        mTvNewsCardTitle = view.findViewById(R.id.module_biz_tv_news_card_title);
        mNewsCardListView = view.findViewById(R.id.module_biz_news_card_list);

        mUserCard.setOnClickListener(this);
        mFriend.setOnClickListener(this);
        mWechat.setOnClickListener(this);
        mQzone.setOnClickListener(this);
        mQQ.setOnClickListener(this);
        mSina.setOnClickListener(this);
        mDingDing.setOnClickListener(this);
        mChaoYou.setOnClickListener(this);
        mIvClose.setOnClickListener(this);

        mCustomContainer = view.findViewById(R.id.custom_module_share_container);
        if(mBean != null && mBean.isOnlySupportCustomMedia()) {
            mCustomContainer.setPadding(0, DisplayUtils.dip2px(30), 0, 0);
        }
        mSaveVideo = view.findViewById(R.id.custom_module_biz_save_video);
        mSaveVideo.setOnClickListener(this);
        mReport = view.findViewById(R.id.custom_module_biz_report);
        mReport.setOnClickListener(this);
        mFavorite = view.findViewById(R.id.custom_module_biz_favorite);
        mFavorite.setOnClickListener(this);
        mCopyLink = view.findViewById(R.id.custom_module_biz_copy_link);
        mCopyLink.setOnClickListener(this);
        mHelpAndFeedback = view.findViewById(R.id.custom_module_biz_help_feedback);
        mHelpAndFeedback.setOnClickListener(this);
        mTextSize = view.findViewById(R.id.custom_module_biz_text_size);
        mTextSize.setOnClickListener(this);
        mTextSizeIcon = view.findViewById(R.id.custom_module_biz_text_size_icon);
        mDelete = view.findViewById(R.id.custom_module_biz_delete);
        mDelete.setOnClickListener(this);
        mClearScreen = view.findViewById(R.id.custom_module_biz_clear_screen);
        mClearScreen.setOnClickListener(this);
        mNoLongerRecommend = view.findViewById(R.id.custom_module_biz_no_longer_recommend);
        mNoLongerRecommend.setOnClickListener(this);
        mScreenshot = view.findViewById(R.id.custom_module_biz_screen_shot);
        mScreenshot.setOnClickListener(this);
        mTop = view.findViewById(R.id.custom_module_biz_top);
        mTop.setOnClickListener(this);
        mCancelTop = view.findViewById(R.id.custom_module_biz_cancel_top);
        mCancelTop.setOnClickListener(this);

        // Hides the chat entry for picture shares, when the bean turns chat IM off, or when
        // private chat is disabled in settings. initConversationList checks the same condition, so
        // the two must change together.
        if (mBean != null && (mBean.isPicShare() || !mBean.isShowChatIM() || !SettingBiz.get().isPrivateChatEnable())) {
            //隐藏超友入口
            mChaoYou.setVisibility(View.GONE);
        } else {
            mChaoYou.setVisibility(View.VISIBLE);
        }
        boolean isEnglishContext = ContextUtils.isContextEnglish(getActivity());
        // The news card row needs isShowNewsCard (a non-empty, audited card list) and a
        // non-English context. Doc type 10 swaps the title to the video card text; other types
        // keep the layout's title.
        if (isShowNewsCard() && !isEnglishContext) {
            mRlNewsCard.setVisibility(View.VISIBLE);
            // mBean and getArticle are non-null here because isShowNewsCard already returned true.
            if (mBean.getArticle().getDoc_type() == 10) { //如果是视频
                mTvNewsCardTitle.setText(getString(R.string.module_biz_share_video_card));
            }
        } else {
            mRlNewsCard.setVisibility(View.GONE);
        }
        if (mBean != null && mBean.isShowUserCard()) {
            mUserCard.setVisibility(View.VISIBLE);
        } else {
            mUserCard.setVisibility(View.GONE);
        }
        //只展示自定义分享按钮时，隐藏“分享到好友”Text
        if(mBean != null && mBean.isOnlySupportCustomMedia()){
            // INVISIBLE rather than GONE keeps the tip's space in the layout.
            mTvShareToFriendTip.setVisibility(View.INVISIBLE);
        }
        //未安装微信时显示未安装图标
        if (!AppUtils.isAppInstalled("com.tencent.mm")) {
            mWeChatView.setImageResource(R.mipmap.module_biz_share_weixin_uninstall);
            mFriendView.setImageResource(R.mipmap.module_biz_share_friend_uninstall);
        } else {
            mWeChatView.setImageResource(R.mipmap.module_biz_share_weixin);
            mFriendView.setImageResource(R.mipmap.module_biz_share_friend);
        }
        //未安装手机QQ时显示未安装图标
        if (!AppUtils.isAppInstalled("com.tencent.mobileqq")) {
            mQQView.setImageResource(R.mipmap.module_biz_share_qq_uninstall);
            mQzoneView.setImageResource(R.mipmap.module_biz_share_space_uninstall);
        } else {
            mQQView.setImageResource(R.mipmap.module_biz_share_qq);
            mQzoneView.setImageResource(R.mipmap.module_biz_share_space);
        }
        //未安装钉钉时显示未安装图标
        if (!AppUtils.isAppInstalled("com.alibaba.android.rimet")) {
            mDingDingView.setImageResource(R.mipmap.module_biz_share_dingding_uninstall);
        } else {
            mDingDingView.setImageResource(R.mipmap.module_biz_share_dingding);
        }

        /**
         * 自定义分享
         */
        if (mBean != null) {
            // 至少有一个自定义按钮可见时才显示容器
            int customContainerVisibility = View.GONE;
            // A null media list leaves the container GONE. When mBean is null, this whole block is
            // skipped and the layout's visibility stands.
            if (mBean.getCustomShareMedia()!= null) {
                for (CUSTOM_SHARE_MEDIA media : mBean.getCustomShareMedia()) {
                    switch (media){
                        case REPORT:
                            mReport.setVisibility(View.VISIBLE);
                            break;
                        case FAVORITE:
                            mFavorite.setVisibility(View.VISIBLE);
                            // The selected state comes from the bean, and the label follows it:
                            // collected when selected, favorite otherwise.
                            mFavorite.setSelected(mBean.isFavorite());
                            TextView textView = mFavorite.findViewById(R.id.custom_module_biz_favorite_text);
                            if (textView != null) {
                                textView.setText(getString(mFavorite.isSelected() ? R.string.module_biz_collected : R.string.module_biz_favorite));
                            }
                            break;
                        case COPY_LINK:
                            mCopyLink.setVisibility(View.VISIBLE);
                            break;
                        case SAVE_VIDEO:
                            mSaveVideo.setVisibility(View.VISIBLE);
                            break;
                        case HELP_FEEDBACK:
                            if (!isEnglishContext) {
                                mHelpAndFeedback.setVisibility(View.VISIBLE);
                                // break reaches the line that sets the container VISIBLE. The
                                // continue below skips it, so a list holding only HELP_FEEDBACK in
                                // an English context leaves the container GONE.
                                break;
                            }
                            continue;
                        case TEXT_SIZE:
                            mTextSize.setVisibility(View.VISIBLE);
                            showTextSizeIcon();
                            break;
                        case DELETE:
                            mDelete.setVisibility(View.VISIBLE);
                            break;
                        case CLEAR_SCREEN:
                            mClearScreen.setVisibility(View.VISIBLE);
                            break;
                        case NO_LONGER_RECOMMEND:
                            mNoLongerRecommend.setVisibility(View.VISIBLE);
                            break;
                        case SCREEN_SHOT:
                            mScreenshot.setVisibility(View.VISIBLE);
                            break;
                        case TOP:
                            mTop.setVisibility(View.VISIBLE);
                            break;
                        case CANCEL_TOP:
                            mCancelTop.setVisibility(View.VISIBLE);
                            break;
                        default:
                            // Unlisted values also skip the visibility flag, so they never make
                            // the container show on their own.
                            continue;
                    }
                    // Reached by every case that showed a button. One visible custom button is
                    // enough to show the container.
                    customContainerVisibility = View.VISIBLE;
                }
            }
            mCustomContainer.setVisibility(customContainerVisibility);
        }
        // initNewsCard reads mRlNewsCard's visibility, which is set above, so it must run after
        // it. The conversation load finishes asynchronously.
        initConversationList();
        initNewsCard();
    }

    private void initConversationList() {
        // Needs both the app login and the IM login. A null mBean is allowed and shows the list.
        if (UserBiz.get().isLoginUser() && TUIUtils.isUserLogin()) {
            if (mBean == null || (!mBean.isPicShare() && mBean.isShowChatIM() && SettingBiz.get().isPrivateChatEnable())) {
                V2TIMConversationListFilter filter = new V2TIMConversationListFilter();
                filter.setConversationType(V2TIMConversation.V2TIM_C2C);
                // Asks for the first page (seq 0) of at most 25 one-to-one conversations.
                filter.setCount(25);
                filter.setNextSeq(0);
                V2TIMManager.getConversationManager().getConversationListByFilter(filter, new V2TIMValueCallback<V2TIMConversationResult>() {
                    @Override
                    public void onSuccess(V2TIMConversationResult v2TIMConversationResult) {
                        // A null or empty result leaves the conversation row as the layout has it.
                        // Each conversation is wrapped in a ConversationBean in the order
                        // returned.
                        if (v2TIMConversationResult != null && v2TIMConversationResult.getConversationList() != null && !v2TIMConversationResult.getConversationList().isEmpty()) {
                            List<ConversationBean> customV2TIMConversationList = new ArrayList<>();
                            for (V2TIMConversation v2TIMConversation : v2TIMConversationResult.getConversationList()) {
                                ConversationBean bean = new ConversationBean();
                                bean.setConversation(v2TIMConversation);
                                customV2TIMConversationList.add(bean);
                            }
                            showConversationList(customV2TIMConversationList);
                        }
                    }

                    @Override
                    public void onError(int i, String s) {

                    }
                });
            }
        }
    }

    private void initNewsCard() {
        if (mRlNewsCard.getVisibility() == View.VISIBLE) {
            // getArticle is non-null because the row is visible only after isShowNewsCard passed.
            DecorAdapter<CardListBean> adapter = new NewsCardListAdapter(mBean.getArticle());

            mNewsCardListView.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false));
            mNewsCardListView.setAdapter(adapter);
            adapter.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(View itemView, int position) {
                    if (ClickUtils.isFastClick()) return;
                    // position indexes the article's card list directly in startCardShare.
                    startCardShare(position);
                }
            });
        }
    }

    /**
     * Called at the end of umengShare. It acts only when the user is on tab 0 with nav type
     * "recommend" and task "11" selected. It then waits 1500 ms, finds the live activity of the
     * stored class and finishes the task against it. In every other case it just clears the class.
     */
    public void checkShareTask() {
        if (mActivityClass != null) {
            if (ActivityTaskManager.mCurrentTab == 0 && TextUtils.equals(ActivityTaskManager.mCurrentNavType, "recommend") && ActivityTaskManager.isTaskSelected("11")) {
                DisplayUtils.getMainHandler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // Checked again because the field may have been cleared during the 1500 ms
                        // delay.
                        if (mActivityClass != null) {
                            Activity activity = ActivityStack.getInstance().findActivity(mActivityClass);
                            if (activity != null) {
                                ActivityTaskManager.finishTask(activity);
                            }
                            mActivityClass = null;
                        }
                    }
                }, 1500);
            } else {
                mActivityClass = null;
            }
        }
    }

    private boolean isLocalPicture() {
        return mBean != null
                && !TextUtils.isEmpty(mBean.getImgUri())
                && mBean.getImgUri().startsWith("/");
    }

    private boolean isShowNewsCard() {
        return mBean != null && mBean.getArticle() != null && mBean.getArticle().getCard_list() != null && !mBean.getArticle().getCard_list().isEmpty() && mBean.getArticle().isAudited();
    }

    /**
     * Returns without showing anything, and without storing the bean, when activity or bean is
     * null or the activity is not a FragmentActivity. The stored class comes from
     * DisplayUtils.getTopActivity(), not from the activity passed in.
     */
    public BottomDialogFragment showDialog(Activity activity, UmengShareBean bean) {
        if (activity != null && bean != null) {
            if (!(activity instanceof FragmentActivity)) {
                return this;
            }
            FragmentManager fm = ((FragmentActivity) activity).getSupportFragmentManager();
            this.mBean = bean;
            this.mActivityClass = DisplayUtils.getTopActivity().getClass();
            // isAdded prevents a second add of the same instance. commitAllowingStateLoss lets the
            // add go through even after the activity's state is saved.
            if (!activity.isFinishing() && !isAdded() && mBean != null) {
                fm.beginTransaction()
                        .add(this, BottomDialogFragment.class.getSimpleName()).commitAllowingStateLoss();
            }
        }

        return this;
    }

    @Override
    public void onStop() {
        super.onStop();
        // Leaving the screen closes the panel through dismissAllDialog, which also clears
        // isAutoDismiss.
        dismissAllDialog();
    }

    @Override
    public void onClick(View v) {
        // Drops rapid repeat taps so one gesture starts one share.
        if (ClickUtils.isFastClick()) return;
        // Typed Enum<?> so it can hold either a SHARE_MEDIA or a CUSTOM_SHARE_MEDIA. The block at
        // the end dispatches on that type.
        Enum<?> shareMedia = null;
        int id = v.getId();
        if (id == R.id.iv_close_dialog) {
            if (mBean != null) {
                // YIXIN matches no case in openAppShareMenuResult, so the reply carries only
                // cancel code "0" with shareTo unset.
                openAppShareMenuResult("0", SHARE_MEDIA.YIXIN);
            }
            dismissAllDialog();
            return;
        } else if (id == R.id.ll_module_core_me_chao_you) {
            // Leaves shareMedia null, so the method returns after opening the friend search.
            shareFriends();
        } else if (id == R.id.ll_module_core_me_friend) {
            shareMedia = SHARE_MEDIA.WEIXIN_CIRCLE;
        } else if (id == R.id.ll_module_core_me_wechat) {
            shareMedia = SHARE_MEDIA.WEIXIN;
        } else if (id == R.id.ll_module_core_me_qq) {
            shareMedia = SHARE_MEDIA.QQ;
        } else if (id == R.id.ll_module_core_me_space) {
            shareMedia = SHARE_MEDIA.QZONE;
        } else if (id == R.id.ll_module_core_me_sina) {
            shareMedia = SHARE_MEDIA.SINA;

            // SINA records analytics and an ArticleShareTask (flag false) as soon as it is tapped.
            // Every platform also gets the flag-true task in callBack.onResult if the share
            // succeeds.
            if (mBean != null && mBean.getAnalytic() != null) {
                AnalyticsTracker.create("", mBean.getAnalytic().pageType, false)
                        .setEventDetail("")
                        .setRemark("")
                        .setObjectId(mBean.getAnalytic().objectID)
                        .setSelfObjectId(mBean.getAnalytic().selfObjectID)
                        .setObjectShortName(mBean.getAnalytic().objectShortName)
                        .setUrl(mBean.getAnalytic().ilurl)
                        .setClassId(mBean.getAnalytic().classID)
                        .setClassShortName(mBean.getAnalytic().classShortName)
                        .setObjectType(mBean.getAnalytic().objectType)
                        .setOwnerId(mBean.getAnalytic().accountId)
                        .setOwnerName(mBean.getAnalytic().nickName)
                        .setTopicId(mBean.getAnalytic().topicID)
                        .setTopicName(mBean.getAnalytic().topicName)
                        .columnId(mBean.getAnalytic().column_id)
                        .setColumnName(mBean.getAnalytic().column_name)
                        .setExt(mBean.getAnalytic().ext)
                        .build().send();
                ArticleShareTask.createTask(mBean, this, false, mBean.isNeedShowScoreToast());
            }

        } else if (id == R.id.ll_module_core_me_dingding) {
            shareMedia = SHARE_MEDIA.DINGTALK;
        } else if (id == R.id.ll_module_core_user_card) {
            // 个人名片，采用TUMBLR渠道
            shareMedia = SHARE_MEDIA.TUMBLR;
        } else if (id == R.id.custom_module_biz_report) {
            shareMedia = CUSTOM_SHARE_MEDIA.REPORT;
        } else if (id == R.id.custom_module_biz_save_video) {
            shareMedia = CUSTOM_SHARE_MEDIA.SAVE_VIDEO;
        } else if (id == R.id.custom_module_biz_copy_link) {
            shareMedia = CUSTOM_SHARE_MEDIA.COPY_LINK;
            // COPY_LINK, TEXT_SIZE, DELETE, CLEAR_SCREEN, NO_LONGER_RECOMMEND, SCREEN_SHOT, TOP
            // and CANCEL_TOP close the panel before the listener runs. REPORT, SAVE_VIDEO,
            // FAVORITE and HELP_FEEDBACK leave it open.
            dismissAllDialog();
        } else if (id == R.id.custom_module_biz_favorite) {
            shareMedia = CUSTOM_SHARE_MEDIA.FAVORITE;
        } else if (id == R.id.custom_module_biz_help_feedback) {
            shareMedia = CUSTOM_SHARE_MEDIA.HELP_FEEDBACK;
            // HELP_FEEDBACK opens the feedback list here. The listener is still told afterwards.
            Nav.with(getContext()).toPath(getString(R.string.router_path_native_user_feedback_list));
        } else if (id == R.id.custom_module_biz_text_size) {
            shareMedia = CUSTOM_SHARE_MEDIA.TEXT_SIZE;
            dismissAllDialog();
        } else if (id == R.id.custom_module_biz_delete) {
            shareMedia = CUSTOM_SHARE_MEDIA.DELETE;
            dismissAllDialog();
        } else if (id == R.id.custom_module_biz_clear_screen) {
            shareMedia = CUSTOM_SHARE_MEDIA.CLEAR_SCREEN;
            dismissAllDialog();
        } else if (id == R.id.custom_module_biz_no_longer_recommend) {
            shareMedia = CUSTOM_SHARE_MEDIA.NO_LONGER_RECOMMEND;
            dismissAllDialog();
        } else if (id == R.id.custom_module_biz_screen_shot) {
            shareMedia = CUSTOM_SHARE_MEDIA.SCREEN_SHOT;
            dismissAllDialog();
        } else if (id == R.id.custom_module_biz_top) {
            shareMedia = CUSTOM_SHARE_MEDIA.TOP;
            dismissAllDialog();
        } else if (id == R.id.custom_module_biz_cancel_top) {
            shareMedia = CUSTOM_SHARE_MEDIA.CANCEL_TOP;
            dismissAllDialog();
        }

        // Null for the chat entry and for any id not listed above.
        if (shareMedia == null) return;

        // 个人名片，采用TUMBLR渠道
        if (shareMedia == SHARE_MEDIA.TUMBLR) {
            starUserCardShare();
        } else if (shareMedia instanceof SHARE_MEDIA) {
            startShare((SHARE_MEDIA) shareMedia);
        } else {
            // Without a listener, a custom tap does only the dismiss or navigation done above.
            if (mOnCustomShareMediaListener != null) {
                mOnCustomShareMediaListener.onItemClick(v, (CUSTOM_SHARE_MEDIA) shareMedia);
            }
        }
    }

    private void starUserCardShare() {
        if (mBean != null) {
            // Appends the account id directly to the personal-card route. The analytics event
            // below is sent even when mBean is null.
            Nav.with(this).toPath(getString(R.string.router_path_personal_card_html) + "" + mBean.getAccountId());
        }
        AnalyticsTracker.create("", "", false).build().send();
    }

    private void startShare(SHARE_MEDIA type) {
        if (mBean != null) {
            // The image branch of umengShare reads shareBean.getPlatform() rather than its
            // parameter, so this assignment decides the image share's platform.
            mBean.setPlatform(type);
            // Clears any loading dialog left over from an earlier attempt.
            LoadingDialogUtils.newInstance().dismissLoadingDialogNoText();
            if (isLocalPicture()) {
                // A local image needs storage read and write permission before sharing. If
                // granted, it shares. If denied forever, it opens the settings dialog. Any other
                // denial does nothing.
                PermissionHelper.request(getActivity(), new PermissionCallback() {
                    @Override
                    public void onDenied(@NonNull List<String> deniedList, @Nullable List<String> foreverDeniedList) {
                        if (foreverDeniedList != null && foreverDeniedList.size() > 0) {
                            PermissionHelper.showSettingsDialog(DisplayUtils.getTopActivity(), "开启存储权限进行分享");
                        }
                    }

                    @Override
                    public void onGranted(boolean allGranted) {
                        if (mBean != null) {
                            umengShare(type, mBean);
                        }
                    }
                }, Permission.STORAGE_READ, Permission.STORAGE_WRITE);

            } else if (mBean != null) {
                umengShare(type, mBean);
            }
        }
    }

    @SuppressLint("MissingPermission")
    public void umengShare(SHARE_MEDIA share_mediaType, @NonNull UmengShareBean shareBean) {
        // Link shares run on the calling thread. Picture shares build their image on a new thread.
        if (!shareBean.isPicShare()) {
            // 目标链接为空时使用默认主页地址
            if (TextUtils.isEmpty(shareBean.getTargetUrl())) {
                shareBean.setTargetUrl(APIManager.scheme() + "://" + APIManager.tmHost());
            }

            // QQ 分享链接不带参数时追加 shareChannel 参数
            if (share_mediaType == SHARE_MEDIA.QQ) {
                Uri uri = Uri.parse(shareBean.getTargetUrl());
                if(uri != null) {
                    Set<String> set = uri.getQueryParameterNames();
                    if (set == null || set.size() == 0) {
                        uri = uri.buildUpon().appendQueryParameter("shareChannel", "qq").build();
                        shareBean.setTargetUrl(uri.toString());
                    }
                }
            }

            UMWeb web = ShareHelper.setShareUMWeb(shareBean);
            // This loading dialog is closed by dismissAllDialog in the callbacks, by onInstallOut,
            // or by onPause.
            LoadingDialogUtils.newInstance().showLoading();

            // QQ 回调
            if ((share_mediaType == SHARE_MEDIA.QQ || share_mediaType == SHARE_MEDIA.QZONE) && DisplayUtils.getTopActivity() instanceof LifecycleActivity) {
                ((LifecycleActivity) DisplayUtils.getTopActivity()).registerActivityCallbacks(ShareOnResultCallback.get());
            }

            new WebShareOption(DisplayUtils.getTopActivity())
                    .setWeb(web)
                    .setPlatform(share_mediaType)
                    .setCallback(callBack)
                    .share();

        } else {
            // If createImage returns null, nothing is shared, no callback fires and no loading
            // dialog appears. The loading dialog is posted to the UI thread only while this
            // fragment is still added.
            new Thread(new Runnable() {
                @Override
                public void run() {
                    UMImage image = ShareHelper.createImage(shareBean);
                    if (image != null) {
                        if (isAdded()) {
                            DisplayUtils.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    LoadingDialogUtils.newInstance().showLoading();
                                }
                            });
                        }

                        // QQ 回调
                        if ((share_mediaType == SHARE_MEDIA.QQ || share_mediaType == SHARE_MEDIA.QZONE) && DisplayUtils.getTopActivity() instanceof LifecycleActivity) {
                            ((LifecycleActivity) DisplayUtils.getTopActivity()).registerActivityCallbacks(ShareOnResultCallback.get());
                        }

                        new ImageShareOption(DisplayUtils.getTopActivity())
                                .setImage(image)
                                .setPlatform(shareBean.getPlatform())
                                .setCallback(callBack)
                                .share();
                    }
                }
            }).start();
        }
        // Runs as soon as the share is dispatched, before its outcome is known. In the image
        // branch, this thread may still be building the image.
        checkShareTask();
    }

    private void shareFriends() {
        // Stops if the host activity is missing, finishing or destroyed, because a fragment is
        // added through its manager below.
        if (getActivity() == null || getActivity().isFinishing() || getActivity().isDestroyed()) { return; }

        // A guest is sent to login and the panel closes.
        if (!UserBiz.get().isLoginUser()) {
            Nav.with(getActivity()).to(getString(R.string.router_path_login));
            dismissAllDialog();
            return;
        }

        final SearchFriendDialogFragment dialogFragment = new SearchFriendDialogFragment();
        // The bean goes to the search dialog. This panel stays open under it.
        dialogFragment.setUmengShareBean(mBean);
        getActivity().getSupportFragmentManager().beginTransaction()
                .add(dialogFragment, SearchFriendDialogFragment.class.getSimpleName()).commitAllowingStateLoss();
    }

    private void showConversationList(final List<ConversationBean> customV2TIMConversationList) {
        mRlConversation.setVisibility(View.VISIBLE);
        mRvFriendsList.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false));
        DecorAdapter<ConversationBean> adapter = new ShareDialogFriendsListAdapter(customV2TIMConversationList);
        // The footer appears only with 5 or more conversations and opens the same friend search as
        // the chat entry. Item positions still index customV2TIMConversationList.
        if (customV2TIMConversationList.size() >= 5) {
            ConversationListFooter footerHolder = new ConversationListFooter(mRvFriendsList, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(ClickUtils.isFastClick()) {
                        return;
                    }
                    shareFriends();
                }
            });
            adapter.addFooterView(footerHolder.getItemView());
        }
        mRvFriendsList.setAdapter(adapter);
        // 点击会话直接分享给该好友
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View itemView, int position) {
                if(ClickUtils.isFastClick()) return;

                LoadingDialogUtils.newInstance().showLoading();
                ConversationBean bean = customV2TIMConversationList.get(position);
                // Group conversations share by group id, others by user id. The filter above
                // requests only one-to-one conversations.
                boolean isGroup = bean.getType() == V2TIMConversation.V2TIM_GROUP;
                UmengShareUtils.getInstance().shareIM(mBean, isGroup, isGroup ? bean.getGroupId() : bean.getUserId(), new ActionCallback<TUIMessageBean>() {
                    @Override
                    public void onSuccess(TUIMessageBean tuiMessageBean) {
                        LoadingDialogUtils.newInstance().dismissLoadingDialogNoText();
                        // On success it closes the loading dialog, shows a toast and records
                        // analytics. The panel stays open.
                        ZBToast.showShort(getActivity(), DisplayUtils.getString(R.string.module_biz_share_success));
                        UmengShareUtils.getInstance().shareIMAnalytics(mBean, "", "分享给私信好友成功");
                    }

                    @Override
                    public void onError(String tag, int code, String msg) {
                        LoadingDialogUtils.newInstance().dismissLoadingDialogNoText();
                        // The error message from the IM call is shown as is.
                        ZBToast.showShort(getActivity(), msg);
                    }
                });
            }
        });
    }

    private void showTextSizeIcon() {
        float scale = SettingBiz.get().getHtmlFontScale();
        String textSizeIcon;
        // Exact comparisons against 0.9, 1.0, 1.1 and 1.2. Any other scale falls back to the
        // normal icon.
        if (scale == 0.9f) {
            textSizeIcon = getString(R.string.module_biz_change_font_small);
        } else if (scale == 1.0f) {
            textSizeIcon = getString(R.string.module_biz_share_text_size_normal);
        } else if (scale == 1.1f) {
            textSizeIcon = getString(R.string.module_biz_share_text_size_big);
        } else if (scale == 1.2f) {
            textSizeIcon = getString(R.string.module_biz_share_text_size_super);
        } else {
            textSizeIcon = getString(R.string.module_biz_share_text_size_normal);
        }
        // The chosen string's value is looked up at runtime as a mipmap name in the app's package.
        // For example, scale 1.1f uses the value of module_biz_share_text_size_big.
        mTextSizeIcon.setImageResource(getResources().getIdentifier(textSizeIcon, "mipmap", getActivity().getPackageName()));
    }

    public void startCardShare(int position) {
        if (mBean != null) {
            List<CardListBean> cardListBean = new ArrayList<>();
            // Shares just the tapped card, wrapped in a one-item list, and then closes the panel.
            cardListBean.add(mBean.getArticle().getCard_list().get(position));
            UmengShareUtils.getInstance().startCardShare(mBean, cardListBean);
            ShareAnalyticUtil.cardAnalytic(mBean.getAnalytic());
            dismissAllDialog();
        }
    }

    /**
     * 打开门户APP的分享面板回调
     */
    private void openAppShareMenuResult(String code, SHARE_MEDIA platform) {
        // Replies only when the bean carries both a JS callback and a result callback name.
        // Otherwise closes and results go unreported.
        if (mBean == null || mBean.getJsCallback() == null || TextUtils.isEmpty(mBean.getResultCallback())) {
            return;
        }
        ZBJTOpenAppShareMenuRspBean.DataBean data = new ZBJTOpenAppShareMenuRspBean.DataBean();
        // Maps the platform to shareTo codes "1" to "6". Any other platform, such as YIXIN, leaves
        // shareTo unset.
        switch (platform) {
            case WEIXIN:
                data.setShareTo("1");
                break;
            case WEIXIN_CIRCLE:
                data.setShareTo("2");
                break;
            case DINGTALK:
                data.setShareTo("3");
                break;
            case QQ:
                data.setShareTo("4");
                break;
            case SINA:
                data.setShareTo("5");
                break;
            case QZONE:
                data.setShareTo("6");
                break;
            default:
                break;
        }
        ZBJTOpenAppShareMenuRspBean typeRspBean = new ZBJTOpenAppShareMenuRspBean();
        typeRspBean.setCode(code);//0取消  1成功
        typeRspBean.setData(data);
        // Sends the code ("0" cancel, "1" success) and data to the page under the bean's result
        // callback name.
        mBean.getJsCallback().exeJs(typeRspBean, mBean.getResultCallback());
    }

    /**
     * Every programmatic close goes through here. It closes the panel even after state is saved,
     * hides the loading dialog and marks the close as not automatic.
     */
    public void dismissAllDialog() {
        dismissAllowingStateLoss();
        LoadingDialogUtils.newInstance().dismissLoadingDialogNoText();
        isAutoDismiss = false;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        // Only closes not made by dismissAllDialog, such as back or an outside tap, report a
        // cancel.
        if (isAutoDismiss && mBean != null) {
            openAppShareMenuResult("0", SHARE_MEDIA.YIXIN);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Clears the loading dialog whenever the panel loses focus, for example when the share
        // target opens.
        LoadingDialogUtils.newInstance().dismissLoadingDialogNoText();

        LocalBroadcastManager.getInstance(getContext()).unregisterReceiver(mHideFragmentReceiver);
    }

    @Override
    public void onResume() {
        super.onResume();
        LocalBroadcastManager.getInstance(getContext()).registerReceiver(mHideFragmentReceiver, new IntentFilter("action_hide_share_bottom_fragment"));
    }

    private class HideFragmentReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            dismissAllDialog();
        }
    }

    /**
     * Shared by the link and image branches of umengShare. Empty hooks ignore those events.
     */
    ShareCallback callBack = new ShareCallback() {

        @Override
        public void onStart(SHARE_MEDIA share_media) {
        }

        @Override
        public void onImageEmpty(SHARE_MEDIA share_media) {

        }

        @Override
        public void onTextEmpty(SHARE_MEDIA share_media, String s) {

        }

        @Override
        public void onResult(final SHARE_MEDIA share_media) {
            // Closes first, then reports "1" for the platform and records the share task (flag
            // true) and single-platform analytics.
            dismissAllDialog();

            // 告诉门户APP分享结果
            openAppShareMenuResult("1", share_media);

            if (mBean != null) {

                ArticleShareTask.createTask(mBean, this, true, mBean.isNeedShowScoreToast());
                ShareAnalyticUtil.singleAnalytic(mBean.getAnalytic(), share_media);
            }
        }

        @Override
        public void onError(SHARE_MEDIA share_media, Throwable throwable) {
            // 告诉门户APP分享结果
            openAppShareMenuResult("0", share_media);
            // A failure reports "0", shows a generic failure toast and closes the panel.
            ZBToast.showShort(DisplayUtils.getString(R.string.module_core_share_failed));
            dismissAllDialog();
        }

        @Override
        public void onCancel(SHARE_MEDIA share_media) {
            // 告诉门户APP分享结果
            openAppShareMenuResult("0", share_media);

            // A cancel from the share SDK reports "0" with the platform and closes the panel.
            dismissAllDialog();
        }

        @Override
        public void onInstallOut(final SHARE_MEDIA platform) {

            // Runs its work on the UI thread. It shows the matching toast only when the package
            // check confirms the app is missing. The panel itself stays open.
            DisplayUtils.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    LoadingDialogUtils.newInstance().dismissLoadingDialogNoText();

                    if (platform == SHARE_MEDIA.WEIXIN || platform == SHARE_MEDIA.WEIXIN_CIRCLE) {
                        if (!AppUtils.isAppInstalled("com.tencent.mm")) {
                            ZBToast.showShort(getActivity(), getString(R.string.module_biz_wechat_client_not_installed));
                        }
                    } else if (platform == SHARE_MEDIA.QQ || platform == SHARE_MEDIA.QZONE) {
                        if (!AppUtils.isAppInstalled("com.tencent.mobileqq")) {
                            ZBToast.showShort(getActivity(), getString(R.string.module_biz_qq_client_not_installed));
                        }

                    } else if (platform == SHARE_MEDIA.DINGTALK) {
                        if (!AppUtils.isAppInstalled("com.alibaba.android.rimet")) {
                            ZBToast.showShort(getActivity(), DisplayUtils.getString(R.string.module_biz_dingtalk_client_not_installed));
                        }
                    }
                }
            });
        }

        @Override
        public void onWebUrlEmpty(SHARE_MEDIA share_media) {

        }

        @Override
        public void onMiniEmpty(SHARE_MEDIA share_media) {

        }

        @Override
        public void onShareEmpty(SHARE_MEDIA share_media) {

        }
    };
}
