/*
 * Sends a like request for one article and reports the result to a caller-supplied CallBack. The
 * constructor computes the id to send once, through NewsUtils. doPraiseTask attaches the current
 * activity and task ids only while the task keyed "21" is selected, then fires a PraiseTask. On
 * success the inner callback notifies the caller first and then does local bookkeeping. It stores
 * the server's like-task flag in preferences, finishes the activity task when the like task is
 * done, and updates daily praise progress.
 */
package cn.com.jalvimex.biz.core.network.task;

import cn.com.jalvimex.biz.core.model.ActivityTaskBean;
import cn.com.jalvimex.biz.core.model.ArticleBean;
import cn.com.jalvimex.biz.core.model.NewsPraiseBean;
import cn.com.jalvimex.biz.core.network.compatible.APICallBack;
import cn.com.jalvimex.biz.core.utils.ActivityTaskManager;
import cn.com.jalvimex.biz.core.utils.NewsUtils;

import com.selrovel.core.prefs.PreferenceHelper;
import com.selrovel.core.utils.DisplayUtils;

/**
 * 点赞的包装类.
 *
 */
public class PraiseTaskWrapper {
    private ArticleBean mArticleBean;
    private String mArticleId;
    private CallBack mCallBack;

    public PraiseTaskWrapper(ArticleBean bean, CallBack callBack) {
        mArticleBean = bean;
        // The id comes from NewsUtils rather than directly from the bean, and it is fixed at
        // construction, so later changes to the bean do not change what is sent.
        mArticleId = NewsUtils.getLikeAndCollectId(mArticleBean);
        mCallBack = callBack;
    }

    public interface CallBack {
        void onSuccess();

        void onError(String msg, int code);
    }

    public void doPraiseTask() {
        // Both stay null unless the task check below passes, and they are passed to PraiseTask
        // as-is either way.
        String activityId = null;
        String taskId = null;
        // 如果点赞按钮是任务还大型活动，则执行任务
        if (ActivityTaskManager.isTaskSelected("21")) {
            ActivityTaskBean bean = ActivityTaskManager.mActivityTaskBean;
            activityId = bean.getActivityId();
            taskId = bean.getTaskId();
        }
        new PraiseTask(new PraiseCallBack()).setTag(this).exe(mArticleId, true, activityId, taskId);
    }

    private class PraiseCallBack extends APICallBack<NewsPraiseBean> {
        @Override
        public void onError(String msg, int code) {
            if (mCallBack != null) {
                mCallBack.onError(msg, code);
            }
        }

        @Override
        public void onSuccess(NewsPraiseBean bean) {
            // The caller is notified before the preference write and task updates below, so its
            // onSuccess sees the state from before this response.
            if (mCallBack != null) {
                mCallBack.onSuccess();
            }
            if (bean != null) {
                // commit() writes the flag synchronously. A null body skips the write and keeps
                // whatever status was stored earlier.
                PreferenceHelper.getInstance().put("key_praise_task_status", bean.is_finish_like_task()).commit();
            }
            // 是点赞任务
            if (ActivityTaskManager.isLikeTaskFinished(mArticleBean)) {
                ActivityTaskManager.finishTask(DisplayUtils.getTopActivity());
            }
            // 更新任务进度
            ActivityTaskManager.updateDailyPraiseTaskProgress(DisplayUtils.getContext());
        }
    }
}
