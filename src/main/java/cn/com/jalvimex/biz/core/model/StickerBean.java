package cn.com.jalvimex.biz.core.model;

import java.io.Serializable;

/**
 * 贴纸 (the sticker a short video was made with).
 */
public class StickerBean implements Serializable {

    private String name;

    public String getName() {
        return name;
    }
}
