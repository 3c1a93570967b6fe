package com.selrovel.zjxw.detail.ui.link.activity;

import cn.com.jalvimex.biz.core.utils.ListUtils;

import java.util.List;

public final class ObjectListFactory {
   public static List listOf(final Object o0, final Object o1, final Object o2) {
      return ListUtils.toUnmodifiableList(new Object[]{o0, o1, o2});
   }
}
