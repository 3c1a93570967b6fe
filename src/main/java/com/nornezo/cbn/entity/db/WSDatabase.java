/*
 * Keeps the play history and the search history in one process-wide SQLiteOpenHelper, with one
 * data-access object per table. Both objects are inner classes that use the outer helper's
 * databases and map rows by column name, so the CREATE statements, the cursor reads and the
 * ContentValues builders must keep the same names. Writes through the search-history object re-run
 * the query of every live list it has handed out and post the new rows; play-history writes notify
 * nobody.
 */
package com.nornezo.cbn.entity.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.nornezo.cbn.entity.HistoryEntity;
import com.nornezo.cbn.entity.SearchHistoryEntity;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * The module's database (wasu.db): the play history (tb_play_history) and the search history
 * (tb_search_history) of the entities' Room annotations, on SQLite. The search history's live
 * lists are queried again after each change, as Room's would be.
 */
public class WSDatabase extends SQLiteOpenHelper {
    private static final String DB_NAME = "wasu.db";
    private static final int DB_VERSION = 1;
    /**
     * Volatile, so the double-checked locking in getInstance gives other threads a fully built
     * helper.
     */
    private static volatile WSDatabase sInstance;

    private final HistoryDao historyDao = new HistoryDao();
    private final SearchHistoryDao searchHistoryDao = new SearchHistoryDao();

    private WSDatabase(Context context) {
        super(context, DB_NAME, null, DB_VERSION);
    }

    /**
     * The first caller's context decides the instance and later contexts are ignored; a null
     * context throws only while no instance exists yet.
     */
    public static WSDatabase getInstance(Context context) {
        if (sInstance == null) {
            synchronized (WSDatabase.class) {
                if (sInstance == null) {
                    // The application context is kept so the singleton never holds an activity
                    // alive.
                    sInstance = new WSDatabase(context.getApplicationContext());
                }
            }
        }
        return sInstance;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // These column names are the keys that query() reads and values() writes. Renaming one
        // means changing all three and raising DB_VERSION, since onCreate only runs for a new
        // database file.
        db.execSQL("CREATE TABLE IF NOT EXISTS tb_play_history (id INTEGER PRIMARY KEY AUTOINCREMENT, newsType INTEGER NOT NULL,"
                + " newsId TEXT, title TEXT, imageAddress1 TEXT, imageAddress2 TEXT, imageAddress3 TEXT, playtime TEXT, pcurl TEXT,"
                + " appUrl TEXT, userIp TEXT, deviceId TEXT, phoneType TEXT, userId TEXT, episcode INTEGER NOT NULL,"
                + " status INTEGER NOT NULL, isSelected INTEGER NOT NULL, addTime TEXT, itemType INTEGER NOT NULL)");
        db.execSQL("CREATE TABLE IF NOT EXISTS tb_search_history (id INTEGER PRIMARY KEY AUTOINCREMENT, keyWord TEXT NOT NULL,"
                + " create_time INTEGER NOT NULL, update_time INTEGER NOT NULL)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Any version change drops both tables, so all play and search history is lost before the
        // empty tables are rebuilt.
        db.execSQL("DROP TABLE IF EXISTS tb_play_history");
        db.execSQL("DROP TABLE IF EXISTS tb_search_history");
        onCreate(db);
    }

    public HistoryDao historyDao() {
        return historyDao;
    }

    public SearchHistoryDao searchHistoryDao() {
        return searchHistoryDao;
    }

    /** The play history: one row per news id, or per news id and episode for series. */
    public class HistoryDao {

        /**
         * Returns every row for the news id, all episodes included, oldest insert first, or an
         * empty list when none match.
         */
        public List<HistoryEntity> queryById(String newsId) {
            return query("newsId = ?", new String[]{newsId});
        }

        /**
         * A null episode is matched as 0; for example, ("n1", null) queries newsId = "n1" AND
         * episcode = 0. When several rows match, the one with the lowest id wins, and null is
         * returned when none do.
         */
        public HistoryEntity queryById(String newsId, Integer episcode) {
            List<HistoryEntity> list = query("newsId = ? AND episcode = ?",
                    new String[]{newsId, String.valueOf(episcode == null ? 0 : episcode)});
            return list.isEmpty() ? null : list.get(0);
        }

        /**
         * Each entity gets the row id SQLite assigned, or -1 when its insert failed. Rows go in
         * one at a time, with no surrounding transaction.
         */
        public void insert(HistoryEntity... entities) {
            SQLiteDatabase db = getWritableDatabase();
            for (HistoryEntity entity : entities) {
                long id = db.insert("tb_play_history", null, values(entity));
                entity.setId((int) id);
            }
        }

        /**
         * Matches on the entity's id, so the entity must come from insert or a query; an id with
         * no row changes nothing.
         */
        public void update(HistoryEntity entity) {
            getWritableDatabase().update("tb_play_history", values(entity), "id = ?", new String[]{String.valueOf(entity.getId())});
        }

        private List<HistoryEntity> query(String selection, String[] args) {
            List<HistoryEntity> list = new ArrayList<>();
            // try-with-resources closes the cursor even if a column lookup throws.
            try (Cursor c = getReadableDatabase().query("tb_play_history", null, selection, args, null, null, "id ASC")) {
                while (c.moveToNext()) {
                    HistoryEntity e = new HistoryEntity();
                    e.setId(c.getInt(c.getColumnIndexOrThrow("id")));
                    e.setNewsType(c.getInt(c.getColumnIndexOrThrow("newsType")));
                    e.setNewsId(c.getString(c.getColumnIndexOrThrow("newsId")));
                    e.setTitle(c.getString(c.getColumnIndexOrThrow("title")));
                    e.setImageAddress1(c.getString(c.getColumnIndexOrThrow("imageAddress1")));
                    e.setImageAddress2(c.getString(c.getColumnIndexOrThrow("imageAddress2")));
                    e.setImageAddress3(c.getString(c.getColumnIndexOrThrow("imageAddress3")));
                    e.setPlaytime(c.getString(c.getColumnIndexOrThrow("playtime")));
                    e.setPcurl(c.getString(c.getColumnIndexOrThrow("pcurl")));
                    e.setAppUrl(c.getString(c.getColumnIndexOrThrow("appUrl")));
                    e.setUserIp(c.getString(c.getColumnIndexOrThrow("userIp")));
                    e.setDeviceId(c.getString(c.getColumnIndexOrThrow("deviceId")));
                    e.setPhoneType(c.getString(c.getColumnIndexOrThrow("phoneType")));
                    e.setUserId(c.getString(c.getColumnIndexOrThrow("userId")));
                    e.setEpiscode(c.getInt(c.getColumnIndexOrThrow("episcode")));
                    e.setStatus(c.getInt(c.getColumnIndexOrThrow("status")));
                    // Stored as 0 or 1; any non-zero value reads back as selected.
                    e.setSelected(c.getInt(c.getColumnIndexOrThrow("isSelected")) != 0);
                    e.setAddTime(c.getString(c.getColumnIndexOrThrow("addTime")));
                    e.setItemType(c.getInt(c.getColumnIndexOrThrow("itemType")));
                    list.add(e);
                }
            }
            return list;
        }

        /**
         * The id is left out so that SQLite assigns it on insert and an update never rewrites it.
         */
        private ContentValues values(HistoryEntity e) {
            ContentValues v = new ContentValues();
            v.put("newsType", e.getNewsType());
            v.put("newsId", e.getNewsId());
            v.put("title", e.getTitle());
            v.put("imageAddress1", e.getImageAddress1());
            v.put("imageAddress2", e.getImageAddress2());
            v.put("imageAddress3", e.getImageAddress3());
            v.put("playtime", e.getPlaytime());
            v.put("pcurl", e.getPcurl());
            v.put("appUrl", e.getAppUrl());
            v.put("userIp", e.getUserIp());
            v.put("deviceId", e.getDeviceId());
            v.put("phoneType", e.getPhoneType());
            v.put("userId", e.getUserId());
            v.put("episcode", e.getEpiscode());
            v.put("status", e.getStatus());
            v.put("isSelected", e.isSelected() ? 1 : 0);
            v.put("addTime", e.getAddTime());
            v.put("itemType", e.getItemType());
            return v;
        }
    }

    /** The search history: one row per keyword, newest update first. */
    public class SearchHistoryDao {
        /**
         * Weak references let a LiveData that no caller still holds be collected. liveCounts keeps
         * each list's row limit at the same index, so both lists are only changed together under
         * this lock.
         */
        private final List<WeakReference<MutableLiveData<List<SearchHistoryEntity>>>> liveLists = new ArrayList<>();
        private final List<Integer> liveCounts = new ArrayList<>();

        public LiveData<List<SearchHistoryEntity>> getHistory(int count) {
            // The initial rows are read on the calling thread before the LiveData is returned.
            MutableLiveData<List<SearchHistoryEntity>> data = new MutableLiveData<>(query(null, null, count));
            synchronized (liveLists) {
                liveLists.add(new WeakReference<>(data));
                liveCounts.add(count);
            }
            return data;
        }

        public SearchHistoryEntity queryBykeyWord(String keyWord) {
            // Limited to one row, the most recently updated one if the keyword appears more than
            // once; null when it is absent.
            List<SearchHistoryEntity> list = query("keyWord = ?", new String[]{keyWord}, 1);
            return list.isEmpty() ? null : list.get(0);
        }

        /**
         * The id from SQLite is set on the entity before every live list is refreshed.
         */
        public void insert(SearchHistoryEntity entity) {
            long id = getWritableDatabase().insert("tb_search_history", null, values(entity));
            entity.setId((int) id);
            changed();
        }

        public void update(SearchHistoryEntity entity) {
            getWritableDatabase().update("tb_search_history", values(entity), "id = ?", new String[]{String.valueOf(entity.getId())});
            changed();
        }

        /**
         * Deletes by id alone; the keyword is never consulted.
         */
        public void delete(SearchHistoryEntity entity) {
            getWritableDatabase().delete("tb_search_history", "id = ?", new String[]{String.valueOf(entity.getId())});
            changed();
        }

        /**
         * Runs one query per live list on the writing thread, then postValue hands each result to
         * the main thread.
         */
        private void changed() {
            synchronized (liveLists) {
                Iterator<WeakReference<MutableLiveData<List<SearchHistoryEntity>>>> it = liveLists.iterator();
                int i = 0;
                while (it.hasNext()) {
                    MutableLiveData<List<SearchHistoryEntity>> data = it.next().get();
                    if (data == null) {
                        it.remove();
                        // i is an int, so this removes by index and drops the count paired with
                        // the cleared reference; i is not advanced, which keeps the two lists
                        // aligned. For example, counts [10, 5] with the first reference cleared
                        // become [5], and the remaining list is refreshed with 5 rows.
                        liveCounts.remove(i);
                        continue;
                    }
                    data.postValue(query(null, null, liveCounts.get(i)));
                    i++;
                }
            }
        }

        /**
         * count becomes the SQL LIMIT; a null selection returns every keyword, newest update_time
         * first.
         */
        private List<SearchHistoryEntity> query(String selection, String[] args, int count) {
            List<SearchHistoryEntity> list = new ArrayList<>();
            try (Cursor c = getReadableDatabase().query("tb_search_history", null, selection, args, null, null,
                    "update_time DESC", String.valueOf(count))) {
                while (c.moveToNext()) {
                    SearchHistoryEntity e = new SearchHistoryEntity();
                    e.setId(c.getInt(c.getColumnIndexOrThrow("id")));
                    e.setKeyWord(c.getString(c.getColumnIndexOrThrow("keyWord")));
                    e.setCreateTime(c.getLong(c.getColumnIndexOrThrow("create_time")));
                    e.setUpdateTime(c.getLong(c.getColumnIndexOrThrow("update_time")));
                    list.add(e);
                }
            }
            return list;
        }

        /**
         * The times are stored as the entity holds them; nothing here stamps create_time or
         * update_time.
         */
        private ContentValues values(SearchHistoryEntity e) {
            ContentValues v = new ContentValues();
            v.put("keyWord", e.getKeyWord());
            v.put("create_time", e.getCreateTime());
            v.put("update_time", e.getUpdateTime());
            return v;
        }
    }
}
