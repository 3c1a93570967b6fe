/*
 * Carries a long last and an int size; both start at 0 and are stored without checks.
 */
package com.common.bridge.bean;

import java.io.Serializable;

public class ZBJTAIGptHistoryMessageBean implements Serializable {
    private static final long serialVersionUID = 6881228946914616144L;

    private long last;
    private int  size;

    public long getLast() {
        return last;
    }

    public int getSize() {
        return size;
    }

    public void setLast(long last) {
        this.last = last;
    }

    public void setSize(int size) {
        this.size = size;
    }
}
