package cn.com.jalvimex.biz.core.model.type;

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
  RECOMMEND_COMMON(33);                     // 一般卡片

  int type;

  RefType(int type) {
    this.type = type;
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
