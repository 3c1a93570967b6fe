package cn.com.jalvimex.im.tencent.tuichat.bean;

import java.io.Serializable;

/** The preview of the message that a reply answers; ReplyMessageBean reads the id of its thread's root message. */
public class ReplyPreviewBean implements Serializable {

    private String messageRootID;

    public String getMessageRootID() {
        return messageRootID;
    }
}
