package cn.com.jalvimex.im.tencent.tuichat.bean;

import java.io.Serializable;

/**
 * 带链接的自定义文本消息
 */
public class CustomHelloMessage implements Serializable {
    /**
     * 默认为 "text_link"
     */
    public String businessID = "text_link";
    /**
     * 默认为 0
     */
    public int version = 0;
    /**
     * 当前 message 中的文本
     */
    public String text;
    /**
     * 文本中链接部分
     */
    public String link;
}
