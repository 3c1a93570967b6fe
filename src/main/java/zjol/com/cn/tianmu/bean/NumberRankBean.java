/*
 * Carries one ContactsBean list through a getter and setter. The list stays null until set, and
 * the class does not implement Serializable.
 */
package zjol.com.cn.tianmu.bean;

import cn.com.jalvimex.biz.core.model.ContactsBean;

import java.util.List;

/**
 * 爆款排行榜
 */
public class NumberRankBean {

    private List<ContactsBean> numberRankList;

    public List<ContactsBean> getNumberRankList() {
        return numberRankList;
    }

    public void setNumberRankList(List<ContactsBean> numberRankList) {
        this.numberRankList = numberRankList;
    }
}
