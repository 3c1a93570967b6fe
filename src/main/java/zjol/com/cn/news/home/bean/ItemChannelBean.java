/*
 * Describes one channel: its identifiers, display name, carousel flag, province flag, news display
 * mode and video jump mode. Each field has a plain getter and setter.
 */
package zjol.com.cn.news.home.bean;

public class ItemChannelBean {
    /**
     * 图文
     */
    public static final int MODE_PIC = 0;
    /**
     * 文字
     */
    public static final int MODE_TEXT = 1;
    private String code;
    /**
     * 是否有轮播
     */
    private boolean focus_carousel;
    private String id;
    private boolean is_province;


    /**
     * An int, while the other identifiers, id and code, are strings.
     */
    private int mlf_id;
    /**
     * 新闻显示的模式，数据见MODE_PIC和MODE_TEXT
     */
    private int mode;
    private String name;
    private int video_jump_mode;


    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public boolean isFocus_carousel() {
        return focus_carousel;
    }

    public void setFocus_carousel(boolean focus_carousel) {
        this.focus_carousel = focus_carousel;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    /**
     * Boolean getter formed as is plus the field name, which gives isIs_province.
     */
    public boolean isIs_province() {
        return is_province;
    }

    public void setIs_province(boolean is_province) {
        this.is_province = is_province;
    }

    public int getMlf_id() {
        return mlf_id;
    }

    public void setMlf_id(int mlf_id) {
        this.mlf_id = mlf_id;
    }

    public int getMode() {
        return mode;
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getVideo_jump_mode() {
        return video_jump_mode;
    }

    public void setVideo_jump_mode(int video_jump_mode) {
        this.video_jump_mode = video_jump_mode;
    }
}
