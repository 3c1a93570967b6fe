/*
 * Holds one current activity task as shared static state. parseActivityTask builds it from a
 * native-jump bean, the isTaskSelected and isLikeTaskFinished checks let screens test whether an
 * action matches it, and finishTask reports completion to the server and clears it. The isLoading
 * flag keeps a second finish request from starting while one is in flight. For task type 21,
 * daily-like progress is counted in SPHelper storage; it is seeded at parse time and advanced by
 * updateDailyPraiseTaskProgress until it reaches the task total.
 */
package cn.com.jalvimex.biz.core.utils;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import cn.com.jalvimex.biz.core.model.ActivityTaskBean;
import cn.com.jalvimex.biz.core.model.ArticleBean;
import cn.com.jalvimex.biz.core.network.compatible.APIExpandCallBack;
import cn.com.jalvimex.biz.core.network.task.FinishActivityTask;
import cn.com.jalvimex.biz.core.ui.dialog.FinishTaskDialog;

import com.common.bridge.bean.ZBJTJumpToNativePageBean;
import com.selrovel.core.db.SPHelper;
import com.selrovel.core.utils.ContextUtils;
import com.selrovel.core.utils.ZBToast;

import java.util.HashSet;
import java.util.List;

/**
 * 用于活动完成任务
 */
public class ActivityTaskManager {
    /**
     * Task types that parseActivityTask accepts; any type not in this list is ignored there.
     */
    public static final List<String> taskTyeList = ListUtils.toUnmodifiableList(new String[]{});


    //活动任务参数
    @Nullable
    public static ActivityTaskBean mActivityTaskBean;

    /**
     * True from the moment a finish request is sent until either callback resets it through
     * setLoading.
     */
    private static boolean isLoading;

    //当前tabPosition
    public static int mCurrentTab = 0;

    public static void finishTask(@Nullable Activity activity) {
        finishTask(activity, true);
    }

    /**
     * 判断当前活动是否为此任务
     *
     * @param taskType 任务类型
     * @return 结果
     */
    public static boolean isTaskSelected(@Nullable String taskType) {
        if (UserBiz.get().isLoginUser() && mActivityTaskBean != null && !TextUtils.isEmpty(taskType)) {
            return TextUtils.equals(mActivityTaskBean.getTaskType(), taskType);
        }
        return false;
    }

    /**
     * @param activity     上下文
     * @param isShowDialog 完成后是否弹出完成任务弹窗
     */
    public static void finishTask(@Nullable Activity activity, boolean isShowDialog) {
        // Nothing is sent without an activity, while a request is pending, or when there is no
        // current task.
        if (activity != null && !isLoading && mActivityTaskBean != null) {
            // Captured before the request because a successful callback clears mActivityTaskBean
            // before the dialog needs the URL.
            String activityUrl = mActivityTaskBean.getActivityUrl();

            new FinishActivityTask(new APIExpandCallBack<Void>() {

                @Override
                public void onSuccess(Void entry) {
                    //移除活动参数
                    mActivityTaskBean = null;
                    if (isShowDialog) {
                        FinishTaskDialog.newInstance(activityUrl).showDialog(activity);
                    }
                    setLoading(false);
                }

                @Override
                public void onError(int errorCode, String message) {
                    ZBToast.showShortTextToast(activity, message);
                    setLoading(false);
                    // Only error code 56113 clears the task; after any other error the task stays,
                    // so a later call can try again.
                    if(errorCode == 56113){
                        //移除活动任务参数
                        mActivityTaskBean = null;
                    }
                }
            }).exe(ActivityTaskManager.mActivityTaskBean.getTaskId(), mActivityTaskBean.getActivityId());
            // Set after the request is dispatched; both callbacks set it back to false.
            isLoading = true;
        }
    }

    /**
     * 是否是此普通文章的活动任务
     *
     * @param taskType     任务类型
     * @param articleBean 文章
     */
    public static boolean isTaskSelected(@Nullable String taskType, @Nullable ArticleBean articleBean) {
        // Matches when the user is logged in, the task type equals taskType, and the task's
        // article id equals either the article's id or its uuid.
        return UserBiz.get().isLoginUser()
                && mActivityTaskBean != null
                && !TextUtils.isEmpty(taskType)
                && articleBean != null
                && TextUtils.equals(mActivityTaskBean.getTaskType(), taskType)
                && (TextUtils.equals(mActivityTaskBean.getArticleId(), articleBean.getId()) ||
                TextUtils.equals(mActivityTaskBean.getArticleId(), articleBean.getUuid()));
    }

    public static void setLoading(boolean loading) {
        isLoading = loading;
    }

    /**
     * True when the current task is the like task (type 18) for this article, matched by id or
     * uuid, and the article allows likes and is already liked; isTaskSelected also requires a
     * logged-in user.
     */
    public static boolean isLikeTaskFinished(@Nullable ArticleBean articleBean) {
        return articleBean != null
                && mActivityTaskBean != null
                && (TextUtils.equals(mActivityTaskBean.getArticleId(), articleBean.getId()) ||
                TextUtils.equals(mActivityTaskBean.getArticleId(), articleBean.getUuid()))
                && isTaskSelected("18")
                && articleBean.isLike_enabled() && articleBean.isLiked();
    }

    /**
     * 解析job和参数
     */
    public static void parseActivityTask(ZBJTJumpToNativePageBean jtNativeBean) {
        // The url is read only for type 16, to obtain the AR id.
        String url = jtNativeBean.getUrl();
        String taskId = jtNativeBean.getTask_id();
        String taskType = jtNativeBean.getTask_type();
        String activityUrl = jtNativeBean.getActivity_address();

        //没有登陆、没有活动/任务参数、任务类型不匹配，无需判断
        if (!UserBiz.get().isLoginUser()
                || TextUtils.isEmpty(taskId)
                || TextUtils.isEmpty(taskType)
                || TextUtils.isEmpty(jtNativeBean.getActivity_address())
                || !taskTyeList.contains(taskType)) {
            // A logged-out user, a missing task id, type or activity address, or a type outside
            // taskTyeList leaves the current task unchanged.
            return;
        }

        //无需重复解析，以taskId和taskType唯一性进行重复比较，如果taskId和taskType都一致，无需重复解析
        if (mActivityTaskBean != null
                && TextUtils.equals(mActivityTaskBean.getTaskId(), taskId)
                && TextUtils.equals(mActivityTaskBean.getTaskType(), taskType)
        ) {
            // The same taskId and taskType keeps the existing bean, so progress already held in
            // it, such as current duration or current read duration, is not reset.
            return;
        }
        // A fresh bean is filled first and is assigned to mActivityTaskBean only at the end,
        // replacing any earlier task.
        ActivityTaskBean activityTaskBean = new ActivityTaskBean();
        activityTaskBean.setActivityId(jtNativeBean.getActivity_id());
        activityTaskBean.setTaskId(taskId);
        activityTaskBean.setTaskType(taskType);
        activityTaskBean.setActivityUrl(activityUrl);

        // Types 9, 12 and 14 get a duration target with current progress 0; each branch below sets
        // only the fields its type reads, and unlisted types get just the common ids.
        if (TextUtils.equals(taskType, "9")
                || TextUtils.equals(taskType, "12")
                || TextUtils.equals(taskType, "14")) {
            //默认30秒
            activityTaskBean.setTaskDuration(30);
            activityTaskBean.setCurrentDuration(0);
        }
        //默认3张
        else if (TextUtils.equals(taskType, "8")) {
            activityTaskBean.setTaskCount(3);
            activityTaskBean.setTaskCountSet(new HashSet<>());
        }
        //根据链接获取AR场景id
        else if (TextUtils.equals(taskType, "16")) {
            // For type 16 the AR id comes from a query parameter of the jump URL; if the parameter
            // is missing, the bean has no AR id.
            Uri uri = Uri.parse(url);
            if (uri != null) {
                String arId = uri.getQueryParameter("");
                if (!TextUtils.isEmpty(arId)) {
                    activityTaskBean.setArId(arId);
                }
            }
        }
        else if (TextUtils.equals(taskType, "17") || TextUtils.equals(taskType, "20")) {
            activityTaskBean.setArticleId(jtNativeBean.getArticle_id());
            // Read duration is copied only when present, while current read duration always
            // restarts at 0.
            if (jtNativeBean.getRead_duration() != null) {
                activityTaskBean.setReadDuration(jtNativeBean.getRead_duration());
            }

            activityTaskBean.setCurrentReadDuration(0);
        }
        else if (TextUtils.equals(taskType, "19")) {
            activityTaskBean.setArticleId(jtNativeBean.getArticle_id());
            if (jtNativeBean.getComment_words() != null) {
                activityTaskBean.setTaskCommentWords(jtNativeBean.getComment_words());
            }
        }
        //点赞
        else if (TextUtils.equals(taskType, "18")) {
            activityTaskBean.setArticleId(jtNativeBean.getArticle_id());
        }
        //每日点赞
        else if (TextUtils.equals(taskType, "21")) {
            // Null server counts leave the bean's defaults, and the resulting current count is
            // written to storage as the starting point for updateDailyPraiseTaskProgress.
            if (jtNativeBean.getTotal_like_count() != null) {
                activityTaskBean.setTaskTotalLikeCount(jtNativeBean.getTotal_like_count());
            }
            if (jtNativeBean.getCurrent_like_count() != null) {
                activityTaskBean.setTaskCurrentLikeCount(jtNativeBean.getCurrent_like_count());
            }
            //保存当前点赞数
            SPHelper.getInstance().put("sp_key_current_like_count", activityTaskBean.getTaskCurrentLikeCount());
        }
        else if(TextUtils.equals(taskType, "22")){
            if (jtNativeBean.getComment_words() != null) {
                activityTaskBean.setTaskCommentWords(jtNativeBean.getComment_words());
            }
            if (jtNativeBean.isNeed_audit() != null) {
                activityTaskBean.setNeedAudit(jtNativeBean.isNeed_audit());
            }
        }
        else if (TextUtils.equals(taskType, "23")) {
            activityTaskBean.setCircleId(jtNativeBean.getCircle_id());
        }

        mActivityTaskBean = activityTaskBean;
    }

    /**
     * 更新每日点赞任务进度(如果任务true)
     */
    public static void updateDailyPraiseTaskProgress(Context context) {
        // Advances the stored like count by one, defaulting to 0 when nothing is stored. For
        // example, with a total of 5, a stored 4 becomes 5, so finishTask runs and the stored
        // count is removed; a stored 2 simply becomes 3 and is saved.
        if (isTaskSelected("21")) {
            int count = SPHelper.getInstance().getInt("sp_key_current_like_count",0);
            //累加
            count += 1;
            if (count >= mActivityTaskBean.getTaskTotalLikeCount()) {
                //达到点赞次数，直接完成任务
                finishTask(ContextUtils.getActivity(context));
                //完成任务后，移除存入sp的计数
                SPHelper.getInstance().remove("sp_key_current_like_count");
            }else{
                //存入sp
                SPHelper.getInstance().put("sp_key_current_like_count",count);
            }
        }
    }
}
