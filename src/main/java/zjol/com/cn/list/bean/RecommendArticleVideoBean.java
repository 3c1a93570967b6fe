package zjol.com.cn.list.bean;

/**
 * @Description 热点视频
 */
public class RecommendArticleVideoBean extends RecommendArticleBean {

}
