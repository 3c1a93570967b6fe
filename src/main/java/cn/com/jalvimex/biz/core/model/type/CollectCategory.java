/*
 * Int codes for the category of a collected item; the numbering skips 4 and 6, so those values
 * match no constant here.
 */
package cn.com.jalvimex.biz.core.model.type;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface CollectCategory {

    int TYPE_NORMAL = 0;        //其他
    int TYPE_SHORT_VIDEO = 1;   //视频
    int TYPE_TOPIC = 2;         //话题
    int TYPE_TM_NEWS = 3;       //天目新闻
    int TYPE_SHORT_NEWS = 5;    //短新闻
    int TYPE_AUDIO = 7;         //音频
}
