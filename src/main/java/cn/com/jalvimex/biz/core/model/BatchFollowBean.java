package cn.com.jalvimex.biz.core.model;

import java.io.Serializable;

/**
 * 批量关注的一项 (one account to follow in a batch, sent as JSON).
 */
public class BatchFollowBean implements Serializable {

    private String accountId;
    private int type;

    public void setAccountId(String accountId) {
        this.accountId = accountId;
    }

    public void setType(int type) {
        this.type = type;
    }
}
