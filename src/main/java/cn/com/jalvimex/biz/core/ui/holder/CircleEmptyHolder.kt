/*
 * Shows the circle list's empty state as a PageItem, choosing a login prompt or a plain empty view
 * from a category id. The constructor applies the first state, and updateStatus can be called
 * again when the category changes. The login button opens the login route and ignores fast repeat
 * taps.
 */
package cn.com.jalvimex.biz.core.ui.holder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import cn.com.jalvimex.biz.core.R
import cn.com.jalvimex.biz.core.databinding.ModuleBizItemCircleEmptyBinding
import cn.com.jalvimex.biz.core.nav.Nav
import cn.com.jalvimex.biz.core.utils.UserBiz
import com.obribex.adapter.page.PageItem
import com.selrovel.core.utils.ClickTracker

/**
 * 圈子列表为空
 */
class CircleEmptyHolder(parent: ViewGroup, private var mSelectedCategoryId: Int? = -1) : PageItem(ModuleBizItemCircleEmptyBinding.inflate(LayoutInflater.from(parent.context), parent, false).root) {

    private val mBinding: ModuleBizItemCircleEmptyBinding

    init {
        mBinding = ModuleBizItemCircleEmptyBinding.bind(itemView)
        mBinding.tvLogin.setOnClickListener {
            if (ClickTracker.isFastClick()) return@setOnClickListener
            Nav.with(parent.context).to(parent.context.getString(R.string.router_path_login))
        }

        updateStatus(mSelectedCategoryId)
    }

    /**
     * An id of -1 shows the login group, with text that depends on login state; any other id, and
     * null, shows the empty group with the login button hidden.
     */
    fun updateStatus(selectedCategoryId: Int?) {
        selectedCategoryId?.let {
            if (it == -1) {
                mBinding.groupLogin.visibility = View.VISIBLE
                mBinding.groupEmpty.visibility = View.GONE
                // A logged-in user sees a hint to join circles instead of the login button.
                if (UserBiz.get().isLoginUser) {
                    mBinding.tvLogin.visibility = View.GONE
                    mBinding.tvLoginTip.text = "加入圈子后将在这里显示"
                } else {
                    mBinding.tvLogin.visibility = View.VISIBLE
                    mBinding.tvLoginTip.text = "登录查看加入的圈子"
                }
            } else {
                mBinding.groupEmpty.visibility = View.VISIBLE
                mBinding.groupLogin.visibility = View.GONE
                mBinding.tvLogin.visibility = View.GONE
            }
        } ?: run {
            mBinding.groupEmpty.visibility = View.VISIBLE
            mBinding.groupLogin.visibility = View.GONE
            mBinding.tvLogin.visibility = View.GONE
        }
    }
}
