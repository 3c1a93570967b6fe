/*
 * Wraps a single ContactsBean list behind a plain getter and setter. Unlike RankTypesBean, it does
 * not implement Serializable.
 */
package zjol.com.cn.tianmu.bean;

import cn.com.jalvimex.biz.core.model.ContactsBean;

import java.util.List;

/**
 * 多次上稿
 */
public class MultipleRankBean {

    private List<ContactsBean> multipleRankList;

    public List<ContactsBean> getMultipleRankList() {
        return multipleRankList;
    }

    public void setMultipleRankList(List<ContactsBean> multipleRankList) {
        this.multipleRankList = multipleRankList;
    }
}
