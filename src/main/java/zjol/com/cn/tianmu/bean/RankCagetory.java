package zjol.com.cn.tianmu.bean;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * 排行榜分类
 */
@Retention(RetentionPolicy.SOURCE)
public @interface RankCagetory {
    /**
     * 天目影响力排行
     */
    public static final int TYPE_TIANMU = 1;
    /**
     * 爆文数量排行
     */
    public static final int TYPE_ARTICLE_NUMBER = 2;
    /**
     * 视频累积播放排行
     */
    public static final int TYPE_VIDEO_PLAY_TIME = 3;
}
