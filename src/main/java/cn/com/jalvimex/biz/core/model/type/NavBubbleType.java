/*
 * Navigation bubble content kind: text is 0, image is 1.
 */
package cn.com.jalvimex.biz.core.model.type;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface NavBubbleType {
    int TYPE_TEXT = 0;
    int TYPE_IMG = 1;
}
