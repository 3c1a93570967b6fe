/*
 * Accumulates per-user reading and viewing time locally and uploads it for score once enough has
 * built up. Each add method skips guests and cert type 2 accounts and adds the new time to a
 * per-account, per-article database row. It then re-sums the account's rows and calls doServerTask
 * once the sum reaches two minutes (120000 ms). A successful upload runs deleteAll on the news or
 * short-news table, or accumulateWatchDuration for video. Video rows also cap watch time at the
 * video's length minus what was already uploaded.
 */
package cn.com.jalvimex.biz.core.utils;

import android.text.TextUtils;

import cn.com.jalvimex.biz.core.network.compatible.APIExpandCallBack;
import cn.com.jalvimex.biz.core.network.task.UGCAnalyticsDurationTask;

import com.selrovel.core.utils.DateUtils;
import com.selrovel.daily.db.bean.NewsDetailArticleDurationBean;
import com.selrovel.daily.db.bean.ShortNewsDurationBean;
import com.selrovel.daily.db.bean.VideoArticleDurationBean;
import com.selrovel.daily.db.dao.NewsDetailArticleDurationDaoHelper;
import com.selrovel.daily.db.dao.ShortNewsDurationDaoHelper;
import com.selrovel.daily.db.dao.VideoArticleDurationDaoHelper;

/**
 * 积分时长统计管理
 */
public class ScoreAnalyticsManager {


    /**
     * 上传间隔
     */
    private static final long UPLOAD_INTERVAL = 2L * 60 * 1000;

    //资讯详情时长
    public static final int TYPE_NEWS_DETAIL_DURATION = 1;
    //视频时长
    public static final int TYPE_VIDEO_DURATION = 2;
    //短图文详情时长
    public static final int TYPE_SHORT_NEWS_DETAIL_DURATION = 3;

    private static ScoreAnalyticsManager sManager;

    /**
     * Lazily created on the first call; the constructor's cleanup runs when the instance is first
     * created.
     */
    public static ScoreAnalyticsManager getInstance() {
        if (sManager == null) {
            synchronized (ScoreAnalyticsManager.class) {
                if (sManager == null) {
                    sManager = new ScoreAnalyticsManager();
                }
            }
        }
        return sManager;
    }

    private ScoreAnalyticsManager() {
        try {
            //按今日日期清理视频时长记录
            String today = DateUtils.formatChinaDate(System.currentTimeMillis(), "yyyy-MM-dd");
            // Calls deleteByDate with today's date formatted by formatChinaDate as yyyy-MM-dd. Any
            // exception is only printed, so creating the manager never fails.
            VideoArticleDurationDaoHelper.getInstance().deleteByDate(today);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 未登录或认证类型为2时返回true，此时不记录时长
     * @return true 不记录，false 记录
     */
    private boolean checkUserValid() {
        /**
         * 未登录不记时长
         */
        if (!UserBiz.get().isLoginUser()) {
            // Guests return true, meaning the caller must skip recording.
            return true;
        }
        // A logged-in user with a null account returns false and is recorded; only cert type 2 is
        // excluded.
        return UserBiz.get().getAccount() != null && UserBiz.get().getAccount().getCert_type() == 2;
    }

    /**
     * 添加资讯详情阅读时长
     *
     * @param id       文章id
     * @param duration 时长
     */
    public void addNewsDetailDuration(String id, long duration) {
        if (checkUserValid()) {
            return;
        }
        if (TextUtils.isEmpty(id)) {
            return;
        }
        String userId = UserBiz.get().getAccountID();
        NewsDetailArticleDurationBean bean = NewsDetailArticleDurationDaoHelper.getInstance().findDuration(userId, id);
        // For the first time on this account and article, a row starts at zero, so the add below
        // works the same way for new and existing rows.
        if (bean == null) {
            bean = new NewsDetailArticleDurationBean();
            bean.setAccountId(userId);
            bean.setArticleId(id);
            bean.setDuration(0L);
        }
        bean.setDuration(bean.getDuration() + duration);
        //保存最新时长
        NewsDetailArticleDurationDaoHelper.getInstance().save(bean);
        // The threshold uses the sum over all of this account's rows, not just this article. For
        // example, 70000 ms on one article and 50000 ms on another total 120000 and trigger an
        // upload.
        final Long totalDuration = NewsDetailArticleDurationDaoHelper.getInstance().getTotalDuration(userId);
        //满足时长进行上传
        if (totalDuration >= UPLOAD_INTERVAL) {
            doServerTask(totalDuration, TYPE_NEWS_DETAIL_DURATION);
        }
    }

    /**
     * 添加短图文详情阅读时长
     *
     * @param id       文章id
     * @param duration 时长
     */
    public void addShortNewsDetailDuration(String id, long duration) {
        if (checkUserValid()) {
            return;
        }
        if (TextUtils.isEmpty(id)) {
            return;
        }
        String userId = UserBiz.get().getAccountID();
        ShortNewsDurationBean bean = ShortNewsDurationDaoHelper.getInstance().findDuration(userId, id);
        if (bean == null) {
            bean = new ShortNewsDurationBean();
            bean.setAccountId(userId);
            bean.setArticleId(id);
            bean.setDuration(0L);
        }
        bean.setDuration(bean.getDuration() + duration);
        //保存最新时长
        ShortNewsDurationDaoHelper.getInstance().save(bean);
        // Same threshold rule as news detail, checked against the short-news table.
        final Long totalDuration = ShortNewsDurationDaoHelper.getInstance().getTotalDuration(userId);
        //满足时长进行上传
        if (totalDuration >= UPLOAD_INTERVAL) {
            doServerTask(totalDuration, TYPE_SHORT_NEWS_DETAIL_DURATION);
        }

    }

    public void addVideoDuration(String videoId, long totalVideoLength, long latelyWatchDuration) {
        if (checkUserValid()) {
            return;
        }
        if (TextUtils.isEmpty(videoId)) {
            return;
        }
        String userId = UserBiz.get().getAccountID();
        VideoArticleDurationBean durationBean = VideoArticleDurationDaoHelper.getInstance().findByAccountAndArticle(userId, videoId);
        // A new video row is stamped with today's date and the given video length, and starts with
        // zero pending watch time.
        if (durationBean == null) {
            durationBean = new VideoArticleDurationBean();
            durationBean.setArticleId(videoId);
            durationBean.setAccountId(userId);
            durationBean.setDate(DateUtils.formatChinaDate(System.currentTimeMillis(), "yyyy-MM-dd"));
            durationBean.setArticleDuration(totalVideoLength);
            durationBean.setLatelyWatchDuration(0L);
        }
        //视频最多只能再获得多少时长
        final long maxAdditionalDuration = totalVideoLength - (durationBean.getAlreadyUploadDuration() == null ? 0 : durationBean.getAlreadyUploadDuration().longValue());
        // Pending watch time is capped at what the video can still earn. With a length of 300000
        // ms and 250000 ms already uploaded, 50000 more is allowed, so pending 40000 plus 20000
        // new is stored as 50000. A null uploaded value counts as zero.
        final long totalWatchLength = Math.min(durationBean.getLatelyWatchDuration() + latelyWatchDuration, maxAdditionalDuration);
        durationBean.setLatelyWatchDuration(totalWatchLength);
        //保存数据
        VideoArticleDurationDaoHelper.getInstance().save(durationBean);
        /**
         * 上传
         */
        final Long totalDuration = VideoArticleDurationDaoHelper.getInstance().getTotalLatelyWatchDuration(userId);
        // This check sums all of the account's pending video time and needs strictly more than two
        // minutes, so exactly 120000 ms does not upload yet.
        if (totalDuration > UPLOAD_INTERVAL) {
            doServerTask(totalDuration, TYPE_VIDEO_DURATION);
        }
    }

    /**
     * 累加当前所有本地视频的播放时长
     */
    private void saveAllVideoDuration() {
        VideoArticleDurationDaoHelper.getInstance().accumulateWatchDuration();
    }

    /**
     * 执行时长上传
     *
     * @param typeDetailDuration 时长（毫秒）
     * @param type               时长类型
     */
    private void doServerTask(long typeDetailDuration, int type) {
        // Zero or negative totals never upload.
        if (typeDetailDuration <= 0) {
            return;
        }
        // Local rows change only in onSuccess. The amount sent is in whole seconds by integer
        // division, so 125999 ms is sent as 125.
        new UGCAnalyticsDurationTask(new APIExpandCallBack<Void>() {
            @Override
            public void onSuccess(Void data) {
                // type decides the cleanup: the news and short-news tables get deleteAll, while
                // video rows are not deleted but have their pending time folded in through
                // accumulateWatchDuration.
                if (type == TYPE_NEWS_DETAIL_DURATION) {
                    //删除本地资讯详情统计时长
                    NewsDetailArticleDurationDaoHelper.getInstance().deleteAll();
                } else if (type == TYPE_SHORT_NEWS_DETAIL_DURATION) {
                    //删除本地短图文详情统计时长
                    ShortNewsDurationDaoHelper.getInstance().deleteAll();
                } else if (type == TYPE_VIDEO_DURATION) {
                    //保存视频时长到本地
                    saveAllVideoDuration();
                }
            }
        }).exe(typeDetailDuration / 1000, type);
    }


}
