package zjol.com.cn.news.home.bean;

/**
 * 相关推荐  第一个文章 底部的 关闭面板和 相关推荐
 */
public class RelatedNewsFooterBean {
}
