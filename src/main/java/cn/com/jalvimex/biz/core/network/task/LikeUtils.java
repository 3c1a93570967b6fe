package cn.com.jalvimex.biz.core.network.task;

import android.content.Context;

import cn.com.jalvimex.biz.core.model.ActivityTaskBean;
import cn.com.jalvimex.biz.core.model.ArticleBean;
import cn.com.jalvimex.biz.core.model.NewsPraiseBean;
import cn.com.jalvimex.biz.core.utils.ActivityTaskManager;
import cn.com.jalvimex.biz.core.utils.NewsUtils;

import com.core.network.callback.ApiCallback;

/**
 * 点赞: likes an article for its screen; when the like button is the selected task of an activity,
 * the activity and task go with it (as in PraiseTaskWrapper).
 */
public class LikeUtils {

    public static void like(Context context, ArticleBean article, ApiCallback<NewsPraiseBean> callback) {
        String activityId = null;
        String taskId = null;
        if (ActivityTaskManager.isTaskSelected("21")) {
            ActivityTaskBean bean = ActivityTaskManager.mActivityTaskBean;
            activityId = bean.getActivityId();
            taskId = bean.getTaskId();
        }
        new PraiseTask(callback).setTag(context)
                .exe(NewsUtils.getLikeAndCollectId(article), true, activityId, taskId);
    }
}
