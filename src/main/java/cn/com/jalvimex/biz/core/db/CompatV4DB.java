/*
 * Runs a one-time cleanup of the pre-4.0 database. dataCleanUp opens zb_new.db through
 * DBOpenHelper and copies the old session ID into UserBiz on the calling thread. It then drops
 * every table on a background thread, which closes the helper when it is done. The static already
 * flag and the already_clean_up_v4 preference together keep the work from repeating, within one
 * process and across launches. querySessionID must run before dropAllTable, because the drop
 * removes t_session.
 */
package cn.com.jalvimex.biz.core.db;

import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.text.TextUtils;

import cn.com.jalvimex.biz.core.UserBiz;

import com.selrovel.core.prefs.PreferenceHelper;

/**
 * 数据兼容适配类：专门负责4.0升级后原数据库相关数据清理数据
 */
public class CompatV4DB {

    /**
     * Guards repeat calls within one process; once it is true, the && short-circuits and the
     * preference is not read again.
     */
    private static boolean already;

    public static void dataCleanUp(Context context) {
        if (!already && !PreferenceHelper.getInstance().getBoolean("already_clean_up_v4", false)) {
            // Both flags are set before any database work, so a cleanup that fails part way is not
            // retried on a later launch.
            already = true;
            PreferenceHelper.getInstance().put("already_clean_up_v4", true).commit();
            final DBOpenHelper helper = new DBOpenHelper(context);
            final SQLiteDatabase database = helper.getWritableDatabase();
            // 先取出旧版的SessionID，再删除旧表
            querySessionID(database);

            // The database object is shared with this thread, and the helper is closed in finally
            // so the connection is released even if dropping throws.
            new Thread(new Runnable() {
                @Override
                public void run() {
                    try {
                        dropAllTable(database);
                    } finally {
                        helper.close();
                    }
                }
            }).start();
        }
    }

    private static void dropAllTable(SQLiteDatabase database) {
        Cursor c = database.rawQuery("SELECT name from sqlite_master where type='table';", null);
        while (c.moveToNext()) {
            String tableName = c.getString(0);
            if (!TextUtils.isEmpty(tableName)) {
                try {
                    // A table that fails to drop is logged and skipped, and the loop goes on with
                    // the remaining names.
                    database.execSQL("DROP TABLE " + tableName);
                } catch (SQLException e) {
                    e.printStackTrace();
                }
            }
        }
        c.close();
    }

    private static boolean ifTableExists(SQLiteDatabase database, String table) {
        boolean isExist = false;
        Cursor c = database.rawQuery(String.format(
                "select count(*) as c from sqlite_master where type ='table' and name ='%s';", table), null);
        if (c.moveToNext()) {
            int count = c.getInt(0);
            if (count > 0) {
                isExist = true;
            }
        }
        c.close();
        return isExist;
    }

    private static void querySessionID(SQLiteDatabase database) {
        try {
            if (ifTableExists(database, "t_session")) {
                String querySql = "SELECT _id, session_id, account_id, device_id FROM t_session";
                Cursor c = database.rawQuery(querySql, null);
                // Only the first row is read, and a null or empty session_id is not saved.
                if (c.moveToNext()) {
                    String session_id = c.getString(1);

                    if (!TextUtils.isEmpty(session_id)) {
                        //保存旧版的Session
                        UserBiz.get().setV4SessionId(session_id);
                    }
                }
                c.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * DB帮助类
     */
    private static class DBOpenHelper extends SQLiteOpenHelper {

        final static String NAME = "zb_new.db";

        /**
         * onCreate and onUpgrade do nothing, so opening adds no tables; a missing file is created
         * empty with this version.
         */
        final static int VERSION = 40000;

        public DBOpenHelper(Context context) {
            super(context, NAME, null, VERSION);
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int i, int i1) {

        }
    }
}
