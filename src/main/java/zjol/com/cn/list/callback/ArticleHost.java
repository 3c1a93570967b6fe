/*
 * One getter through which a list item reaches its host's article.
 */
package zjol.com.cn.list.callback;

import cn.com.jalvimex.biz.core.model.ArticleBean;

/**
 * 持有当前文章的页面（详情页），供列表项取得所在文章
 */
public interface ArticleHost {

    ArticleBean getArticle();

}
