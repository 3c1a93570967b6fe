package cn.com.jalvimex.biz.core.model.type;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public enum RefType {
  RECOMMEND_SHORT_VIDEO(11),                // 短视频
  RECOMMEND_NEWS(12),                       // 新闻
  RECOMMEND_HOT_NEWS(13),                   // 热点新闻
  RECOMMEND_LIVE(14),                       // 直播
  RECOMMEND_COMMENT(21),                    // 评论
  RECOMMEND_COLUMN(22),                     // 栏目
  RECOMMEND_USER(23),                       // 用户
  RECOMMEND_AD(24),                         // 广告
  RECOMMEND_H5(25),                         // H5 链接
  RECOMMEND_TOPIC(26),                      // 专题
  RECOMMEND_USER_CONTENT(27),               // 用户内容
  RECOMMEND_SINGLE_COMMUNITY(28),           // 单个公社
  RECOMMEND_PICTURE(29),                    // 图片
  RECOMMEND_CIRCLES(30),                    // 公社
  RECOMMEND_SCHEDULE(31),                   //节目单
  /**
   * The codes skip 15 to 20 and 32 and are not ordinal positions, so use getType(), not ordinal().
   */
  RECOMMEND_COMMON(33),                     // 一般卡片
  /*
   * The card types of later app versions, which the recommend widgets (ProposalRecommendBean) and the lists use.
   * The server's codes for them are not in the tree: these continue the numbering, and the API replacement uses them.
   */
  RECOMMEND_AGGREGATION(34),                // 聚合
  RECOMMEND_AUDIO(35),                      // 音频
  RECOMMEND_CIRCLE_CHART_GROUP(36, 2, 3, 4, 5, 6),         // 圈子群聊
  RECOMMEND_CIRCLE_NORMAL_NEWS(37, 2, 3, 4, 5, 6),         // 圈子新闻
  RECOMMEND_FINANCIAL_NEWS(38),             // 财经新闻
  RECOMMEND_FINGERTIP_NEWS_PAPER(39),       // 指尖报纸
  RECOMMEND_GOODS(40, 2, 3, 4, 5, 6),                      // 商品
  RECOMMEND_LIVE_FORECAST(41),              // 直播预告
  RECOMMEND_MAKE_FRIEND(42, 2, 3, 4, 5, 6),                // 交友
  RECOMMEND_MORNING_EVENING_NEWS_PAPER(43), // 早晚报
  RECOMMEND_RANK(44),                       // 榜单
  RECOMMEND_REPORTER_HELP(45),              // 记者帮
  RECOMMEND_VOTE(46);                       // 投票

  int type;
  /** The page types (ProposalRecommendBean.isValid) a card of this type may show on: 1 to 6, as the pages pass them. */
  final List<Integer> pageType;

  RefType(int type) {
    this(type, 1, 2, 3, 4, 5, 6);
  }

  /** A community card type: the news channels' adapter (page type 1) has no holder for it. */
  RefType(int type, Integer... pageTypes) {
    this.type = type;
    this.pageType = Collections.unmodifiableList(Arrays.asList(pageTypes));
  }

  public List<Integer> getPageType() {
    return pageType;
  }

  public int getType() {
    return type;
  }

  /**
   * Each enum constant is a single instance, so this changes the code for every user of that
   * constant.
   */
  public void setType(int type) {
    this.type = type;
  }
}
