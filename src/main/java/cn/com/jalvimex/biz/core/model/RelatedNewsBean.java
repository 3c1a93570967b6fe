package cn.com.jalvimex.biz.core.model;

/**
 * 相关新闻 (a related article): an article of the detail's related list. Its callers take it as an
 * ArticleBean (the detail's row click, the base adapter's article holders, the recommend holder's
 * instanceof check), so it carries the article's fields.
 */
public class RelatedNewsBean extends ArticleBean {
}
