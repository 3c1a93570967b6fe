/*
 * Keeps video watch durations per account and article in the local database and works them into
 * totals. Watch time collects in each row's lately-watched field. getTotalLatelyWatchDuration sums
 * that field for an account, and accumulateWatchDuration moves it into the already-uploaded field
 * and zeroes it. deleteByDate prunes rows of other dates, and findByAccountAndArticle also deletes
 * the duplicates it finds.
 */
package com.selrovel.daily.db.dao;

import com.selrovel.daily.db.bean.VideoArticleDurationBean;
import com.selrovel.daily.db.greendao.VideoArticleDurationBeanDao;
import com.selrovel.daily.db.utils.BaseDaoHelper;
import com.selrovel.daily.db.utils.DatabaseLoader;

import java.lang.ref.SoftReference;
import java.util.List;

/**
 * 视频频道--文章时长服务
 *
 */
public class VideoArticleDurationDaoHelper extends BaseDaoHelper<VideoArticleDurationBean, Long> {
    /**
     * Soft, so the helper can be freed under memory pressure; getInstance then builds a new one.
     */
    public static SoftReference<VideoArticleDurationDaoHelper> instanceRef;

    public VideoArticleDurationDaoHelper() {
        super(DatabaseLoader.getSession().getVideoArticleDurationBeanDao());
    }

    public static VideoArticleDurationDaoHelper getInstance() {
        VideoArticleDurationDaoHelper result = null;
        if (instanceRef != null) {
            result = instanceRef.get();
            if (result != null) {
                return result;
            }
        }

        synchronized (VideoArticleDurationDaoHelper.class) {
            // Checked again under the lock, since another thread may have built the helper after
            // the first check.
            if (instanceRef == null || (result = instanceRef.get()) == null) {
                instanceRef = new SoftReference<>(result = new VideoArticleDurationDaoHelper());
            }
        }
        return result;
    }

    /**
     * 清理非当天的记录
     */
    public void deleteByDate(String date) {
        // Removes every row whose date string differs from the one given; passing today's date,
        // for example, keeps only today's rows.
        queryBuilder().where(VideoArticleDurationBeanDao.Properties.Date.notEq(date)).buildDelete().executeDeleteWithoutDetachingEntities();
    }

    private void deleteByArticle(String articleId) {
        queryBuilder().where(VideoArticleDurationBeanDao.Properties.ArticleId.eq(articleId)).buildDelete().executeDeleteWithoutDetachingEntities();
    }

    public VideoArticleDurationBean findByAccountAndArticle(String accountId, String articleId) {
        List<VideoArticleDurationBean> beans = queryBuilder()
                .where(VideoArticleDurationBeanDao.Properties.AccountId.eq(accountId),
                        VideoArticleDurationBeanDao.Properties.ArticleId.eq(articleId))
                .build()
                .list();
        if (beans == null || beans.isEmpty()) {
            return null;
        }
        // 多条数据保留最后一条
        for (int i = 0; i < beans.size() - 1; i++) {
            getDao().delete(beans.get(i));
        }
        return beans.get(beans.size() - 1);
    }

    /**
     * 未上传的观看时长之和
     */
    public Long getTotalLatelyWatchDuration(String accountId) {
        List<VideoArticleDurationBean> beans = queryBuilder()
                .where(VideoArticleDurationBeanDao.Properties.AccountId.eq(accountId))
                .list();
        long duration = 0L;
        for (VideoArticleDurationBean bean : beans) {
            // A null duration counts as zero; an account with no rows gives 0.
            if (bean.getLatelyWatchDuration() != null) {
                duration += bean.getLatelyWatchDuration();
            }
        }
        return duration;
    }

    /**
     * 累加当前所有本地视频的播放时长：最近观看时长计入已上传时长，然后清零
     */
    public void accumulateWatchDuration() {
        List<VideoArticleDurationBean> beans = loadAll();
        if (beans == null || beans.isEmpty()) {
            return;
        }
        for (VideoArticleDurationBean bean : beans) {
            long uploaded = bean.getAlreadyUploadDuration() == null ? 0L : bean.getAlreadyUploadDuration();
            long watched = bean.getLatelyWatchDuration() == null ? 0L : bean.getLatelyWatchDuration();
            // For example, uploaded 30 and lately 12 become 42 and 0; nulls count as 0.
            bean.setAlreadyUploadDuration(uploaded + watched);
            bean.setLatelyWatchDuration(0L);
        }
        // All changed rows are written in one transaction.
        getDao().updateInTx(beans);
    }

    /**
     * save goes through insert, as in the other duration helpers.
     */
    @Override
    public void save(VideoArticleDurationBean bean) {
        insert(bean);
    }
}
