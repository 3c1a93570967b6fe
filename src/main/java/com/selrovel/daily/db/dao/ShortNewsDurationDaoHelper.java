/*
 * Stores per-account, per-article durations for short news in a greenDAO table, totals them per
 * account and finds one article's record. Saving looks up the existing record first, so its id is
 * reused. Lookups collapse duplicates to the last row returned. The helper is cached behind a soft
 * reference and rebuilt if the garbage collector clears it.
 */
package com.selrovel.daily.db.dao;

import com.selrovel.daily.db.bean.ShortNewsDurationBean;
import com.selrovel.daily.db.greendao.ShortNewsDurationBeanDao;
import com.selrovel.daily.db.utils.BaseDaoHelper;
import com.selrovel.daily.db.utils.DatabaseLoader;

import java.lang.ref.SoftReference;
import java.util.List;
import java.util.ListIterator;

/**
 * 短新闻时长服务
 *
 */
public class ShortNewsDurationDaoHelper extends BaseDaoHelper<ShortNewsDurationBean, Long> {
    public static SoftReference<ShortNewsDurationDaoHelper> instanceRef;

    public ShortNewsDurationDaoHelper() {
        super(DatabaseLoader.getSession().getShortNewsDurationBeanDao());
    }

    /**
     * An unlocked read returns a live instance. Under this class's lock the reference is checked
     * again, so concurrent callers share one new helper.
     */
    public static ShortNewsDurationDaoHelper getInstance() {
        ShortNewsDurationDaoHelper result = null;
        if (instanceRef != null) {
            result = instanceRef.get();
            if (result != null) {
                return result;
            }
        }

        synchronized (ShortNewsDurationDaoHelper.class) {
            if (instanceRef == null || (result = instanceRef.get()) == null) {
                instanceRef = new SoftReference<>(result = new ShortNewsDurationDaoHelper());
            }
        }
        return result;
    }

    public void saveDuration(String accountId, String articleId, Long duration) {
        // An existing bean is reused so its id is kept. findDuration may first delete
        // extra matches.
        ShortNewsDurationBean bean = findDuration(accountId, articleId);
        // With no record yet, a fresh bean without an id is used.
        if (bean == null) {
            bean = new ShortNewsDurationBean();
        }
        bean.setAccountId(accountId);
        bean.setArticleId(articleId);
        bean.setDuration(duration);
        // The bean goes through the base class's insert rather than insertOrReplace.
        insert(bean);
    }

    public void deleteByAccount(String accountId) {
        // Removes all of the account's rows, which getTotalDuration would otherwise sum.
        queryBuilder().where(ShortNewsDurationBeanDao.Properties.AccountId.eq(accountId)).buildDelete().executeDeleteWithoutDetachingEntities();
    }

    private void deleteByArticle(String articleId) {
        queryBuilder().where(ShortNewsDurationBeanDao.Properties.ArticleId.eq(articleId)).buildDelete().executeDeleteWithoutDetachingEntities();
    }

    public Long getTotalDuration(String accountId) {
        // Sums durations across all the account's articles. For example, rows of 30 and 45 give
        // 75, and no rows give 0.
        ListIterator<ShortNewsDurationBean> iterator = queryBuilder()
                .where(ShortNewsDurationBeanDao.Properties.AccountId.eq(accountId))
                .build()
                .listIterator();
        long duration = 0L;
        while (iterator.hasNext()) {
            ShortNewsDurationBean bean = iterator.next();
            duration += bean.getDuration();
        }
        return duration;
    }

    public ShortNewsDurationBean findDuration(String accountId, String articleId) {
        // The query has no ordering, so which duplicate is kept depends on the order the database
        // returns.
        List<ShortNewsDurationBean> beans = queryBuilder()
                .where(ShortNewsDurationBeanDao.Properties.AccountId.eq(accountId),
                        ShortNewsDurationBeanDao.Properties.ArticleId.eq(articleId))
                .build()
                .list();
        // None gives null, and cleanup runs only for two or more matches.
        if (beans == null || beans.isEmpty()) {
            return null;
        } else if (beans.size() == 1) {
            return beans.get(0);
        } else {
            // 多条数据保留最后一条
            for (int i = 0; i < beans.size(); i++) {
                ShortNewsDurationBean bean = beans.get(i);
                if (i == beans.size() - 1) {
                    return bean;
                }
                // With three matches, the rows at indexes 0 and 1 are deleted one by one by key,
                // and index 2 is returned from inside the loop.
                DatabaseLoader.getSession().getShortNewsDurationBeanDao().delete(bean);
            }
            return beans.get(beans.size() - 1);
        }
    }

    @Override
    public void save(ShortNewsDurationBean bean) {
        // save is redirected to the base class's insert.
        insert(bean);
    }
}
