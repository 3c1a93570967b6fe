/*
 * A serializable holder with plain getters and setters and no validation. Its fields start null
 * and false until they are set, and nothing here keeps selected unique across a list of countries.
 */
package cn.com.jalvimex.me.bean;

import java.io.Serializable;

/**
 * 国家/地区和它的手机区号；tag 为列表索引字母，selected 为当前选中
 */
public class CountryBean implements Serializable {
    private String countryName;
    private String countryCode;
    private String tag;
    private boolean selected;

    public CountryBean() {
    }

    /**
     * Sets only name and code. tag stays null and selected stays false until their setters are
     * called.
     */
    public CountryBean(String countryName, String countryCode) {
        this.countryName = countryName;
        this.countryCode = countryCode;
    }

    public String getCountryName() {
        return countryName;
    }

    public void setCountryName(String countryName) {
        this.countryName = countryName;
    }

    public String getCountryCode() {
        return countryCode;
    }

    public void setCountryCode(String countryCode) {
        this.countryCode = countryCode;
    }

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
