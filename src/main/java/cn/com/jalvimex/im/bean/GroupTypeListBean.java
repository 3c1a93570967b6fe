/*
 * Wraps a list of GroupTypeBean entries; the list is null until setList is called.
 */
package cn.com.jalvimex.im.bean;

import cn.com.jalvimex.biz.core.model.BaseData;

import java.util.List;

public class GroupTypeListBean extends BaseData {
    private List<GroupTypeBean> list;

    public List<GroupTypeBean> getList() {
        return list;
    }

    public void setList(List<GroupTypeBean> list) {
        this.list = list;
    }


}
