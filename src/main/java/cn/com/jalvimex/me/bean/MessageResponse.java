/*
 * Extends BaseData with a message_list of MessageData entries.
 */
package cn.com.jalvimex.me.bean;

import cn.com.jalvimex.biz.core.model.BaseData;

import java.util.List;

public class MessageResponse extends BaseData {

    public List<MessageData> message_list;

}
