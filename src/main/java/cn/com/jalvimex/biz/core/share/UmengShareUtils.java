/*
 * Sends a share request down one of several paths, chosen by the requested platform. The paths are
 * a chooser dialog, an in-app friend list shown after login, a multi-card share screen, or a
 * direct share through the Umeng ShareAction. The class also builds and sends custom IM share
 * messages, reports IM share analytics and opens the report screen. One lazily created instance
 * holds mShareStatus. startSingleShare resets it to 0, ShareCallback.onStart sets it to 1, and any
 * result, cancel, error or activity result sets it to 2. A lifecycle hook on a LifecycleActivity
 * reads this status to decide whether returning to the screen counts as a finished share.
 */
package cn.com.jalvimex.biz.core.share;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import cn.com.jalvimex.biz.core.R;
import cn.com.jalvimex.biz.core.callbacks.IMShareCallback;
import cn.com.jalvimex.biz.core.model.ArticleBean;
import cn.com.jalvimex.biz.core.model.BigDataWrapper;
import cn.com.jalvimex.biz.core.model.ShareIMMessageBean;
import cn.com.jalvimex.biz.core.nav.Nav;
import cn.com.jalvimex.biz.core.ui.dialog.ShareToFriendDialogFragment;
import cn.com.jalvimex.biz.core.umeng.UmengHelper;
import cn.com.jalvimex.biz.core.utils.ActivityTaskManager;
import cn.com.jalvimex.biz.core.utils.LoadingDialogUtils;
import cn.com.jalvimex.biz.core.utils.LoginHelper;
import cn.com.jalvimex.biz.core.utils.UserBiz;
import cn.torvavel.news.analytics.Analytics;

import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.imsdk.v2.V2TIMOfflinePushInfo;
import com.tencent.imsdk.v2.V2TIMSendCallback;
import com.tencent.qcloud.config.TUIChatConfigs;
import com.tencent.qcloud.tuichat.util.OfflinePushInfoUtils;
import com.tencent.qcloud.tuicore.TUICore;
import com.tencent.qcloud.tuicore.util.ErrorMessageConverter;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.selrovel.core.base.LifecycleActivity;
import com.selrovel.core.model.CardListBean;
import com.selrovel.core.utils.AppManager;
import com.selrovel.core.utils.FileUtils;
import com.selrovel.core.utils.JsonUtils;
import com.selrovel.core.utils.UIExtKt;
import com.selrovel.core.utils.UIUtils;
import com.selrovel.core.utils.ZBToast;

import java.io.Serializable;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Single entry point for sharing; obtain it through getInstance, since the constructor is private.
 */
public class UmengShareUtils {
    /**
     * volatile so the double-checked locking in getInstance never hands another thread a
     * half-built instance.
     */
    private static volatile UmengShareUtils mInstance;

    /**
     * Opens the report screen for an article, passing it under "data" as a binder wrapper instead
     * of copying its fields into the bundle.
     */
    public void startReport(Context activity, ArticleBean article) {
        Bundle bundle = new Bundle();
        bundle.putBinder("data",new BigDataWrapper<>(article));
        Nav.with(activity).setExtras(bundle).to(activity.getString(R.string.router_path_native_report));
    }

    /**
     * Same as the three-argument form with no callback, so the outcome is not reported to anyone.
     */
    public void startShare(Activity activity, UmengShareBean umengShareBean) {
        startShare(activity,umengShareBean,null);
    }

    /**
     * Null bean reports (null, false). MORE and a null platform open the chooser dialog, VKONTAKTE
     * goes to the friend list and YIXIN goes to card share, which never calls the callback. Any
     * other platform goes through the install check and then a direct share.
     */
    public void startShare(Activity activity, UmengShareBean umengShareBean, @Nullable OnShareCallback shareResultCallback) {
        if (umengShareBean == null) {
            if (shareResultCallback != null) {
                shareResultCallback.onShareMediaCallback(null, false);
            }
            return;
        }
        SHARE_MEDIA platform = umengShareBean.getPlatform();
        if (platform == SHARE_MEDIA.MORE) {
            new ShareDialogFragment().setOnShareResultCallback(shareResultCallback).showDialog(activity, umengShareBean);
        } else if (platform == SHARE_MEDIA.VKONTAKTE) {
            //分享给朋友
            shareToFriend(activity,umengShareBean, shareResultCallback);
        } else if(platform == SHARE_MEDIA.YIXIN){
            //多卡片分享，直接自定义实现
            startCardShare(activity, umengShareBean, umengShareBean.getCardList());
        }  else if (platform != null) {
            // SINA skips the install check. For an app that is not installed, only WeChat, WeChat
            // moments, QQ, QZone and DingTalk show a toast, but every platform reports false to
            // the callback.
            if (platform != SHARE_MEDIA.SINA && !UmengHelper.checkInstall(activity, platform)) {
                switch (platform) {
                    case WEIXIN:
                    case WEIXIN_CIRCLE:
                        ZBToast.showShortTextToast(activity, activity.getString(R.string.module_biz_wechat_client_not_installed));
                        break;
                    case QQ:
                    case QZONE:
                        ZBToast.showShortTextToast(activity, activity.getString(R.string.module_biz_qq_client_not_installed));
                        break;
                    case DINGTALK:
                        ZBToast.showShortTextToast(activity, activity.getString(R.string.module_biz_dingtalk_client_not_installed));
                        break;
                }
                if (shareResultCallback != null) {
                    shareResultCallback.onShareMediaCallback(platform, false);
                }
                return;
            }
            startSingleShare(activity, umengShareBean, shareResultCallback);
        } else {
            new ShareDialogFragment().setOnShareResultCallback(shareResultCallback).showDialog(activity, umengShareBean);
        }
    }

    /**
     * Opens the same report screen for an account; "type" 1 marks an account report, while the
     * article form sends no type.
     */
    public void startReport(Context activity, String accountId, String nickName) {
        Bundle bundle = new Bundle();
        bundle.putInt("type", 1);
        bundle.putString("account_id", accountId);
        bundle.putString("nickname", nickName);
        Nav.with(activity).setExtras(bundle).to(activity.getString(R.string.router_path_native_report));
    }

    private UmengShareUtils(){}

    /**
     * 0 means reset, 1 means the SDK has started the share, and 2 means finished. One field serves
     * every share because the instance is single, so a new startSingleShare overwrites any earlier
     * state.
     */
    private int mShareStatus = 0;

    /**
     * Double-checked locking: the unsynchronized check keeps later calls cheap, and the second
     * check inside the lock stops two threads from each creating an instance.
     */
    public static UmengShareUtils getInstance() {
        if (mInstance == null) {
            synchronized (UmengShareUtils.class) {
                if (mInstance == null) {
                    mInstance = new UmengShareUtils();
                }
            }
        }
        return mInstance;
    }

    /**
     * 分享到好友
     */
    private void shareToFriend(Activity activity, UmengShareBean umengShareBean, OnShareCallback shareResultCallback) {
        // The lambda rechecks the login state itself and reports failure if the user is still
        // logged out; on the logged-in path the callback is never invoked.
        LoginHelper.get().loginForResult(activity, () -> {
            //登录后，显示分享好友列表
            if (UserBiz.get().isLoginUser()) {
                showShareToFriendDialog(activity, umengShareBean);
            } else {
                if (shareResultCallback != null) {
                    shareResultCallback.onShareMediaCallback(umengShareBean != null ? umengShareBean.getPlatform() : null,  false);
                }
            }
        });
    }

    /**
     * 分享到好友的弹窗
     */
    private void showShareToFriendDialog(Activity activity, UmengShareBean umengShareBean) {
        // The activity may have finished while login was in progress, so the dialog is skipped
        // then.
        if (!UIExtKt.isActivityAlive(activity)) {
            return;
        }
        // A plain Activity cannot host the dialog fragment, so nothing is shown and nothing is
        // reported.
        if (activity instanceof FragmentActivity) {
            FragmentActivity fragmentActivity = (FragmentActivity) activity;
            ShareToFriendDialogFragment shareToFriendDialogFragment = ShareToFriendDialogFragment.newInstance(umengShareBean);
            // commitAllowingStateLoss avoids the IllegalStateException that commit throws once the
            // activity has saved its state, which can happen after returning from login.
            fragmentActivity.getSupportFragmentManager().beginTransaction().add(shareToFriendDialogFragment, ShareToFriendDialogFragment.class.getSimpleName()).commitAllowingStateLoss();
        }
    }

    /**
     * 判断是否有分享任务，是的话就完成任务
     */
    public void checkShareTask(final Activity activity) {
        // Acts only when tab 0 is current and task "11" is selected; the 1.5 second delay is
        // followed by an aliveness check, so a finished activity is left alone.
        if (ActivityTaskManager.mCurrentTab == 0 && ActivityTaskManager.isTaskSelected("11")) {
            UIUtils.getHandler().postDelayed(() -> {
                if (UIExtKt.isActivityAlive(activity)) {
                    ActivityTaskManager.finishTask(activity);
                }
            }, 1500L);
        }
    }

    /**
     * A null bean returns without calling the callback. The title falls back from inner title to
     * title, and then to the default title formatted with the app name.
     */
    public void shareIM(Context context, UmengShareBean umengShareBean, boolean isGroup, String sendId, String groupId, String announceData, IMShareCallback callback) {
        if(umengShareBean == null){
            return;
        }
        ShareIMMessageBean shareIMMessageBean = new ShareIMMessageBean();
        shareIMMessageBean.setTitle(!TextUtils.isEmpty(umengShareBean.getInnerTitle())?umengShareBean.getInnerTitle():!TextUtils.isEmpty(umengShareBean.getTitle())?umengShareBean.getTitle():String.format(context.getString(R.string.module_biz_share_default_title), context.getString(R.string.app_name)));
        // Content equal to the default description, formatted with the app name, is left out of
        // detail; with an empty detail the message gets "share_text_image" rather than
        // "share_text_image_with_desc".
        if(!TextUtils.equals(String.format(context.getString(R.string.module_biz_share_default_description), context.getString(R.string.app_name)),umengShareBean.getContent())) {
            shareIMMessageBean.setDetail(umengShareBean.getContent());
        }
        final ArticleBean articleBean = umengShareBean.getArticle();
        if(!TextUtils.isEmpty(umengShareBean.getTargetUrl())){
            shareIMMessageBean.setLink(umengShareBean.getTargetUrl());
        }
        if (articleBean != null) {
            if(!TextUtils.isEmpty(articleBean.getAccount_nick_name())) {
                shareIMMessageBean.setAuthorName(articleBean.getAccount_nick_name());
            }
            if(!TextUtils.isEmpty(articleBean.getAuthor_img())) {
                shareIMMessageBean.setHeaderUrl(articleBean.getAuthor_img());
            }
        }

        // An image is attached only for a non-empty http URL. With an image, article doc types 9,
        // 10 and 11 become "share_video"; every other case picks between the two text-image IDs by
        // whether detail is empty.
        if(!TextUtils.isEmpty(umengShareBean.getImageUrl())&& FileUtils.isHttpUrl(umengShareBean.getImageUrl())){
            shareIMMessageBean.setImageUrl(umengShareBean.getImageUrl());
            if(articleBean != null){
                int type = articleBean.getDoc_type();
                if(type == 10||type == 9|| type == 11){
                    shareIMMessageBean.setBusinessID("share_video");
                } else {
                    if(TextUtils.isEmpty(shareIMMessageBean.getDetail())){
                        shareIMMessageBean.setBusinessID("share_text_image");
                    } else {
                        shareIMMessageBean.setBusinessID("share_text_image_with_desc");
                    }
                }
            } else {
                if(TextUtils.isEmpty(shareIMMessageBean.getDetail())){
                    shareIMMessageBean.setBusinessID("share_text_image");
                } else {
                    shareIMMessageBean.setBusinessID("share_text_image_with_desc");
                }
            }
        } else {
            if(TextUtils.isEmpty(shareIMMessageBean.getDetail())){
                shareIMMessageBean.setBusinessID("share_text_image");
            } else {
                shareIMMessageBean.setBusinessID("share_text_image_with_desc");
            }
        }

        //将自定义消息的跳转拼成json
        String shareJson = JsonUtils.toJson(shareIMMessageBean);
        // String.getBytes uses the platform default charset, which is UTF-8 on Android.
        byte[] data = shareJson.getBytes();
        //生成消息
        V2TIMMessage v2TIMMessage = V2TIMManager.getMessageManager()
                .createCustomMessage(data,shareIMMessageBean.getTitle() , shareIMMessageBean.getTitle().getBytes());
        // Read receipts, unread-count exclusion and last-message exclusion all follow the shared
        // TUIChat general config.
        boolean isShowRead = TUIChatConfigs.getConfigs().getGeneralConfig().isShowRead();
        v2TIMMessage.setNeedReadReceipt(isShowRead);
        //离线推送信息
        V2TIMOfflinePushInfo info = OfflinePushInfoUtils.createOfflinePushInfo(UserBiz.get().getAccountID(), UserBiz.get().getNickname(), isGroup?sendId:null, isGroup?groupId:null, announceData, shareIMMessageBean.getTitle(), null);

        v2TIMMessage.setExcludedFromUnreadCount(TUIChatConfigs.getConfigs().getGeneralConfig().isExcludedFromUnreadCount());
        v2TIMMessage.setExcludedFromLastMessage(TUIChatConfigs.getConfigs().getGeneralConfig().isExcludedFromLastMessage());
        //发送
        V2TIMManager.getMessageManager().sendMessage(v2TIMMessage

                , isGroup?null:sendId, isGroup?sendId:null, 0, false, info, new V2TIMSendCallback<V2TIMMessage>() {
                    @Override
                    public void onProgress(int progress) {}

                    @Override
                    public void onSuccess(V2TIMMessage v2TIMMessage) {
                        if(callback != null){
                            callback.onSuccess();
                        }
                        Map<String,Object> param = new HashMap<>();
                        param.put("chatId", sendId);
                        param.put("v2TIMMessage",v2TIMMessage);
                        param.put("isGroupChat", isGroup);
                        TUICore.callService("TUIChatService", "addMessageToChat", param);
                    }

                    @Override
                    public void onError(int code, @Nullable  String desc) {
                        if(callback != null){
                            callback.onError(ErrorMessageConverter.convertIMError(code, desc));
                        }
                    }
                });
    }

    /**
     * Reports nothing if the bean or its builder is null. It works on a deep copy so the bean's
     * own builder keeps its event code, name and ext.
     */
    public void shareIMAnalytics(UmengShareBean umengShareBean, String eventCode, String eventName, String targetType) {
        if(umengShareBean !=null && umengShareBean.getAnalyticsBuilder()!=null){
            Analytics.AnalyticsBuilder builder = umengShareBean.getAnalyticsBuilder().deepCopy();
            String ext = umengShareBean.getAnalyticsBuilder().getExt();
            // targetType is written as groupId into the ext JSON. If the ext cannot be parsed, the
            // exception is printed and the original ext is sent unchanged; an empty ext starts a
            // new one.
            if(!TextUtils.isEmpty(targetType)){
                if(!TextUtils.isEmpty(ext)){
                    try{
                        Analytics.AnalyticsExtBuilder ext_build =
                                JsonUtils.parseObject(ext, Analytics.AnalyticsExtBuilder.class);
                        ext_build.groupId(targetType);
                        ext = ext_build.build();
                    } catch (Exception ex){
                        ex.printStackTrace();
                    }
                } else {
                    ext = new Analytics.AnalyticsExtBuilder().groupId(targetType).build();
                }
            }
            builder.setEventCode(eventCode);
            builder.eventName(eventName).ext(ext).build().report();
        }
    }

    /**
     * Returns silently for a null activity or bean, or an empty card list. The list is cast to
     * Serializable, so a list type that is not serializable throws ClassCastException here.
     */
    public void startCardShare(Activity activity, UmengShareBean umengShareBean, List<CardListBean> data) {
        if (activity == null || umengShareBean == null ) return;
        if (data == null || data.isEmpty()) return;


        Bundle bundle = new Bundle();
        bundle.putBinder("shareBean", new BigDataWrapper<UmengShareBean>(umengShareBean));
        bundle.putSerializable("data", (Serializable) data);

        Nav.with(activity).setExtras(bundle).to(activity.getString(R.string.router_path_share_card_activity));

        // The card click is recorded after navigation starts and is not reported through any share
        // callback.
        ShareAnalyticsUtils.clickCard(umengShareBean.getAnalyticsBuilder(), umengShareBean.getCardType());
    }

    /**
     * Shows the loading dialog and resets the status, then hooks the activity lifecycle when it is
     * a LifecycleActivity, so a share can finish either through the SDK listener or through
     * returning to the screen.
     */
    public void startSingleShare(Activity activity, UmengShareBean umengShareBean, OnShareCallback shareResultCallback){
        LoadingDialogUtils.newInstance().showLoading(activity);
        mShareStatus = 0;
        LifecycleActivity.ActivityCallbacks abstractCallback = null;
        if (activity instanceof LifecycleActivity) {
            abstractCallback = new LifecycleActivity.ActivityCallbacks() {
                @Override
                public void onActivityResumed(LifecycleActivity activity) {
                    super.onActivityResumed(activity);
                    // If the share started (status 1) but no SDK result has come back by the time
                    // the user returns, the return is treated as success.
                    if (mShareStatus == 1 && umengShareBean != null) {
                        UIUtils.getHandler().postDelayed(() -> {
                            // The status is checked again after 200 ms, so a listener result
                            // arriving within the delay sets 2 and the success is not reported
                            // twice.
                            if (UIExtKt.isActivityAlive(activity) && mShareStatus == 1) {
                                mShareStatus = 2;
                                activity.unregisterActivityCallbacks(this);
                                if (shareResultCallback != null) {
                                    shareResultCallback.onShareMediaCallback(umengShareBean.getPlatform(), true);
                                }
                                ShareReportManager.createTask(activity, umengShareBean);
                                ShareAnalyticsUtils.shareSucceed(umengShareBean.getAnalyticsBuilder(), umengShareBean.getPlatform());
                                LoadingDialogUtils.newInstance().dismissLoadingDialog();
                            }
                        }, 200L);
                    }
                }

                @Override
                public void onActivityPaused(LifecycleActivity activity) {
                    super.onActivityPaused(activity);
                    // Leaving for the target app hides the loading dialog so it is not still
                    // showing on return.
                    LoadingDialogUtils.newInstance().dismissLoadingDialog();
                }

                @Override
                public void onActivityResulted(LifecycleActivity activity, int requestCode, int resultCode, Intent data) {
                    super.onActivityResulted(activity, requestCode, resultCode, data);
                    AppManager.getInstance().setTime(0L);

                    // Forwards the activity result to UMShareAPI so the SDK can complete the share
                    // and call the listener, then ends the share and removes this hook.
                    UMShareAPI.get(activity).onActivityResult(requestCode, resultCode, data);
                    mShareStatus = 2;
                    activity.unregisterActivityCallbacks(this);
                    LoadingDialogUtils.newInstance().dismissLoadingDialog();
                }

                @Override
                public void onActivityStopped(LifecycleActivity activity) {
                    super.onActivityStopped(activity);
                    AppManager.getInstance().setTime(0L);
                }
            };
            ((LifecycleActivity) activity).registerActivityCallbacks(abstractCallback);
        }

        // The lifecycle hook is passed along so the listener can remove it; it is null when the
        // activity is not a LifecycleActivity.
        ShareAction shareAction = new ShareAction(activity)
                .setPlatform(umengShareBean.getPlatform())
                .setCallback(new ShareCallback(activity, umengShareBean, abstractCallback, shareResultCallback));
        // A picture share sends an image; any other share sends a web link built from the bean.
        if (umengShareBean.isPicShare()) {
            shareAction.withMedia(ShareHelper.createImage(activity, umengShareBean));
        } else {
            shareAction.withMedia(ShareHelper.setShareUMWeb(activity, umengShareBean));
        }
        shareAction.share();
        // The share task is checked as soon as the share is launched, whatever its later outcome.
        checkShareTask(activity);
    }

    /**
     * Inner, non-static class, so its methods write the outer instance's shared mShareStatus.
     */
    public class ShareCallback implements UMShareListener {
        Activity activity;
        UmengShareBean umengShareBean;
        LifecycleActivity.ActivityCallbacks activityCallback;
        OnShareCallback mOnShareCallback;

        public ShareCallback(Activity activity, UmengShareBean umengShareBean, LifecycleActivity.ActivityCallbacks activityCallback, OnShareCallback shareCallback) {
            this.activity = activity;
            this.umengShareBean = umengShareBean;
            this.activityCallback = activityCallback;
            this.mOnShareCallback = shareCallback;
        }

        @Override
        public void onStart(SHARE_MEDIA platform) {
            // Status 1 arms the resume path in startSingleShare.
            mShareStatus = 1;
        }

        @Override
        public void onResult(SHARE_MEDIA platform) {
            // Setting 2 before anything else stops the delayed resume path from reporting a second
            // success.
            mShareStatus = 2;
            if (activity instanceof LifecycleActivity && activityCallback != null) {
                ((LifecycleActivity) activity).unregisterActivityCallbacks(activityCallback);
                // Cleared so that a later cancel or error does not try to unregister the same hook
                // again.
                activityCallback = null;
            }
            if (mOnShareCallback != null) {
                mOnShareCallback.onShareMediaCallback(platform, true);
            }
            if (umengShareBean != null) {
                ShareReportManager.createTask(activity, umengShareBean);
                ShareAnalyticsUtils.shareSucceed(umengShareBean.getAnalyticsBuilder(), platform);
            }
            LoadingDialogUtils.newInstance().dismissLoadingDialog();
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
            // A cancel reports false with no report task or analytics.
            mShareStatus = 2;
            if (activity instanceof LifecycleActivity && activityCallback != null) {
                ((LifecycleActivity) activity).unregisterActivityCallbacks(activityCallback);
                activityCallback = null;
            }
            if (mOnShareCallback != null) {
                mOnShareCallback.onShareMediaCallback(platform, false);
            }
            LoadingDialogUtils.newInstance().dismissLoadingDialog();
        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            // An error reports false and also shows a share-failed toast.
            mShareStatus = 2;
            if (activity instanceof LifecycleActivity && activityCallback != null) {
                ((LifecycleActivity) activity).unregisterActivityCallbacks(activityCallback);
                activityCallback = null;
            }
            if (mOnShareCallback != null) {
                mOnShareCallback.onShareMediaCallback(platform, false);
            }
            ZBToast.showShortTextToast(activity, activity.getString(R.string.module_core_share_failed));
            LoadingDialogUtils.newInstance().dismissLoadingDialog();
        }

    }

}
