// Stand-in for the DingTalk share SDK (com.android.dingtalk.share.ddsharemodule, not served by any Maven registry).
package com.android.dingtalk.share.ddsharemodule.message;

public abstract class BaseResp {
    public int mErrCode;
    public String mErrStr;
}
