/*
 * Holds one styling configuration for the banner and top navigation area: colour strings for the
 * nav, logo, search bar text and weather temperature, plus a type, font, fill, links and the
 * search bar's look. It only carries data: every accessor reads or writes one field, with no
 * parsing, defaulting or range check.
 */
package cn.com.jalvimex.biz.core.model;

import java.io.Serializable;

/**
 * Serializable without a declared serialVersionUID, so the runtime derives one from the class's
 * shape; adding, removing or retyping a field changes it, and copies serialized before that can no
 * longer be read back.
 */
public class BannerConfig implements Serializable {

    private int id;

    /**
     * Stays 0 when never set; this class defines no accepted values.
     */
    private int config_type;

    /**
     * Each colour field holds the raw string given to its setter; nothing here checks or converts
     * the format, so readers must handle null and malformed values.
     */
    private String top_nav_background_color_value;

    private String top_nav_selected_color_value;

    private String top_nav_unselected_color_value;

    private String logo_color_value;

    private String search_bar_font_color;

    private String weather_temperature_color;

    private String config_color_value;

    private String config_down_url;

    private String config_url;

    /**
     * A plain int that defaults to 0; its meaning and units are not fixed here.
     */
    private int config_font;

    private String config_bg_fill_value;

    /**
     * No range is enforced: any int, including a negative one, is stored as given.
     */
    private int search_bar_bg_openness;

    /**
     * Defaults to false when unset; its getter uses the is prefix, so bean tools see a boolean
     * property named search_bar_with_border.
     */
    private boolean search_bar_with_border;

    public String getConfig_bg_fill_value() {
        return config_bg_fill_value;
    }

    public String getConfig_color_value() {
        return config_color_value;
    }

    public String getConfig_down_url() {
        return config_down_url;
    }

    public int getConfig_font() {
        return config_font;
    }

    public int getConfig_type() {
        return config_type;
    }

    public String getConfig_url() {
        return config_url;
    }

    public int getId() {
        return id;
    }

    public String getLogo_color_value() {
        return logo_color_value;
    }

    public int getSearch_bar_bg_openness() {
        return search_bar_bg_openness;
    }

    public String getSearch_bar_font_color() {
        return search_bar_font_color;
    }

    public String getTop_nav_background_color_value() {
        return top_nav_background_color_value;
    }

    public String getTop_nav_selected_color_value() {
        return top_nav_selected_color_value;
    }

    public String getTop_nav_unselected_color_value() {
        return top_nav_unselected_color_value;
    }

    public String getWeather_temperature_color() {
        return weather_temperature_color;
    }

    public boolean isSearch_bar_with_border() {
        return search_bar_with_border;
    }

    public void setConfig_bg_fill_value(String config_bg_fill_value) {
        this.config_bg_fill_value = config_bg_fill_value;
    }

    public void setConfig_color_value(String config_color_value) {
        this.config_color_value = config_color_value;
    }

    public void setConfig_down_url(String config_down_url) {
        this.config_down_url = config_down_url;
    }

    public void setConfig_font(int config_font) {
        this.config_font = config_font;
    }

    public void setConfig_type(int config_type) {
        this.config_type = config_type;
    }

    public void setConfig_url(String config_url) {
        this.config_url = config_url;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setLogo_color_value(String logo_color_value) {
        this.logo_color_value = logo_color_value;
    }

    public void setSearch_bar_bg_openness(int search_bar_bg_openness) {
        this.search_bar_bg_openness = search_bar_bg_openness;
    }

    public void setSearch_bar_font_color(String search_bar_font_color) {
        this.search_bar_font_color = search_bar_font_color;
    }

    public void setSearch_bar_with_border(boolean search_bar_with_border) {
        this.search_bar_with_border = search_bar_with_border;
    }

    public void setTop_nav_background_color_value(String top_nav_background_color_value) {
        this.top_nav_background_color_value = top_nav_background_color_value;
    }

    public void setTop_nav_selected_color_value(String top_nav_selected_color_value) {
        this.top_nav_selected_color_value = top_nav_selected_color_value;
    }

    public void setTop_nav_unselected_color_value(String top_nav_unselected_color_value) {
        this.top_nav_unselected_color_value = top_nav_unselected_color_value;
    }

    public void setWeather_temperature_color(String weather_temperature_color) {
        this.weather_temperature_color = weather_temperature_color;
    }
}
