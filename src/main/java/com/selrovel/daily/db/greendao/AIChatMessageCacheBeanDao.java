/*
 * Maps AIChatMessageCacheBean objects to and from the AICHAT_MESSAGE_CACHE_BEAN SQLite table for
 * greenDAO. The Properties ordinals, the CREATE TABLE columns, the bind positions (ordinal plus
 * one) and the cursor offsets all use one order: id, account_id, session_id, message_id,
 * message_type, reply_from_msg_id, message. A column that is added or moved must change in every
 * one of these places. Writes go through bindValues, and reads go through readEntity.
 */
package com.selrovel.daily.db.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.selrovel.daily.db.bean.AIChatMessageCacheBean;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

public class AIChatMessageCacheBeanDao extends AbstractDao<AIChatMessageCacheBean, Long> {

    public static final String TABLENAME = "AICHAT_MESSAGE_CACHE_BEAN";

    public static class Properties {
        /**
         * Ordinal 0 with the primary-key flag marks id as the key, stored in the _id column. The
         * other properties take ordinals 1 to 6 in column order.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Account_id = new Property(1, String.class, "account_id", false, "ACCOUNT_ID");
        public final static Property Session_id = new Property(2, String.class, "session_id", false, "SESSION_ID");
        public final static Property Message_id = new Property(3, String.class, "message_id", false, "MESSAGE_ID");
        public final static Property Message_type = new Property(4, Integer.class, "message_type", false, "MESSAGE_TYPE");
        public final static Property Reply_from_msg_id = new Property(5, String.class, "reply_from_msg_id", false, "REPLY_FROM_MSG_ID");
        public final static Property Message = new Property(6, String.class, "message", false, "MESSAGE");
    }


    public AIChatMessageCacheBeanDao(DaoConfig config) {
        super(config);
    }

    public AIChatMessageCacheBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * Creates the underlying database table.
     */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement becomes CREATE TABLE IF NOT EXISTS, so running it
        // against an existing table does nothing instead of failing.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // No column is NOT NULL, so any field may be stored as NULL. Because _id is INTEGER
        // PRIMARY KEY AUTOINCREMENT, SQLite picks the row id whenever parameter 1 is left unbound.
        db.execSQL("CREATE TABLE " + constraint + "\"AICHAT_MESSAGE_CACHE_BEAN\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"ACCOUNT_ID\" TEXT," + // 1: account_id
                "\"SESSION_ID\" TEXT," + // 2: session_id
                "\"MESSAGE_ID\" TEXT," + // 3: message_id
                "\"MESSAGE_TYPE\" INTEGER," + // 4: message_type
                "\"REPLY_FROM_MSG_ID\" TEXT," + // 5: reply_from_msg_id
                "\"MESSAGE\" TEXT);"); // 6: message
    }

    /**
     * Drops the underlying database table.
     */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"AICHAT_MESSAGE_CACHE_BEAN\"";
        db.execSQL(sql);
    }


    @Override
    public final void bindValues(DatabaseStatement stmt, AIChatMessageCacheBean entity) {
        // A null field is skipped rather than bound, so its parameter must already be cleared.
        // Otherwise a reused statement would keep the previous entity's value in place of NULL.
        stmt.clearBindings();

        Long id = entity.getId();
        // When id is null, parameter 1 stays NULL and the autoincrement key assigns a row id on
        // insert.
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String account_id = entity.getAccount_id();
        if (account_id != null) {
            stmt.bindString(2, account_id);
        }

        String session_id = entity.getSession_id();
        if (session_id != null) {
            stmt.bindString(3, session_id);
        }

        String message_id = entity.getMessage_id();
        if (message_id != null) {
            stmt.bindString(4, message_id);
        }

        Integer message_type = entity.getMessage_type();
        if (message_type != null) {
            // The Integer is widened to long for bindLong. readEntity reads it back with getInt.
            stmt.bindLong(5, message_type);
        }

        String reply_from_msg_id = entity.getReply_from_msg_id();
        if (reply_from_msg_id != null) {
            stmt.bindString(6, reply_from_msg_id);
        }

        String message = entity.getMessage();
        if (message != null) {
            stmt.bindString(7, message);
        }
    }

    /**
     * Binds the same values as the DatabaseStatement overload, for a plain Android
     * SQLiteStatement, so the two overloads must change together.
     */
    @Override
    public final void bindValues(SQLiteStatement stmt, AIChatMessageCacheBean entity) {
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String account_id = entity.getAccount_id();
        if (account_id != null) {
            stmt.bindString(2, account_id);
        }

        String session_id = entity.getSession_id();
        if (session_id != null) {
            stmt.bindString(3, session_id);
        }

        String message_id = entity.getMessage_id();
        if (message_id != null) {
            stmt.bindString(4, message_id);
        }

        Integer message_type = entity.getMessage_type();
        if (message_type != null) {
            stmt.bindLong(5, message_type);
        }

        String reply_from_msg_id = entity.getReply_from_msg_id();
        if (reply_from_msg_id != null) {
            stmt.bindString(6, reply_from_msg_id);
        }

        String message = entity.getMessage();
        if (message != null) {
            stmt.bindString(7, message);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public AIChatMessageCacheBean readEntity(Cursor cursor, int offset) {
        // offset is where this entity's columns begin in the cursor. With offset 0 message is
        // column 6, and with offset 7 it is column 13. The isNull checks keep NULL columns as null
        // instead of whatever getLong, getInt or getString return for NULL.
        AIChatMessageCacheBean entity = new AIChatMessageCacheBean( //
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
                cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // account_id
                cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // session_id
                cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // message_id
                cursor.isNull(offset + 4) ? null : cursor.getInt(offset + 4), // message_type
                cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // reply_from_msg_id
                cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6) // message
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, AIChatMessageCacheBean entity, int offset) {
        // Overwrites every field of an existing entity, setting a field to null where its column
        // is NULL, so none of the entity's earlier values survive.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setAccount_id(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setSession_id(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setMessage_id(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setMessage_type(cursor.isNull(offset + 4) ? null : cursor.getInt(offset + 4));
        entity.setReply_from_msg_id(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setMessage(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
    }

    @Override
    public final Long updateKeyAfterInsert(AIChatMessageCacheBean entity, long rowId) {
        // rowId is the id SQLite assigned on insert. Writing it back makes hasKey true for this
        // entity.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(AIChatMessageCacheBean entity) {
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(AIChatMessageCacheBean entity) {
        // An entity counts as stored only once its id is set, either by the caller or by
        // updateKeyAfterInsert.
        return entity.getId() != null;
    }

    @Override
    public final boolean isEntityUpdateable() {
        return true;
    }

}
