/*
 * Keeps a capped list of search terms per type. Saving a term removes its older copy and, when the
 * cap is reached, one other row before inserting it. Listing returns a type's terms by descending
 * id.
 */
package com.selrovel.daily.db.dao;

import com.selrovel.daily.db.bean.HistorySearchBean;
import com.selrovel.daily.db.greendao.HistorySearchBeanDao;
import com.selrovel.daily.db.utils.BaseDaoHelper;
import com.selrovel.daily.db.utils.DatabaseLoader;

import java.lang.ref.SoftReference;
import java.util.List;

/**
 * 历史搜索记录服务实现
 *
 */
public class HistorySearchDaoHelper extends BaseDaoHelper<HistorySearchBean, Long> {
    public static SoftReference<HistorySearchDaoHelper> instanceRef;

    public HistorySearchDaoHelper() {
        super(DatabaseLoader.getSession().getHistorySearchBeanDao());
    }

    public static HistorySearchDaoHelper getInstance() {
        HistorySearchDaoHelper result = null;
        if (instanceRef != null) {
            result = instanceRef.get();
            if (result != null) {
                return result;
            }
        }

        synchronized (ReadNewsDaoHelper.class) {
            if (instanceRef == null || (result = instanceRef.get()) == null) {
                instanceRef = new SoftReference<>(result = new HistorySearchDaoHelper());
            }
        }
        return result;
    }

    /**
     * 根据类型删除记录
     */
    public void deleteByType(int type) {
        // This is a bulk delete query; entities already cached in the session are not detached by
        // it.
        queryBuilder().where(HistorySearchBeanDao.Properties.Type.eq(type)).buildDelete().executeDeleteWithoutDetachingEntities();
    }

    /**
     * 添加历史记录
     */
    public void saveSearch(int type, String content, int limit) {
        // Deleting an equal term first keeps each term once per type and re-inserts it with a
        // fresh id.
        getDao().queryBuilder()
                .where(HistorySearchBeanDao.Properties.Content.eq(content),
                        HistorySearchBeanDao.Properties.Type.eq(type)).buildDelete().executeDeleteWithoutDetachingEntities();
        // A limit of zero or less disables the cap.
        if (limit > 0) {
            // The query has no ordering, so which row counts as first is the database's default
            // order. For example, limit 10 with 10 rows of the type deletes one, and the insert
            // brings the count back to 10.
            List<HistorySearchBean> result = getDao().queryBuilder()
                    .where(HistorySearchBeanDao.Properties.Type.eq(type))
                    .limit(limit).list();
            if (result != null && result.size() >= limit) {
                getDao().deleteByKey(result.get(0).getId());
            }
        }

        HistorySearchBean bean = new HistorySearchBean();
        bean.setContent(content);
        bean.setType(type);
        getDao().insert(bean);
    }

    /**
     * 根据类型显示列表
     */
    public List<HistorySearchBean> listByType(int type) {
        return getDao().queryBuilder()
                .where(HistorySearchBeanDao.Properties.Type.eq(type))
                .orderDesc(HistorySearchBeanDao.Properties.Id)
                .list();
    }
}
