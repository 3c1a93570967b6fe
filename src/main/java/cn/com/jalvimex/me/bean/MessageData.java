/*
 * Extends BaseData with a message entry's name, unread count, time line, type and model.
 */
package cn.com.jalvimex.me.bean;

import cn.com.jalvimex.biz.core.model.BaseData;

public class MessageData extends BaseData {

    public String name;
    public int unReadNum;
    public String time_line;
    public int type;
    public int model;
}
