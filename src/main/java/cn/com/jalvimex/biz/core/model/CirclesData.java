package cn.com.jalvimex.biz.core.model;

import java.io.Serializable;
import java.util.List;

/**
 * 圈子 (a circle an article belongs to, with its boards).
 */
public class CirclesData implements Serializable {

    private String id;
    private String name;
    private String url;
    private String logo_url;
    private List<CirclesBoardBean> board_list;
    private int show_style;
    private int sort_type;
    private boolean enable_notify_standard;
    private String notify_standard;
    private String style_url;
    private Long board_id;
    private Boolean selected;
    private String board_name;
    /** 1 when the article is pinned at the top of the circle, and of its board. */
    private int fixed_number;
    private int board_fixed_number;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getUrl() {
        return url;
    }

    public String getLogo_url() {
        return logo_url;
    }

    public List<CirclesBoardBean> getBoard_list() {
        return board_list;
    }

    public int getShow_style() {
        return show_style;
    }

    public int getSort_type() {
        return sort_type;
    }

    public boolean getEnable_notify_standard() {
        return enable_notify_standard;
    }

    public String getNotify_standard() {
        return notify_standard;
    }

    public String getStyle_url() {
        return style_url;
    }

    public Long getBoard_id() {
        return board_id;
    }

    public Boolean getSelected() {
        return selected;
    }

    public String getBoard_name() {
        return board_name;
    }

    public void setBoard_id(Long board_id) {
        this.board_id = board_id;
    }

    public void setSelected(Boolean selected) {
        this.selected = selected;
    }

    public int getFixed_number() {
        return fixed_number;
    }

    public void setFixed_number(int fixed_number) {
        this.fixed_number = fixed_number;
    }

    public int getBoard_fixed_number() {
        return board_fixed_number;
    }

    public void setBoard_fixed_number(int board_fixed_number) {
        this.board_fixed_number = board_fixed_number;
    }
}
