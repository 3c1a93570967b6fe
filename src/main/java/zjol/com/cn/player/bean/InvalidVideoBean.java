package zjol.com.cn.player.bean;

import cn.com.jalvimex.biz.core.model.ArticleBean;

/**
 * The entry a player page puts in front of (or in place of) its list when the requested video is no
 * longer there: an article with no content of its own, which the page adapter shows as invalid media.
 */
public class InvalidVideoBean extends ArticleBean {
}
