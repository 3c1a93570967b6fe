// Stand-in for the Tencent TUIKit face module (com.tencent.qcloud.face of TUIChat, not served by any
// Maven registry): one emoji, its Unicode text and the picture drawn from it.
package com.tencent.qcloud.face;

import android.graphics.Bitmap;

import java.io.Serializable;

public class EmojiBean implements Serializable {
    private String unicode;
    private transient Bitmap icon;

    public String getUnicode() {
        return unicode;
    }

    public void setUnicode(String unicode) {
        this.unicode = unicode;
    }

    public Bitmap getIcon() {
        return icon;
    }

    public void setIcon(Bitmap icon) {
        this.icon = icon;
    }
}
