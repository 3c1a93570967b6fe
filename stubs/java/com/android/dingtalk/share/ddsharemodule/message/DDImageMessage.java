// Stand-in for the DingTalk share SDK (com.android.dingtalk.share.ddsharemodule, not served by any Maven registry).
package com.android.dingtalk.share.ddsharemodule.message;

public class DDImageMessage implements DDMediaMessage.IMediaObject {
    public String mImageUrl;
    public byte[] mImageData;
}
