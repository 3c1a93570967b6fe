/*
 * Lets the user pick one portrait from a four-column grid and submit it as their avatar. onCreate
 * builds the views and observers, then asks UserViewModel for the list, showing a loading
 * placeholder until portraitLiveData or mErrorLiveData answers. The item whose default_flag is
 * true is the current choice, mirrored in selectedPortrait. Confirm sends that item's id to
 * updatePortrait, and portraitUpdateLiveData then either returns the image URL to the caller or
 * shows the failure message.
 */
package cn.com.jalvimex.me.activity.user

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import androidx.recyclerview.widget.GridLayoutManager
import cn.com.jalvimex.biz.core.model.type.LoadType
import cn.com.jalvimex.biz.core.nav.MakeLogin
import cn.com.jalvimex.biz.core.ui.activity.ViewBindingActivity
import cn.com.jalvimex.me.R
import cn.com.jalvimex.me.adapter.PortraitAdapter
import cn.com.jalvimex.me.bean.PortraitResponse.PortraitListBean
import cn.com.jalvimex.me.databinding.ModuleMeActivityChangeAvatarBinding
import cn.com.jalvimex.me.viewmodel.UserViewModel
import cn.torvavel.news.analytics.Analytics
import com.obribex.adapter.page.EmptyPageHolder
import com.selrovel.core.utils.ClickTracker
import com.selrovel.core.utils.ZBToast

class ChangePortraitActivity : ViewBindingActivity<ModuleMeActivityChangeAvatarBinding>(), View.OnClickListener,
    MakeLogin {

    private val viewModel: UserViewModel by viewModels()

    private var adapter: PortraitAdapter? = null

    /**
     * Set by a tap or by the flagged item in the loaded list; while null, confirm sends nothing.
     */
    private var selectedPortrait: PortraitListBean? = null

    /**
     * The portrait observer hides this loading state, or the error observer replaces it.
     */
    private fun loadPortraits(type: LoadType) {
        mBinding.loadPlaceholder.showLoading()
        viewModel.loadPortraits(type)
    }

    private fun initView() {
        mBinding.recycler.layoutManager = GridLayoutManager(this, 4)
        val adapter = PortraitAdapter(null)
        adapter.setEmptyView(EmptyPageHolder(mBinding.recycler,
            EmptyPageHolder.ArgsBuilder.create().withContent("暂无内容").withIconRes(R.mipmap.module_core_ic_empty_content)
        ).itemView)
        adapter.setOnItemClickListener { view, pos ->
            if (ClickTracker.isFastClick()) {
                return@setOnItemClickListener
            }
            val item = this.adapter?.getData(pos) as? PortraitListBean ?: return@setOnItemClickListener
            // Tapping the portrait that is already selected does nothing.
            if (item.default_flag) {
                return@setOnItemClickListener
            }
            // Clear the previously selected portrait
            run loop@{
                // Unflags and redraws only the first flagged item, then leaves the loop. For
                // example, if item 2 is selected and item 5 is tapped, item 2 is cleared and item
                // 5 is flagged.
                adapter.getData()?.forEachIndexed { index, portraitListBean ->
                    if (portraitListBean.default_flag) {
                        portraitListBean.default_flag = false
                        adapter.notifyItemChanged(index)
                        return@loop
                    }
                }
            }
            item.default_flag = true
            this.adapter?.notifyItemChanged(pos)
            selectedPortrait = item
            mBinding.tvConfirm.isEnabled = true
        }
        this.adapter = adapter
        mBinding.recycler.adapter = adapter

        mBinding.tvConfirm.setOnClickListener(this)

        viewModel.portraitLiveData.observe(this) {
            mBinding.loadPlaceholder.hide()
            // A portrait the server already flags becomes the preselected choice, so confirm is
            // enabled without a tap.
            it.second?.portrait_list?.firstOrNull { it.default_flag }?.let {
                selectedPortrait = it
                mBinding.tvConfirm.isEnabled = true
            }
            this.adapter?.setData(it.second?.portrait_list, true)
        }
        viewModel.mErrorLiveData.observe(this) {
            mBinding.loadPlaceholder.showError()
        }
        viewModel.portraitUpdateLiveData.observe(this) {
            if (it.first) {
                ZBToast.showShortTextToast(this, "修改成功")
                Analytics
                    .createBuilderWithPageAndTrack("700002", "个人资料页", false)
                    .build()
                    .report()

                // The caller reads the chosen image URL from the "portrait_url" extra.
                val intent = Intent("update_user_info")
                intent.putExtra("portrait_url", selectedPortrait?.image_url)
                setResult(RESULT_OK, intent)
                finish()
            } else {
                // On failure, the second value of the pair is used as the toast text.
                ZBToast.showShortTextToast(this, it.second)
            }

        }
        mBinding.loadPlaceholder.setOnRetryClickListener { loadPortraits(LoadType.Retry) }

    }

    override fun onClick(v: View?) {
        if (ClickTracker.isFastClick()) {
            return
        }
        when (v) {
            mBinding.tvConfirm -> {
                selectedPortrait?.let { viewModel.updatePortrait(it.id) }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initView()
        loadPortraits(LoadType.Init)
    }

}
