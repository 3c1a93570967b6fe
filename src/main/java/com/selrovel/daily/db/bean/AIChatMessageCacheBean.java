/*
 * Holds one cached chat message row: a database id, account, session, message and reply-to
 * identifiers, a numeric type and the message text. AIChatMessageCacheBeanDao builds it through
 * the all-arguments constructor or fills it through the setters when reading, and reads it through
 * the getters when writing. Every field is a wrapper type or String, so a missing value stays
 * null, and the DAO stores that null as SQL NULL.
 */
package com.selrovel.daily.db.bean;

public class AIChatMessageCacheBean {
    /**
     * Null until the row is stored. After an insert, the DAO's updateKeyAfterInsert sets it to the
     * new row id, and the DAO's hasKey treats null as not yet stored.
     */
    private Long id;
    /**
     * 账号id
     */
    private String account_id;
    /**
     * 会话id
     */
    private String session_id;
    /**
     * 消息id
     */
    private String message_id;
    /**
     * 消息类型
     */
    private Integer message_type;
    /**
     * 引用消息id
     */
    private String reply_from_msg_id;
    /**
     * 消息内容
     */
    private String message;

    /**
     * The argument order matches the table's column order, and the DAO's readEntity depends on it
     * when it passes cursor columns 0 to 6 straight through.
     */
    public AIChatMessageCacheBean(Long id, String account_id, String session_id,
                                  String message_id, Integer message_type, String reply_from_msg_id,
                                  String message) {
        this.id = id;
        this.account_id = account_id;
        this.session_id = session_id;
        this.message_id = message_id;
        this.message_type = message_type;
        this.reply_from_msg_id = reply_from_msg_id;
        this.message = message;
    }

    public AIChatMessageCacheBean() {
    }

    public String getAccount_id() {
        return account_id;
    }

    public Long getId() {
        return id;
    }

    public String getMessage() {
        return message;
    }

    public String getMessage_id() {
        return message_id;
    }

    public Integer getMessage_type() {
        return message_type;
    }

    public String getReply_from_msg_id() {
        return reply_from_msg_id;
    }

    public String getSession_id() {
        return session_id;
    }

    public void setAccount_id(String account_id) {
        this.account_id = account_id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setMessage_id(String message_id) {
        this.message_id = message_id;
    }

    public void setMessage_type(Integer message_type) {
        this.message_type = message_type;
    }

    public void setReply_from_msg_id(String reply_from_msg_id) {
        this.reply_from_msg_id = reply_from_msg_id;
    }

    public void setSession_id(String session_id) {
        this.session_id = session_id;
    }


}
