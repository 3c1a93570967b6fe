/*
 * A SOURCE-retained annotation with two int codes for cropping from the top (0) or the bottom (1).
 */
package cn.com.jalvimex.biz.core.model.type;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface CropType {
  int CROP_TOP = 0;//裁剪顶部
  int CROP_BOTTOM = 1;//裁剪底部
}
