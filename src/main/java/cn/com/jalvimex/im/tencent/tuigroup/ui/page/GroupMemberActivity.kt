/*
 * Shows one group's member list, with a search box and a title-bar menu for inviting or removing
 * members. onCreate reads the group id, wires the views and the two Rx search streams, then
 * creates GroupInfoPresenter and ContactPresenter, which call back into this screen through
 * IGroupMemberLayout. Typed text, after a debounce, and the keyboard search key both lead to
 * performSearch, which queries the IM SDK and shows the hits in a second list whose visibility is
 * switched on and off. Removal opens a selection screen for a result, and onActivityResult hands
 * the chosen ids to the presenter and reloads the list; both subscriptions are disposed in
 * onDestroy.
 */
package cn.com.jalvimex.im.tencent.tuigroup.ui.page

import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.inputmethod.EditorInfo

import androidx.recyclerview.widget.LinearLayoutManager

import cn.com.jalvimex.biz.core.nav.Nav
import cn.com.jalvimex.biz.core.network.compatible.APIManager
import cn.com.jalvimex.biz.core.ui.activity.ViewBindingActivity
import cn.com.jalvimex.im.R
import cn.com.jalvimex.im.databinding.GroupMembersListBinding
import cn.com.jalvimex.im.tencent.tuicontact.bean.ContactItemBean
import cn.com.jalvimex.im.tencent.tuicontact.presenter.ContactPresenter
import cn.com.jalvimex.im.tencent.tuicontact.ui.adapter.SearchGroupMemberAdapter
import cn.com.jalvimex.im.tencent.tuigroup.bean.ExcludeGroupMemberBean
import cn.com.jalvimex.im.tencent.tuigroup.component.BottomSelectSheet
import cn.com.jalvimex.im.tencent.tuigroup.presenter.GroupInfoPresenter
import cn.com.jalvimex.im.tencent.tuigroup.ui.interfaces.IGroupMemberLayout

import com.obribex.adapter.divider.ListSpaceDivider
import com.obribex.adapter.page.EmptyPageHolder
import com.jakewharton.rxbinding2.widget.RxTextView
import com.tencent.imsdk.group.GroupMemberInfo
import com.tencent.imsdk.v2.V2TIMGroupMemberFullInfo
import com.tencent.imsdk.v2.V2TIMGroupMemberInfo
import com.tencent.imsdk.v2.V2TIMGroupMemberSearchParam
import com.tencent.imsdk.v2.V2TIMManager
import com.tencent.imsdk.v2.V2TIMValueCallback
import com.tencent.qcloud.tuicore.TUICore
import com.tencent.qcloud.tuicore.component.TitleBarLayout
import com.tencent.qcloud.tuicore.interfaces.ITitleBarLayout
import com.tencent.qcloud.tuicore.interfaces.IUIKitCallback
import com.tencent.qcloud.tuigroup.bean.GroupInfo
import com.selrovel.core.utils.ClickTracker
import com.selrovel.core.utils.UIUtils
import com.selrovel.core.utils.dimenPx

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

import java.util.ArrayList
import java.util.concurrent.TimeUnit

/**
 * Implements IGroupMemberLayout so that GroupInfoPresenter can push group info, member lists and
 * errors back into this screen.
 */
class GroupMemberActivity : ViewBindingActivity<GroupMembersListBinding>(),
    IGroupMemberLayout {
    /**
     * Stays null until the presenter calls showGroupInfo, so the operation sheet does nothing
     * before the group has loaded.
     */
    private var groupInfo: GroupInfo? = null
    private var groupPresenter: GroupInfoPresenter? = null
    private var contactPresenter: ContactPresenter? = null
    private lateinit var mSearchMemberAdapter: SearchGroupMemberAdapter
    private var groupId: String? = null
    /**
     * Both subscriptions are disposed and nulled in onDestroy so the edit-text streams stop
     * calling into a destroyed activity.
     */
    private var searchDisposable: Disposable? = null
    private var editorActionDisposable: Disposable? = null

    private val binding: GroupMembersListBinding
        get() = mBinding

    private fun initArgs() {
        // May be null if the extra is absent; the value is passed unchanged to the presenter, the
        // member list and the search query.
        groupId = intent?.getStringExtra("group_id")
    }

    private fun initData() {
        // The presenter is given this activity as its layout, so its results arrive in
        // showGroupInfo, showMembers and showErrorMessage.
        groupPresenter = GroupInfoPresenter(this)
        groupPresenter?.init()
        groupPresenter?.loadGroupInfo(groupId)
        contactPresenter = ContactPresenter().apply {
            setSelectMode(false)
            loadDataSource()
        }
        // The list and the contact presenter are linked in both directions before the first load,
        // so loadMembers runs with a presenter in place.
        binding.rvMemberList.setPresenter(contactPresenter)
        contactPresenter?.setContactLayout(binding.rvMemberList)
        binding.rvMemberList.setGroupId(groupId)
        // Requests a page of SMALL_PAGE_MEMBER_COUNT members, which is 5; every later refresh uses
        // the same count.
        binding.rvMemberList.loadMembers(SMALL_PAGE_MEMBER_COUNT)
        binding.rvMemberList.setOnItemClickListener { _, bean ->
            openMemberProfile(bean)
        }
    }

    private fun initView() {
        binding.titleBar.setTitle(getString(R.string.group_manager), ITitleBarLayout.Position.RIGHT)
        binding.titleBar.setOnLeftClickListener {
            // Repeated fast taps are dropped, so a double tap cannot finish the screen or open the
            // sheet twice.
            if (ClickTracker.isFastClick()) return@setOnLeftClickListener
            finish()
        }
        binding.titleBar.setOnRightClickListener {
            if (ClickTracker.isFastClick()) return@setOnRightClickListener
            // The search state is cleared and the keyboard hidden before the sheet opens, so the
            // search overlay never stays behind the menu.
            resetSearch()
            showOperationSheet()
        }
        binding.rvSearchMember.layoutManager = LinearLayoutManager(this)
        binding.rvSearchMember.addItemDecoration(
            ListSpaceDivider.Builder()
                .setSpacing(dimenPx(R.dimen.dp_0_5, this@GroupMemberActivity))
                .setColor(getColor(R.color.color_d8d8d8))
                .setStartOffset(dimenPx(R.dimen.dp_20, this@GroupMemberActivity))
                .setEndOffset(dimenPx(R.dimen.dp_20, this@GroupMemberActivity))
                .build()
        )
        // Starts with no data, so before any search the empty view is all the hidden list has to
        // show.
        val adapter = SearchGroupMemberAdapter(emptyList(), false)
        adapter.setEmptyView(
            EmptyPageHolder(
                binding.rvSearchMember,
                EmptyPageHolder.ArgsBuilder.create()
                    .withIconRes(R.mipmap.module_biz_ic_empty_circle)
                    .withContent("暂无相关内容")
            ).itemView
        )
        adapter.setOnItemClickListener { _, position ->
            openSearchResultProfile(adapter, position)
        }
        mSearchMemberAdapter = adapter
        binding.rvSearchMember.adapter = adapter
        binding.ivClear.setOnClickListener { clearSearchInput() }
        binding.tvCancel.setOnClickListener { cancelSearch() }
        // skip(1) drops the initial text emitted on subscription
        val searchFlowable = RxTextView.textChanges(binding.etSearch)
            .skip(1)
            .debounce(500, TimeUnit.MILLISECONDS)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
        // Runs on the main thread because of observeOn, so performSearch can read the edit text
        // and change views directly.
        searchDisposable = searchFlowable.subscribe {
            performSearch()
        }
        binding.etSearch.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit

            override fun afterTextChanged(s: Editable?) {
                // Only the clear button follows the text; searching is left to the debounced
                // stream.
                binding.ivClear.visibility = if (s.isNullOrEmpty()) View.GONE else View.VISIBLE
            }
        })
        editorActionDisposable = RxTextView.editorActions(binding.etSearch)
            .subscribe { actionId ->
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    UIUtils.hideKeyboard(binding.etSearch)
                    performSearch()
                }
            }
    }

    private fun showOperationSheet() {
        if (null == groupInfo) return
        val bottomSheet = BottomSelectSheet(this)
        val addMemberStr = resources.getString(R.string.add_group_member)
        val delMemberStr = resources.getString(R.string.remove_group_member)
        val chooseText: MutableList<String> = ArrayList()
        chooseText.add(addMemberStr)
        // Only owners and administrators get the second, remove item; for everyone else the sheet
        // lists just the invite entry.
        if (groupInfo?.role == GroupMemberInfo.MEMBER_ROLE_OWNER) {
            chooseText.add(delMemberStr)
        } else if (groupInfo?.role == GroupMemberInfo.MEMBER_ROLE_ADMINISTRATOR) {
            chooseText.add(delMemberStr)
        }
        bottomSheet.setItems(chooseText)
        bottomSheet.setOnClickListener(object : BottomSelectSheet.BottomSelectSheetOnClickListener {
            override fun onItemClick(position: Int) {
                if (ClickTracker.isFastClick()) return
                if (null == groupInfo) return
                // Positions follow the order in which the items were added: 0 is invite, and 1
                // exists only for owners and administrators.
                when (position) {
                    0 -> {
                        val serializable =
                            Bundle().apply { putString("group_id", this@GroupMemberActivity.groupInfo?.id) }
                        Nav.with(this@GroupMemberActivity).setExtras(serializable)
                            .to(getString(R.string.router_path_native_im_invite_group_member))
                    }
                    1 -> {
                        val delMemberBundle = Bundle()
                        delMemberBundle.putString("group_id", this@GroupMemberActivity.groupInfo?.id)
                        delMemberBundle.putString("title", "移除成员")
                        // The selection screen leaves out the current user and the group owner, so
                        // neither can be picked for removal.
                        val exclude = ExcludeGroupMemberBean()
                        exclude.setExcludeMe(true)
                        exclude.setExcludeOwner(true)
                        if (groupInfo?.role == GroupMemberInfo.MEMBER_ROLE_OWNER) {
                            // Owners pass filter 0 and administrators pass filter 4; no other role
                            // can reach this branch, because the item is not shown to them.
                            delMemberBundle.putInt("filter", 0)
                        } else if (groupInfo?.role == GroupMemberInfo.MEMBER_ROLE_ADMINISTRATOR) {
                            delMemberBundle.putInt("filter", 4)
                        }
                        delMemberBundle.putSerializable("exclude", exclude)
                        // Started with REQUEST_CODE_DELETE_MEMBER, so the chosen ids come back
                        // through onActivityResult.
                        TUICore.startActivity(
                            this@GroupMemberActivity,
                            "StartGroupMemberSelectActivity",
                            delMemberBundle,
                            REQUEST_CODE_DELETE_MEMBER
                        )
                    }
                    else -> return
                }
            }
        })
        bottomSheet.show()
    }

    override fun setParentLayout(parent: Any?) = Unit

    override fun showGroupInfo(info: GroupInfo?) {
        groupInfo = info
        // The title shows the member count from the loaded info, for example a count of 12 is
        // shown as "(12)" after the group-members string.
        binding.titleBar.setTitle(
            getString(R.string.group_members) + "(" + groupInfo!!.memberCount + ")",
            ITitleBarLayout.Position.MIDDLE
        )
    }

    override fun showMembers(groupId: String?, members: List<V2TIMGroupMemberInfo>?) {
        // The list passed in is not used; the member view reloads its own first page instead.
        binding.rvMemberList.loadMembers(SMALL_PAGE_MEMBER_COUNT)
    }

    override fun showErrorMessage(errorMessage: String?) {
        // An error also triggers a reload of the first page rather than any message shown here.
        binding.rvMemberList.loadMembers(SMALL_PAGE_MEMBER_COUNT)
    }

    override fun updateMemberState(groupId: Any?, errCode: Int) = Unit

    private fun openMemberProfile(bean: ContactItemBean?) {
        if (ClickTracker.isFastClick()) return
        Nav.with(this)
            .to(APIManager.uriBuilder(this, R.string.router_path_native_user_page).appendQueryParameter("id", bean?.id).build().toString())
    }

    private fun openSearchResultProfile(adapter: SearchGroupMemberAdapter, position: Int) {
        if (ClickTracker.isFastClick()) return
        // A position with no data item is ignored, so no profile is opened.
        val item = adapter.getData(position) ?: return
        Nav.with(this)
            .to(APIManager.uriBuilder(this, R.string.router_path_native_user_page).appendQueryParameter("id", item.id).build().toString())
    }

    /**
     * Differs from resetSearch by keeping the keyboard open, so the user can type again at once.
     */
    private fun clearSearchInput() {
        if (ClickTracker.isFastClick()) return
        binding.etSearch.setText(null)
        binding.rvSearchMember.visibility = View.GONE
        mSearchMemberAdapter.setData(null, true)
    }

    private fun cancelSearch() {
        if (ClickTracker.isFastClick()) return
        resetSearch()
    }

    /**
     * Used both by the cancel button and before the operation sheet; it clears text, results and
     * the keyboard together.
     */
    private fun resetSearch() {
        binding.etSearch.setText(null)
        binding.rvSearchMember.visibility = View.GONE
        mSearchMemberAdapter.setData(null, true)
        UIUtils.hideKeyboard(binding.etSearch)
    }

    private fun performSearch() {
        // The keyword is trimmed, so "  ab " is searched as "ab" and input made only of spaces
        // counts as empty.
        val keyword = binding.etSearch.text.toString().trim()
        if (keyword.isEmpty()) {
            binding.rvSearchMember.visibility = View.GONE
            mSearchMemberAdapter.setData(null, true)
            return
        }

        val searchParam = V2TIMGroupMemberSearchParam().apply {
            setKeywordList(listOf(keyword))
            // Restricts the search to this group and matches the keyword against nickname, name
            // card and remark.
            setGroupIDList(listOf(groupId))
            setSearchMemberNickName(true)
            setSearchMemberNameCard(true)
            setSearchMemberRemark(true)
        }
        // Results are keyed by group ID; only this group's entry is read. On error the previous
        // results are cleared and hidden.
        V2TIMManager.getGroupManager().searchGroupMembers(searchParam, object : V2TIMValueCallback<HashMap<String, List<V2TIMGroupMemberFullInfo>>> {
            override fun onSuccess(result: HashMap<String, List<V2TIMGroupMemberFullInfo>>?) {
                // A missing map or a missing entry for this group becomes an empty list.
                val list = result?.get(groupId).orEmpty()
                if (list.isEmpty()) {
                    mSearchMemberAdapter.setData(null, true)
                    // The list is made visible with no data, so the adapter's empty view tells the
                    // user that nothing matched.
                    binding.rvSearchMember.visibility = View.VISIBLE
                    return
                }
                val beanList: MutableList<ContactItemBean> = ArrayList()
                for (fullInfo in list) {
                    val bean = ContactItemBean()
                    // Each SDK member record is converted to a ContactItemBean so the search
                    // adapter can bind it.
                    bean.covertTIMGroupMemberFullInfo(fullInfo)
                    beanList.add(bean)
                }
                mSearchMemberAdapter.setData(beanList, true)
                binding.rvSearchMember.visibility = View.VISIBLE
            }

            override fun onError(code: Int, desc: String?) {
                mSearchMemberAdapter.setData(null, true)
                binding.rvSearchMember.visibility = View.GONE
            }
        })
    }

    override fun getTitleBar(): TitleBarLayout? {
        // Checks mBinding first, so a call before the binding exists returns null instead of
        // reaching binding.
        return if (mBinding != null) binding.titleBar else null
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Cancelled or failed results from any request are ignored.
        if (resultCode != RESULT_OK) return
        if (requestCode == REQUEST_CODE_DELETE_MEMBER && data != null) {
            // The selection screen returns the chosen user ids under the user_id_select key.
            val userIDList = data.getStringArrayListExtra("user_id_select")
            groupPresenter?.removeGroupMembers(groupInfo?.id, userIDList, object : IUIKitCallback<List<String>>() {
                override fun onSuccess(data: List<String>?) {
                    // Only success reloads the member list; onError is not overridden here, so a
                    // failure leaves the list as it was.
                    binding.rvMemberList.loadMembers(SMALL_PAGE_MEMBER_COUNT)
                }
            })
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // initArgs runs first, so groupId is set before initData hands it to the presenter and the
        // list.
        initArgs()
        initView()
        initData()
    }

    override fun onDestroy() {
        // Disposing here stops debounced text events and editor actions from reaching views after
        // the activity is destroyed.
        searchDisposable?.dispose()
        searchDisposable = null
        editorActionDisposable?.dispose()
        editorActionDisposable = null
        super.onDestroy()
    }

    override fun onWindowInsetsChangedInternal(isKeyboardShown: Boolean, keyboardHeight: Int, statusBarHeight: Int, navigationBarHeight: Int) {
        super.onWindowInsetsChangedInternal(isKeyboardShown, keyboardHeight, statusBarHeight, navigationBarHeight)
        // The cancel button is shown only while the keyboard is up.
        binding.tvCancel.visibility = if (isKeyboardShown) View.VISIBLE else View.GONE
    }

    private companion object {
        /**
         * Page size used for every member-list load on this screen.
         */
        const val SMALL_PAGE_MEMBER_COUNT = 5
        const val REQUEST_CODE_DELETE_MEMBER = 102
    }
}
