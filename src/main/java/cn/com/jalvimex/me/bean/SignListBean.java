/*
 * One sign entry made of two strings, an int score and several flags, each behind a getter and
 * setter. Most fields start as false, 0 or null, but isDivider starts true, so a new entry reports
 * isDivider() as true until setDivider(false) is called.
 */
package cn.com.jalvimex.me.bean;

import java.io.Serializable;

public class SignListBean implements Serializable {

    private static final long serialVersionUID = 2012805917107868969L;

    private boolean continue_sign_flag;
    /**
     * current and date_str are stored exactly as given, with no parsing or format check.
     */
    private String current;
    private String date_str;
    /**
     * double_flag, selected_double_flag and isDoubleSelected are three separate fields with their
     * own accessors. Setting one leaves the other two unchanged.
     */
    private boolean double_flag;
    /**
     * It is an int, starting at 0, and any value is accepted.
     */
    private int score;
    private boolean selected;
    private boolean selected_double_flag;
    private boolean signed;
    private boolean isDoubleSelected;
    /**
     * Java deserialization does not run this initializer for a Serializable class, so the value
     * comes from the stream instead.
     */
    private boolean isDivider = true;

    public String getCurrent() {
        return current;
    }

    public String getDate_str() {
        return date_str;
    }

    public int getScore() {
        return score;
    }

    public boolean isContinue_sign_flag() {
        return continue_sign_flag;
    }

    public boolean isDivider() {
        return isDivider;
    }

    public boolean isDoubleSelected() {
        return isDoubleSelected;
    }

    public boolean isDouble_flag() {
        return double_flag;
    }

    public boolean isSelected() {
        return selected;
    }

    public boolean isSelected_double_flag() {
        return selected_double_flag;
    }

    public boolean isSigned() {
        return signed;
    }

    public void setContinue_sign_flag(boolean continue_sign_flag) {
        this.continue_sign_flag = continue_sign_flag;
    }

    public void setCurrent(String current) {
        this.current = current;
    }

    public void setDate_str(String date_str) {
        this.date_str = date_str;
    }

    /**
     * Writes isDivider, and this accessor pair drops the is prefix from the field name.
     */
    public void setDivider(boolean divider) {
        isDivider = divider;
    }

    public void setDoubleSelected(boolean doubleSelected) {
        isDoubleSelected = doubleSelected;
    }

    public void setDouble_flag(boolean double_flag) {
        this.double_flag = double_flag;
    }

    public void setScore(int score) {
        this.score = score;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public void setSelected_double_flag(boolean selected_double_flag) {
        this.selected_double_flag = selected_double_flag;
    }

    public void setSigned(boolean signed) {
        this.signed = signed;
    }
}
