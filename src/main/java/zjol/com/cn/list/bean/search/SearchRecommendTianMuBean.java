/*
 * Carries a list of contacts beans and a has_more flag, both read and written only through plain
 * getters and setters; the list stays null and the flag false until set.
 */
package zjol.com.cn.list.bean.search;

import cn.com.jalvimex.biz.core.model.ContactsBean;

import java.util.List;

public class SearchRecommendTianMuBean {
    private List<ContactsBean>  elements;

    private boolean has_more;

    public List<ContactsBean> getElements() {
        return elements;
    }

    public boolean isHas_more() {
        return has_more;
    }

    public void setElements(List<ContactsBean> elements) {
        this.elements = elements;
    }

    public void setHas_more(boolean has_more) {
        this.has_more = has_more;
    }
}
