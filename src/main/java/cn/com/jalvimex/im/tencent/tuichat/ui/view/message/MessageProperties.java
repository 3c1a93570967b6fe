package cn.com.jalvimex.im.tencent.tuichat.ui.view.message;

import android.graphics.drawable.Drawable;

/**
 * How the message rows look where the chat screen sets it (0 / null: the layout's own look); one
 * for all rows.
 */
public class MessageProperties {

    private static final MessageProperties INSTANCE = new MessageProperties();

    private Drawable tipsMessageBubble;
    private int tipsMessageFontColor;
    private int tipsMessageFontSize;

    public static MessageProperties getInstance() {
        return INSTANCE;
    }

    public Drawable getTipsMessageBubble() {
        return tipsMessageBubble;
    }

    public void setTipsMessageBubble(Drawable tipsMessageBubble) {
        this.tipsMessageBubble = tipsMessageBubble;
    }

    public int getTipsMessageFontColor() {
        return tipsMessageFontColor;
    }

    public void setTipsMessageFontColor(int tipsMessageFontColor) {
        this.tipsMessageFontColor = tipsMessageFontColor;
    }

    /** In sp. */
    public int getTipsMessageFontSize() {
        return tipsMessageFontSize;
    }

    public void setTipsMessageFontSize(int tipsMessageFontSize) {
        this.tipsMessageFontSize = tipsMessageFontSize;
    }
}
