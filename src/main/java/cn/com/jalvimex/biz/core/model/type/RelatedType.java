/*
 * Int codes naming what a splash screen ad opens, from ACTIVITY at 2 to SPECIAL at 11, one per
 * consecutive value.
 */
package cn.com.jalvimex.biz.core.model.type;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * 开屏广告的 关联类型
 * RELATED_ID:  0为其他；1为文章；2为活动；3为生活服务；4为医生；5为购物；6为问答；7为文章；8为VS；9为AR；10 自定义；11专题；
 */
@Retention(RetentionPolicy.SOURCE)
public @interface RelatedType {
    int ACTIVITY = 2;
    int SERVICE = 3;
    int DOCTOR = 4;
    int SHOPPING = 5;
    int QUESTION = 6;
    int ARTICLE = 7;
    int VS = 8;
    int AR = 9;
    int CUSTOM = 10;
    int SPECIAL = 11;
}
