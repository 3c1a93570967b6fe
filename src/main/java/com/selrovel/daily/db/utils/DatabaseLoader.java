/*
 * Owns the single process-wide greenDAO session for the daily database and opens it once through
 * init. init builds a DevOpenHelper whose onUpgrade runs version-gated migrations synchronously,
 * so getWritableDatabase returns only after migration finishes and the session is then stored in a
 * static field. getSession and runInDatabase read that field and need init to have run first;
 * runInDatabase wraps caller code in one transaction.
 */
package com.selrovel.daily.db.utils;

import android.content.Context;
import android.database.Cursor;

import androidx.annotation.NonNull;

import com.selrovel.core.model.ChatMessageBean;
import com.selrovel.core.utils.JsonUtils;
import com.selrovel.daily.db.greendao.DaoMaster;
import com.selrovel.daily.db.greendao.DaoSession;
import com.selrovel.daily.db.greendao.GPTMessageBeanDao;
import com.selrovel.daily.db.greendao.HistorySearchBeanDao;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.schedulers.Schedulers;

import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;

/**
 * 数据库升级
 */
public class DatabaseLoader {

    /**
     * Passed to the open helper as the database name; changing it opens a different, empty
     * database.
     */
    public static final String DB_NAME = "database-daily";
    /**
     * Null until init succeeds; written inside synchronized init but read without locking.
     */
    public static DaoSession session;

    /**
     * Returns null if init has not run yet.
     */
    public static DaoSession getSession() {
        return session;
    }

    /**
     * Runs block in one transaction of the session; throws IllegalStateException before init.
     */
    public static <T> T runInDatabase(kotlin.jvm.functions.Function1<? super DaoSession, ? extends T> block) {
        // Reads the field once so the null check and the lambda use the same session.
        DaoSession daoSession = session;
        if (daoSession == null) throw new IllegalStateException("DatabaseLoader.init has not run");
        // greenDAO's callInTxNoException rethrows any exception from the block as an unchecked
        // DaoException after rolling back.
        return daoSession.callInTxNoException(() -> block.invoke(daoSession));
    }

    public static synchronized void init(@NonNull Context context) {
        // A second call returns at once; synchronized keeps concurrent first calls from creating
        // two sessions.
        if (null != session) return;
        // DevOpenHelper's default upgrade drops and recreates every table; overriding onUpgrade
        // keeps existing data.
        DaoMaster.DevOpenHelper helper = new DaoMaster.DevOpenHelper(
                context.getApplicationContext(), DB_NAME) {
            @Override
            public void onUpgrade(Database db, int oldVersion, int _newVersion) {
                // blockingAwait holds onUpgrade until the emitter completes; an exception from
                // runMigrations becomes onError and is rethrown here, so the upgrade fails rather
                // than half-finishing silently.
                Observable.create(emitter -> runMigrations(oldVersion, db, emitter))
                        .ignoreElements()
                        .blockingAwait();
            }

            /**
             * 执行数据库升级操作
             */
            public final void runMigrations(int oldVersion, Database db, ObservableEmitter emitter) throws Exception {
                // The checks are cumulative: from version 14 all three blocks run in order, while
                // from version 16 only the last one runs.
                if (oldVersion < 15) {
                    Cursor cursor = null;
                    try {
                        // Each message's JSON is rewritten here, before the table rebuild, so the
                        // migrated table receives the updated text.
                        cursor = db.rawQuery("SELECT " + GPTMessageBeanDao.Properties.Id.columnName + " , " + GPTMessageBeanDao.Properties.Message.columnName + " FROM GPTMESSAGE_BEAN", null);
                        while (cursor.moveToNext()) {
                            long id = cursor.getLong(0);//第一个为id
                            String message = cursor.getString(1);//第二个为message
                            ChatMessageBean bean;
                            try {
                                bean = JsonUtils.parseObject(message, ChatMessageBean.class);
                            } catch (Exception e) {
                                e.printStackTrace();
                                bean = null;
                            }
                            // Rows whose message is unparseable, or that parse to null, are left
                            // untouched.
                            if (bean == null) continue;
                            bean.setMessage_id(id);
                            // Example: type -1 becomes message_type 0 with type reset to 0, while
                            // type 3 gets message_type 1 and keeps type 3.
                            if (bean.getType() == -1) {
                                bean.setMessage_type(0);
                                bean.setType(0);
                            } else {
                                bean.setMessage_type(1);
                            }
                            bean.set_end(true);
                            String json = JsonUtils.toJson(bean);
                            // The JSON is bound as a parameter, while the id is a long from the
                            // cursor and is concatenated as a number.
                            db.execSQL("UPDATE `GPTMESSAGE_BEAN` SET `" + GPTMessageBeanDao.Properties.Message.columnName + "` = ? WHERE `" + GPTMessageBeanDao.Properties.Id.columnName + "` = " + id, new Object[]{json});
                        }
                    } finally {
                        // The finally block closes the cursor even when parsing or an UPDATE
                        // throws mid-loop.
                        if (cursor != null) {
                            cursor.close();
                        }
                    }
                    //重建表
                    MigrationHelper.migrate(db, new MigrationHelper.ReCreateAllTableListener() {
                        @Override
                        public void onCreateTables(Database db, boolean ifNotExists) {
                            GPTMessageBeanDao.createTable(db, ifNotExists);
                        }

                        @Override
                        public void onDropTables(Database db, boolean ifExists) {
                            GPTMessageBeanDao.dropTable(db, ifExists);
                        }

                        @Override
                        public void addTypeColumn() {
                            Property dp = GPTMessageBeanDao.Properties.Type;
                            // Only rows whose Type is NULL are set to 0; rows that already have a
                            // value keep it.
                            db.execSQL("UPDATE GPTMESSAGE_BEAN SET " + dp.columnName + " = 0" + " WHERE " + dp.columnName + " IS NULL");
                        }
                    }, GPTMessageBeanDao.class);
                }
                // Rebuilds the search history table through the same helper, again backfilling a
                // NULL Type with 0.
                if (oldVersion < 16) {
                    MigrationHelper.migrate(db, new MigrationHelper.ReCreateAllTableListener() {
                        @Override
                        public void onCreateTables(Database db, boolean ifNotExists) {
                            HistorySearchBeanDao.createTable(db, ifNotExists);
                        }

                        @Override
                        public void onDropTables(Database db, boolean ifExists) {
                            HistorySearchBeanDao.dropTable(db, ifExists);
                        }

                        @Override
                        public void addTypeColumn() {
                            Property dp = HistorySearchBeanDao.Properties.Type;
                            db.execSQL("UPDATE HISTORY_SEARCH_BEAN SET " + dp.columnName + " = 0" + " WHERE " + dp.columnName + " IS NULL");
                        }
                    }, HistorySearchBeanDao.class);
                }
                // Rebuilds the message table once more, with no column backfill in this step.
                if (oldVersion < 17) {
                    MigrationHelper.migrate(db, new MigrationHelper.ReCreateAllTableListener() {
                        @Override
                        public void onCreateTables(Database db, boolean ifNotExists) {
                            GPTMessageBeanDao.createTable(db, ifNotExists);
                        }

                        @Override
                        public void onDropTables(Database db, boolean ifExists) {
                            GPTMessageBeanDao.dropTable(db, ifExists);
                        }

                        @Override
                        public void addTypeColumn() {

                        }
                    }, GPTMessageBeanDao.class);
                }
                // Completing the emitter lets blockingAwait return; without it onUpgrade would
                // wait forever.
                emitter.onComplete();
            }
        };
        // getWritableDatabase creates or upgrades the file synchronously, so migrations finish
        // before the session is published.
        session = new DaoMaster(helper.getWritableDatabase()).newSession();
    }
}
