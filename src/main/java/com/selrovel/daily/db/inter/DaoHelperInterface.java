/*
 * Declares a generic helper contract over a greenDAO entity type T with primary key type K. It
 * covers single and batch load, save, update, delete and refresh, raw SQL queries, Rx wrappers and
 * access to the underlying AbstractDao; BaseDaoHelper supplies the implementation by delegating to
 * a greenDAO DAO.
 */
package com.selrovel.daily.db.inter;

import java.util.Collection;
import java.util.List;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.query.Query;
import org.greenrobot.greendao.query.QueryBuilder;
import org.greenrobot.greendao.rx.RxDao;

/**
 * T must be the entity class and K its key type, matching the AbstractDao<T, K> that getDao hands
 * back.
 */
public interface DaoHelperInterface<T, K> {


    T load(K key);

    void refresh(T object);

    void save(T object);

    void update(T object);

    void delete(T object);

    void deleteByKey(K key);

    void deleteAll();

    void deleteByKeysArray(K... key);

    void insertInTx(T... object);

    void deleteInTx(T... object);

    void detachAll();

    void insertAll(Iterable<T> objects);

    QueryBuilder<T> queryBuilder();

    T loadByRowId(long rowId);

    void refreshAll(Iterable<T> objects);

    void deleteInTxArray(T... objects);

    boolean hasKey(K key);

    /**
     * The where text is appended to the entity's generated SELECT, so it must carry its own WHERE
     * clause; params bind to its ? placeholders in order.
     */
    List<T> queryList(String where, String... params);

    void insertAllInTx(Iterable<T> objects, boolean setPrimaryKey);

    void updateAll(Iterable<T> entities, boolean failOnMissingEntity);

    void deleteByKeys(Iterable<K> keys);

    void deleteEntities(Iterable<T> entities);

    Query<T> queryIn(String where, Collection<Object> values);

    Query<T> queryRawArgs(String where, Object... selectionArg);

    boolean isPersisted(T object);

    void insertOrReplaceAll(T... objects);

    long insert(T object);

    long insertOrReplace(T object);

    long getRowId(T object);

    /**
     * getRxDao wraps the DAO with no default scheduler, while getRxDaoAsync's wrapper runs its
     * calls on the io scheduler.
     */
    RxDao<T, K> getRxDao();

    RxDao<T, K> getRxDaoAsync();

    List<T> loadAll();

    void updateInTx(T... objects);

    void refreshAllInTx(Iterable<T> objects);

    void updateAllInTx(Iterable<T> objects);

    long count();

    <D extends AbstractDao<T, K>> D getDao();

}
