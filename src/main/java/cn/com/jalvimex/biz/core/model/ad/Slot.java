package cn.com.jalvimex.biz.core.model.ad;

import java.io.Serializable;

/**
 * 广告位 (an advert slot asked for, by its code).
 */
public class Slot implements Serializable {
    public String code;

    public Slot(String code) {
        this.code = code;
    }
}
