/*
 * Carries a long message_id and an int message_like. Both start at 0 and are stored as given, with
 * no check on the range of message_like.
 */
package com.common.bridge.bean;

import java.io.Serializable;

public class ZBJTAIGptMessageFeedbackBean implements Serializable {
    private static final long serialVersionUID = -8486674360999167744L;

    private long message_id;
    private int  message_like;

    public long getMessage_id() {
        return message_id;
    }

    public int getMessage_like() {
        return message_like;
    }

    public void setMessage_id(long message_id) {
        this.message_id = message_id;
    }

    public void setMessage_like(int message_like) {
        this.message_like = message_like;
    }
}
