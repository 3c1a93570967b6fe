/*
 * Int codes for the three channel kinds, counted from 1, so 0 matches none of them.
 */
package cn.com.jalvimex.biz.core.model.type;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface ChannelType {


    int CHANNEL_TYPE_DAGUAN = 1;  //吧台
    int CHANNEL_TYPE_RECOMMEND = 2;   //推荐
    int CHANNEL_TYPE_CHAOWEN = 3;   //潮问
}
