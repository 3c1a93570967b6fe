/*
 * Tracks which articles have been read. Each read is written to the table and marked in the
 * in-memory ReadNewsHelper. Cleanup removes rows older than 90 days and then rebuilds that cache
 * from the rows left. Both writes run on RxJava's io scheduler, so the database work happens on a
 * background thread. The helper is cached behind a soft reference.
 */
package com.selrovel.daily.db.dao;

import android.database.Cursor;
import android.text.format.DateUtils;

import com.selrovel.daily.db.bean.ReadNewsBean;
import com.selrovel.daily.db.greendao.ReadNewsBeanDao.Properties;
import com.selrovel.daily.db.utils.BaseDaoHelper;
import com.selrovel.daily.db.utils.DatabaseLoader;
import com.selrovel.daily.db.utils.ReadNewsHelper;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.ObservableSource;
import io.reactivex.schedulers.Schedulers;

import java.lang.ref.SoftReference;

/**
 * 已阅文章帮助类
 *
 */
public class ReadNewsDaoHelper extends BaseDaoHelper<ReadNewsBean, String> {
    public static SoftReference<ReadNewsDaoHelper> instanceRef;

    public ReadNewsDaoHelper() {
        super(DatabaseLoader.getSession().getReadNewsBeanDao());
    }

    public static ReadNewsDaoHelper getInstance() {
        ReadNewsDaoHelper result = null;
        if (instanceRef != null) {
            result = instanceRef.get();
            if (result != null) {
                return result;
            }
        }
        synchronized (ReadNewsDaoHelper.class) {
            if (instanceRef == null || (result = instanceRef.get()) == null) {
                instanceRef = new SoftReference<>(result = new ReadNewsDaoHelper());
            }
        }
        return result;
    }

    /**
     * 新增已阅文章
     */
    public void saveReadNews(ReadNewsBean readNewsBean) {
        // The emitted bean is the same object as readNewsBean, so replaceReadNews receives it
        // twice. Subscribing with no handlers discards the returned row id.
        Observable.just(readNewsBean)
                .flatMap(bean -> replaceReadNews(readNewsBean, bean))
                .subscribeOn(Schedulers.io())
                .subscribe();
    }

    public void cleanExpired() {
        Observable
                .create(new ObservableOnSubscribe<Object>() {
                    @Override
                    public void subscribe(ObservableEmitter<Object> emitter) {
                        // The cache is cleared before the rebuild, so ids whose rows are deleted
                        // below do not stay marked as read.
                        ReadNewsHelper.getInstance().clear();
                        //删除90天前的记录
                        long milseconds = System.currentTimeMillis() - DateUtils.DAY_IN_MILLIS * 90;
                        // 90 days is 7,776,000,000 ms, so rows whose Date is further than that
                        // before now are deleted. Date is compared as epoch milliseconds.
                        getDao().queryBuilder()
                                .where(Properties.Date.lt(milseconds))
                                .buildDelete().executeDeleteWithoutDetachingEntities();
                        //缓存一次所有数据
                        String sql = "SELECT " + Properties.Id.columnName + " FROM READ_NEWS_BEAN";
                        // Reads only the id column straight from the database. moveToFirst is
                        // false for an empty table, so nothing is marked.
                        Cursor cursor = getDao().getDatabase().rawQuery(sql, null);
                        try {
                            if (cursor.moveToFirst()) {
                                do {
                                    String id = cursor.getString(0);
                                    ReadNewsHelper.getInstance().markRead(id);
                                } while (cursor.moveToNext());
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        } finally {
                            // The cursor is closed in finally so it is released even if marking
                            // throws.
                            cursor.close();
                        }

                        emitter.onComplete();
                    }
                })
                .subscribeOn(Schedulers.io())
                .subscribe();
    }

    public final ObservableSource replaceReadNews(ReadNewsBean readNewsBean, ReadNewsBean bean) throws Exception {
        // The id is marked in the cache before the row is written, and insertOrReplace overwrites
        // an existing row with the same id.
        ReadNewsHelper.getInstance().markRead(bean.getId());
        return Observable.just(getDao().insertOrReplace(readNewsBean));
    }
}
