package cn.com.jalvimex.me.bean

import cn.com.jalvimex.biz.core.model.ThemeBean
import java.io.Serializable

//专题列表bean
class ThemeListBean(
    var list: MutableList<ThemeBean>? = null, //专题列表
    var has_more:Boolean? = false // 是否有下一页
) : Serializable
