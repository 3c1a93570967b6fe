/*
 * Serializable holder for one chat message. It stores the nullable id, the account, the sender
 * type, the AI code, the article and the message text, each behind a plain getter and setter.
 */
package com.selrovel.daily.db.bean;

import java.io.Serializable;

/**
 * 与GPT对话的实体bean
 */
public class GPTMessageBean implements Serializable {

    /**
     * A fixed UID lets serialized copies load again as long as the fields stay compatible.
     * Changing this value makes stored copies fail to deserialize.
     */
    private static final long serialVersionUID = -164975184588396022L;

    /**
     * The id is a boxed Long, so null can mean that no id has been assigned yet.
     */
    private Long id;

    //用户ID
    private String account_id;
    //对话发送端 /type 0 用户发送，1AI
    private int type;
    //AI识别码
    private String ai_code;
    //文章id
    private String article_id;
    //聊天内容
    private String message;



    /**
     * The arguments follow the field declaration order. Three adjacent Strings mean a swapped
     * account_id, ai_code or article_id still compiles.
     */
    public GPTMessageBean(Long id, String account_id, int type, String ai_code,
            String article_id, String message) {
        this.id = id;
        this.account_id = account_id;
        this.type = type;
        this.ai_code = ai_code;
        this.article_id = article_id;
        this.message = message;
    }

    /**
     * Leaves every reference null and type at 0, which the field comment reads as a message sent
     * by the user.
     */
    public GPTMessageBean() {
    }

    public String getAccount_id() {
        return account_id;
    }

    public String getAi_code() {
        return ai_code;
    }

    public String getArticle_id() {
        return article_id;
    }

    public Long getId() {
        return id;
    }

    public String getMessage() {
        return message;
    }

    public int getType() {
        return type;
    }

    public void setAccount_id(String account_id) {
        this.account_id = account_id;
    }

    public void setAi_code(String ai_code) {
        this.ai_code = ai_code;
    }

    public void setArticle_id(String article_id) {
        this.article_id = article_id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setType(int type) {
        this.type = type;
    }
}
