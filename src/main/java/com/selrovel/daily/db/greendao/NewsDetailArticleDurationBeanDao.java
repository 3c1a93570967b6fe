/*
 * Converts NewsDetailArticleDurationBean objects to and from rows holding an account id, an
 * article id, a duration and a Long key. Because the key comes after the data columns, it is bound
 * as parameter 4 and readKey reads it at offset + 3 rather than at the first slot. Every column,
 * duration and id included, may be NULL, so every binding and read checks for null first. New rows
 * get their key from SQLite through updateKeyAfterInsert.
 */
package com.selrovel.daily.db.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.selrovel.daily.db.bean.NewsDetailArticleDurationBean;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * Maps NewsDetailArticleDurationBean to the NEWS_DETAIL_ARTICLE_DURATION_BEAN table. The Long id key is the
 * last column, as in the bean's constructor.
 */
public class NewsDetailArticleDurationBeanDao extends AbstractDao<NewsDetailArticleDurationBean, Long> {

    public static final String TABLENAME = "NEWS_DETAIL_ARTICLE_DURATION_BEAN";

    /**
     * The ordinals are cursor column offsets. They must stay in step with createTable, bindValues
     * and readEntity.
     */
    public static class Properties {
        public final static Property AccountId = new Property(0, String.class, "accountId", false, "ACCOUNT_ID");
        public final static Property ArticleId = new Property(1, String.class, "articleId", false, "ARTICLE_ID");
        /**
         * Duration is a boxed Long, so the column has no NOT NULL, and a missing value is stored
         * as NULL instead of 0.
         */
        public final static Property Duration = new Property(2, Long.class, "duration", false, "DURATION");
        public final static Property Id = new Property(3, Long.class, "id", true, "_id");
    }


    public NewsDetailArticleDurationBeanDao(DaoConfig config) {
        super(config);
    }

    public NewsDetailArticleDurationBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * Creates the underlying database table.
     */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // There is no unique constraint on ACCOUNT_ID and ARTICLE_ID, so the same pair can occur
        // in several rows. Only _id is unique.
        db.execSQL("CREATE TABLE " + constraint + "\"NEWS_DETAIL_ARTICLE_DURATION_BEAN\" (" + //
                "\"ACCOUNT_ID\" TEXT," + // 0: accountId
                "\"ARTICLE_ID\" TEXT," + // 1: articleId
                "\"DURATION\" INTEGER," + // 2: duration
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT );"); // 3: id
    }

    /**
     * Drops the underlying database table.
     */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"NEWS_DETAIL_ARTICLE_DURATION_BEAN\"";
        db.execSQL(sql);
    }


    @Override
    public final void bindValues(DatabaseStatement stmt, NewsDetailArticleDurationBean entity) {
        // Without this, a null field would leave the previous entity's bound value in place on a
        // reused statement.
        stmt.clearBindings();

        String accountId = entity.getAccountId();
        if (accountId != null) {
            stmt.bindString(1, accountId);
        }

        String articleId = entity.getArticleId();
        if (articleId != null) {
            stmt.bindString(2, articleId);
        }

        Long duration = entity.getDuration();
        if (duration != null) {
            // A null duration is not bound, so the row stores NULL, which readEntity turns back
            // into null rather than 0.
            stmt.bindLong(3, duration);
        }

        Long id = entity.getId();
        if (id != null) {
            // Bound as parameter 4 because id is the fourth column. A null id leaves it unbound,
            // so SQLite assigns one.
            stmt.bindLong(4, id);
        }
    }

    @Override
    public final void bindValues(SQLiteStatement stmt, NewsDetailArticleDurationBean entity) {
        // Uses the same order and null checks as the DatabaseStatement overload.
        stmt.clearBindings();

        String accountId = entity.getAccountId();
        if (accountId != null) {
            stmt.bindString(1, accountId);
        }

        String articleId = entity.getArticleId();
        if (articleId != null) {
            stmt.bindString(2, articleId);
        }

        Long duration = entity.getDuration();
        if (duration != null) {
            stmt.bindLong(3, duration);
        }

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(4, id);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Example: with offset 0 the key is cursor column 3, and with offset 4 it is column 7.
        return cursor.isNull(offset + 3) ? null : cursor.getLong(offset + 3);
    }

    @Override
    public NewsDetailArticleDurationBean readEntity(Cursor cursor, int offset) {
        // The arguments follow the bean's constructor order, with id last.
        NewsDetailArticleDurationBean entity = new NewsDetailArticleDurationBean( //
                cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // accountId
                cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // articleId
                cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2), // duration
                cursor.isNull(offset + 3) ? null : cursor.getLong(offset + 3) // id
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, NewsDetailArticleDurationBean entity, int offset) {
        // Sets all four fields, and sets a null id when the _id column is NULL.
        entity.setAccountId(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setArticleId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setDuration(cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2));
        entity.setId(cursor.isNull(offset + 3) ? null : cursor.getLong(offset + 3));
    }

    @Override
    public final Long updateKeyAfterInsert(NewsDetailArticleDurationBean entity, long rowId) {
        // rowId is the _id SQLite assigned, because an INTEGER PRIMARY KEY column is the row id
        // itself.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(NewsDetailArticleDurationBean entity) {
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(NewsDetailArticleDurationBean entity) {
        // save uses this to choose between insert and update. A null entity throws here.
        return entity.getId() != null;
    }

    @Override
    public final boolean isEntityUpdateable() {
        return true;
    }

}
