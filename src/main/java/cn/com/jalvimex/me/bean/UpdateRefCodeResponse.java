/*
 * Extends BaseData with a score_notify block: a balance, popup flag, image URL, obtained amount
 * and task text.
 */
package cn.com.jalvimex.me.bean;

import cn.com.jalvimex.biz.core.model.BaseData;

import java.io.Serializable;

public class UpdateRefCodeResponse extends BaseData {
    public ScoreNotifyBean score_notify;
    public static class ScoreNotifyBean implements Serializable {
        public int balance;
        public boolean popup;
        public String image_url;
        public int obtained;
        public String task;
    }

}
