package cn.com.jalvimex.biz.core.web;

/**
 * 提供外部链接地址
 */
public interface IExternalLink {
    /**
     * @return 链接地址
     */
    String getUrl();
}
