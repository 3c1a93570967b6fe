/*
 * Converts GPTMessageBean objects to and from rows of a six-column table and supplies its create
 * and drop SQL. Writes go through bindValues, which fills statement parameters 1 to 6 in column
 * order. Reads go through readEntity, which takes the same columns at cursor offsets 0 to 5. The
 * id is a nullable Long: an entity without one gets the SQLite row id on insert through
 * updateKeyAfterInsert, and hasKey tells an unsaved entity from a stored one. TYPE is a NOT NULL
 * int, the only column bound and read without a null check.
 */
package com.selrovel.daily.db.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.selrovel.daily.db.bean.GPTMessageBean;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * Maps GPTMessageBean to the GPTMESSAGE_BEAN table, with the Long id as primary key.
 */
public class GPTMessageBeanDao extends AbstractDao<GPTMessageBean, Long> {

    public static final String TABLENAME = "GPTMESSAGE_BEAN";

    /**
     * The ordinals are cursor column offsets. They must stay in step with createTable, bindValues
     * and readEntity.
     */
    public static class Properties {
        /**
         * Only Id is marked as the primary key (the fourth argument, true), and it maps to the _id
         * column rather than an upper-case name.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Account_id = new Property(1, String.class, "account_id", false, "ACCOUNT_ID");
        public final static Property Type = new Property(2, int.class, "type", false, "TYPE");
        public final static Property Ai_code = new Property(3, String.class, "ai_code", false, "AI_CODE");
        public final static Property Article_id = new Property(4, String.class, "article_id", false, "ARTICLE_ID");
        public final static Property Message = new Property(5, String.class, "message", false, "MESSAGE");
    }


    public GPTMessageBeanDao(DaoConfig config) {
        super(config);
    }

    public GPTMessageBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * Creates the underlying database table.
     */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true, the statement becomes CREATE TABLE IF NOT EXISTS, which does
        // nothing when the table is already present.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // With AUTOINCREMENT, SQLite never reuses a row id, even after the row with the highest id
        // is deleted.
        db.execSQL("CREATE TABLE " + constraint + "\"GPTMESSAGE_BEAN\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"ACCOUNT_ID\" TEXT," + // 1: account_id
                "\"TYPE\" INTEGER NOT NULL," + // 2: type
                "\"AI_CODE\" TEXT," + // 3: ai_code
                "\"ARTICLE_ID\" TEXT," + // 4: article_id
                "\"MESSAGE\" TEXT);"); // 5: message
    }

    /**
     * Drops the underlying database table.
     */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"GPTMESSAGE_BEAN\"";
        db.execSQL(sql);
    }


    @Override
    public final void bindValues(DatabaseStatement stmt, GPTMessageBean entity) {
        // The statement is reused across entities. A null field binds nothing, so without
        // clearing, that parameter would keep the previous entity's value instead of NULL.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            // Left unbound when null, so the column gets NULL and SQLite picks the next row id.
            // Parameter indexes are one-based, so column 0 is parameter 1.
            stmt.bindLong(1, id);
        }

        String account_id = entity.getAccount_id();
        if (account_id != null) {
            stmt.bindString(2, account_id);
        }
        // type is a primitive int, so it is always bound, which matches the NOT NULL column.
        stmt.bindLong(3, entity.getType());

        String ai_code = entity.getAi_code();
        if (ai_code != null) {
            stmt.bindString(4, ai_code);
        }

        String article_id = entity.getArticle_id();
        if (article_id != null) {
            stmt.bindString(5, article_id);
        }

        String message = entity.getMessage();
        if (message != null) {
            stmt.bindString(6, message);
        }
    }

    @Override
    public final void bindValues(SQLiteStatement stmt, GPTMessageBean entity) {
        // Binds the same values as the DatabaseStatement overload, but to a raw Android statement.
        // The two must change together.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String account_id = entity.getAccount_id();
        if (account_id != null) {
            stmt.bindString(2, account_id);
        }
        stmt.bindLong(3, entity.getType());

        String ai_code = entity.getAi_code();
        if (ai_code != null) {
            stmt.bindString(4, ai_code);
        }

        String article_id = entity.getArticle_id();
        if (article_id != null) {
            stmt.bindString(5, article_id);
        }

        String message = entity.getMessage();
        if (message != null) {
            stmt.bindString(6, message);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset lets this entity's columns start partway into a cursor row. The key is the first
        // of those columns.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public GPTMessageBean readEntity(Cursor cursor, int offset) {
        // TYPE is read with getInt and no null check because the schema declares it NOT NULL.
        // Every other column maps NULL to a null field.
        GPTMessageBean entity = new GPTMessageBean( //
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
                cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // account_id
                cursor.getInt(offset + 2), // type
                cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // ai_code
                cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // article_id
                cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5) // message
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, GPTMessageBean entity, int offset) {
        // Overwrites every field of an existing object, so it must list the same six columns, in
        // the same order, as the constructor call above.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setAccount_id(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setType(cursor.getInt(offset + 2));
        entity.setAi_code(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setArticle_id(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setMessage(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
    }

    @Override
    public final Long updateKeyAfterInsert(GPTMessageBean entity, long rowId) {
        // Example: inserting an entity with a null id, when the largest id ever used is 41, gives
        // rowId 42. That value is stored in the entity and returned as its key.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(GPTMessageBean entity) {
        // A null entity yields a null key instead of throwing.
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(GPTMessageBean entity) {
        // Unlike getKey, this dereferences entity, so a null argument throws NullPointerException.
        return entity.getId() != null;
    }

    @Override
    public final boolean isEntityUpdateable() {
        // true, since every field has a setter that the three-argument readEntity uses to refill
        // an object.
        return true;
    }

}
