/*
 * Records per-account, per-article reading time for detail pages in a greenDAO table, sums it per
 * account and looks up one article's record. Duplicate rows for the same account and article are
 * collapsed on lookup, keeping the last one the query returns. The helper is cached behind a soft
 * reference and rebuilt if the garbage collector clears it.
 */
package com.selrovel.daily.db.dao;

import com.selrovel.daily.db.bean.NewsDetailArticleDurationBean;
import com.selrovel.daily.db.greendao.NewsDetailArticleDurationBeanDao;
import com.selrovel.daily.db.utils.BaseDaoHelper;
import com.selrovel.daily.db.utils.DatabaseLoader;

import java.lang.ref.SoftReference;
import java.util.List;
import java.util.ListIterator;

/**
 * 图文详情浏览时长服务
 *
 */
public class NewsDetailArticleDurationDaoHelper extends BaseDaoHelper<NewsDetailArticleDurationBean, Long> {
    public static SoftReference<NewsDetailArticleDurationDaoHelper> instanceRef;

    public NewsDetailArticleDurationDaoHelper() {
        super(DatabaseLoader.getSession().getNewsDetailArticleDurationBeanDao());
    }

    public static NewsDetailArticleDurationDaoHelper getInstance() {
        NewsDetailArticleDurationDaoHelper result = null;
        if (instanceRef != null) {
            result = instanceRef.get();
            if (result != null) {
                return result;
            }
        }

        // Here the lock is this class's own class object, unlike the helpers that lock on
        // ReadNewsDaoHelper.
        synchronized (NewsDetailArticleDurationDaoHelper.class) {
            if (instanceRef == null || (result = instanceRef.get()) == null) {
                instanceRef = new SoftReference<>(result = new NewsDetailArticleDurationDaoHelper());
            }
        }
        return result;
    }

    public void deleteByAccount(String accountId) {
        // This is a bulk delete through a delete query; entities already cached in the session are
        // not detached.
        queryBuilder().where(NewsDetailArticleDurationBeanDao.Properties.AccountId.eq(accountId)).buildDelete().executeDeleteWithoutDetachingEntities();
    }

    public final void deleteByArticle(String articleId) {
        queryBuilder().where(NewsDetailArticleDurationBeanDao.Properties.ArticleId.eq(articleId)).buildDelete().executeDeleteWithoutDetachingEntities();
    }

    public Long getTotalDuration(String accountId) {
        // Walks every row of the account and adds up the durations. An account with no rows yields
        // 0.
        ListIterator<NewsDetailArticleDurationBean> iterator = queryBuilder()
                .where(NewsDetailArticleDurationBeanDao.Properties.AccountId.eq(accountId))
                .build()
                .listIterator();
        long duration = 0L;
        while (iterator.hasNext()) {
            NewsDetailArticleDurationBean bean = iterator.next();
            duration += bean.getDuration();
        }
        return duration;
    }

    public NewsDetailArticleDurationBean findDuration(String accountId, String articleId) {
        // The query has no ordering, so "last" means last in the order the database returns.
        List<NewsDetailArticleDurationBean> beans = queryBuilder()
                .where(NewsDetailArticleDurationBeanDao.Properties.AccountId.eq(accountId),
                        NewsDetailArticleDurationBeanDao.Properties.ArticleId.eq(articleId))
                .build()
                .list();
        // No row gives null and a single row is returned as is. Only two or more matches trigger
        // the cleanup below.
        if (beans == null || beans.isEmpty()) {
            return null;
        } else if (beans.size() == 1) {
            return beans.get(0);
        } else {
            // 多条数据保留最后一条
            for (int i = 0; i < beans.size(); i++) {
                NewsDetailArticleDurationBean bean = beans.get(i);
                if (i == beans.size() - 1) {
                    return bean;
                }
                // With three matches, the rows at indexes 0 and 1 are deleted one by one, and
                // index 2 is returned from inside the loop.
                DatabaseLoader.getSession().getNewsDetailArticleDurationBeanDao().delete(bean);
            }
            return beans.get(beans.size() - 1);
        }
    }

    @Override
    public void save(NewsDetailArticleDurationBean bean) {
        // save is redirected to the base class's insert for these beans.
        insert(bean);
    }
}
