/*
 * Stores ReadNewsBean objects in a table keyed by a caller-supplied String id, along with a title,
 * a url and a required long date. bindValues writes the four fields as parameters 1 to 4, and
 * readEntity reads them back at offsets 0 to 3. Because the key is text, SQLite's row id is never
 * copied into the bean. The primary key is declared NOT NULL, so an entity must carry an id before
 * it is inserted.
 */
package com.selrovel.daily.db.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.selrovel.daily.db.bean.ReadNewsBean;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * Maps ReadNewsBean to the READ_NEWS_BEAN table, with the article's String id as primary key.
 */
public class ReadNewsBeanDao extends AbstractDao<ReadNewsBean, String> {

    public static final String TABLENAME = "READ_NEWS_BEAN";

    /**
     * The ordinals are cursor column offsets. They must stay in step with createTable, bindValues
     * and readEntity.
     */
    public static class Properties {
        /**
         * Id is a String key in a column named ID, not the _id row-id column used by the
         * Long-keyed tables.
         */
        public final static Property Id = new Property(0, String.class, "id", true, "ID");
        public final static Property Title = new Property(1, String.class, "title", false, "TITLE");
        public final static Property Url = new Property(2, String.class, "url", false, "URL");
        /**
         * date is a primitive long, so it is never null and is always bound.
         */
        public final static Property Date = new Property(3, long.class, "date", false, "DATE");
    }


    public ReadNewsBeanDao(DaoConfig config) {
        super(config);
    }

    public ReadNewsBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * Creates the underlying database table.
     */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // The text primary key makes each id unique. A plain insert of a second bean with an id
        // already stored fails with a constraint error, while insertOrReplace overwrites the
        // existing row.
        db.execSQL("CREATE TABLE " + constraint + "\"READ_NEWS_BEAN\" (" + //
                "\"ID\" TEXT PRIMARY KEY NOT NULL ," + // 0: id
                "\"TITLE\" TEXT," + // 1: title
                "\"URL\" TEXT," + // 2: url
                "\"DATE\" INTEGER NOT NULL);"); // 3: date
    }

    /**
     * Drops the underlying database table.
     */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"READ_NEWS_BEAN\"";
        db.execSQL(sql);
    }


    @Override
    public final void bindValues(DatabaseStatement stmt, ReadNewsBean entity) {
        stmt.clearBindings();

        String id = entity.getId();
        if (id != null) {
            // A null id is left unbound and so written as NULL, which the NOT NULL primary key
            // rejects. The id must therefore be set before insert.
            stmt.bindString(1, id);
        }

        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(2, title);
        }

        String url = entity.getUrl();
        if (url != null) {
            stmt.bindString(3, url);
        }
        // date is bound every time, including 0, which matches the NOT NULL column.
        stmt.bindLong(4, entity.getDate());
    }

    @Override
    public final void bindValues(SQLiteStatement stmt, ReadNewsBean entity) {
        // Binds the same values as the overload above, but to a raw Android statement.
        stmt.clearBindings();

        String id = entity.getId();
        if (id != null) {
            stmt.bindString(1, id);
        }

        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(2, title);
        }

        String url = entity.getUrl();
        if (url != null) {
            stmt.bindString(3, url);
        }
        stmt.bindLong(4, entity.getDate());
    }

    @Override
    public String readKey(Cursor cursor, int offset) {
        // The key is read as text from the first of this entity's columns.
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }

    @Override
    public ReadNewsBean readEntity(Cursor cursor, int offset) {
        // A NULL in TITLE or URL comes back as null. DATE is read with getLong directly because
        // the column cannot be NULL.
        ReadNewsBean entity = new ReadNewsBean( //
                cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // id
                cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // title
                cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // url
                cursor.getLong(offset + 3) // date
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, ReadNewsBean entity, int offset) {
        // Refills an existing bean with the four columns, in the same order as the constructor
        // call above.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setTitle(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setUrl(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setDate(cursor.getLong(offset + 3));
    }

    @Override
    public final String updateKeyAfterInsert(ReadNewsBean entity, long rowId) {
        // The key is the bean's own String id, not the row id, so it is returned unchanged.
        return entity.getId();
    }

    @Override
    public String getKey(ReadNewsBean entity) {
        // Returns null for a null entity instead of throwing.
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(ReadNewsBean entity) {
        // A bean without an id counts as unsaved. A null entity throws here.
        return entity.getId() != null;
    }

    @Override
    public final boolean isEntityUpdateable() {
        return true;
    }

}
