package cn.com.jalvimex.biz.core.model;

import java.io.Serializable;

/**
 * 图片比例 (the picture ratios of an article).
 */
public class RatiosBean implements Serializable {

}
