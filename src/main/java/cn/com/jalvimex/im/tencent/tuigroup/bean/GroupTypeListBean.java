/*
 * Wraps a list of group category entries in one serializable object.
 */
package cn.com.jalvimex.im.tencent.tuigroup.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 分类群列表
 */
public class GroupTypeListBean implements Serializable {

    /**
     * serialVersionUID
     */
    private static final long serialVersionUID = 7582573558008066503L;

    /**
     * 群类别
     */
    private List<GroupTypeBean> list;

    /**
     * Returns null until setList has been called.
     */
    public List<GroupTypeBean> getList() {
        return list;
    }

    public void setList(List<GroupTypeBean> list) {
        this.list = list;
    }
}
