/*
 * Serializable holder for the two strings a page sends to start an AI chat, with plain accessors
 * only.
 */
package com.common.bridge.bean;

import java.io.Serializable;

/**
 * 页面初始化 AI 问答时传来的参数：会话与问题
 */
public class ZBJTAIGptInitBean implements Serializable {
    /**
     * Kept fixed so serialized instances stay readable while the field set is unchanged.
     */
    private static final long serialVersionUID = 8842514861359412280L;

    private String sessionId;
    private String question;

    public String getSessionId() {
        return sessionId;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public String getQuestion() {
        return question;
    }

    public void setQuestion(String question) {
        this.question = question;
    }
}
