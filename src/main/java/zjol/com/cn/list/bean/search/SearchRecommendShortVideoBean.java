/*
 * Carries a list of article beans and a has_more flag, both read and written only through plain
 * getters and setters; the list stays null and the flag false until set.
 */
package zjol.com.cn.list.bean.search;

import cn.com.jalvimex.biz.core.model.ArticleBean;

import java.util.List;

public class SearchRecommendShortVideoBean {
    private List<ArticleBean> elements;

    private boolean has_more;

    public List<ArticleBean> getElements() {
        return elements;
    }

    public boolean isHas_more() {
        return has_more;
    }

    public void setElements(List<ArticleBean> elements) {
        this.elements = elements;
    }

    public void setHas_more(boolean has_more) {
        this.has_more = has_more;
    }
}
