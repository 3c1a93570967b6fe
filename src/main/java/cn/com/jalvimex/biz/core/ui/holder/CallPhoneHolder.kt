/*
 * Fills one list row with a phone entry: the row layout is inflated in the constructor, bound to
 * mBinding, and bindView writes mData's phone and name into it.
 */
package cn.com.jalvimex.biz.core.ui.holder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import cn.com.jalvimex.biz.core.databinding.ModuleBizItemCallPhoneBinding
import cn.com.jalvimex.biz.core.web.model.PhoneNumberBean
import com.obribex.adapter.BaseRecyclerViewHolder

class CallPhoneHolder(parent: ViewGroup) :
    BaseRecyclerViewHolder<PhoneNumberBean>(ModuleBizItemCallPhoneBinding.inflate(LayoutInflater.from(parent.context), parent, false).root) {

    private val mBinding: ModuleBizItemCallPhoneBinding = ModuleBizItemCallPhoneBinding.bind(itemView)

    override fun bindView() {
        // Visibility is set on both branches because a reused row may still be GONE from an
        // earlier entry that had no name.
        if (mData.name.isNullOrEmpty()) {
            mBinding.tvName.visibility = View.GONE
        } else {
            mBinding.tvName.visibility = View.VISIBLE
            mBinding.tvName.text = mData.name.toString()
        }

        mBinding.tvPhone.text = mData.phone
    }
}
