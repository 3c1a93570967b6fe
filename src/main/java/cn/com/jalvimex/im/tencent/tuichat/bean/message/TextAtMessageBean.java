/*
 * Inherits all text parsing, display and quoting from TextMessageBean unchanged.
 */
package cn.com.jalvimex.im.tencent.tuichat.bean.message;

public class TextAtMessageBean extends TextMessageBean {
}
