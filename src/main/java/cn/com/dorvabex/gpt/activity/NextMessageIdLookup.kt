package cn.com.dorvabex.gpt.activity

import com.selrovel.daily.db.dao.GPTMessageDaoHelper

/**
 * 查询下一个messageId
 */
internal fun ChatGPTActivity.fetchNextMessageId(): Long = GPTMessageDaoHelper.getInstance().getLatestMessageId() + 1
