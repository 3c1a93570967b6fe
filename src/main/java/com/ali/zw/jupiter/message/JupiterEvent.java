package com.ali.zw.jupiter.message;

/**
 * An event for the Jupiter pages (posted on the EventBus): a code (10010 close, 10011 set title),
 * the hash of the page it is meant for (0 for any), and its data.
 */
public class JupiterEvent {
    public int code;
    public int pageId;
    public Object data;

    public JupiterEvent(int code, Object data) {
        this(code, 0, data);
    }

    public JupiterEvent(int code, int pageId, Object data) {
        this.code = code;
        this.pageId = pageId;
        this.data = data;
    }
}
