/*
 * Stores and loads VideoArticleDurationBean rows through greenDAO's AbstractDao. Each row holds an
 * account id, an article id, three Long durations, a date string and an auto-increment id.
 * createTable and dropTable manage the schema, bindValues writes an entity into a prepared
 * statement, and readEntity and readKey read a cursor row. updateKeyAfterInsert copies the
 * generated row id back. Every method follows the seven-column order of Properties, so adding or
 * moving a column means changing all of them together.
 */
package com.selrovel.daily.db.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.selrovel.daily.db.bean.VideoArticleDurationBean;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * Maps VideoArticleDurationBean to the VIDEO_ARTICLE_DURATION_BEAN table. The Long id key is the last
 * column, as in the bean's constructor.
 */
public class VideoArticleDurationBeanDao extends AbstractDao<VideoArticleDurationBean, Long> {

    /**
     * The same name is repeated in the SQL strings of createTable and dropTable, so a rename has
     * to change all three.
     */
    public static final String TABLENAME = "VIDEO_ARTICLE_DURATION_BEAN";

    /**
     * The ordinals are cursor column offsets. They must stay in step with createTable, bindValues
     * and readEntity.
     */
    public static class Properties {
        public final static Property AccountId = new Property(0, String.class, "accountId", false, "ACCOUNT_ID");
        public final static Property ArticleId = new Property(1, String.class, "articleId", false, "ARTICLE_ID");
        public final static Property ArticleDuration = new Property(2, Long.class, "articleDuration", false, "ARTICLE_DURATION");
        public final static Property AlreadyUploadDuration = new Property(3, Long.class, "alreadyUploadDuration", false, "ALREADY_UPLOAD_DURATION");
        public final static Property LatelyWatchDuration = new Property(4, Long.class, "latelyWatchDuration", false, "LATELY_WATCH_DURATION");
        /**
         * The date is kept as TEXT, so SQL compares and sorts it as a string, not as a time.
         */
        public final static Property Date = new Property(5, String.class, "date", false, "DATE");
        /**
         * The key has ordinal 6, so readKey, readEntity and the last bind index (7) all depend on
         * it staying last.
         */
        public final static Property Id = new Property(6, Long.class, "id", true, "_id");
    }


    public VideoArticleDurationBeanDao(DaoConfig config) {
        super(config);
    }

    /**
     * Hands the session to AbstractDao along with the config.
     */
    public VideoArticleDurationBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * Creates the underlying database table.
     */
    public static void createTable(Database db, boolean ifNotExists) {
        // IF NOT EXISTS makes creation a no-op on a database that already has the table.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // Every value column is nullable. _id is AUTOINCREMENT, so an insert with no id gets one
        // from SQLite.
        db.execSQL("CREATE TABLE " + constraint + "\"VIDEO_ARTICLE_DURATION_BEAN\" (" + //
                "\"ACCOUNT_ID\" TEXT," + // 0: accountId
                "\"ARTICLE_ID\" TEXT," + // 1: articleId
                "\"ARTICLE_DURATION\" INTEGER," + // 2: articleDuration
                "\"ALREADY_UPLOAD_DURATION\" INTEGER," + // 3: alreadyUploadDuration
                "\"LATELY_WATCH_DURATION\" INTEGER," + // 4: latelyWatchDuration
                "\"DATE\" TEXT," + // 5: date
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT );"); // 6: id
    }

    /**
     * Drops the underlying database table.
     */
    public static void dropTable(Database db, boolean ifExists) {
        // Without IF EXISTS, dropping a table that is not there makes SQLite report an error.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"VIDEO_ARTICLE_DURATION_BEAN\"";
        db.execSQL(sql);
    }


    @Override
    public final void bindValues(DatabaseStatement stmt, VideoArticleDurationBean entity) {
        // Clearing first matters because the statement is reused: a null field is simply skipped
        // below, and it must end up NULL rather than keep the previous entity's value.
        stmt.clearBindings();

        String accountId = entity.getAccountId();
        if (accountId != null) {
            // Bind index is ordinal plus one, so accountId with ordinal 0 is index 1.
            stmt.bindString(1, accountId);
        }

        String articleId = entity.getArticleId();
        if (articleId != null) {
            stmt.bindString(2, articleId);
        }

        Long articleDuration = entity.getArticleDuration();
        if (articleDuration != null) {
            // The null check comes before unboxing, because passing a null Long to bindLong would
            // throw.
            stmt.bindLong(3, articleDuration);
        }

        Long alreadyUploadDuration = entity.getAlreadyUploadDuration();
        if (alreadyUploadDuration != null) {
            stmt.bindLong(4, alreadyUploadDuration);
        }

        Long latelyWatchDuration = entity.getLatelyWatchDuration();
        if (latelyWatchDuration != null) {
            stmt.bindLong(5, latelyWatchDuration);
        }

        String date = entity.getDate();
        if (date != null) {
            // date, ordinal 5, goes to index 6 as text.
            stmt.bindString(6, date);
        }

        Long id = entity.getId();
        if (id != null) {
            // When id is null, _id stays NULL and SQLite generates it on insert.
            stmt.bindLong(7, id);
        }
    }

    @Override
    public final void bindValues(SQLiteStatement stmt, VideoArticleDurationBean entity) {
        // Must bind the same indexes in the same order as the DatabaseStatement overload above.
        stmt.clearBindings();

        String accountId = entity.getAccountId();
        if (accountId != null) {
            stmt.bindString(1, accountId);
        }

        String articleId = entity.getArticleId();
        if (articleId != null) {
            stmt.bindString(2, articleId);
        }

        Long articleDuration = entity.getArticleDuration();
        if (articleDuration != null) {
            stmt.bindLong(3, articleDuration);
        }

        Long alreadyUploadDuration = entity.getAlreadyUploadDuration();
        if (alreadyUploadDuration != null) {
            stmt.bindLong(4, alreadyUploadDuration);
        }

        Long latelyWatchDuration = entity.getLatelyWatchDuration();
        if (latelyWatchDuration != null) {
            stmt.bindLong(5, latelyWatchDuration);
        }

        String date = entity.getDate();
        if (date != null) {
            stmt.bindString(6, date);
        }

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(7, id);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key sits six columns after offset. For a row where this entity's columns start at
        // offset 2, the key is read from column 8.
        return cursor.isNull(offset + 6) ? null : cursor.getLong(offset + 6);
    }

    @Override
    public VideoArticleDurationBean readEntity(Cursor cursor, int offset) {
        // Constructor arguments follow the column order. The isNull checks map SQL NULL to Java
        // null, because getString and getLong would otherwise give null or 0.
        VideoArticleDurationBean entity = new VideoArticleDurationBean( //
                cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // accountId
                cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // articleId
                cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2), // articleDuration
                cursor.isNull(offset + 3) ? null : cursor.getLong(offset + 3), // alreadyUploadDuration
                cursor.isNull(offset + 4) ? null : cursor.getLong(offset + 4), // latelyWatchDuration
                cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // date
                cursor.isNull(offset + 6) ? null : cursor.getLong(offset + 6) // id
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, VideoArticleDurationBean entity, int offset) {
        // Updates an existing object in place, using the same offsets as the constructor path
        // above.
        entity.setAccountId(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setArticleId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setArticleDuration(cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2));
        entity.setAlreadyUploadDuration(cursor.isNull(offset + 3) ? null : cursor.getLong(offset + 3));
        entity.setLatelyWatchDuration(cursor.isNull(offset + 4) ? null : cursor.getLong(offset + 4));
        entity.setDate(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setId(cursor.isNull(offset + 6) ? null : cursor.getLong(offset + 6));
    }

    @Override
    public final Long updateKeyAfterInsert(VideoArticleDurationBean entity, long rowId) {
        // Writes the row id that SQLite assigned back into the entity, so later updates or deletes
        // of this object find its row.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(VideoArticleDurationBean entity) {
        // Returns null for a null entity instead of throwing.
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(VideoArticleDurationBean entity) {
        // Unlike getKey, this dereferences the entity directly and needs it to be non-null.
        return entity.getId() != null;
    }

    @Override
    public final boolean isEntityUpdateable() {
        // Every column has a setter, which the in-place readEntity uses.
        return true;
    }

}
