package cn.com.jalvimex.biz.core.recommend.type;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * 推荐流公用code
 */
@Retention(RetentionPolicy.SOURCE)
public @interface SceneCode {

    // 首页关注推荐内容
    String FOLLOW_RECOMMEND_CONTENT = "gzRecommend";

    // 首页关注推荐发布人
    String FOLLOW_RECOMMEND_PERSON = "gzInterestedPeople";

    // 时尚首页进入推荐完全随机推荐发布人
    String FASHION_RECOMMEND_PERSON = "ckChannelPopup";

    // 完全随机页关注后推荐发布人
    String FASHION_POPUP_RECOMMEND_PERSON = "gzFollowAllUsers";

    // 分享后推荐发布人
    String SHARE_RECOMMEND_PERSON = "shareRecommend";

}
