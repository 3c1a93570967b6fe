/*
 * Shows one user search result. It inflates the row and passes the bound UserInfoBean to the
 * layout's moduleMeUserInfo widget, which does all of the rendering.
 */
package cn.com.jalvimex.me.holder

import android.view.LayoutInflater
import android.view.ViewGroup
import cn.com.jalvimex.biz.core.model.UserInfoBean
import cn.com.jalvimex.me.databinding.ModuleMeItemSearchUserBinding
import com.obribex.adapter.BaseRecyclerViewHolder

class SearchUserHolder(mParent: ViewGroup) :
    BaseRecyclerViewHolder<UserInfoBean>(
        ModuleMeItemSearchUserBinding.inflate(
            LayoutInflater.from(mParent.context),
            mParent,
            false
        ).root
    ) {
    lateinit var binding: ModuleMeItemSearchUserBinding

    init {
        binding = ModuleMeItemSearchUserBinding.bind(itemView)
    }

    override fun bindView() {
        // A null item skips binding, so a reused row keeps whatever user it last displayed.
        if(mData==null)return
        binding.moduleMeUserInfo.setData(mData)
    }

}
