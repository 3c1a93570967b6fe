/*
 * One reporter cell in the related-reporter row. bindView loads author_img as a bordered circular
 * avatar and shows the nick name. A tap on the like view opens a ReporterGiftDialogFragment for
 * the bound reporter's account_id. The listener is attached once in init and reads mData only when
 * clicked, so it always acts on the item currently bound to this holder.
 */
package com.selrovel.zjxw.detail.ui.normal.holder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.FragmentActivity

import cn.com.jalvimex.biz.core.model.UserInfoBean
import cn.com.jalvimex.biz.core.ui.dialog.ReporterGiftDialogFragment

import com.obribex.adapter.BaseRecyclerViewHolder
import com.selrovel.core.glide.AppGlideOptions
import com.selrovel.core.glide.GlideApp
import com.selrovel.core.utils.ClickTracker
import com.selrovel.core.utils.ContextUtils
import com.selrovel.zjxw.detail.databinding.ModuleDetailItemRelatedReporterItemBinding

class RelatedReporterItemHolder(parent: ViewGroup) :
    BaseRecyclerViewHolder<UserInfoBean>(
        ModuleDetailItemRelatedReporterItemBinding.inflate(
            LayoutInflater.from(
                parent.context
            ), parent, false
        ).root
    ),
    View.OnClickListener {
    private val binding: ModuleDetailItemRelatedReporterItemBinding = ModuleDetailItemRelatedReporterItemBinding.bind(itemView)

    init {
        binding.moduleDetailViewLike.setOnClickListener(this)
    }

    override fun bindView() {
        GlideApp.with(binding.moduleDetailIvAvatar).load(mData.author_img).apply(AppGlideOptions.circleWithBorderDefault(
            binding.moduleDetailIvAvatar.context)).into(binding.moduleDetailIvAvatar)

        binding.moduleDetailTvName.setText(mData.account_nick_name)
    }

    override fun onClick(v: View?) {
        if (ClickTracker.isFastClick()) {
            return
        }
        // The dialog is added only when the view's context resolves to a FragmentActivity; any
        // other host makes the tap do nothing.
        val activity = ContextUtils.getActivity(v?.context)
        if (activity is FragmentActivity) {
            // commitAllowingStateLoss lets the add go through even after the activity has saved
            // its state; the class's simple name is used as the fragment tag.
            activity.supportFragmentManager?.beginTransaction()?.add( ReporterGiftDialogFragment.newInstance(mData.account_id),
            ReporterGiftDialogFragment::class.simpleName
        )?.commitAllowingStateLoss()
        }
    }
}
