/*
 * Forwards every DaoHelperInterface call to one greenDAO AbstractDao held in a public field. Most
 * methods wrap the call in try/catch, print the stack trace and return a default (null, 0, false
 * or an empty list), so a failure never reaches the caller. insertAll, hasKey, queryIn, count and
 * getDao have no such wrapper and let exceptions propagate. Subclasses pass their generated DAO to
 * the constructor, and every method reads the field at call time.
 */
package com.selrovel.daily.db.utils;

import com.selrovel.daily.db.inter.DaoHelperInterface;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.query.Query;
import org.greenrobot.greendao.query.QueryBuilder;
import org.greenrobot.greendao.rx.RxDao;

/**
 * Declares no abstract methods; a subclass only has to pass its concrete DAO up through the
 * constructor.
 */
public abstract class BaseDaoHelper<T, K> implements DaoHelperInterface<T, K> {

    /**
     * Public and mutable: replacing it redirects all later calls. If it is null, wrapped methods
     * print a NullPointerException and return their default, hasKey returns false, and insertAll,
     * queryIn and count throw.
     */
    public AbstractDao<T, K> dao;

    public BaseDaoHelper(AbstractDao<T, K> dao) {
        this.dao = dao;
    }

    @Override
    public T load(K key) {
        // A null result means either no row for the key or a failed load; callers cannot tell
        // which.
        T result = null;
        try {
            result = dao.load(key);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    @Override
    public void refresh(T object) {
        try {
            dao.refresh(object);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void save(T object) {
        try {
            dao.save(object);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void update(T object) {
        try {
            dao.update(object);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void delete(T object) {
        try {
            // The single entity goes to deleteInTx as a one-element varargs array, so the delete
            // runs inside its own transaction.
            dao.deleteInTx(object);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void deleteByKey(K key) {
        try {
            dao.deleteByKey(key);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void deleteAll() {
        try {
            dao.deleteAll();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void deleteByKeysArray(K... key) {
        try {
            dao.deleteByKeyInTx(key);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void insertInTx(T... object) {
        try {
            // saveInTx inserts entities whose key is unset and updates those that have one, all in
            // a single transaction.
            dao.saveInTx(object);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void deleteInTx(T... object) {
        try {
            dao.deleteInTx(object);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void detachAll() {
        try {
            dao.detachAll();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void insertAll(Iterable<T> objects) {
        // Unlike its neighbours this call is not wrapped, so a failed batch insert throws to the
        // caller.
        dao.insertInTx(objects);
    }

    @Override
    public QueryBuilder<T> queryBuilder() {
        QueryBuilder<T> result = null;
        try {
            result = dao.queryBuilder();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    @Override
    public T loadByRowId(long rowId) {
        T result = null;
        try {
            result = dao.loadByRowId(rowId);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    @Override
    public void refreshAll(Iterable<T> objects) {
        try {
            // The whole loop sits in one try, so the first failure stops it: for a, b, c where b
            // throws, a stays refreshed and c is skipped.
            for (T object : objects) {
                dao.refresh(object);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void deleteInTxArray(T... objects) {
        try {
            dao.deleteInTx(objects);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public boolean hasKey(K key) {
        // A null dao or key returns false without querying; dao.load is not wrapped here, so a
        // database error propagates.
        return dao != null && key != null && dao.load(key) != null;
    }

    @Override
    public List<T> queryList(String where, String... params) {
        // The empty list is kept only when queryRaw throws, so callers never receive null.
        List<T> result = new ArrayList<>();
        try {
            result = dao.queryRaw(where, params);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    @Override
    public void insertAllInTx(Iterable<T> objects, boolean setPrimaryKey) {
        try {
            // When setPrimaryKey is true, greenDAO writes each generated row id back into its
            // entity.
            dao.insertOrReplaceInTx(objects, setPrimaryKey);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void updateAll(Iterable<T> entities, boolean failOnMissingEntity) {
        try {
            dao.updateInTx(entities);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void deleteByKeys(Iterable<K> keys) {
        try {
            dao.deleteByKeyInTx(keys);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void deleteEntities(Iterable<T> entities) {
        try {
            dao.deleteInTx(entities);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public Query<T> queryIn(String where, Collection<Object> values) {
        // Not wrapped; greenDAO builds a reusable Query whose arguments come from the collection
        // in iteration order.
        return dao.queryRawCreateListArgs(where, values);
    }

    @Override
    public Query<T> queryRawArgs(String where, Object... selectionArg) {
        Query<T> result = null;
        try {
            // The returned Query can be re-executed with new parameters; null means building it
            // failed.
            result = dao.queryRawCreate(where, selectionArg);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    @Override
    public boolean isPersisted(T object) {
        boolean result = false;
        try {
            result = dao.detach(object);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    @Override
    public void insertOrReplaceAll(T... objects) {
        try {
            dao.insertOrReplaceInTx(objects);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public long insert(T object) {
        long result = 0;
        try {
            result = dao.insertOrReplace(object);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    @Override
    public long insertOrReplace(T object) {
        // 0 is returned only when the insert-or-replace throws.
        long result = 0;
        try {
            result = dao.insertOrReplace(object);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    @Override
    public long getRowId(T object) {
        long result = 0;
        try {
            result = dao.insert(object);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    @Override
    public RxDao<T, K> getRxDao() {
        RxDao<T, K> result = null;
        try {
            // rxPlain returns an RxDao with no default scheduler, so its work runs on whatever
            // thread subscribes.
            result = dao.rxPlain();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    @Override
    public RxDao<T, K> getRxDaoAsync() {
        RxDao<T, K> result = null;
        try {
            // rx returns an RxDao whose operations run on the io scheduler.
            result = dao.rx();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    @Override
    public List<T> loadAll() {
        // An empty list on failure lets callers iterate without a null check.
        List<T> result = new ArrayList<>();
        try {
            result = dao.loadAll();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    @Override
    public void updateInTx(T... objects) {
        try {
            dao.updateInTx(objects);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void refreshAllInTx(Iterable<T> objects) {
        try {
            for (T object : objects) {
                dao.refresh(object);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void updateAllInTx(Iterable<T> objects) {
        try {
            dao.updateInTx(objects);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public long count() {
        // Not wrapped, so a failed count throws instead of returning 0.
        return dao.count();
    }

    @Override
    public <D extends AbstractDao<T, K>> D getDao() {
        // Unchecked cast: the caller picks D, and a wrong choice fails with ClassCastException
        // where the result is assigned, not here.
        return (D) dao;
    }
}
