/*
 * Extends the detail top bar so its share button opens a share panel for one article, with a
 * delete entry shown only to the article's own author. bindShareClick attaches a listener that
 * carries the article and a JSCallback, then passes the article to bindArticle. On a click, the
 * listener reads a share bean saved in preferences under "zjxw_js_share_bean". When one is found,
 * its menu bean and the JSCallback are passed on and the share is marked as an update. Panel
 * choices are handled in onItemClick. Confirming a delete posts the article's mlf_id to the delete
 * API and closes the activity on success.
 */
package com.selrovel.zjxw.detail.ui.tmh;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatActivity;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import cn.com.jalvimex.biz.core.UserBiz;
import cn.com.jalvimex.biz.core.callbacks.OnCollectListener;
import cn.com.jalvimex.biz.core.model.AccountBean;
import cn.com.jalvimex.biz.core.model.ArticleBean;
import cn.com.jalvimex.biz.core.network.compatible.APICallBack;
import cn.com.jalvimex.biz.core.network.compatible.APIPostTask;
import cn.com.jalvimex.biz.core.share.CUSTOM_SHARE_MEDIA;
import cn.com.jalvimex.biz.core.share.OnCustomShareMediaListener;
import cn.com.jalvimex.biz.core.share.ShareAnalytic;
import cn.com.jalvimex.biz.core.share.UmengShareBean;
import cn.com.jalvimex.biz.core.share.UmengShareUtils;
import cn.com.jalvimex.biz.core.ui.dialog.ConfirmDialog;
import cn.com.jalvimex.biz.core.utils.LoadingDialogUtils;
import cn.torvavel.news.analytics.Analytics;

import com.common.bridge.JSCallback;
import com.common.bridge.bean.ZBJTOpenAppShareMenuBean;
import com.selrovel.core.prefs.PreferenceHelper;
import com.selrovel.core.utils.AppUtils;
import com.selrovel.zjxw.detail.callback.ShareContentProvider;
import com.selrovel.zjxw.detail.ui.topbar.DetailTopBarHolder;
import com.selrovel.zjxw.detail.utils.ArticleActionLogger;
import com.selrovel.zjxw.detail.widget.TextSizeChangeFragment;

import java.util.ArrayList;

public class TMHTopBarHolder extends DetailTopBarHolder {
    public TMHTopBarHolder(ViewGroup parent, Activity activity) {
        super(parent, activity);
    }

    @Override
    public void bindShareClick(ArticleBean bean, JSCallback jsCallback) {
        // mShareView comes from DetailTopBarHolder; each call replaces the earlier listener.
        mShareView.setOnClickListener(new OnShareClickListener(bean, jsCallback));
        // The superclass gets the same article, so the share listener and the bar describe one
        // article.
        bindArticle(bean);
    }

    /**
     * Static, so it holds no reference to the holder. The article and callback are fixed when the
     * listener is built, and the inner DeleteConfirmListener reads the same article.
     */
    private static class OnShareClickListener implements View.OnClickListener {
        private ArticleBean article;
        private JSCallback jsCallback;

        public OnShareClickListener(ArticleBean bean, JSCallback jsCallback) {
            this.article = bean;
            this.jsCallback = jsCallback;
        }

        /**
         * The hosting context decides the share text when it implements ShareContentProvider.
         * Otherwise the article summary is used, so a plain activity shares the summary unchanged.
         */
        private String getShareContent(View view) {
            if (view.getContext() instanceof ShareContentProvider) {
                return ((ShareContentProvider) view.getContext()).getShareContent(article);
            } else {
                return article.getSummary();
            }
        }

        /**
         * The five fixed entries always come first, in this order. DELETE is added as the sixth
         * only for a logged-in user whose account id equals the article's account id. A guest
         * therefore sees five entries, and the author sees six.
         */
        private CUSTOM_SHARE_MEDIA[] getShareMediaTypes(ArticleBean bean) {
            ArrayList<CUSTOM_SHARE_MEDIA> shareMediaList = new ArrayList<>();
            shareMediaList.add(CUSTOM_SHARE_MEDIA.COPY_LINK);
            shareMediaList.add(CUSTOM_SHARE_MEDIA.FAVORITE);
            shareMediaList.add(CUSTOM_SHARE_MEDIA.TEXT_SIZE);
            shareMediaList.add(CUSTOM_SHARE_MEDIA.REPORT);
            shareMediaList.add(CUSTOM_SHARE_MEDIA.HELP_FEEDBACK);
            // Only the article's own author may delete it
            if (UserBiz.get().isLoginUser()
                    && TextUtils.equals(bean.getAccount_id(), UserBiz.get().getAccountID())) {
                shareMediaList.add(CUSTOM_SHARE_MEDIA.DELETE);
            }
            // The list size is known here, so the array is sized to hold every entry.
            return shareMediaList.toArray(new CUSTOM_SHARE_MEDIA[shareMediaList.size()]);
        }

        @Override
        public void onClick(View v) {
            // Without a URL there is nothing to share or copy, so a null article or an empty URL
            // ends the click before anything is opened or logged.
            if (article == null || article == null || TextUtils.isEmpty(article.getUrl())) return;
            // A stored share bean marks this share as an update. Its presence alone sets
            // isShareUpdate, and its menu bean is forwarded to the panel.
            UmengShareBean umengShareBean =
                    (UmengShareBean) PreferenceHelper.getInstance().getObject("zjxw_js_share_bean");
            ZBJTOpenAppShareMenuBean zbjtOpenAppShareMenuBean = null;
            // This local shadows the field and stays null unless a stored share bean exists, so
            // the page callback is handed to the panel only in the update case.
            JSCallback jsCallback = null;
            boolean isShareUpdate = umengShareBean != null;
            if (isShareUpdate) {
                zbjtOpenAppShareMenuBean = umengShareBean.getBean();
                jsCallback = this.jsCallback;
            }
            // Unlike the plain special-page bar, the analytics here also carry the article's
            // account id and nickname.
            ShareAnalytic analytic =
                    ShareAnalytic.create("新闻详情页", "新闻卡片详情页")
                            .objectID(String.valueOf(article.getMlf_id()))
                            .selfObjectID(String.valueOf(article.getId()))
                            .objectShortName(article.getDoc_title())
                            .ilurl(article.getUrl())
                            .classID(article.getChannel_id())
                            .classShortName(article.getChannel_name())
                            .accountId(article.getAccount_id())
                            .nickName(article.getAccount_nick_name())
                            .objectType("C01")
                            .build();
            // The text content is resolved at click time through getShareContent(v), and the entry
            // list is rebuilt on each click, so a login or logout between clicks changes whether
            // DELETE appears.
            UmengShareUtils.getInstance()
                    .startShare(
                            UmengShareBean.getInstance()
                                    .setAnalytic(analytic)
                                    .setSingle(false)
                                    .setBean(zbjtOpenAppShareMenuBean)
                                    .setJsCallback(jsCallback)
                                    .setShareUpdate(isShareUpdate)
                                    .setFavorite(article.isFollowed())
                                    .setCardUrl(article.getCard_url())
                                    .setArticleId("" + article.getId())
                                    .setImgUri(article.getFirstPic())
                                    .setTextContent(getShareContent(v))
                                    .setTitle(article.getDoc_title())
                                    .setTargetUrl(article.getUrl())
                                    .setEventName("NewsShare")
                                    .setCustomShareMediaType(getShareMediaTypes(article))
                                    .setShareType("文章"),
                            new OnCustomShareMediaListener() {
                                @Override
                                public void onItemClick(View view, CUSTOM_SHARE_MEDIA type) {
                                    switch (type) {
                                        case COPY_LINK:
                                            UmengShareUtils.copyLink(article.getUrl());
                                            ArticleActionLogger.getInstance().logCopyLink(article);
                                            break;

                                        case TEXT_SIZE:
                                            // The cast requires the share button's context to be
                                            // an AppCompatActivity. The sheet is shown on its
                                            // fragment manager under the tag "change_text_size",
                                            // with the article passed along.
                                            new TextSizeChangeFragment()
                                                    .show(
                                                            ((AppCompatActivity) v.getContext())
                                                                    .getSupportFragmentManager(),
                                                            "change_text_size",
                                                            article);
                                            ArticleActionLogger.getInstance().logTextSizeChange(article);
                                            break;

                                        case FAVORITE:
                                            // This favorite call is keyed by the article's uuid,
                                            // not its id, and uses type argument 3.
                                            UmengShareUtils.favorite(
                                                    view,
                                                    String.valueOf(article.getUuid()),
                                                    3,
                                                    new OnCollectListener() {
                                                        @Override
                                                        public void onOperationSuccess() {
                                                            // The flag is flipped only after success, so the
                                                            // next panel shows the new state. The "syn_favorite"
                                                            // broadcast lets local receivers refresh their own
                                                            // favorite state.
                                                            article.setFollowed(
                                                                    !article.isFollowed());
                                                            ArticleActionLogger.getInstance()
                                                                    .logFavorite(article);
                                                            LocalBroadcastManager.getInstance(
                                                                            v.getContext())
                                                                    .sendBroadcast(
                                                                            new Intent(
                                                                                    "syn_favorite"));
                                                        }

                                                        @Override
                                                        public void onOperationFail() {}
                                                    });
                                            break;

                                        case HELP_FEEDBACK:
                                            ArticleActionLogger.getInstance().logHelpFeedback(article);
                                            break;

                                        case DELETE:
                                            // The dialog is built on AppUtils.getActivity(), while
                                            // DeleteConfirmListener keeps the clicked view so its
                                            // callbacks can reach that view's context.
                                            new ConfirmDialog(AppUtils.getActivity())
                                                    .setCancelText("取消")
                                                    .setOkText("删除")
                                                    .setMessage("是否确认删除该篇稿件？")
                                                    .setOnConfirmListener(
                                                            new DeleteConfirmListener(v))
                                                    .show();
                                            // This event is sent as soon as the dialog appears,
                                            // before the user confirms or cancels.
                                            Analytics.create(
                                                            v.getContext(),
                                                            "A0032",
                                                            "新闻详情页",
                                                            false)
                                                    .objectID(String.valueOf(article.getMlf_id()))
                                                    .selfObjectID(String.valueOf(article.getId()))
                                                    .objectShortName(article.getDoc_title())
                                                    .url(article.getUrl())
                                                    .classID(article.getChannel_id())
                                                    .classShortName(article.getChannel_name())
                                                    .accountId(article.getAccount_id())
                                                    .nickName(article.getAccount_nick_name())
                                                    .objectType("C01")
                                                    .build()
                                                    .send();
                                            break;

                                        case REPORT:
                                            // The report screen opens first. The event that
                                            // follows is tagged with the current user's account id
                                            // and nickname, not the author's, so it relies on
                                            // getAccount() returning an account.
                                            UmengShareUtils.startReport(v.getContext(), article);
                                            AccountBean account = UserBiz.get().getAccount();
                                            Analytics.create(
                                                            v.getContext(),
                                                            "A0033",
                                                            "新闻详情页",
                                                            false)
                                                    .objectID(String.valueOf(article.getMlf_id()))
                                                    .selfObjectID(String.valueOf(article.getId()))
                                                    .objectShortName(article.getDoc_title())
                                                    .url(article.getUrl())
                                                    .classID(article.getChannel_id())
                                                    .classShortName(article.getChannel_name())
                                                    .accountId(account.getId())
                                                    .nickName(account.getNick_name())
                                                    .objectType("C01")
                                                    .build()
                                                    .send();
                                            break;
                                    }
                                }
                            });
            // Logged when the panel opens, whatever the user picks afterward.
            ArticleActionLogger.getInstance().logShare(article);
            new Analytics.AnalyticsBuilder(
                            AppUtils.getContext(), Analytics.AnalyticsBuilder.SHWEventType.forward)
                    .newsId("" + article.getId())
                    .newsUrl(article.getUrl())
                    .build()
                    .send();
        }

        /**
         * An inner class, not static, so onOK can read the enclosing listener's article; the
         * stored view supplies the context for analytics and for finishing the activity.
         */
        private class DeleteConfirmListener implements ConfirmDialog.OnConfirmListener {
            private final View view;

            public DeleteConfirmListener(View view) {
                this.view = view;
            }

            @Override
            public void onCancel() {
                // Cancelling only records an analytics event; nothing is posted.
                Analytics.create(view.getContext(), "700060", "新闻详情页", false).build().send();
            }

            @Override
            public void onOK() {
                // The loading dialog is obtained before the request starts, and both callbacks
                // below dismiss it, so it closes on success and on error alike.
                final LoadingDialogUtils loadingDialog =
                        LoadingDialogUtils.newInstance().getLoginingDialog();
                new APIPostTask<Void>(
                        new APICallBack<Void>() {
                            @Override
                            public void onError(String errorMsg, int errorCode) {
                                // The base handler runs first. The dialog then closes with the
                                // server's error message, and the activity stays open.
                                super.onError(errorMsg, errorCode);
                                loadingDialog.dismissLoadingDialog(false, errorMsg);
                            }

                            @Override
                            public void onSuccess(Void data) {
                                // On success the hosting context is cast to an Activity and
                                // finished, so the deleted article's page closes.
                                loadingDialog.dismissLoadingDialog(true);
                                ((Activity) view.getContext()).finish();
                            }
                        }) {
                    @Override
                    public void onSetupParams(Object... params) {
                        // params[0] is the mlf_id passed to exe below, sent under the key "id".
                        put("id", params[0]);
                    }

                    @Override
                    public String getApi() {
                        return "/api/user_video/delete";
                    }
                }.exe(article.getMlf_id());
                // This event is sent right after the request starts, without waiting for its
                // result.
                Analytics.create(view.getContext(), "700059", "新闻详情页", false).build().send();
            }
        }
    }
}
