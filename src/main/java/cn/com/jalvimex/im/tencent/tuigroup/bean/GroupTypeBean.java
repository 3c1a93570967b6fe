package cn.com.jalvimex.im.tencent.tuigroup.bean;

import java.io.Serializable;

/**
 * 群类别: one category of group chats, as the category list of the server gives it. The create-group
 * screens show name and logo and pass id on as "categoryId"; check marks the chosen row.
 */
public class GroupTypeBean implements Serializable {

    private static final long serialVersionUID = 1L;

    private int id;

    private String name;

    private String logo;

    private boolean check;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getLogo() {
        return logo;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public boolean isCheck() {
        return check;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }
}
