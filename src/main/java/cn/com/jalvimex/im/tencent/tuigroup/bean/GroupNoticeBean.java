package cn.com.jalvimex.im.tencent.tuigroup.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 群信息: the group categories with their groups, as the server lists them.
 */
public class GroupNoticeBean implements Serializable {

    private List<GroupListBean> list;

    public List<GroupListBean> getList() {
        return list;
    }

    public void setList(List<GroupListBean> list) {
        this.list = list;
    }
}
