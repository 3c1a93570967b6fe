package com.selrovel.daily.db.dao;

import com.selrovel.daily.db.bean.ReadNewsBean;

/**
 * 阅读记录
 *
 * Records an article id as read in the read-news table, through {@link ReadNewsDaoHelper}.
 */
public class ReadRecordDao {

    /**
     * 新增阅读记录
     */
    public static void addRecord(String id) {
        ReadNewsDaoHelper.getInstance().saveReadNews(ReadNewsBean.newBuilder()
                .id(id)
                .date(System.currentTimeMillis())
                .build());
    }
}
