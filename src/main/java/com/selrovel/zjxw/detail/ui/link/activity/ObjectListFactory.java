/*
 * Builds a three-element raw List through ListUtils.toUnmodifiableList.
 */
package com.selrovel.zjxw.detail.ui.link.activity;

import cn.com.jalvimex.biz.core.utils.ListUtils;

import java.util.List;

public final class ObjectListFactory {
   public static List listOf(final Object first, final Object second, final Object third) {
      return ListUtils.toUnmodifiableList(new Object[]{first, second, third});
   }
}
