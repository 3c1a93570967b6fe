/*
 * Page item shown when a circle list has no entries, which chooses between two states by category
 * id. For any id other than -1, including null, it shows the plain empty group. For -1, the
 * default, it shows the login group, whose tip and button depend on whether the user is logged in.
 * The login button opens the login route, and updateStatus can be called again to switch the
 * existing view between states.
 */
package cn.com.jalvimex.biz.core.ui.recyclerviewholder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import cn.com.jalvimex.biz.core.R
import cn.com.jalvimex.biz.core.databinding.ModuleBizItemCircleEmptyBinding
import cn.com.jalvimex.biz.core.nav.Nav
import cn.com.jalvimex.biz.core.utils.UserBiz

import com.obribex.adapter.page.PageItem
import com.selrovel.core.utils.ClickTracker

class CircleEmptyHolder(
    parent: ViewGroup,
    selectedCategoryId: Int? = -1
) : PageItem(
    ModuleBizItemCircleEmptyBinding.inflate(
        LayoutInflater.from(
            parent.context
        ), parent, false
    ).root
) {

    private lateinit var mBinding: ModuleBizItemCircleEmptyBinding
    private var mSelectedCategoryId: Int? = selectedCategoryId
    init {
        mBinding = ModuleBizItemCircleEmptyBinding.bind(itemView)
        // Taps that ClickTracker reports as fast clicks are ignored before navigating.
        mBinding.tvLogin.setOnClickListener {
            if(ClickTracker.isFastClick()) return@setOnClickListener
            Nav.with(parent.context).to(parent.context.getString(R.string.router_path_login))
        }
        // Must run after the bind above, because updateStatus reads mBinding.
        updateStatus(mSelectedCategoryId)
    }
    fun updateStatus(selectedCategoryId:Int?){
        // Null is grouped with real ids, so only exactly -1 reaches the login branch; for example,
        // 5 or null show the empty group, and -1 shows the login group.
        if(selectedCategoryId==null || selectedCategoryId!=-1){
            mBinding.groupEmpty.visibility = View.VISIBLE
            mBinding.groupLogin.visibility = View.GONE
            mBinding.tvLogin.visibility = View.GONE
        }else{
            mBinding.groupLogin.visibility =View.VISIBLE
            mBinding.groupEmpty.visibility = View.GONE
            // Login state is read on each call, so after logging in the tip changes only when
            // updateStatus runs again. Logged-in users see a note that joined circles appear here
            // and no button, and guests see a prompt to log in with the button.
            if(UserBiz.get().isLoginUser()){
                mBinding.tvLogin.visibility = View.GONE
                mBinding.tvLoginTip.text="加入圈子后将在这里显示"
            }else{
                mBinding.tvLogin.visibility = View.VISIBLE
                mBinding.tvLoginTip.text="登录查看加入的圈子"
            }
        }
    }


}
