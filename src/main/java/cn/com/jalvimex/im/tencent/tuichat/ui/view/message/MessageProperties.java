/*
 * Holds one shared set of style overrides for the message rows, with a plain getter and setter per
 * field. Nothing here applies them; each row reads the values it uses and falls back when a value
 * is unset. The values are set on the single instance from getInstance, so a change affects every
 * row bound after it, on any chat screen.
 */
package cn.com.jalvimex.im.tencent.tuichat.ui.view.message;

import android.graphics.drawable.Drawable;

/**
 * How the message rows look where the chat screen sets it (0 / null: the layout's own look); one
 * for all rows.
 */
public class MessageProperties {

    /**
     * Created once when the class loads; the fields are plain, with no synchronization.
     */
    private static final MessageProperties INSTANCE = new MessageProperties();

    /**
     * Null until set.
     */
    private Drawable tipsMessageBubble;
    private int tipsMessageFontColor;
    private int tipsMessageFontSize;
    /** Width and height of the avatars in px. */
    private int[] avatarSize;
    /** Visibility of the sender name over own (right) and others' (left) messages; 0: the default. */
    private int rightNameVisibility;
    /**
     * Like rightNameVisibility, 0 means the default.
     */
    private int leftNameVisibility;
    private int nameFontColor;
    private int nameFontSize;
    /**
     * The bubble of own messages; leftBubble is the bubble of others' messages.
     */
    private Drawable rightBubble;
    private Drawable leftBubble;
    /**
     * Font size of the message text, for both sides.
     */
    private int chatContextFontSize;
    private int rightChatContentFontColor;
    private int leftChatContentFontColor;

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

    public int[] getAvatarSize() {
        return avatarSize;
    }

    public void setAvatarSize(int[] avatarSize) {
        this.avatarSize = avatarSize;
    }

    public int getRightNameVisibility() {
        return rightNameVisibility;
    }

    public void setRightNameVisibility(int rightNameVisibility) {
        this.rightNameVisibility = rightNameVisibility;
    }

    public int getLeftNameVisibility() {
        return leftNameVisibility;
    }

    public void setLeftNameVisibility(int leftNameVisibility) {
        this.leftNameVisibility = leftNameVisibility;
    }

    public int getNameFontColor() {
        return nameFontColor;
    }

    public void setNameFontColor(int nameFontColor) {
        this.nameFontColor = nameFontColor;
    }

    public int getNameFontSize() {
        return nameFontSize;
    }

    public void setNameFontSize(int nameFontSize) {
        this.nameFontSize = nameFontSize;
    }

    public Drawable getRightBubble() {
        return rightBubble;
    }

    public void setRightBubble(Drawable rightBubble) {
        this.rightBubble = rightBubble;
    }

    public Drawable getLeftBubble() {
        return leftBubble;
    }

    public void setLeftBubble(Drawable leftBubble) {
        this.leftBubble = leftBubble;
    }

    public int getChatContextFontSize() {
        return chatContextFontSize;
    }

    public void setChatContextFontSize(int chatContextFontSize) {
        this.chatContextFontSize = chatContextFontSize;
    }

    public int getRightChatContentFontColor() {
        return rightChatContentFontColor;
    }

    public void setRightChatContentFontColor(int rightChatContentFontColor) {
        this.rightChatContentFontColor = rightChatContentFontColor;
    }

    public int getLeftChatContentFontColor() {
        return leftChatContentFontColor;
    }

    public void setLeftChatContentFontColor(int leftChatContentFontColor) {
        this.leftChatContentFontColor = leftChatContentFontColor;
    }
}
