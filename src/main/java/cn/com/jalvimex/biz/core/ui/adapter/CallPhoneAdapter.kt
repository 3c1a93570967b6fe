/*
 * Supplies a CallPhoneHolder for every row of a PhoneNumberBean list, whatever the viewType.
 */
package cn.com.jalvimex.biz.core.ui.adapter

import android.view.ViewGroup
import cn.com.jalvimex.biz.core.ui.holder.CallPhoneHolder
import cn.com.jalvimex.biz.core.web.model.PhoneNumberBean
import com.obribex.adapter.BaseRecyclerAdapter
import com.obribex.adapter.BaseRecyclerViewHolder

/**
 * 拨打电话弹窗的适配器
 */
class CallPhoneAdapter(list: MutableList<PhoneNumberBean>?) :
    BaseRecyclerAdapter<PhoneNumberBean>(list) {

    /**
     * This public, reassignable reference starts as the constructor list; reassigning it leaves
     * the list held by the base adapter unchanged.
     */
    var list: MutableList<PhoneNumberBean>? = list

    override fun onAbsCreateViewHolder(parent: ViewGroup, viewType: Int): BaseRecyclerViewHolder<PhoneNumberBean> {
        return CallPhoneHolder(parent)
    }

}
