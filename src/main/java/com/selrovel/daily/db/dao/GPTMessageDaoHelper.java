/*
 * Persists AI chat messages in one greenDAO table and pages through them, filtering most queries
 * by account id and type and then by AI code or article id. Save methods return the row id, which
 * callers can pass back as startAfterId or beforeId to page forward or backward. Queries that page
 * past an id also require a non-null message, and the backward pagers return rows oldest first.
 * One helper instance is cached behind a soft reference.
 */
package com.selrovel.daily.db.dao;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.selrovel.daily.db.bean.GPTMessageBean;
import com.selrovel.daily.db.greendao.GPTMessageBeanDao.Properties;
import com.selrovel.daily.db.utils.BaseDaoHelper;
import com.selrovel.daily.db.utils.DatabaseLoader;

import java.lang.ref.SoftReference;
import java.util.Collections;
import java.util.List;

import org.greenrobot.greendao.query.QueryBuilder;

/**
 * AI问答
 *
 */
public class GPTMessageDaoHelper extends BaseDaoHelper<GPTMessageBean, Long> {
    public static SoftReference<GPTMessageDaoHelper> instanceRef;

    public GPTMessageDaoHelper() {
        super(DatabaseLoader.getSession().getGPTMessageBeanDao());
    }

    @NonNull
    public static GPTMessageDaoHelper getInstance() {
        GPTMessageDaoHelper result = null;
        if (instanceRef != null) {
            result = instanceRef.get();
            if (result != null) {
                return result;
            }
        }

        synchronized (ReadNewsDaoHelper.class) {
            if (instanceRef == null || (result = instanceRef.get()) == null) {
                instanceRef = new SoftReference<>(result = new GPTMessageDaoHelper());
            }
        }
        return result;
    }

    /**
     * An empty or null aiCode drops the AI code filter, so every message of that account and type
     * is deleted, whatever its AI code.
     */
    public void deleteMessages(@Nullable String accountId, int type, @Nullable String aiCode) {
        if (!TextUtils.isEmpty(aiCode)) {
            queryBuilder().where(Properties.Account_id.eq(accountId), Properties.Type.eq(type),
                    Properties.Ai_code.eq(aiCode)).buildDelete().executeDeleteWithoutDetachingEntities();
        } else {
            queryBuilder().where(Properties.Account_id.eq(accountId), Properties.Type.eq(type))
                    .buildDelete().executeDeleteWithoutDetachingEntities();
        }
    }

    public void deleteArticleMessages(@Nullable String accountId, int type, @Nullable String articleId) {
        queryBuilder().where(Properties.Account_id.eq(accountId), Properties.Type.eq(type),
                Properties.Article_id.eq(articleId)).buildDelete().executeDeleteWithoutDetachingEntities();
    }

    /**
     * Returns null when no row with this id passes the filters or its message is null. Since the
     * id is the key, unique() sees at most one row.
     */
    @Nullable
    public GPTMessageBean loadMessage(@Nullable String accountId, int type, @Nullable String aiCode, @Nullable Long id) {
        QueryBuilder<GPTMessageBean> queryBuilder;
        if (!TextUtils.isEmpty(aiCode)) {
            queryBuilder = queryBuilder().where(Properties.Account_id.eq(accountId), Properties.Type.eq(type),
                    Properties.Ai_code.eq(aiCode), Properties.Id.eq(id), Properties.Message.isNotNull());
        } else {
            queryBuilder = queryBuilder().where(Properties.Account_id.eq(accountId), Properties.Type.eq(type),
                    Properties.Id.eq(id), Properties.Message.isNotNull());
        }
        return queryBuilder.unique();
    }

    @Nullable
    public List<GPTMessageBean> listMessages(@Nullable String accountId, int type, @Nullable String aiCode, @Nullable Long startAfterId) {
        QueryBuilder<GPTMessageBean> queryBuilder;
        if (!TextUtils.isEmpty(aiCode)) {
            queryBuilder = queryBuilder().where(Properties.Account_id.eq(accountId), Properties.Type.eq(type),
                    Properties.Ai_code.eq(aiCode));
        } else {
            queryBuilder = queryBuilder().where(Properties.Account_id.eq(accountId), Properties.Type.eq(type));
        }
        // Without a positive startAfterId the whole conversation is listed newest first, including
        // rows with a null message.
        if (startAfterId != null && startAfterId > 0L) {
            queryBuilder.where(Properties.Id.gt(startAfterId), Properties.Message.isNotNull());
        }
        return queryBuilder.orderDesc(Properties.Id).list();
    }

    @NonNull
    public Long getLatestMessageId() {
        // Takes the newest row by id that has a message, across all accounts and types. An empty
        // message also yields 0.
        GPTMessageBean dataBean = queryBuilder().orderDesc(Properties.Id)
                .where(Properties.Message.isNotNull()).limit(1).unique();
        if (dataBean == null || TextUtils.isEmpty(dataBean.getMessage())) {
            return 0L;
        }
        return dataBean.getId().longValue();
    }

    @Nullable
    public Long saveMessage(@Nullable String accountId, int type, @Nullable String aiCode, @Nullable String message, @Nullable Long id) {
        GPTMessageBean bean = new GPTMessageBean();
        bean.setAccount_id(accountId);
        bean.setType(type);
        if (!TextUtils.isEmpty(aiCode)) {
            bean.setAi_code(aiCode);
        }
        // An empty message or aiCode leaves that column null. Because insertOrReplace writes the
        // whole row, replacing an existing id also clears any column not set here, such as the
        // article id.
        if (!TextUtils.isEmpty(message)) {
            bean.setMessage(message);
        }
        // A null or non-positive id leaves the key unset, so the database assigns a new one, which
        // is returned.
        if (id != null && id > 0L) {
            bean.setId(id);
        }
        return getDao().insertOrReplace(bean);
    }

    @Nullable
    public Long saveArticleMessage(@Nullable String accountId, int type, @Nullable String articleId, @Nullable String message, @Nullable Long id) {
        GPTMessageBean bean = new GPTMessageBean();
        bean.setAccount_id(accountId);
        bean.setArticle_id(articleId);
        bean.setType(type);
        if (!TextUtils.isEmpty(message)) {
            bean.setMessage(message);
        }
        // Uses the same id rule as saveMessage; the AI code column is never set here.
        if (id != null && id > 0L) {
            bean.setId(id);
        }
        return getDao().insertOrReplace(bean);
    }

    @Nullable
    public List<GPTMessageBean> listRecentMessages(@Nullable String accountId, int type, @Nullable String aiCode, int pageSize) {
        return listRecentMessagesBefore(accountId, type, aiCode, pageSize, null);
    }

    @Nullable
    public List<GPTMessageBean> listRecentMessagesBefore(@Nullable String accountId, int type, @Nullable String aiCode, int pageSize, @Nullable Long beforeId) {
        QueryBuilder<GPTMessageBean> queryBuilder;
        if (!TextUtils.isEmpty(aiCode)) {
            queryBuilder = queryBuilder().where(Properties.Account_id.eq(accountId), Properties.Type.eq(type),
                    Properties.Ai_code.eq(aiCode));
        } else {
            queryBuilder = queryBuilder().where(Properties.Account_id.eq(accountId), Properties.Type.eq(type));
        }
        // Without a positive beforeId this returns the latest page, and rows with a null message
        // are not filtered out.
        if (beforeId != null && beforeId > 0L) {
            queryBuilder.where(Properties.Id.lt(beforeId), Properties.Message.isNotNull());
        }
        // Fetches the newest pageSize rows below beforeId, then reverses them to oldest first. For
        // example, ids 1 to 10 with beforeId 8 and pageSize 3 give 7, 6, 5, returned as 5, 6, 7.
        List<GPTMessageBean> dataBeans = queryBuilder.orderDesc(Properties.Id).limit(pageSize).list();
        if (dataBeans != null && !dataBeans.isEmpty()) {
            Collections.reverse(dataBeans);
        }
        return dataBeans;
    }

    @Nullable
    public List<GPTMessageBean> listRecentArticleMessages(@Nullable String accountId, int type, @Nullable String articleId, int pageSize) {
        return listRecentArticleMessagesBefore(accountId, type, articleId, pageSize, null);
    }

    @Nullable
    public List<GPTMessageBean> listRecentArticleMessagesBefore(@Nullable String accountId, int type, @Nullable String articleId, int pageSize, @Nullable Long beforeId) {
        // Pages the same way as listRecentMessagesBefore, but the article id filter is always
        // applied and no AI code filter is used.
        QueryBuilder<GPTMessageBean> queryBuilder = queryBuilder().where(Properties.Account_id.eq(accountId), Properties.Type.eq(type),
                Properties.Article_id.eq(articleId));
        if (beforeId != null && beforeId > 0L) {
            queryBuilder.where(Properties.Id.lt(beforeId), Properties.Message.isNotNull());
        }
        List<GPTMessageBean> dataBeans = queryBuilder.orderDesc(Properties.Id).limit(pageSize).list();
        if (dataBeans != null && !dataBeans.isEmpty()) {
            Collections.reverse(dataBeans);
        }
        return dataBeans;
    }
}
