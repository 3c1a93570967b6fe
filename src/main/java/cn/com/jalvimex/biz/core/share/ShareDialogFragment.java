/*
 * Builds and runs a bottom sheet that offers ways to share or act on one UmengShareBean.
 * showDialog stores the bean and adds the fragment. onViewCreated then reads that bean to decide
 * which rows are visible: platform icons, IM friend and group entries, news cards, custom action
 * buttons and circle-management stubs. It also starts an async fetch of recent IM conversations.
 * Every button routes to the single onClick. Platform taps go to UmengShareUtils, and custom
 * actions are handed back through mOnShareCallback. Circle-management actions call network tasks,
 * patch the shared ArticleBean/CircleData in place and broadcast "refresh_circles" so other
 * screens can reload.
 */
package cn.com.jalvimex.biz.core.share;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.com.jalvimex.biz.core.R;
import cn.com.jalvimex.biz.core.callbacks.IMShareCallback;
import cn.com.jalvimex.biz.core.databinding.ModuleBizDialogBottomLayoutBinding;
import cn.com.jalvimex.biz.core.model.ArticleBean;
import cn.com.jalvimex.biz.core.model.CircleBoardBean;
import cn.com.jalvimex.biz.core.model.CircleData;
import cn.com.jalvimex.biz.core.model.CirclePermissionBean;
import cn.com.jalvimex.biz.core.nav.Nav;
import cn.com.jalvimex.biz.core.network.compatible.APIExpandCallBack;
import cn.com.jalvimex.biz.core.network.task.ChangeCircleBoardTask;
import cn.com.jalvimex.biz.core.network.task.SetCircleArticleSelectedTask;
import cn.com.jalvimex.biz.core.network.task.SetCircleArticleTopTask;
import cn.com.jalvimex.biz.core.ui.adapter.NewsCardListAdapter;
import cn.com.jalvimex.biz.core.ui.adapter.ShareToIMAdapter;
import com.selrovel.core.ui.dialog.BaseBottomDialogFragment;
import cn.com.jalvimex.biz.core.ui.dialog.ChangeCircleBoardDialogFragment;
import cn.com.jalvimex.biz.core.ui.dialog.SelectTopBoardDialogFragment;
import cn.com.jalvimex.biz.core.ui.dialog.ShareToFriendDialogFragment;
import cn.com.jalvimex.biz.core.ui.dialog.ShareToGroupDialogFragment;
import cn.com.jalvimex.biz.core.ui.holder.NewsCardWebViewHolder;
import cn.com.jalvimex.biz.core.umeng.UmengHelper;
import cn.com.jalvimex.biz.core.utils.CirclesPermissionManager;
import cn.com.jalvimex.biz.core.utils.LoadingDialogUtils;
import cn.com.jalvimex.biz.core.utils.SettingBiz;
import cn.com.jalvimex.biz.core.utils.TUIUtils;
import cn.com.jalvimex.biz.core.utils.UserBiz;
import cn.torvavel.news.analytics.Analytics;

import com.obribex.adapter.DecorAdapter;
import com.tencent.imsdk.v2.V2TIMCallback;
import com.tencent.imsdk.v2.V2TIMConversation;
import com.tencent.imsdk.v2.V2TIMConversationListFilter;
import com.tencent.imsdk.v2.V2TIMConversationResult;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.imsdk.v2.V2TIMValueCallback;
import com.tencent.qcloud.tuichat.util.ChatMessageParser;
import com.tencent.qcloud.tuiconversation.bean.ConversationInfo;
import com.tencent.qcloud.tuiconversation.util.ConversationUtils;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.selrovel.core.model.CardListBean;
import com.selrovel.core.ui.dialog.ZBDialog;
import com.selrovel.core.utils.AppUtils;
import com.selrovel.core.utils.ClickTracker;
import com.selrovel.core.utils.ContextUtils;
import com.selrovel.core.utils.LanguageUtils;
import com.selrovel.core.utils.UIExtKt;
import com.selrovel.core.utils.ZBToast;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * 分享弹窗
 */
public final class ShareDialogFragment extends BaseBottomDialogFragment implements View.OnClickListener {

    /**
     * View binding created in onCreateView; every later view lookup goes through it, so it must
     * not be touched before onCreateView has run.
     */
    private ModuleBizDialogBottomLayoutBinding mBinding;
    /**
     * Share payload set by showDialog before the fragment is added. The same object is mutated
     * here: setPlatform, setCircle and the circle flags are changed, so the caller sees those
     * changes.
     */
    private UmengShareBean mBean;
    /**
     * The circle-content buttons below stay null until initCirclesPermission inflates their stub
     * and the matching permission code is present. onClick compares the clicked view against them,
     * and a null field never equals a real view.
     */
    private View mRemoveCirclesContainer;
    private View mChangeCirclesBoardContainer;
    private View mSetCirclesSelectedContainer;
    private ImageView mIvSetCirclesSelected;
    private TextView mTvSetCirclesSelected;
    /**
     * The three circle-manager entries are filled by initManageCircles, and only for the entries
     * listed in the bean's custom media list.
     */
    private View mManageCirclesContent;
    private View mManageCirclesBoard;
    private View mCircleAchievement;
    private View mSetCirclesContentTopContainer;
    /**
     * Kept in a field so the board-change success callback can dismiss this child dialog together
     * with the share dialog.
     */
    private ChangeCircleBoardDialogFragment mChangeCircleBoardDialogFragment;
    /**
     * Non-null only when the news-card strip was set up; onDestroyView uses it to know how many
     * positions to scan for WebView holders.
     */
    private NewsCardListAdapter mNewsCardListAdapter;
    /**
     * Doubles as the "already inflated" flag for the content-management ViewStub, because a
     * ViewStub can be inflated only once.
     */
    private View mManageCirclesContentContainer;
    /**
     * Same role as the field above, for the circle-manager ViewStub used by initManageCircles.
     */
    private View mManageCirclesContainer;
    /**
     * Receives platform results and custom-action clicks; it may be null, so every use is guarded.
     */
    private OnShareCallback mOnShareCallback;

    /**
     * Back press or outside tap reports a failed share for whatever platform was last set on the
     * bean. Before any share was started that platform may be null.
     */
    @Override
    public void onCancel(@NonNull DialogInterface dialog) {
        super.onCancel(dialog);
        if (mOnShareCallback != null) {
            mOnShareCallback.onShareMediaCallback(mBean != null ? mBean.getPlatform() : null, false);
        }
    }

    /**
     * Single dispatcher for all buttons. IM friend/group taps and circle-management taps act at
     * once and end. All other taps only pick a shareMedium enum, then the shared tail below
     * decides between an Umeng platform share and a custom-action callback.
     */
    @Override
    public void onClick(View view) {
        // Drops a tap that ClickTracker reports as too soon after the previous one, so a double
        // tap cannot start two shares or two requests.
        if (ClickTracker.isFastClick()) {
            return;
        }
        // Enum<?> lets one variable hold either an Umeng SHARE_MEDIA value or a CUSTOM_SHARE_MEDIA
        // value; the instanceof check further down separates the two paths.
        Enum<?> shareMedium = null;
        // The close button reports a null platform, unlike onCancel, which reports the bean's
        // platform.
        if (view == mBinding.ivCloseDialog) {
            if (mOnShareCallback != null) {
                mOnShareCallback.onShareMediaCallback(null, false);
            }
            dismissAllowingStateLoss();
            return;
        } else {
            // These two entries open separate IM dialogs and never reach the Umeng path.
            if (view == mBinding.llModuleCoreMeChaoYou) {
                shareToFriend();
                return;
            }
            if (view == mBinding.llModuleCoreShareGroup) {
                shareToGroup();
                return;
            }
            if (view == mBinding.llModuleCoreMeFriend) { //微信朋友圈
                shareMedium = SHARE_MEDIA.WEIXIN_CIRCLE;
            } else if (view == mBinding.llModuleCoreMeWechat) {  //微信好友
                shareMedium = SHARE_MEDIA.WEIXIN;
            } else if (view == mBinding.llModuleCoreMeQq) {    //QQ好友
                shareMedium = SHARE_MEDIA.QQ;
            } else if (view == mBinding.llModuleCoreMeSpace) { //QQ空间
                shareMedium = SHARE_MEDIA.QZONE;
            } else if (view == mBinding.llModuleCoreMeSina) {//新浪微博
                shareMedium = SHARE_MEDIA.SINA;
            } else if (view == mBinding.llModuleCoreMeDingding) {  //钉钉
                shareMedium = SHARE_MEDIA.DINGTALK;
            } else if (view == mBinding.llModuleCoreCircleCard) { // 圈子分享卡片
                // TUMBLR and KAKAO act here only as tags for the circle-card and user-card
                // buttons; the switch below returns on them before any platform share is made.
                shareMedium = SHARE_MEDIA.TUMBLR;
            } else if (view == mBinding.llModuleCoreUserCard) { // 个人中心分享卡片
                shareMedium = SHARE_MEDIA.KAKAO;
            } else if (view == mBinding.customModuleBizReport) {   //举报
                shareMedium = CUSTOM_SHARE_MEDIA.REPORT;
                dismissAllowingStateLoss();
            } else if (view == mBinding.customModuleBizSaveVideo) { // 保存视频
                shareMedium = CUSTOM_SHARE_MEDIA.SAVE_VIDEO;
            } else if (view == mBinding.customModuleBizSavePic) { //保存图片
                shareMedium = CUSTOM_SHARE_MEDIA.SAVE_PIC;
                dismissAllowingStateLoss();
            } else if (view == mBinding.customModuleBizCopyLink) {   //复制链接
                shareMedium = CUSTOM_SHARE_MEDIA.COPY_LINK;
                dismissAllowingStateLoss();
            } else if (view == mBinding.customModuleBizFavorite) {   //收藏
                shareMedium = CUSTOM_SHARE_MEDIA.FAVORITE;
                dismissAllowingStateLoss();
            } else if (view == mBinding.customModuleBizHelpFeedback) {   //帮助与反馈
                shareMedium = CUSTOM_SHARE_MEDIA.HELP_FEEDBACK;
                Nav.with(getContext()).to(getString(R.string.router_path_native_user_feedback_list));
                dismissAllowingStateLoss();
            } else if (view == mBinding.customModuleBizTextSize) {   //文字大小
                shareMedium = CUSTOM_SHARE_MEDIA.TEXT_SIZE;
                dismissAllowingStateLoss();
            } else if (view == mBinding.customModuleBizEdit) {   //编辑
                shareMedium = CUSTOM_SHARE_MEDIA.EDIT;
                dismissAllowingStateLoss();
            } else if (view == mBinding.customModuleBizDelete) {   //删除
                shareMedium = CUSTOM_SHARE_MEDIA.DELETE;
                dismissAllowingStateLoss();
            } else if (view == mBinding.customModuleBizClearScreen) {   //清屏
                shareMedium = CUSTOM_SHARE_MEDIA.CLEAR_SCREEN;
                dismissAllowingStateLoss();
            } else if (view == mBinding.customModuleBizNoLongerRecommend) {   //不再推荐
                shareMedium = CUSTOM_SHARE_MEDIA.NO_LONGER_RECOMMEND;
                dismissAllowingStateLoss();
            } else if (view == mBinding.customModuleBizScreenShot) {   //截屏
                shareMedium = CUSTOM_SHARE_MEDIA.SCREEN_SHOT;
                dismissAllowingStateLoss();
            } else if (view == mBinding.customModuleBizTop) {   //置顶
                shareMedium = CUSTOM_SHARE_MEDIA.TOP;
                dismissAllowingStateLoss();
            } else if (view == mBinding.customModuleBizCancelTop) {   //取消置顶
                shareMedium = CUSTOM_SHARE_MEDIA.CANCEL_TOP;
                dismissAllowingStateLoss();
            } else if (view == mBinding.customModuleBizBoost) {   //加热
                shareMedium = CUSTOM_SHARE_MEDIA.BOOST;
                dismissAllowingStateLoss();
            } else if (view == mRemoveCirclesContainer) {   // 移出圈子
                removeArticleFromCircles();
            } else if (view == mChangeCirclesBoardContainer) {  // 修改板块
                changeCircleBoard();
            } else if (view == mSetCirclesSelectedContainer) {  // 精选
                setCirclesArticleSelected();
            } else if (view == mSetCirclesContentTopContainer) {  // 置顶
                setCirclesArticleTop();
            } else if (view == mBinding.moduleBizAddToDesktop) {  // 添加到桌面
                shareMedium = CUSTOM_SHARE_MEDIA.ADD_TO_DESKTOP;
                dismissAllowingStateLoss();
            } else if (view == mBinding.moduleBizExitCircle) {  // 退出圈子
                shareMedium = CUSTOM_SHARE_MEDIA.EXIT_CIRCLES;
                dismissAllowingStateLoss();
            } else if (view == mManageCirclesContent) {  // 管理内容
                shareMedium = CUSTOM_SHARE_MEDIA.MANAGE_CIRCLES_CONTENT;
                dismissAllowingStateLoss();
            } else if (view == mManageCirclesBoard) {  // 管理板块
                shareMedium = CUSTOM_SHARE_MEDIA.MANAGE_CIRCLES_BOARD;
                dismissAllowingStateLoss();
            } else if (view == mCircleAchievement) {  // 圈子成绩
                shareMedium = CUSTOM_SHARE_MEDIA.CIRCLE_ACHIEVEMENT;
                dismissAllowingStateLoss();
            } else if (view == mBinding.moduleBizRefresh) {  // 刷新
                shareMedium = CUSTOM_SHARE_MEDIA.REFRESH;
                dismissAllowingStateLoss();
            }
        }
        // 分享操作
        if (shareMedium == null) {
            // Reached by the circle-content actions and by any unrecognised view.
            return;
        }
        // Platform path. Card tags leave early, SINA skips the installed-client check, and every
        // other platform must pass UmengHelper.checkInstall before sharing.
        if (shareMedium instanceof SHARE_MEDIA) {
            switch ((SHARE_MEDIA) shareMedium) {
                // Circle card: shares the bean's whole card list.
                case TUMBLR:
                    // 圈子分享
                    startCircleCardShare();
                    return;
                // User card: navigates to the bean's user-card route.
                case KAKAO:
                    // 个人主页
                    startUserCardShare();
                    return;
                case SINA:
                    // 微博不检查客户端安装
                    break;
                default:
                    // When the client is missing, a matching toast is shown only for the WeChat,
                    // QQ and DingTalk constants; any other platform returns silently.
                    if (!UmengHelper.checkInstall(getActivity(), (SHARE_MEDIA) shareMedium)) {
                        switch ((SHARE_MEDIA) shareMedium) {
                            case WEIXIN:
                            case WEIXIN_CIRCLE:
                                ZBToast.showShortTextToast(getActivity(), getString(R.string.module_biz_wechat_client_not_installed));
                                break;
                            case QQ:
                            case QZONE:
                                ZBToast.showShortTextToast(getActivity(), getString(R.string.module_biz_qq_client_not_installed));
                                break;
                            case DINGTALK:
                                ZBToast.showShortTextToast(getActivity(), getString(R.string.module_biz_dingtalk_client_not_installed));
                                break;
                        }
                        return;
                    }
                    break;
            }
            //分享
            mBean.setPlatform((SHARE_MEDIA) shareMedium);
            // The platform is written into the bean first because startSingleShare takes the bean.
            // The wrapper forwards the result to the outer callback and then closes the sheet, so
            // the sheet stays open while the share runs.
            UmengShareUtils.getInstance().startSingleShare(getActivity(), mBean, new OnShareCallback() {
                @Override
                public void onShareMediaCallback(SHARE_MEDIA media, boolean isSuccess) {
                    if (mOnShareCallback != null) {
                        mOnShareCallback.onShareMediaCallback(media, isSuccess);
                    }
                    dismissAllowingStateLoss();
                }
            });
            // 埋点
            Intent intent = new Intent("action.share.to");
            // The analytics broadcast is sent right after the share starts, not after it succeeds.
            // Its code comes from getShareTo, for example QQ maps to "4".
            intent.putExtra("shareTo", getShareTo((SHARE_MEDIA) shareMedium));
            LocalBroadcastManager.getInstance(requireActivity()).sendBroadcast(intent);
        } else {
            // Copy-link copies only when a target URL exists. The button itself is shown only for
            // a non-empty URL, so an empty URL normally cannot reach here.
            if (shareMedium == CUSTOM_SHARE_MEDIA.COPY_LINK && !TextUtils.isEmpty(mBean.getTargetUrl())) {
                AppUtils.copyToClipboard(getActivity(), mBean.getTargetUrl());
                ZBToast.showShortTextToast(getActivity(), getString(R.string.module_core_copy_successful));
            }
            // Every custom action, copy-link included, is passed on to the caller.
            if (mOnShareCallback != null) {
                mOnShareCallback.onCustomShareMediaClick((CUSTOM_SHARE_MEDIA) shareMedium);
            }
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToParent is false because the dialog framework attaches the returned root itself.
        mBinding = ModuleBizDialogBottomLayoutBinding.inflate(inflater, container, false);
        return mBinding.getRoot();
    }

    @Override
    public void onDestroyView() {
        // Looks up the holder for each adapter position and destroys any card WebView. This must
        // happen while the RecyclerView still exists, which is why it runs before
        // super.onDestroyView.
        if (mNewsCardListAdapter != null && mBinding != null) {
            int itemCount = mNewsCardListAdapter.getItemCount();
            for (int i = 0; i < itemCount; i++) {
                // Returns null for positions that are not laid out, so only holders currently
                // bound get their WebView destroyed.
                RecyclerView.ViewHolder holder = mBinding.moduleBizNewsCardList.findViewHolderForAdapterPosition(i);
                if (holder instanceof NewsCardWebViewHolder) {
                    ((NewsCardWebViewHolder) holder).destroyWebView();
                }
            }
        }
        // Called last, after the WebView holders above have been cleaned up.
        super.onDestroyView();
    }

    /**
     * Configures every row from mBean in one pass. The null-bean dismiss comes late, so each check
     * before it guards mBean itself.
     */
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        // 是否只展示自定义 item
        if (mBean != null && mBean.isOnlySupportCustomMedia()) {
            // The horizontal platform strip is hidden when the bean allows custom actions only.
            mBinding.hsvModuleShare.setVisibility(View.GONE);
        } else {
            mBinding.hsvModuleShare.setVisibility(View.VISIBLE);
        }
        //设置点击事件
        mBinding.llModuleCoreCircleCard.setOnClickListener(this);   //圈子分享卡片
        // All buttons share this fragment as listener; onClick tells them apart by identity.
        mBinding.llModuleCoreUserCard.setOnClickListener(this);   //个人中心分享卡片
        mBinding.llModuleCoreMeFriend.setOnClickListener(this);   //微信朋友圈
        mBinding.llModuleCoreMeWechat.setOnClickListener(this);   //微信好友
        mBinding.llModuleCoreMeSpace.setOnClickListener(this); //QQ空间
        mBinding.llModuleCoreMeQq.setOnClickListener(this);   //QQ好友
        mBinding.llModuleCoreMeSina.setOnClickListener(this); //新浪微博
        mBinding.llModuleCoreMeDingding.setOnClickListener(this);  //钉钉
        mBinding.llModuleCoreMeChaoYou.setOnClickListener(this);  //超游
        mBinding.llModuleCoreShareGroup.setOnClickListener(this); //分享给群聊
        mBinding.ivCloseDialog.setOnClickListener(this);     //关闭
        mBinding.customModuleBizSaveVideo.setOnClickListener(this);     //保存视频
        mBinding.customModuleBizSavePic.setOnClickListener(this); //保存图片
        mBinding.customModuleBizReport.setOnClickListener(this);   //举报
        mBinding.customModuleBizFavorite.setOnClickListener(this);   //收藏
        mBinding.customModuleBizCopyLink.setOnClickListener(this);   //复制链接
        mBinding.customModuleBizHelpFeedback.setOnClickListener(this);   //帮助与反馈
        mBinding.customModuleBizTextSize.setOnClickListener(this);   //文字大小
        mBinding.customModuleBizEdit.setOnClickListener(this);   //编辑
        mBinding.customModuleBizDelete.setOnClickListener(this);   //删除
        mBinding.customModuleBizClearScreen.setOnClickListener(this);   //清屏
        mBinding.customModuleBizNoLongerRecommend.setOnClickListener(this);   //不再推荐
        mBinding.customModuleBizScreenShot.setOnClickListener(this);   //截屏
        mBinding.customModuleBizTop.setOnClickListener(this);   //置顶
        mBinding.customModuleBizCancelTop.setOnClickListener(this);   //取消置顶
        mBinding.customModuleBizBoost.setOnClickListener(this);   //加热
        mBinding.moduleBizAddToDesktop.setOnClickListener(this);   //添加到桌面
        mBinding.moduleBizExitCircle.setOnClickListener(this);   //退出圈子
        mBinding.moduleBizRefresh.setOnClickListener(this);   //刷新

        // IM friend and group entries are hidden for picture shares or when chat IM is off. The
        // group entry needs isShowChatGroup as well. With a null bean the friend entry stays
        // visible and the group entry is hidden.
        if (mBean != null && (mBean.isPicShare() || !mBean.isShowChatIM())) {
            mBinding.llModuleCoreMeChaoYou.setVisibility(View.GONE);
            mBinding.llModuleCoreShareGroup.setVisibility(View.GONE);
        } else {
            mBinding.llModuleCoreMeChaoYou.setVisibility(View.VISIBLE);
            if (mBean != null && mBean.isShowChatGroup()) {
                mBinding.llModuleCoreShareGroup.setVisibility(View.VISIBLE);
            } else {
                mBinding.llModuleCoreShareGroup.setVisibility(View.GONE);
            }
        }

        // 是否是英语版
        boolean isEnglish = ContextUtils.isActivityEnglish(getActivity());
        // isShowNewsCard is false for a null bean, so the mBean.getCardType() call after it never
        // runs on null. Cards appear only for non-English activities and non-circle card types.
        if (!(isShowNewsCard() && !isEnglish && mBean.getCardType() != ShareCardType.CIRCLE)) {  // 圈子新闻底部卡片没有拉框
            mBinding.moduleBizTvNewsCardTitle.setVisibility(View.GONE);
            mBinding.moduleBizNewsCardList.setVisibility(View.GONE);
        } else {
            mBinding.moduleBizTvNewsCardTitle.setVisibility(View.VISIBLE);
            mBinding.moduleBizNewsCardList.setVisibility(View.VISIBLE);
            initNewsCard();
            // An explicit card title wins. Otherwise doc_type 10, 12 and 13 pick the video,
            // short-news and article card titles, and any other type keeps the layout's default
            // text.
            if (!TextUtils.isEmpty(mBean.getCardTitle())) {
                mBinding.moduleBizTvNewsCardTitle.setText(mBean.getCardTitle());
            } else {
                if (mBean.getArticle() != null) {
                    // 如果是视频
                    if (mBean.getArticle().getDoc_type() == 10) {
                        mBinding.moduleBizTvNewsCardTitle.setText(getString(R.string.module_biz_share_video_card));
                    } else if (mBean.getArticle().getDoc_type() == 12) {
                        mBinding.moduleBizTvNewsCardTitle.setText(getString(R.string.module_biz_share_short_news_card));
                    } else if (mBean.getArticle().getDoc_type() == 13) {
                        mBinding.moduleBizTvNewsCardTitle.setText(getString(R.string.module_biz_share_article_card));
                    }
                }
            }
        }

        // 显示圈子分享卡片
        if (mBean != null && mBean.getCardType() == ShareCardType.CIRCLE) {
            // The circle-card entry shows only for the CIRCLE card type.
            mBinding.llModuleCoreCircleCard.setVisibility(View.VISIBLE);
        } else {
            mBinding.llModuleCoreCircleCard.setVisibility(View.GONE);
        }

        // 显示个人中心分享卡片
        if (mBean != null && !TextUtils.isEmpty(mBean.getUserCard())) {
            // The user-card entry shows only when the bean carries a non-empty user-card route.
            mBinding.llModuleCoreUserCard.setVisibility(View.VISIBLE);
        } else {
            mBinding.llModuleCoreUserCard.setVisibility(View.GONE);
        }
        // The share-to-friend tip is only ever hidden here, never re-shown, so its default
        // visibility comes from the layout.
        if (mBean != null && mBean.isOnlySupportCustomMedia()) {
            mBinding.tvShareToFriendTip.setVisibility(View.GONE);
        }
        //如果没安装微信 显示未安装图标
        if (!AppUtils.isPackageInstalled(getActivity(), "com.tencent.mm")) {
            // Each platform icon switches to its "uninstall" variant when the client package is
            // absent. The tap is still allowed; onClick then shows the not-installed toast.
            mBinding.moduleBizCoreIvWechat.setImageResource(R.mipmap.module_biz_share_weixin_uninstall);
            mBinding.moduleBizCoreIvFriend.setImageResource(R.mipmap.module_biz_share_friend_uninstall);
        } else {
            mBinding.moduleBizCoreIvWechat.setImageResource(R.mipmap.module_biz_share_weixin);
            mBinding.moduleBizCoreIvFriend.setImageResource(R.mipmap.module_biz_share_friend);
        }
        //如果没安装QQ 显示未安装图标
        if (!AppUtils.isPackageInstalled(getActivity(), "com.tencent.mobileqq")) {
            mBinding.moduleBizCoreIvQq.setImageResource(R.mipmap.module_biz_share_qq_uninstall);
            mBinding.moduleBizCoreIvQzone.setImageResource(R.mipmap.module_biz_share_space_uninstall);
        } else {
            mBinding.moduleBizCoreIvQq.setImageResource(R.mipmap.module_biz_share_qq);
            mBinding.moduleBizCoreIvQzone.setImageResource(R.mipmap.module_biz_share_space);
        }
        //如果没安装钉钉 显示未安装图标
        if (!AppUtils.isPackageInstalled(getActivity(), "com.alibaba.android.rimet")) {
            mBinding.moduleBizCoreIvDingding.setImageResource(R.mipmap.module_biz_share_dingding_uninstall);
        } else {
            mBinding.moduleBizCoreIvDingding.setImageResource(R.mipmap.module_biz_share_dingding);
        }
        //如果没有分享信息 直接关闭
        if (mBean == null) {
            // A null bean leaves nothing to share. The checks above all guard null, so they run
            // safely first, and the dialog then closes without building custom buttons or the
            // conversation list.
            dismissAllowingStateLoss();
            return;
        }
        // 自定义按钮显示 ，如果所有的item都隐藏，需要隐藏容器
        boolean isGone = true;
        // Custom buttons start hidden in the layout and are revealed per listed enum. isGone
        // tracks whether any button in the shared container became visible. For example, a list of
        // only [MANAGE_CIRCLES_CONTENT] keeps isGone true, which hides the container while the
        // separate stub still shows.
        if (mBean.getCustomShareMediaList() != null) {
            for (CUSTOM_SHARE_MEDIA media : mBean.getCustomShareMediaList()) {
                // Null entries in the caller's list are skipped rather than passed to the switch,
                // which would throw on null.
                if (media == null) {
                    continue;
                }
                switch (media) {
                    case REPORT:
                        mBinding.customModuleBizReport.setVisibility(View.VISIBLE);
                        isGone = false;
                        break;
                    case FAVORITE:
                        mBinding.customModuleBizFavorite.setVisibility(View.VISIBLE);
                        // The favorite button's selected state and its collected/favorite label
                        // both follow mBean.isFavorite().
                        mBinding.customModuleBizFavorite.setSelected(mBean.isFavorite());
                        mBinding.customModuleBizFavoriteText.setText(
                                getString(mBean.isFavorite() ? R.string.module_biz_collected : R.string.module_biz_favorite));
                        isGone = false;
                        break;
                    case COPY_LINK:
                        // Listing COPY_LINK is not enough: the button appears only with a
                        // non-empty target URL, and isGone stays true otherwise.
                        if (!TextUtils.isEmpty(mBean.getTargetUrl())) {
                            mBinding.customModuleBizCopyLink.setVisibility(View.VISIBLE);
                            isGone = false;
                        }
                        break;
                    case SAVE_VIDEO:
                        mBinding.customModuleBizSaveVideo.setVisibility(View.VISIBLE);
                        isGone = false;
                        break;
                    case SAVE_PIC:
                        mBinding.customModuleBizSavePic.setVisibility(View.VISIBLE);
                        isGone = false;
                        break;
                    case HELP_FEEDBACK:
                        // 英文版隐藏帮助与反馈
                        if (!isEnglish) {
                            // Help-and-feedback is never shown in the English activity, even when
                            // listed.
                            mBinding.customModuleBizHelpFeedback.setVisibility(View.VISIBLE);
                            isGone = false;
                        }
                        break;
                    case TEXT_SIZE:
                        mBinding.customModuleBizTextSize.setVisibility(View.VISIBLE);
                        // The text-size icon reflects the current font scale stored in the HTML
                        // settings.
                        showTextSizeIcon();
                        isGone = false;
                        break;
                    case EDIT:
                        mBinding.customModuleBizEdit.setVisibility(View.VISIBLE);
                        if (mBean.getArticle() != null) {
                            // For doc_type 10 the edit label is replaced by the edit-description
                            // string.
                            if (mBean.getArticle().getDoc_type() == 10) {
                                mBinding.moduleBizTvEdit.setText(getString(R.string.module_biz_edit_description));
                            }
                        }
                        isGone = false;
                        break;
                    case DELETE:
                        mBinding.customModuleBizDelete.setVisibility(View.VISIBLE);
                        isGone = false;
                        break;
                    case CLEAR_SCREEN:
                        mBinding.customModuleBizClearScreen.setVisibility(View.VISIBLE);
                        isGone = false;
                        break;
                    case NO_LONGER_RECOMMEND:
                        mBinding.customModuleBizNoLongerRecommend.setVisibility(View.VISIBLE);
                        isGone = false;
                        break;
                    case SCREEN_SHOT:
                        mBinding.customModuleBizScreenShot.setVisibility(View.VISIBLE);
                        isGone = false;
                        break;
                    case TOP:
                        mBinding.customModuleBizTop.setVisibility(View.VISIBLE);
                        isGone = false;
                        break;
                    case CANCEL_TOP:
                        mBinding.customModuleBizCancelTop.setVisibility(View.VISIBLE);
                        isGone = false;
                        break;
                    case BOOST:
                        mBinding.customModuleBizBoost.setVisibility(View.VISIBLE);
                        // Boost counts as selected when the article has a positive
                        // encourage_card_id. The label is then read back from that selected state,
                        // so the two always agree.
                        mBinding.customModuleBizBoost.setSelected(mBean.getArticle() != null && mBean.getArticle().getEncourage_card_id() > 0);
                        mBinding.customModuleBizBoostText.setText(
                                getString(mBinding.customModuleBizBoost.isSelected() ? R.string.module_biz_boost_detail : R.string.module_biz_boost));
                        isGone = false;
                        break;
                    // Circle-content management lives in its own stub and is shown only if the
                    // user holds the permissions, so it does not clear isGone.
                    case MANAGE_CIRCLES_ARTICLE:
                        // 管理圈子内容权限
                        initCirclesPermission();
                        break;
                    case ADD_TO_DESKTOP:
                        mBinding.moduleBizAddToDesktop.setVisibility(View.VISIBLE);
                        isGone = false;
                        break;
                    case EXIT_CIRCLES:
                        mBinding.moduleBizExitCircle.setVisibility(View.VISIBLE);
                        isGone = false;
                        break;
                    // These three entries also live in a separate stub, so they leave isGone
                    // untouched.
                    case MANAGE_CIRCLES_CONTENT:
                        initManageCircles(CUSTOM_SHARE_MEDIA.MANAGE_CIRCLES_CONTENT);
                        break;
                    case MANAGE_CIRCLES_BOARD:
                        initManageCircles(CUSTOM_SHARE_MEDIA.MANAGE_CIRCLES_BOARD);
                        break;
                    case CIRCLE_ACHIEVEMENT:
                        initManageCircles(CUSTOM_SHARE_MEDIA.CIRCLE_ACHIEVEMENT);
                        break;
                    case REFRESH:
                        mBinding.moduleBizRefresh.setVisibility(View.VISIBLE);
                        isGone = false;
                        break;
                }
            }
        }
        // Hides the whole custom row when no listed action produced a visible button.
        mBinding.customModuleShareContainer.setVisibility(isGone ? View.GONE : View.VISIBLE);

        // 初始化聊天会话列表
        initConversationList();
    }

    /**
     * Returns this so it can be chained before showDialog.
     */
    public ShareDialogFragment setOnShareResultCallback(OnShareCallback onShareCallback) {
        mOnShareCallback = onShareCallback;
        return this;
    }

    /**
     * 显示弹窗
     */
    public void showDialog(Activity activity, UmengShareBean umengShareBean) {
        // Does nothing for a null bean, a non-FragmentActivity or an activity that is no longer
        // alive. The bean is stored before the transaction because onViewCreated reads it.
        if (umengShareBean != null && activity instanceof FragmentActivity) {
            FragmentActivity fragmentActivity = (FragmentActivity) activity;
            if (!UIExtKt.isActivityAlive(activity)) {
                return;
            }
            // commitAllowingStateLoss lets the sheet be added even after the activity has saved
            // its state.
            mBean = umengShareBean;
            fragmentActivity.getSupportFragmentManager().beginTransaction()
                    .add(this, ShareDialogFragment.class.getSimpleName()).commitAllowingStateLoss();
        }
    }

    /**
     * 分享到好友
     */
    private void shareToFriend() {
        // A logged-out app user is sent to login and the sheet closes. A logged-in user without an
        // IM session is logged into IM first, and the friend dialog opens only after that
        // succeeds.
        FragmentActivity activity = getActivity();
        if (!UIExtKt.isActivityAlive(activity)) {
            return;
        }
        if (!UserBiz.get().isLoginUser()) {
            Nav.with(activity).to(getString(R.string.router_path_login));
            dismissAllowingStateLoss();
            return;
        }
        // IM 未登录，登录IM
        if (!TUIUtils.isUserLogin()) {
            // The activity is checked again inside the callback because the IM login finishes
            // asynchronously and the activity may have gone by then.
            TUIUtils.loginIM(activity, new V2TIMCallback() {
                @Override
                public void onSuccess() {
                    if (!UIExtKt.isActivityAlive(activity)) {
                        return;
                    }
                    activity.getSupportFragmentManager().beginTransaction().
                            add(ShareToFriendDialogFragment.newInstance(mBean),
                                    ShareToFriendDialogFragment.class.getSimpleName()).commitAllowingStateLoss();
                }

                // An IM login failure does nothing: no dialog opens and this sheet stays as it
                // was.
                @Override
                public void onError(int code, @Nullable String desc) {

                }
            });
            return;
        }
        // The friend dialog is added to the activity's manager, not this fragment's children, so
        // it does not depend on this sheet staying open.
        activity.getSupportFragmentManager().beginTransaction().
                add(ShareToFriendDialogFragment.newInstance(mBean), ShareToFriendDialogFragment.class.getSimpleName()).
                commitAllowingStateLoss();
    }

    /**
     * 分享到群聊
     */
    private void shareToGroup() {
        // Same login gating as shareToFriend, but it opens the group-chat dialog.
        FragmentActivity activity = getActivity();
        if (!UIExtKt.isActivityAlive(activity)) {
            return;
        }
        if (!UserBiz.get().isLoginUser()) {
            Nav.with(activity).to(getString(R.string.router_path_login));
            dismissAllowingStateLoss();
            return;
        }
        // IM 未登录，登录IM
        if (!TUIUtils.isUserLogin()) {
            // The group dialog opens only after the async IM login succeeds and the activity is
            // still alive.
            TUIUtils.loginIM(activity, new V2TIMCallback() {
                @Override
                public void onSuccess() {
                    if (!UIExtKt.isActivityAlive(activity)) {
                        return;
                    }
                    activity.getSupportFragmentManager().beginTransaction()
                            .add(ShareToGroupDialogFragment.newInstance(mBean), ShareToGroupDialogFragment.class.getSimpleName())
                            .commitAllowingStateLoss();
                }

                @Override
                public void onError(int code, @Nullable String desc) {
                    // 登录失败
                }
            });
            return;
        }
        activity.getSupportFragmentManager().beginTransaction()
                .add(ShareToGroupDialogFragment.newInstance(mBean), ShareToGroupDialogFragment.class.getSimpleName())
                .commitAllowingStateLoss();
    }

    /**
     * 初始化会话列表
     */
    private void initConversationList() {
        // The conversation strip needs a bean, a logged-in IM user and IM sharing enabled. When
        // any is missing the strip keeps its layout visibility.
        if (mBean == null) {
            return;
        }
        //如果IM没有登录 隐藏列表
        if (!TUIUtils.isUserLogin()) {
            return;
        }
        // mBean is known non-null here, so this returns for picture shares or when chat IM is off,
        // matching the rule used for the IM entries in onViewCreated.
        if (mBean != null && mBean.isPicShare() || !mBean.isShowChatIM()) {
            return;
        }
        V2TIMConversationListFilter filter = new V2TIMConversationListFilter();
        // In the IM SDK, V2TIM_C2C is 1, so without group sharing only one-to-one chats are
        // listed; 0 is used when groups are allowed.
        filter.setConversationType(mBean != null && mBean.isShowChatGroup() ? 0 : 1);
        // Fetches the first page (next sequence 0) of up to 25 conversations; an empty page or an
        // error leaves the strip hidden.
        V2TIMManager.getConversationManager().getConversationListByFilter(filter, 0, 25, new V2TIMValueCallback<V2TIMConversationResult>() {
            @Override
            public void onSuccess(V2TIMConversationResult v2TIMConversationResult) {
                // The result arrives asynchronously, so the fragment may already be gone.
                if (!UIExtKt.isFragmentAlive(ShareDialogFragment.this)) {
                    return;
                }
                if (v2TIMConversationResult != null && v2TIMConversationResult.getConversationList() != null && !v2TIMConversationResult.getConversationList().isEmpty()) {
                    List<ConversationInfo> infos = new ArrayList<>();
                    for (V2TIMConversation conversation : v2TIMConversationResult.getConversationList()) {
                        V2TIMMessage v2TIMMessage = conversation.getLastMessage();
                        // Conversations whose last message is a custom message with the business
                        // id "special_open_link" are left out of the strip.
                        if (v2TIMMessage != null && v2TIMMessage.getElemType() == V2TIMMessage.V2TIM_ELEM_TYPE_CUSTOM) {
                            String customBusinessId = ChatMessageParser.getCustomBusinessId(v2TIMMessage);
                            if (TextUtils.equals(customBusinessId, "special_open_link")) {
                                continue;
                            }
                        }
                        // Conversion uses the activity as context after the alive check above.
                        infos.add(ConversationUtils.convertV2TIMConversation(getActivity(), conversation));
                    }

                    // If every fetched conversation was filtered out, the strip stays hidden.
                    if (infos.isEmpty()) {
                        return;
                    }
                    showConversationList(infos);
                }
            }

            @Override
            public void onError(int i, @Nullable String s) {

            }
        });

    }

    /**
     * 显示会话列表
     */
    private void showConversationList(List<ConversationInfo> infos) {
        // Runs only from the conversation callback with a non-empty list, so the divider and strip
        // appear together.
        mBinding.rvFriendsList.setVisibility(View.VISIBLE);
        mBinding.dividerFriend.setVisibility(View.VISIBLE);
        mBinding.rvFriendsList.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        DecorAdapter adapter = new ShareToIMAdapter(infos);
        mBinding.rvFriendsList.setAdapter(adapter);
        adapter.setOnItemClickListener((view, position) -> {
            if (ClickTracker.isFastClick()) {
                return;
            }
            // The spinner is shown before the async IM share and is hidden in both of its
            // callbacks.
            LoadingDialogUtils.newInstance().showLoading(getActivity());

            ConversationInfo info = infos.get(position);
            // Shares the bean into the tapped conversation. Groups use the group icon; direct
            // chats send the current user's own avatar.
            UmengShareUtils.getInstance().shareIM(getActivity(), mBean, info.isGroup(), info.getId(), info.getTitle(), info.isGroup() ? info.getIconPath() : UserBiz.get().getAvatar(), new IMShareCallback() {
                @Override
                public void onError(@Nullable String errMsg) {
                    // The spinner is hidden before the alive check, so it is dismissed even if the
                    // fragment has gone.
                    LoadingDialogUtils.newInstance().dismissLoadingDialog();
                    if (!UIExtKt.isFragmentAlive(ShareDialogFragment.this)) {
                        return;
                    }
                    ZBToast.showShortTextToast(getActivity(), errMsg);
                }

                @Override
                public void onSuccess() {
                    LoadingDialogUtils.newInstance().dismissLoadingDialog();
                    if (!UIExtKt.isFragmentAlive(ShareDialogFragment.this)) {
                        return;
                    }
                    // On success a toast is shown and an analytics event is recorded. The group id
                    // is sent only for group targets, and the sheet stays open for more sends.
                    ZBToast.showShortTextToast(getActivity(), getString(R.string.module_biz_share_success));
                    // 埋点
                    UmengShareUtils.getInstance().shareIMAnalytics(mBean, "A0022", info.isGroup() ? "成功分享到群聊" : "分享给私信好友成功", info.isGroup() ? info.getId() : null);
                }
            });
        });
    }

    /**
     * 初始化管理内容和修改板块权限,设置为精选和置顶
     */
    private void initCirclesPermission() {
        // Shows the content-management row only when the article belongs to a circle and the
        // cached permission list has an entry for that circle.
        if (mBean == null) {
            return;
        }
        ArticleBean articleBean = mBean.getArticle();
        if (articleBean == null) {
            return;
        }
        CircleData circleData = articleBean.getCircle();
        if (circleData == null) {
            return;
        }
        // With no cached permissions nothing is shown; this method does not fetch them.
        if (CirclesPermissionManager.getInstance().getPermissionList() == null || CirclesPermissionManager.getInstance().getPermissionList().isEmpty()) {
            return;
        }
        for (CirclePermissionBean circlePermissionBean : CirclesPermissionManager.getInstance().getPermissionList()) {
            // Only the first permission entry whose circle id matches is used; the return at the
            // end of the loop body stops the search.
            if (Objects.equals(circlePermissionBean.getCircle_id(), circleData.getId())) {
                // 判断当前板块是否有权限
                if (!CirclesPermissionManager.getInstance().hasBoardPermission(circleData.getBoard_id(), circlePermissionBean)) {
                    // Without permission for the article's current board, the whole row stays
                    // hidden.
                    return;
                }
                // 是否有移出圈子权限
                boolean hasRemoveFromCircle = circlePermissionBean.getCodes().contains("article_remove_circle");
                // 是否有修改板块权限
                boolean hasChangeBoard = circlePermissionBean.getCodes().contains("article_change_board");
                // 是否有精选权限
                boolean hasSelected = circlePermissionBean.getCodes().contains("article_change_select");
                // 是否有置顶权限
                boolean hasTop = circlePermissionBean.getCodes().contains("article_top_by_manager");
                // With none of the four codes there is nothing to show, so the stub is never
                // inflated.
                if (!hasRemoveFromCircle && !hasChangeBoard && !hasSelected && !hasTop) {
                    return;
                }
                // On first use the stub is inflated and each permitted button is revealed and
                // wired. Later calls only re-show the container and keep the buttons chosen the
                // first time.
                if (mManageCirclesContentContainer == null) {
                    View inflate = mBinding.moduleBizVsManageCirclesContent.inflate();
                    // The container is looked up by id inside the inflated view; a non-null result
                    // also marks the stub as used.
                    mManageCirclesContentContainer = inflate.findViewById(R.id.module_biz_vs_manage_circles_content);
                    // 移出圈子
                    if (hasRemoveFromCircle) {
                        mRemoveCirclesContainer = inflate.findViewById(R.id.module_biz_cl_remove);
                        mRemoveCirclesContainer.setVisibility(View.VISIBLE);
                        mRemoveCirclesContainer.setOnClickListener(this);
                    }
                    // 修改板块
                    if (hasChangeBoard) {
                        mChangeCirclesBoardContainer = inflate.findViewById(R.id.module_biz_cl_change_board);
                        mChangeCirclesBoardContainer.setVisibility(View.VISIBLE);
                        mChangeCirclesBoardContainer.setOnClickListener(this);
                    }
                    // 精选
                    if (hasSelected) {
                        mSetCirclesSelectedContainer = inflate.findViewById(R.id.module_biz_cl_selected);
                        mIvSetCirclesSelected = inflate.findViewById(R.id.module_biz_iv_selected);
                        mTvSetCirclesSelected = inflate.findViewById(R.id.module_biz_tv_selected);
                        mSetCirclesSelectedContainer.setVisibility(View.VISIBLE);
                        mSetCirclesSelectedContainer.setOnClickListener(this);
                        // A null selected flag counts as not selected, so the button offers
                        // "设为精选".
                        boolean selected = Boolean.TRUE.equals(circleData.getSelected());
                        mIvSetCirclesSelected.setSelected(selected);
                        mTvSetCirclesSelected.setText(selected ? "取消精选" : "设为精选");
                    }
                    // 置顶
                    if (hasTop) {
                        mSetCirclesContentTopContainer = inflate.findViewById(R.id.module_biz_cl_top);
                        mSetCirclesContentTopContainer.setVisibility(View.VISIBLE);
                        mSetCirclesContentTopContainer.setOnClickListener(this);
                    }
                } else {
                    mManageCirclesContentContainer.setVisibility(View.VISIBLE);
                }
                // Stops after the first matching circle entry, whether or not the stub was
                // inflated.
                return;
            }
        }
    }

    /**
     * Maps a platform to the "shareTo" code in the analytics broadcast: WEIXIN "1", WEIXIN_CIRCLE
     * "2", DINGTALK "3", QQ "4", SINA "5", QZONE "6".
     */
    private String getShareTo(SHARE_MEDIA shareMedia) {
        if (shareMedia == SHARE_MEDIA.WEIXIN) {  // 微信好友
            return "1";
        } else if (shareMedia == SHARE_MEDIA.WEIXIN_CIRCLE) {  // 微信朋友圈
            return "2";
        } else if (shareMedia == SHARE_MEDIA.DINGTALK) {  // 钉钉
            return "3";
        } else if (shareMedia == SHARE_MEDIA.QQ) {  // qq
            return "4";
        } else if (shareMedia == SHARE_MEDIA.SINA) {  // 微博
            return "5";
        } else if (shareMedia == SHARE_MEDIA.QZONE) {  // qq 空间
            return "6";
        }
        // Any other platform is reported as "UnKnown".
        return "UnKnown";
    }

    /**
     * 圈子内容的管理,把内容移出圈子
     */
    private void removeArticleFromCircles() {
        // Silently does nothing when the article or its circle is missing; the button is only
        // wired when both existed at setup.
        ArticleBean articleBean = mBean.getArticle();
        if (articleBean == null) {
            return;
        }
        CircleData circleData = articleBean.getCircle();
        if (circleData == null) {
            return;
        }

        // Nothing is sent until the confirming right-hand button of the dialog is pressed.
        new ZBDialog.Builder(getActivity()).setMessage("确定将该内容移出圈子？")
                .setRightClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        LoadingDialogUtils.newInstance().showLoading(getActivity());
                        // Removal is sent through ChangeCircleBoardTask with the article id and 0
                        // for the other two arguments. Errors show the server message after the
                        // spinner is hidden.
                        new ChangeCircleBoardTask(new APIExpandCallBack<Object>() {
                            @Override
                            public void onError(int errorCode, String errorMsg) {
                                super.onError(errorCode, errorMsg);
                                LoadingDialogUtils.newInstance().dismissLoadingDialog();
                                if (!UIExtKt.isFragmentAlive(ShareDialogFragment.this)) {
                                    return;
                                }
                                ZBToast.showShortTextToast(getActivity(), errorMsg);
                            }

                            @Override
                            public void onSuccess(Object o) {
                                LoadingDialogUtils.newInstance().dismissLoadingDialog();
                                if (!UIExtKt.isFragmentAlive(ShareDialogFragment.this)) {
                                    return;
                                }
                                ZBToast.showShortTextToast(getActivity(), articleBean.getDoc_type() == 10 ? "操作成功，需手动刷新列表页再查看效果" : "操作成功，需重新打开详情页再查看效果");
                                // The circle id comes from the local captured before the article's
                                // circle is cleared, so the broadcast still carries the old id.
                                LocalBroadcastManager.getInstance(requireActivity()).sendBroadcast(new Intent("refresh_circles").putExtra("circleId", circleData.getId()));
                                // 将当前文章圈子设置为空
                                articleBean.setCircle(null);
                                // After removal the article has no circle, so the management
                                // actions would find nothing; closing the sheet ends the flow.
                                dismissAllowingStateLoss();
                            }
                        }).exe(mBean.getArticle().getId(), 0, 0);
                    }
                }).create().show();
    }

    /**
     * 设置圈子内容为精选
     */
    private void setCirclesArticleSelected() {
        // Toggles the circle "featured" flag after confirmation; the confirmation text depends on
        // the current state.
        ArticleBean articleBean = mBean.getArticle();
        if (articleBean == null) {
            return;
        }
        CircleData circleData = articleBean.getCircle();
        if (circleData == null) {
            return;
        }
        // Captured once, so the request and the local update both use the state from before the
        // tap. For example, false sends 1 and then sets the flag to true.
        boolean selected = Boolean.TRUE.equals(circleData.getSelected());
        new ZBDialog.Builder(getActivity()).setMessage(selected ? "确定取消精选？" : "确定将该内容设为精选？")
                .setRightClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        LoadingDialogUtils.newInstance().showLoading(getActivity());
                        // The third argument is 0 to clear the flag and 1 to set it.
                        new SetCircleArticleSelectedTask(new APIExpandCallBack<Object>() {
                            @Override
                            public void onError(int errorCode, String errorMsg) {
                                super.onError(errorCode, errorMsg);
                                LoadingDialogUtils.newInstance().dismissLoadingDialog();
                                if (!UIExtKt.isFragmentAlive(ShareDialogFragment.this)) {
                                    return;
                                }
                                ZBToast.showShortTextToast(getActivity(), errorMsg);
                            }

                            @Override
                            public void onSuccess(Object o) {
                                LoadingDialogUtils.newInstance().dismissLoadingDialog();
                                if (!UIExtKt.isFragmentAlive(ShareDialogFragment.this)) {
                                    return;
                                }
                                ZBToast.showShortTextToast(getActivity(), mBean.getArticle().getDoc_type() == 10 ? "操作成功，需手动刷新列表页再查看效果" : "操作成功，需重新打开详情页再查看效果");
                                LocalBroadcastManager.getInstance(requireActivity()).sendBroadcast(new Intent("refresh_circles").putExtra("circleId", circleData.getId()));
                                // 设置精选
                                circleData.setSelected(!selected);
                                // Unlike the other circle actions, the sheet stays open, so the
                                // button's icon and label are flipped in place to match the new
                                // state.
                                mIvSetCirclesSelected.setSelected(!selected);
                                mTvSetCirclesSelected.setText(!selected ? "取消精选" : "设为精选");
                            }
                        }).exe(mBean.getArticle().getId(), circleData.getId(), selected ? 0 : 1);
                    }
                }).create().show();
    }

    /**
     * 设置圈子内容置顶
     */
    private void setCirclesArticleTop() {
        ArticleBean articleBean = mBean.getArticle();
        if (articleBean == null) {
            return;
        }
        CircleData circleData = articleBean.getCircle();
        if (circleData == null) {
            return;
        }
        // The value 1 in fixed_number or board_fixed_number means the article is pinned in "all"
        // or in its board; any other value counts as not pinned.
        boolean hasCircleTop = circleData.getFixed_number() == 1;
        boolean hasBoardTop = circleData.getBoard_fixed_number() == 1;
        // The picker reports the chosen board id. Null or 0 targets "all"; any other id targets
        // the article's board, and the text uses that board's name.
        SelectTopBoardDialogFragment selectTopBoardDialogFragment = new SelectTopBoardDialogFragment(circleData.getBoard_id(), circleData.getBoard_name(), hasCircleTop, hasBoardTop, boardId -> {
            // 当boardId = 0，置顶或取消置顶全部
            String content;
            boolean isAdd;
            // Each target toggles its own flag. For example, if pinned in "all" (fixed_number 1)
            // and 0 is picked, isAdd is false, 0 is sent, and fixed_number becomes 0.
            if (boardId == null || boardId == 0) {
                isAdd = !hasCircleTop;
                if (hasCircleTop) {
                    content = "确定将该内容在【全部】中取消置顶？";
                } else {
                    content = "确定将该内容在【全部】中置顶？";
                }
            } else {
                isAdd = !hasBoardTop;
                if (hasBoardTop) {
                    content = "确定将该内容在【" + circleData.getBoard_name() + "】中取消置顶？";
                } else {
                    content = "确定将该内容在【" + circleData.getBoard_name() + "】中置顶？";
                }
            }
            // A second confirmation is shown on top of the picker before the request is sent.
            new ZBDialog.Builder(getActivity()).setMessage(content)
                    .setRightClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            LoadingDialogUtils.newInstance().showLoading(getActivity());
                            // Arguments are article id, circle id, chosen board id, and 1 to pin
                            // or 0 to unpin.
                            new SetCircleArticleTopTask(new APIExpandCallBack<Object>() {
                                @Override
                                public void onError(int errorCode, String errorMsg) {
                                    super.onError(errorCode, errorMsg);
                                    LoadingDialogUtils.newInstance().dismissLoadingDialog();
                                    if (!UIExtKt.isFragmentAlive(ShareDialogFragment.this)) {
                                        return;
                                    }
                                    ZBToast.showShortTextToast(getActivity(), errorMsg);
                                }

                                @Override
                                public void onSuccess(Object o) {
                                    LoadingDialogUtils.newInstance().dismissLoadingDialog();
                                    if (!UIExtKt.isFragmentAlive(ShareDialogFragment.this)) {
                                        return;
                                    }
                                    ZBToast.showShortTextToast(getActivity(), "操作成功");
                                    Intent intent = new Intent("refresh_circles");
                                    intent.putExtra("circleId", circleData.getId());
                                    LocalBroadcastManager.getInstance(requireActivity()).sendBroadcast(intent);
                                    // 全部
                                    if (boardId == null || boardId == 0) {
                                        // Only the flag for the chosen target is flipped; the
                                        // other pin state is left as it was.
                                        if (hasCircleTop) {
                                            circleData.setFixed_number(0);
                                        } else {
                                            circleData.setFixed_number(1);
                                        }
                                    } else {
                                        if (hasBoardTop) {
                                            circleData.setBoard_fixed_number(0);
                                        } else {
                                            circleData.setBoard_fixed_number(1);
                                        }
                                    }
                                }
                            }).exe(articleBean.getId(), circleData.getId(), boardId, isAdd ? 1 : 0);
                        }
                    }).create().show();
            // The picker takes a Kotlin Function1, so the lambda must return Unit.
            return Unit.INSTANCE;
        });
        // The picker is added as a child of this sheet, so it goes away if the sheet is destroyed.
        getChildFragmentManager().beginTransaction().add(selectTopBoardDialogFragment, SelectTopBoardDialogFragment.class.getSimpleName())
                .commitAllowingStateLoss();
    }

    /**
     * 修改板块操作
     */
    private void changeCircleBoard() {
        // Silently returns when the article has no circle.
        ArticleBean articleBean = mBean.getArticle();
        if (articleBean == null) {
            return;
        }
        CircleData circleData = articleBean.getCircle();
        if (circleData == null) {
            return;
        }
        // The picker receives the circle id and current board id. The chosen board is sent at once
        // with no extra confirmation.
        mChangeCircleBoardDialogFragment = new ChangeCircleBoardDialogFragment(circleData.getId(), circleData.getBoard_id(), new Function1<CircleBoardBean, Unit>() {
            @Override
            public Unit invoke(CircleBoardBean circleBoardBean) {
                LoadingDialogUtils.newInstance().showLoading(getActivity());
                new ChangeCircleBoardTask(new APIExpandCallBack<Object>() {
                    @Override
                    public void onError(int errorCode, String errorMsg) {
                        super.onError(errorCode, errorMsg);
                        LoadingDialogUtils.newInstance().dismissLoadingDialog();
                        if (!UIExtKt.isFragmentAlive(ShareDialogFragment.this)) {
                            return;
                        }
                        ZBToast.showShortTextToast(getActivity(), errorMsg);
                    }

                    @Override
                    public void onSuccess(Object o) {
                        LoadingDialogUtils.newInstance().dismissLoadingDialog();
                        if (!UIExtKt.isFragmentAlive(ShareDialogFragment.this)) {
                            return;
                        }
                        ZBToast.showShortTextToast(getActivity(), mBean.getArticle().getDoc_type() == 10 ? "操作成功，需手动刷新列表页再查看效果" : "操作成功，需重新打开详情页再查看效果");
                        LocalBroadcastManager.getInstance(requireActivity()).sendBroadcast(new Intent("refresh_circles").putExtra("circleId", circleData.getId()));
                        // 更新当前文章的板块id
                        circleData.setBoard_id(circleBoardBean.getId());
                        // On success the board id is updated in the shared model, then both the
                        // picker and the sheet are closed.
                        mChangeCircleBoardDialogFragment.dismissAllowingStateLoss();
                        dismissAllowingStateLoss();
                    }
                }).exe(articleBean.getId(), circleData.getId(), circleBoardBean.getId());
                // Unit.INSTANCE is returned right away; the request continues in the background.
                return Unit.INSTANCE;
            }
        });
        // Attached as a child so it is tied to this sheet's lifetime.
        getChildFragmentManager().beginTransaction().add(mChangeCircleBoardDialogFragment, ChangeCircleBoardDialogFragment.class.getSimpleName())
                .commitAllowingStateLoss();
    }

    /**
     * 展示文字大小图标
     */
    private void showTextSizeIcon() {
        int imgId;
        // Non-English UI shows an icon for the stored scale, while English uses one fixed icon.
        if (LanguageUtils.isNotEnglishLanguage(getActivity())) {
            // 获取html字体大小
            float scale = SettingBiz.get().getHtmlFontScale();
            // The checks are exact float matches, so only 0.9, 1.1 and 1.2 get their own icon; any
            // other scale, 1.0 included, gets the normal one.
            if (scale == 0.9f) {
                imgId = R.mipmap.module_biz_share_text_size_small;
            } else if (scale == 1.1f) {
                imgId = R.mipmap.module_biz_share_text_size_big;
            } else if (scale == 1.2f) {
                imgId = R.mipmap.module_biz_share_text_size_super;
            } else {
                imgId = R.mipmap.module_biz_share_text_size_normal;
            }
        } else {
            imgId = R.mipmap.module_biz_share_text_size;
        }
        mBinding.customModuleBizTextSizeIcon.setImageResource(imgId);
    }

    /**
     * 初始化新闻卡片
     */
    private void initNewsCard() {
        // The adapter gets the bean's card content and card list; a tap shares just that one card.
        mNewsCardListAdapter = new NewsCardListAdapter(mBean.getCardContent(), mBean.getCardList());
        mBinding.moduleBizNewsCardList.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        mBinding.moduleBizNewsCardList.setAdapter(mNewsCardListAdapter);
        mNewsCardListAdapter.setOnItemClickListener((view, position) -> {
            if (ClickTracker.isFastClick()) {
                return;
            }
            // Guards against a stale position or a list that changed after binding.
            if (mBean == null || mBean.getCardList() == null || position >= mBean.getCardList().size()) {
                return;
            }
            // startCardShare takes a list, so the single chosen card is wrapped in a one-item
            // list.
            List<CardListBean> list = new ArrayList<>();
            list.add(mBean.getCardList().get(position));
            UmengShareUtils.getInstance().startCardShare(getActivity(), mBean, list);
            dismissAllowingStateLoss();
        });
    }

    /**
     * 判断是否显示新闻卡片分享
     */
    private boolean isShowNewsCard() {
        // Needs a non-empty card list. An article that is present but not audited hides the cards;
        // a bean without an article still shows them.
        if (mBean == null || mBean.getCardList() == null || mBean.getCardList().isEmpty()) {
            return false;
        }
        // 文章未审核通过时不显示新闻卡片
        return mBean.getArticle() == null || mBean.getArticle().isAudited();
    }

    /**
     * 初始化管理内容
     */
    private void initManageCircles(CUSTOM_SHARE_MEDIA customShareMedia) {
        // Inflates the manager stub on first use only; later calls reuse the container to reveal
        // more entries.
        if (mManageCirclesContainer == null) {
            mManageCirclesContainer = mBinding.moduleBizVsManageCircles.inflate()
                    .findViewById(R.id.module_biz_vs_manage_circles);
        }
        // Each call reveals and wires just the entry for the given enum; other values do nothing.
        if (customShareMedia == CUSTOM_SHARE_MEDIA.MANAGE_CIRCLES_CONTENT) {
            mManageCirclesContent = mManageCirclesContainer.findViewById(R.id.module_biz_cl_manage_content);
            mManageCirclesContent.setVisibility(View.VISIBLE);
            mManageCirclesContent.setOnClickListener(this);
        } else if (customShareMedia == CUSTOM_SHARE_MEDIA.MANAGE_CIRCLES_BOARD) {
            mManageCirclesBoard = mManageCirclesContainer.findViewById(R.id.module_biz_cl_manage_board);
            mManageCirclesBoard.setVisibility(View.VISIBLE);
            mManageCirclesBoard.setOnClickListener(this);
        } else if (customShareMedia == CUSTOM_SHARE_MEDIA.CIRCLE_ACHIEVEMENT) {
            mCircleAchievement = mManageCirclesContainer.findViewById(R.id.module_biz_cl_circle_achievement);
            mCircleAchievement.setVisibility(View.VISIBLE);
            mCircleAchievement.setOnClickListener(this);
        }
    }

    /**
     * 个人主页分享
     */
    private void startUserCardShare() {
        // Opens the bean's user-card route and closes the sheet when a route exists.
        FragmentActivity activity = getActivity();
        if (!UIExtKt.isActivityAlive(activity)) {
            return;
        }
        if (mBean != null && !TextUtils.isEmpty(mBean.getUserCard())) {
            Nav.with(activity).to(mBean.getUserCard());
            dismissAllowingStateLoss();
        }
        // The analytics report is sent whether or not a user-card route existed.
        Analytics.createBuilderWithPageAndTrack("800019", "个人主页", false).build().report();
    }

    /**
     * 圈子卡片分享
     */
    private void startCircleCardShare() {
        // Returns quietly if the activity is gone, before any share starts.
        if (!UIExtKt.isActivityAlive(getActivity())) {
            return;
        }
        // Shares the whole card list, unlike the news-card strip, which shares one card; without a
        // list the sheet stays open.
        if (mBean != null && mBean.getCardList() != null) {
            UmengShareUtils.getInstance().startCardShare(getActivity(), mBean, mBean.getCardList());
            dismissAllowingStateLoss();
        }
    }
}
