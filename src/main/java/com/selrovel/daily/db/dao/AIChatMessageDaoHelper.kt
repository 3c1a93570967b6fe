/*
 * Caches AI chat messages in a greenDAO table, with every query limited to one account id and
 * session id. The blocking functions take a DaoSession and build the queries. The suspend
 * functions check their ids, run one blocking function through DatabaseLoader.runInDatabase, and
 * wrap the outcome in a DatabaseResult. Questions are rows with message type 0, and an answer
 * points back to its question through reply_from_msg_id.
 */
package com.selrovel.daily.db.dao

import com.selrovel.daily.db.bean.AIChatMessageCacheBean
import com.selrovel.daily.db.greendao.AIChatMessageCacheBeanDao
import com.selrovel.daily.db.greendao.DaoSession
import com.selrovel.daily.db.utils.DatabaseLoader
import com.selrovel.daily.db.utils.DatabaseResult
import java.util.concurrent.CancellationException

object AIChatMessageDaoHelper {

    /**
     * Deletes the rows that match all three ids, or does nothing if none match.
     * executeDeleteWithoutDetachingEntities runs the SQL delete but leaves greenDAO's identity
     * scope alone, so entity objects loaded earlier can stay in that cache.
     */
    fun removeMessage(accountId: String, sessionId: String, messageId: String, daoSession: DaoSession) {
        daoSession.aiChatMessageCacheBeanDao.queryBuilder()
            .where(
                AIChatMessageCacheBeanDao.Properties.Account_id.eq(accountId),
                AIChatMessageCacheBeanDao.Properties.Session_id.eq(sessionId),
                AIChatMessageCacheBeanDao.Properties.Message_id.eq(messageId)
            )
            .buildDelete()
            .executeDeleteWithoutDetachingEntities()
    }

    /**
     * Clears every cached message of one session, both questions and answers, and deletes nothing
     * when the session has no rows.
     */
    fun removeSessionMessages(accountId: String, sessionId: String, daoSession: DaoSession) {
        daoSession.aiChatMessageCacheBeanDao.queryBuilder()
            .where(
                AIChatMessageCacheBeanDao.Properties.Account_id.eq(accountId),
                AIChatMessageCacheBeanDao.Properties.Session_id.eq(sessionId)
            )
            .buildDelete()
            .executeDeleteWithoutDetachingEntities()
    }

    /**
     * Returns the answers to one question in ascending row id order, or an empty list if it has
     * none.
     */
    fun loadAnswers(accountId: String, sessionId: String, replyFromMessageId: String, daoSession: DaoSession): List<AIChatMessageCacheBean> {
        return daoSession.aiChatMessageCacheBeanDao.queryBuilder()
            .where(
                AIChatMessageCacheBeanDao.Properties.Account_id.eq(accountId),
                AIChatMessageCacheBeanDao.Properties.Session_id.eq(sessionId),
                AIChatMessageCacheBeanDao.Properties.Reply_from_msg_id.eq(replyFromMessageId)
            )
            .orderAsc(AIChatMessageCacheBeanDao.Properties.Id)
            .list()
    }

    // Takes the latest questions (message type 0) and returns them together with their replies, oldest first.
    fun findLatestMessages(accountId: String, sessionId: String, limit: Int, daoSession: DaoSession): List<AIChatMessageCacheBean> {
        val dao = daoSession.aiChatMessageCacheBeanDao
        // Sorting by descending id and then applying the limit keeps only the newest questions.
        // For example, with limit 2 and question rows 3, 7 and 9, this returns rows 9 and 7.
        val lastQuestions = dao.queryBuilder()
            .where(
                AIChatMessageCacheBeanDao.Properties.Account_id.eq(accountId),
                AIChatMessageCacheBeanDao.Properties.Session_id.eq(sessionId),
                AIChatMessageCacheBeanDao.Properties.Message_type.eq(0)
            )
            .orderDesc(AIChatMessageCacheBeanDao.Properties.Id)
            .limit(limit)
            .list()

        val questionMessageIds = mutableListOf<CharSequence>()
        for (item in lastQuestions) {
            val messageId = item.message_id
            if (!messageId.isNullOrEmpty()) {
                questionMessageIds.add(messageId)
            }
        }
        // Returning here means the second query never runs with an empty IN list. That also covers
        // the case where every selected question lacks a message id.
        if (questionMessageIds.isEmpty()) {
            return emptyList()
        }

        // The whereOr group is ANDed with the account and session conditions. It matches the
        // chosen questions themselves and every row that replies to one of them. For example,
        // questions 7 and 9 with answers 8 and 10 come back as 7, 8, 9, 10, and answers to older
        // questions are left out.
        return dao.queryBuilder()
            .where(
                AIChatMessageCacheBeanDao.Properties.Account_id.eq(accountId),
                AIChatMessageCacheBeanDao.Properties.Session_id.eq(sessionId)
            )
            .whereOr(
                AIChatMessageCacheBeanDao.Properties.Message_id.`in`(questionMessageIds),
                AIChatMessageCacheBeanDao.Properties.Reply_from_msg_id.`in`(questionMessageIds)
            )
            .orderAsc(AIChatMessageCacheBeanDao.Properties.Id)
            .list()
    }

    /**
     * unique() gives null when no row matches and throws when more than one does. The queryMessage
     * wrapper turns that exception into Failure.
     */
    fun findMessage(accountId: String, sessionId: String, messageId: String, daoSession: DaoSession): AIChatMessageCacheBean? {
        return daoSession.aiChatMessageCacheBeanDao.queryBuilder()
            .where(
                AIChatMessageCacheBeanDao.Properties.Account_id.eq(accountId),
                AIChatMessageCacheBeanDao.Properties.Session_id.eq(sessionId),
                AIChatMessageCacheBeanDao.Properties.Message_id.eq(messageId)
            )
            .unique()
    }

    fun replaceMessages(accountId: String, sessionId: String, list: List<AIChatMessageCacheBean>, daoSession: DaoSession) {
        val dao = daoSession.aiChatMessageCacheBeanDao
        // The delete and the inserts share one transaction, so if an insert throws, the rollback
        // keeps the session's previous rows.
        daoSession.runInTx {
            dao.queryBuilder()
                .where(
                    AIChatMessageCacheBeanDao.Properties.Account_id.eq(accountId),
                    AIChatMessageCacheBeanDao.Properties.Session_id.eq(sessionId)
                )
                .buildDelete()
                .executeDeleteWithoutDetachingEntities()

            // One entry per message id; entries without id or text are skipped.
            val byMessageId = LinkedHashMap<CharSequence, AIChatMessageCacheBean>()
            for (item in list) {
                val messageId = item.message_id
                if (messageId.isNullOrEmpty() || item.message.isNullOrEmpty()) {
                    continue
                }
                // Clearing id lets the database assign fresh keys. The account and session fields
                // are overwritten so each row lands in this session whatever the bean held before.
                // These writes change the caller's own bean objects.
                item.id = null
                item.account_id = accountId
                item.session_id = sessionId
                // A later bean with the same message id replaces the earlier value. The
                // LinkedHashMap keeps the slot of the first occurrence, so insertion follows the
                // list's first-seen order.
                byMessageId[messageId] = item
            }
            // If nothing passes the filter, the call only empties the session.
            if (byMessageId.isNotEmpty()) {
                dao.insertInTx(byMessageId.values)
            }
        }
    }

    /**
     * Upserts by message id. The messageId argument, not bean.message_id, decides which row is
     * matched. Copying the existing row's id makes insertOrReplace overwrite that row, while a
     * null id inserts a new one. Returns the row id and changes bean.id.
     */
    fun saveMessage(accountId: String, sessionId: String, messageId: String, bean: AIChatMessageCacheBean, daoSession: DaoSession): Long {
        val dao = daoSession.aiChatMessageCacheBeanDao
        val existingBean = dao.queryBuilder()
            .where(
                AIChatMessageCacheBeanDao.Properties.Account_id.eq(accountId),
                AIChatMessageCacheBeanDao.Properties.Session_id.eq(sessionId),
                AIChatMessageCacheBeanDao.Properties.Message_id.eq(messageId)
            )
            .unique()
        bean.id = existingBean?.id
        return dao.insertOrReplace(bean)
    }

    suspend fun deleteMessage(accountId: String?, sessionId: String?, messageId: String?): DatabaseResult<Unit> {
        // Null or empty ids return Failure without opening the database. The other suspend
        // wrappers use the same check.
        if (accountId.isNullOrEmpty() || sessionId.isNullOrEmpty() || messageId.isNullOrEmpty()) {
            return DatabaseResult.Failure
        }
        return try {
            DatabaseLoader.runInDatabase { daoSession -> removeMessage(accountId, sessionId, messageId, daoSession) }
            DatabaseResult.Success(Unit)
        } catch (e: CancellationException) {
            throw e
        } catch (_: Exception) {
            DatabaseResult.Failure
        }
    }

    suspend fun deleteSessionMessages(accountId: String?, sessionId: String?): DatabaseResult<Unit> {
        if (accountId.isNullOrEmpty() || sessionId.isNullOrEmpty()) {
            return DatabaseResult.Failure
        }
        return try {
            // Success only means the delete ran; it does not tell whether any row was removed.
            DatabaseLoader.runInDatabase { daoSession -> removeSessionMessages(accountId, sessionId, daoSession) }
            DatabaseResult.Success(Unit)
        } catch (e: CancellationException) {
            throw e
        } catch (_: Exception) {
            DatabaseResult.Failure
        }
    }

    suspend fun queryAnswerMessages(accountId: String?, sessionId: String?, replyFromMessageId: String?): DatabaseResult<List<AIChatMessageCacheBean>> {
        if (accountId.isNullOrEmpty() || sessionId.isNullOrEmpty() || replyFromMessageId.isNullOrEmpty()) {
            return DatabaseResult.Failure
        }
        return try {
            // An empty list comes back as Success, not Failure.
            val result = DatabaseLoader.runInDatabase { daoSession -> loadAnswers(accountId, sessionId, replyFromMessageId, daoSession) }
            DatabaseResult.Success(result)
        } catch (e: CancellationException) {
            throw e
        } catch (_: Exception) {
            DatabaseResult.Failure
        }
    }

    suspend fun queryLatestSessionMessages(accountId: String?, sessionId: String?, limit: Int): DatabaseResult<List<AIChatMessageCacheBean>> {
        if (accountId.isNullOrEmpty() || sessionId.isNullOrEmpty()) {
            return DatabaseResult.Failure
        }
        // A limit of zero or less gives an empty Success without a database call, so .limit()
        // never sees such a value.
        if (limit <= 0) {
            return DatabaseResult.Success(emptyList())
        }
        return try {
            val result = DatabaseLoader.runInDatabase { daoSession -> findLatestMessages(accountId, sessionId, limit, daoSession) }
            DatabaseResult.Success(result)
        } catch (e: CancellationException) {
            throw e
        } catch (_: Exception) {
            DatabaseResult.Failure
        }
    }

    suspend fun queryMessage(accountId: String?, sessionId: String?, messageId: String?): DatabaseResult<AIChatMessageCacheBean?> {
        if (accountId.isNullOrEmpty() || sessionId.isNullOrEmpty() || messageId.isNullOrEmpty()) {
            return DatabaseResult.Failure
        }
        return try {
            // Success(null) means no matching row. Failure means bad ids or an error, such as
            // duplicate rows making unique() throw.
            val result = DatabaseLoader.runInDatabase { daoSession -> findMessage(accountId, sessionId, messageId, daoSession) }
            DatabaseResult.Success(result)
        } catch (e: CancellationException) {
            throw e
        } catch (_: Exception) {
            DatabaseResult.Failure
        }
    }

    suspend fun replaceSessionMessages(accountId: String?, sessionId: String?, list: List<AIChatMessageCacheBean>): DatabaseResult<Unit> {
        // The list itself is not checked, so an empty list simply clears the session's cached
        // messages.
        if (accountId.isNullOrEmpty() || sessionId.isNullOrEmpty()) {
            return DatabaseResult.Failure
        }
        return try {
            DatabaseLoader.runInDatabase { daoSession -> replaceMessages(accountId, sessionId, list, daoSession) }
            DatabaseResult.Success(Unit)
        } catch (e: CancellationException) {
            throw e
        } catch (_: Exception) {
            DatabaseResult.Failure
        }
    }

    suspend fun upsertMessage(bean: AIChatMessageCacheBean?): DatabaseResult<Unit> {
        val accountId = bean?.account_id
        val sessionId = bean?.session_id
        val messageId = bean?.message_id
        // The ids are taken from the bean itself. Like replaceMessages, a bean without message
        // text is rejected.
        if (bean == null || accountId.isNullOrEmpty() || sessionId.isNullOrEmpty() || messageId.isNullOrEmpty() || bean.message.isNullOrEmpty()) {
            return DatabaseResult.Failure
        }
        return try {
            DatabaseLoader.runInDatabase { daoSession -> saveMessage(accountId, sessionId, messageId, bean, daoSession) }
            DatabaseResult.Success(Unit)
        } catch (e: CancellationException) {
            throw e
        } catch (_: Exception) {
            DatabaseResult.Failure
        }
    }
}
