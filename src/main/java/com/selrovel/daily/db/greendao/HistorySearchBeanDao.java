/*
 * Converts HistorySearchBean objects to and from rows of a three-column table: a nullable Long id,
 * nullable text content and a required int type. bindValues writes them as statement parameters 1
 * to 3, and readEntity reads them back at cursor offsets 0 to 2, so both must follow the column
 * order of createTable. An entity saved without an id receives the SQLite row id through
 * updateKeyAfterInsert.
 */
package com.selrovel.daily.db.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.selrovel.daily.db.bean.HistorySearchBean;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * Maps HistorySearchBean to the HISTORY_SEARCH_BEAN table, with the Long id as primary key.
 */
public class HistorySearchBeanDao extends AbstractDao<HistorySearchBean, Long> {

    public static final String TABLENAME = "HISTORY_SEARCH_BEAN";

    /**
     * The ordinals are cursor column offsets. They must stay in step with createTable, bindValues
     * and readEntity.
     */
    public static class Properties {
        /**
         * The Property ordinal, not the order of fields in the bean, decides which cursor column
         * each field is read from.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Content = new Property(1, String.class, "content", false, "CONTENT");
        public final static Property Type = new Property(2, int.class, "type", false, "TYPE");
    }


    public HistorySearchBeanDao(DaoConfig config) {
        super(config);
    }

    public HistorySearchBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * Creates the underlying database table.
     */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // CONTENT has no NOT NULL or UNIQUE constraint, so the same text can appear in several
        // rows and may be NULL.
        db.execSQL("CREATE TABLE " + constraint + "\"HISTORY_SEARCH_BEAN\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"CONTENT\" TEXT," + // 1: content
                "\"TYPE\" INTEGER NOT NULL);"); // 2: type
    }

    /**
     * Drops the underlying database table.
     */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"HISTORY_SEARCH_BEAN\"";
        db.execSQL(sql);
    }


    @Override
    public final void bindValues(DatabaseStatement stmt, HistorySearchBean entity) {
        // Clears the previous entity's values, so a null content leaves parameter 2 as NULL rather
        // than a stale string.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String content = entity.getContent();
        if (content != null) {
            stmt.bindString(2, content);
        }
        // type is an int and is bound in every case, which satisfies the NOT NULL column.
        stmt.bindLong(3, entity.getType());
    }

    @Override
    public final void bindValues(SQLiteStatement stmt, HistorySearchBean entity) {
        // Mirrors the DatabaseStatement overload above. A column added to one must be added to the
        // other.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String content = entity.getContent();
        if (content != null) {
            stmt.bindString(2, content);
        }
        stmt.bindLong(3, entity.getType());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public HistorySearchBean readEntity(Cursor cursor, int offset) {
        // The column order matches the constructor's arguments: id, content, type. A NULL id or
        // content becomes null.
        HistorySearchBean entity = new HistorySearchBean( //
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
                cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // content
                cursor.getInt(offset + 2) // type
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, HistorySearchBean entity, int offset) {
        // Refills an existing object field by field, with the same null handling as the
        // constructor call above.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setContent(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setType(cursor.getInt(offset + 2));
    }

    @Override
    public final Long updateKeyAfterInsert(HistorySearchBean entity, long rowId) {
        // rowId is the id SQLite gave the inserted row. Storing it makes hasKey true from then on,
        // so a later save updates the row instead of inserting a new one.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(HistorySearchBean entity) {
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(HistorySearchBean entity) {
        // A null entity throws here, unlike in getKey.
        return entity.getId() != null;
    }

    @Override
    public final boolean isEntityUpdateable() {
        return true;
    }

}
