/*
 * Holds sign data: a continue_days count, a continue flag, a score, an image URL, two tip strings
 * and a list of SignListBean entries. All of it is reached through plain getters and setters with
 * no checks.
 */
package cn.com.jalvimex.me.bean;

import java.io.Serializable;
import java.util.List;

public class AccountSignBean implements Serializable {

    /**
     * The int fields stay 0 and the boolean stays false until their setters run.
     */
    private int continue_days;
    private boolean continue_sign_flag;
    private int score;
    private String sign_img_url;
    /**
     * It is null until setSign_list is called. The getter hands back the stored list itself, so
     * edits through it change this bean.
     */
    private List<SignListBean> sign_list;
    private String tip_message;
    /**
     * It is stored as a String even though it sits beside the tip message, so any numeric use
     * needs parsing by the caller.
     */
    private String tip_value;

    public int getContinue_days() {
        return continue_days;
    }

    public int getScore() {
        return score;
    }

    public String getSign_img_url() {
        return sign_img_url;
    }

    public List<SignListBean> getSign_list() {
        return sign_list;
    }

    public String getTip_message() {
        return tip_message;
    }

    public String getTip_value() {
        return tip_value;
    }

    public boolean isContinue_sign_flag() {
        return continue_sign_flag;
    }

    public void setContinue_days(int continue_days) {
        this.continue_days = continue_days;
    }

    public void setContinue_sign_flag(boolean continue_sign_flag) {
        this.continue_sign_flag = continue_sign_flag;
    }

    public void setScore(int score) {
        this.score = score;
    }

    public void setSign_img_url(String sign_img_url) {
        this.sign_img_url = sign_img_url;
    }

    public void setSign_list(List<SignListBean> sign_list) {
        this.sign_list = sign_list;
    }

    public void setTip_message(String tip_message) {
        this.tip_message = tip_message;
    }

    public void setTip_value(String tip_value) {
        this.tip_value = tip_value;
    }
}
