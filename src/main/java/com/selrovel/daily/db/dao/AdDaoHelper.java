/*
 * Stores and reads ad display records keyed by a timestamp, through a greenDAO DAO taken from the
 * shared session, with one helper instance cached behind a soft reference.
 */
package com.selrovel.daily.db.dao;

import com.selrovel.daily.db.bean.AdBean;
import com.selrovel.daily.db.utils.BaseDaoHelper;
import com.selrovel.daily.db.utils.DatabaseLoader;

import java.lang.ref.SoftReference;

/**
 * 广告展示记录数据服务
 *
 */
public class AdDaoHelper extends BaseDaoHelper<AdBean, Long> {
    public static SoftReference<AdDaoHelper> instanceRef;

    public AdDaoHelper() {
        super(DatabaseLoader.getSession().getAdBeanDao());
    }

    /**
     * Returns the live cached helper, or builds one under a lock when the soft reference is unset
     * or has been cleared by the garbage collector.
     */
    public static AdDaoHelper getInstance() {
        AdDaoHelper result = null;
        if (instanceRef != null) {
            result = instanceRef.get();
            if (result != null) {
                return result;
            }
        }

        synchronized (ReadNewsDaoHelper.class) {
            if (instanceRef == null || (result = instanceRef.get()) == null) {
                instanceRef = new SoftReference<>(result = new AdDaoHelper());
            }
        }
        return result;
    }

    /**
     * The timestamp is the primary key, so saving the same timestamp again overwrites the stored
     * date instead of adding a row.
     */
    public void saveAdDate(long timestapm, String date) {
        AdBean bean = new AdBean();
        bean.setId(timestapm);
        bean.setDate(date);
        getDao().insertOrReplace(bean);
    }

    public AdBean loadAd(long timestamp) {
        return getDao().load(timestamp);
    }
}
