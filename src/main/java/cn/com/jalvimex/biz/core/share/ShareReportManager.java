/*
 * Reports a completed share to the server and updates the local share count. createTask picks the
 * item from the share bean. An article uses its like-and-collect id and goes through
 * ArticleShareTask with the target URL and the article's refer_from. A reporter-help detail goes
 * through ReporterHelpShareTask. Anything else is sent as an article share with an empty id. On
 * success the item's share count is raised by one and broadcast through LocalShareCountManager,
 * and a success toast is shown unless a score toast replaces it.
 */
package cn.com.jalvimex.biz.core.share;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import cn.com.jalvimex.biz.core.R;
import cn.com.jalvimex.biz.core.model.ArticleBean;
import cn.com.jalvimex.biz.core.model.BaseScoreBean;
import cn.com.jalvimex.biz.core.model.reporthelp.ReporterHelpDetailBean;
import cn.com.jalvimex.biz.core.network.compatible.APIExpandCallBack;
import cn.com.jalvimex.biz.core.network.task.ArticleShareTask;
import cn.com.jalvimex.biz.core.network.task.ReporterHelpShareTask;
import cn.com.jalvimex.biz.core.utils.LocalShareCountManager;
import cn.com.jalvimex.biz.core.utils.NewsUtils;
import cn.com.jalvimex.biz.core.utils.ScoreUtils;

import com.selrovel.core.utils.ContextUtils;
import com.selrovel.core.utils.ZBToast;

public class ShareReportManager {

    /**
     * A null bean is ignored. Toasts use the application context, while the score toast check
     * still uses the context passed in.
     */
    public static void createTask(@NonNull Context context, UmengShareBean shareBean) {
        if (shareBean == null) {
            return;
        }

        ArticleBean article = shareBean.getArticle();
        String id;
        // report_type 0 means article and 1 means reporter help; when both are set, the article
        // wins.
        int report_type = 0;
        if (article != null) {
            id = NewsUtils.getLikeAndCollectId(shareBean.getArticle());
        } else if (shareBean.getReporterHelpDetailBean() != null) {
            report_type = 1;
            id = shareBean.getReporterHelpDetailBean().getId();
        } else {
            id = "";
        }
        final String targetUrl = shareBean.getTargetUrl();


        String tip = context.getString(R.string.module_core_share_success);
        boolean isEnglish = ContextUtils.isContextEnglish(context);
        Context applicationContext = context.getApplicationContext();

        if (report_type != 0) { // 记者帮帮忙
            // Only onSuccess is overridden here, so unlike the article branch, an error does not
            // show the success toast.
            new ReporterHelpShareTask(new APIExpandCallBack<Void>() {
                @Override
                public void onSuccess(Void model) {
                    ZBToast.showShortTextToast(applicationContext, tip);
                    ReporterHelpDetailBean bean = shareBean.getReporterHelpDetailBean();
                    // The count is raised on the bean itself, so holders of the same bean see the
                    // new value, and the id and new count are also broadcast.
                    bean.setShare_count(bean.getShare_count() + 1);
                    LocalShareCountManager.getInstance().notifyShareCountChange(bean.getId(), bean.getShare_count());
                }
            }).exe(id);
        } else {
            // The task gets the id, the target URL, and the article's refer_from, or null when
            // there is no article or refer_from is empty.
            new ArticleShareTask(new APIExpandCallBack<BaseScoreBean>() {
                @Override
                public void onSuccess(BaseScoreBean model) {
                    //当前分享是否需要弹出分享的Toast
                    if (shareBean == null || !Boolean.TRUE.equals(shareBean.isNeedShowScoreToast()) || model == null ||
                            !ScoreUtils.showScoreToast(context, isEnglish, model.getScore_notify())) {
                        // The plain toast shows when score toasts are not requested, when the
                        // response is null, or when ScoreUtils did not show a score notice.
                        // Comparing with Boolean.TRUE makes a null flag count as false.
                        ZBToast.showShortTextToast(applicationContext, tip);
                    }
                    // The count is raised only when the article has a non-empty like-and-collect
                    // id, the same key used in the broadcast.
                    if (shareBean.getArticle() != null &&
                            !TextUtils.isEmpty(NewsUtils.getLikeAndCollectId(shareBean.getArticle()))) {
                        ArticleBean bean = shareBean.getArticle();
                        bean.setShareCount(bean.getShareCount() + 1);
                        LocalShareCountManager.getInstance().notifyShareCountChange(
                                NewsUtils.getLikeAndCollectId(shareBean.getArticle()), bean.getShareCount());
                    }
                }

                @Override
                public void onError(int errorCode, String msg) {
                    super.onError(errorCode, msg);
                    // On an article-share error, the success toast is still shown after the base
                    // class has handled the error.
                    ZBToast.showShortTextToast(applicationContext, tip);
                }
            }).exe(id, targetUrl, shareBean.getArticle() != null && !TextUtils.isEmpty(shareBean
                    .getArticle().getRefer_from()) ? shareBean.getArticle().getRefer_from() : null);
        }

    }
}
