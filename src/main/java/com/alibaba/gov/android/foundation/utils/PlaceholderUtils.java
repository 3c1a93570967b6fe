package com.alibaba.gov.android.foundation.utils;

/** 占位工具类 */
public final class PlaceholderUtils {
}
