/*
 * Keeps AI chat messages in one SQLite table inside ai_chat.db, reached through a single lazily
 * built instance opened on the application context. saveOrUpdate writes a bean, updating the row
 * matching its message, news and channel ids and inserting when none matches. updateDislikeStatus
 * changes one column by message id alone, and deleteData removes rows by a caller-supplied clause.
 * The table is created on first open and dropped and rebuilt whenever the version goes up.
 */
package cn.com.dorvabex.gpt.db

import android.content.ContentValues
import android.content.Context
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper
import cn.com.dorvabex.gpt.model.AIChatBean
import com.selrovel.core.utils.UIUtils

/**
 * AI 问答本地记录库：一条消息一行，按 message_id（及稿件/频道）覆盖保存。
 */
class AIChatDBManager private constructor(context: Context) :
    SQLiteOpenHelper(context, DB_NAME, null, DB_VERSION) {

    companion object {
        const val DB_NAME = "ai_chat.db"
        const val TABLE = "ai_chat"
        private const val DB_VERSION = 1

        @Volatile
        private var instance: AIChatDBManager? = null

        @JvmStatic
        fun getInstance(): AIChatDBManager = instance ?: synchronized(this) {
            instance ?: AIChatDBManager(UIUtils.getApplication()).also { instance = it }
        }
    }

    override fun onCreate(db: SQLiteDatabase) {
        // Booleans are stored as INTEGER 0/1; _id is the only key, so keeping one row per message
        // depends on saveOrUpdate, not on the schema.
        db.execSQL(
            "CREATE TABLE IF NOT EXISTS $TABLE (_id INTEGER PRIMARY KEY AUTOINCREMENT, message TEXT, " +
                "message_id INTEGER, message_type INTEGER, tide_answers_count INTEGER, tide_index INTEGER, " +
                "tide_index_selected INTEGER, news_id INTEGER, channel_id INTEGER, send_state INTEGER, " +
                "dislike INTEGER, create_time INTEGER)"
        )
    }

    override fun onUpgrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) {
        // Dropping discards every stored record, so raising DB_VERSION clears chat history rather
        // than migrating it.
        db.execSQL("DROP TABLE IF EXISTS $TABLE")
        onCreate(db)
    }

    /** Deletes the rows that match [where] (placeholders filled from [args]). */
    fun deleteData(where: String?, args: Array<String>?): Int = writableDatabase.delete(TABLE, where, args)

    /** Marks the message as disliked (or not). */
    fun updateDislikeStatus(messageId: Long, dislike: Boolean): Int {
        val values = ContentValues().apply { put("dislike", if (dislike) 1 else 0) }
        // Matches message_id only, so every row with that id is changed whatever its news or
        // channel; returns the number of rows changed, 0 when none.
        return writableDatabase.update(TABLE, values, "message_id = ?", arrayOf(messageId.toString()))
    }

    /** Replaces the row of the same message (message id, news and channel), else inserts one. */
    fun saveOrUpdate(bean: AIChatBean) {
        val values = ContentValues().apply {
            put("message", bean.message)
            put("message_id", bean.message_id)
            put("message_type", bean.message_type)
            put("tide_answers_count", bean.tide_answers_count)
            put("tide_index", bean.tide_index)
            // A null flag is stored as 0, the same as false; dislike below follows the same rule.
            put("tide_index_selected", if (bean.tide_index_selected == true) 1 else 0)
            put("news_id", bean.news_id)
            put("channel_id", bean.channel_id)
            put("send_state", bean.sendState)
            put("dislike", if (bean.dislike == true) 1 else 0)
            put("create_time", bean.create_time)
        }
        val db = writableDatabase
        // Example: message_id 5, news_id -2 and channel_id -2 give args ["5","-2","-2"]; an
        // existing row for that triple is overwritten in every column, while message 5 under
        // news_id 10 stays a separate row.
        val where = "message_id = ? and news_id = ? and channel_id = ?"
        // A null news_id or channel_id becomes the text "null", which matches no stored value, so
        // such a bean is inserted as a new row each time.
        val args = arrayOf(bean.message_id.toString(), bean.news_id.toString(), bean.channel_id.toString())
        // A null message_id short-circuits the update and always inserts; otherwise the update
        // runs first and the insert follows only when it changed no row.
        if (bean.message_id == null || db.update(TABLE, values, where, args) == 0) {
            db.insert(TABLE, null, values)
        }
    }
}
