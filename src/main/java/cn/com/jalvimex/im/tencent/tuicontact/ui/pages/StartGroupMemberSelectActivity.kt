/*
 * Lets the user pick members of one IM group, either from a full member list driven by
 * ContactPresenter or from a keyword search, and returns the chosen IDs and display names as the
 * activity result. onCreate reads the Intent extras, wires the views, and then loads the list. In
 * mention mode it first queries the user's own role in the group. selectedMembers is the shared
 * state: the adapter for the horizontal strip of selected members is built over that same list.
 * Every selection change from the member list, the search results or the strip goes through it and
 * is mirrored into the other views by id. Search runs from debounced text input or the IME search
 * key, and both subscriptions are disposed in onDestroy.
 */
package cn.com.jalvimex.im.tencent.tuicontact.ui.pages

import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.inputmethod.EditorInfo
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import cn.com.jalvimex.biz.core.ui.activity.ViewBindingActivity
import cn.com.jalvimex.biz.core.utils.LinearSmoothScrollerHelper
import cn.com.jalvimex.biz.core.utils.UserBiz
import cn.com.jalvimex.im.R
import cn.com.jalvimex.im.databinding.PopupStartGroupSelectActivityBinding
import cn.com.jalvimex.im.tencent.tuicontact.bean.ContactItemBean
import cn.com.jalvimex.im.tencent.tuicontact.presenter.ContactPresenter
import cn.com.jalvimex.im.tencent.tuicontact.ui.adapter.SearchGroupMemberAdapter
import cn.com.jalvimex.im.tencent.tuicontact.ui.adapter.SelectGroupMemberAdapter
import cn.com.jalvimex.im.tencent.tuigroup.bean.ExcludeGroupMemberBean
import com.obribex.adapter.divider.ListSpaceDivider
import com.obribex.adapter.page.EmptyPageHolder
import com.jakewharton.rxbinding2.widget.RxTextView
import com.tencent.imsdk.group.GroupMemberInfo
import com.tencent.imsdk.v2.V2TIMGroupMemberFullInfo
import com.tencent.imsdk.v2.V2TIMGroupMemberSearchParam
import com.tencent.imsdk.v2.V2TIMManager
import com.tencent.imsdk.v2.V2TIMValueCallback
import com.tencent.qcloud.tuicore.TUIConfig
import com.tencent.qcloud.tuicore.interfaces.ITitleBarLayout
import com.selrovel.core.utils.ClickTracker
import com.selrovel.core.utils.UIUtils
import com.selrovel.core.utils.ZBToast
import com.selrovel.core.utils.getDimenPixelSize
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit

class StartGroupMemberSelectActivity : ViewBindingActivity<PopupStartGroupSelectActivityBinding>() {

    /**
     * Used for the role query, the member list and the search; search results are looked up by
     * this id, so a null id never shows matches.
     */
    private var groupId: String? = null
    private var title: String? = null
    /**
     * Stays Int.MAX_VALUE (no cap) without a "limit" extra; a value of 1 or less turns on
     * single-select mode, and confirmSelection rejects a selection larger than it.
     */
    private var memberLimit: Int = Int.MAX_VALUE
    private var singleSelectMode: Boolean = false
    /**
     * 0 applies no role filter in search; 1, 2 and 4 keep only members whose role is 400, 300 or
     * 200 respectively. The value is also handed to the member list.
     */
    private var filterType = 0
    private var excludeMemberBean: ExcludeGroupMemberBean? = null
    private var mentionMode: Boolean = false
    private var presenter: ContactPresenter? = null
    private var hasAdminRight = false
    private lateinit var searchMemberAdapter: SearchGroupMemberAdapter
    private lateinit var selectMemberAdapter: SelectGroupMemberAdapter
    /**
     * The strip's horizontal manager, kept so it can be asked for the last visible position and
     * started on a smooth scroll; assigned in initSelectedRecyclerView, so it is only usable after
     * initView.
     */
    private lateinit var layoutManager: LinearLayoutManager
    private var searchDisposable: Disposable? = null
    private var editorActionDisposable: Disposable? = null
    /**
     * The chosen members in pick order. SelectGroupMemberAdapter is constructed over this list, so
     * each change here must be followed by a notify call on selectMemberAdapter.
     */
    private val selectedMembers = mutableListOf<ContactItemBean>()

    /** 从 Intent 中解析展示与过滤参数。*/
    private fun initArgs() {
        // Missing extras fall back to defaults: no limit, filter 0, no exclusions and mention mode
        // off.
        intent?.let {
            groupId = it.getStringExtra("group_id")
            title = it.getStringExtra("title")
            memberLimit = it.getIntExtra("limit", Int.MAX_VALUE)
            // For example, limit 1, and also 0, both give single-select mode.
            singleSelectMode = memberLimit <= 1
            filterType = it.getIntExtra("filter", 0)
            // API 33+ uses the typed overload, while older versions cast with as? so a wrong type
            // yields null. Any exception also yields null, which means nothing is excluded.
            excludeMemberBean = try {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    it.getSerializableExtra("exclude", ExcludeGroupMemberBean::class.java)
                } else {
                    @Suppress("DEPRECATION") it.getSerializableExtra("exclude") as? ExcludeGroupMemberBean
                }
            } catch (e: Exception) {
                null
            }
            mentionMode = it.getBooleanExtra("mention", false)
        }
    }

    /** 初始化选中区、搜索区及各按钮事件，依赖参数已准备完成。*/
    private fun initView() {
        // An empty or missing title leaves the layout's own title in place.
        if (!title.isNullOrEmpty()) {
            mBinding.titleBar.setTitle(title, ITitleBarLayout.Position.MIDDLE)
        }
        initSelectedRecyclerView()
        initSearchRecyclerView()

        mBinding.titleBar.leftIcon.setOnClickListener { finish() }
        mBinding.tvConfirm.setOnClickListener { confirmSelection() }
        // Clearing the text also feeds the text-change stream, which after the debounce calls
        // searchMembers with an empty keyword and hides the results again.
        mBinding.ivClear.setOnClickListener {
            mBinding.etSearch.setText(null)
            mBinding.rvSearchMember.visibility = View.GONE
            searchMemberAdapter.setData(null, true)
        }

        // Behaves like the clear button and also hides the keyboard.
        mBinding.tvCancel.setOnClickListener {
            mBinding.etSearch.setText(null)
            mBinding.rvSearchMember.visibility = View.GONE
            searchMemberAdapter.setData(null, true)
            UIUtils.hideKeyboard(mBinding.etSearch)
        }

        // skip(1) drops the current text that textChanges emits on subscription, so no search runs
        // when the page opens. With the debounce, typing "abc" quickly runs one search 500 ms
        // after the last keystroke. Results are observed on the main thread because searchMembers
        // touches views.
        searchDisposable = RxTextView.textChanges(mBinding.etSearch)
            .skip(1)
            .debounce(500, TimeUnit.MILLISECONDS)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { searchMembers() }

        mBinding.etSearch.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                mBinding.ivClear.visibility = if (s.isNullOrEmpty()) View.GONE else View.VISIBLE
            }
        })

        // Only the IME search action triggers an immediate search, without waiting for the
        // debounce.
        editorActionDisposable = RxTextView.editorActions(mBinding.etSearch).subscribe {
            if (it == EditorInfo.IME_ACTION_SEARCH) {
                UIUtils.hideKeyboard(mBinding.etSearch)
                searchMembers()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The order matters: title is read in initArgs before initView uses it, and the adapters
        // created in initView must exist before initData can route selections into
        // updateSelectedMembers.
        initArgs()
        initView()

        loadRoleThenInit()
    }

    /**
     * @ 模式下先查询自己在群内的角色，群主或管理员可选择“@所有人”；查询失败时直接加载列表。
     */
    fun loadRoleThenInit() {
        // Outside mention mode no role query is made, and the list loads at once with
        // hasAdminRight false.
        if (!mentionMode) {
            initData()
            return
        }
        val currentGroupId = groupId
        val selfId = UserBiz.get().accountID
        // Queries only the user's own account. On success it caches the user's own name card via
        // TUIConfig and sets hasAdminRight for the owner or administrator role. On error the list
        // still loads, without the "@all" option.
        V2TIMManager.getGroupManager()
            .getGroupMembersInfo(currentGroupId, listOf(selfId), object : V2TIMValueCallback<List<V2TIMGroupMemberFullInfo>?> {
                override fun onSuccess(list: List<V2TIMGroupMemberFullInfo>?) {
                    // A null or empty result gives null here, so hasAdminRight ends up false.
                    val selfInfo = list?.takeIf { it.isNotEmpty() }?.firstOrNull()
                    selfInfo?.let {
                        TUIConfig.setGroupNameCard(groupId, it.nameCard)
                    }
                    hasAdminRight = selfInfo != null &&
                            (selfInfo.role == GroupMemberInfo.MEMBER_ROLE_OWNER
                                    || selfInfo.role == GroupMemberInfo.MEMBER_ROLE_ADMINISTRATOR)
                    initData()
                }

                override fun onError(code: Int, desc: String?) {
                    initData()
                }
            })
    }

    /** 初始化成员列表；群主或管理员点击第 0 项即选择“@所有人”。*/
    private fun initData() {
        // A new presenter is created on each call, and the admin flag is set on it before it is
        // wired to the list and the list is loaded.
        presenter = ContactPresenter()
        presenter?.init()
        presenter?.setIsGroupAdmin(hasAdminRight)

        mBinding.rvMemberList.setPresenter(presenter)
        mBinding.rvMemberList.setExcludeGroupMemberBean(excludeMemberBean)
        mBinding.rvMemberList.setFilter(filterType)
        mBinding.rvMemberList.setSingleSelectMode(singleSelectMode)
        presenter?.setContactListView(mBinding.rvMemberList)
        mBinding.rvMemberList.setGroupId(groupId)

        mBinding.rvMemberList.loadDataSource(5)

        // Only owners and administrators get this click listener. Position 0 returns a single
        // entry, the localized at_all name with a fixed id, and finishes without the limit check;
        // other positions are ignored here.
        if (hasAdminRight) {
            mBinding.rvMemberList.setOnItemClickListener { position, _ ->
                if (position != 0) {
                    return@setOnItemClickListener
                }
                val intent = Intent().apply {
                    putStringArrayListExtra("user_namecard_select", arrayListOf(getString(R.string.at_all)))
                    putStringArrayListExtra("user_id_select", arrayListOf("__kImSDK_MesssageAtALL__"))
                }
                setResult(RESULT_OK, intent)
                finish()
            }
        }

        // Check changes in the main list go through the same path as taps in the search results.
        mBinding.rvMemberList.setOnSelectChangeListener { item ->
            updateSelectedMembers(item)
        }
    }

    /**
     * 按成员的选中状态同步已选列表与底部栏显示；单选模式下只保留当前一项。
     */
    fun updateSelectedMembers(item: ContactItemBean) {
        // In single-select mode the list is cleared and holds at most this item. For example, with
        // A chosen, selecting B gives [B], and deselecting B gives [].
        if (singleSelectMode) {
            selectedMembers.clear()
            if (item.isSelected) {
                selectedMembers.add(item)
            }
            selectMemberAdapter.notifyDataSetChanged()
        } else {
            // The new pick is appended at the end. The strip scroll is posted so it runs after the
            // inserted chip is laid out.
            if (item.isSelected) {
                selectedMembers.add(item)
                selectMemberAdapter.notifyItemInserted(selectedMembers.size - 1)
                selectMemberAdapter.notifyItemRangeChanged(selectedMembers.size - 1, 1)
                mBinding.rvSelectedMember.post { scrollToLastSelected() }
            } else {
                // Matched by id, not by reference, because search results are separate
                // ContactItemBean objects for the same member. An id that is not in the list
                // changes nothing.
                val index = selectedMembers.indexOfFirst { it.id == item.id }
                if (index >= 0) {
                    selectedMembers.removeAt(index)
                    selectMemberAdapter.notifyItemRemoved(index)
                    // Rebinds the chips that shifted left. For example, removing index 1 from
                    // three items leaves size 2 and rebinds the range (1, 1).
                    selectMemberAdapter.notifyItemRangeChanged(index, selectedMembers.size - index)
                }
            }
        }
        // The strip, confirm button, divider and mask are shown together only while at least one
        // member is selected.
        if (selectedMembers.isNotEmpty()) {
            mBinding.rvSelectedMember.visibility = View.VISIBLE
            mBinding.tvConfirm.visibility = View.VISIBLE
            mBinding.bottomDivider.visibility = View.VISIBLE
            mBinding.viewMask.visibility = View.VISIBLE
        } else {
            mBinding.rvSelectedMember.visibility = View.GONE
            mBinding.tvConfirm.visibility = View.GONE
            mBinding.bottomDivider.visibility = View.GONE
            mBinding.viewMask.visibility = View.GONE
        }
    }

    private fun initSelectedRecyclerView() {
        mBinding.rvSelectedMember.layoutManager = LinearLayoutManager(this, RecyclerView.HORIZONTAL, false).also {
            layoutManager = it
        }
        mBinding.rvSelectedMember.addItemDecoration(
            ListSpaceDivider.Builder()
                .setSpacing(R.dimen.dp_12.getDimenPixelSize(this))
                .build()
        )
        selectMemberAdapter = SelectGroupMemberAdapter(selectedMembers)
        // Tapping a chip removes it. Fast repeat clicks and stale positions are ignored. The same
        // id is then unchecked in the current search results and in the main list, and the bottom
        // bar visibility is updated. updateSelectedMembers is not called because the list has
        // already been changed here.
        selectMemberAdapter.setOnItemClickListener { view, position ->
            if (ClickTracker.isFastClick()) return@setOnItemClickListener
            val removedItem = selectedMembers.getOrNull(position) ?: return@setOnItemClickListener
            selectedMembers.removeAt(position)
            selectMemberAdapter.notifyItemRemoved(position)
            selectMemberAdapter.notifyItemRangeChanged(position, selectedMembers.size - position)
            searchMemberAdapter.getData()?.let { data ->
                val searchIndex = data.indexOfFirst { it.id == removedItem.id }
                if (searchIndex >= 0) {
                    data.getOrNull(searchIndex)?.isSelected = false
                    searchMemberAdapter.notifyItemChanged(searchIndex)
                }
            }
            mBinding.rvMemberList.syncSelectedState(selectedMembers, removedItem.id, false)
            if (selectedMembers.isNotEmpty()) {
                mBinding.rvSelectedMember.visibility = View.VISIBLE
                mBinding.tvConfirm.visibility = View.VISIBLE
                mBinding.bottomDivider.visibility = View.VISIBLE
                mBinding.viewMask.visibility = View.VISIBLE
            } else {
                mBinding.rvSelectedMember.visibility = View.GONE
                mBinding.tvConfirm.visibility = View.GONE
                mBinding.bottomDivider.visibility = View.GONE
                mBinding.viewMask.visibility = View.GONE
            }
        }
        mBinding.rvSelectedMember.adapter = selectMemberAdapter

        // When scrolling stops, the mask is hidden (alpha 0) only if the last chip is fully
        // visible. For example, with 5 chips and index 4 fully visible, alpha is 0; otherwise it
        // is 1.
        mBinding.rvSelectedMember.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    val lastVisibleItemPosition = layoutManager.findLastCompletelyVisibleItemPosition()
                    mBinding.viewMask.alpha = if (lastVisibleItemPosition == layoutManager.itemCount - 1) 0f else 1f
                }
            }
        })
    }

    private fun scrollToLastSelected() {
        // With no chips, last is -1 and nothing scrolls.
        val last = selectMemberAdapter.itemCount - 1
        if (last < 0) {
            return
        }
        layoutManager.startSmoothScroll(
            LinearSmoothScrollerHelper(this).apply {
                targetPosition = last
            }
        )
    }

    private fun initSearchRecyclerView() {
        mBinding.rvSearchMember.layoutManager = LinearLayoutManager(this)
        mBinding.rvSearchMember.addItemDecoration(
            ListSpaceDivider.Builder()
                .setSpacing(R.dimen.dp_0_5.getDimenPixelSize(this))
                .setColor(this.getColor(R.color.color_d8d8d8))
                .setStartOffset(R.dimen.dp_20.getDimenPixelSize(this))
                .setEndOffset(R.dimen.dp_20.getDimenPixelSize(this))
                .build()
        )
        // Starts with an empty list and shows the empty-page view whenever results are empty.
        searchMemberAdapter = SearchGroupMemberAdapter(emptyList(), true).apply {
            val args = EmptyPageHolder.ArgsBuilder.create()
                .withIconRes(R.mipmap.module_biz_ic_empty_circle)
                .withContent("暂无相关内容")
            setEmptyView(EmptyPageHolder(mBinding.rvSearchMember, args).itemView)
        }
        // Toggles the tapped result. In single-select mode, selecting first unchecks the first
        // other checked result. The change then updates selectedMembers and the strip, and is
        // synced into the main list by id.
        searchMemberAdapter.setOnItemClickListener { view, position ->
            if (ClickTracker.isFastClick()) return@setOnItemClickListener
            val item = searchMemberAdapter.getData(position)
            val select = !item.isSelected
            if (singleSelectMode && select) {
                val data = searchMemberAdapter.getData()
                if (data != null) {
                    for ((i, contactItem) in data.withIndex()) {
                        if (contactItem.isSelected) {
                            contactItem.isSelected = false
                            searchMemberAdapter.notifyItemChanged(i)
                            break
                        }
                    }
                }
            }
            item.isSelected = select
            searchMemberAdapter.notifyItemChanged(position)
            updateSelectedMembers(item)
            mBinding.rvMemberList.syncSelectedState(selectedMembers, item.id, select)
        }
        mBinding.rvSearchMember.adapter = searchMemberAdapter
    }

    /** 按关键字搜索群成员，并按 filter 与排除条件过滤结果。*/
    private fun searchMembers() {

        // A blank or whitespace-only keyword hides the results without calling the SDK.
        val keyword = mBinding.etSearch.text.toString().trim()
        if (keyword.isEmpty()) {
            mBinding.rvSearchMember.visibility = View.GONE
            searchMemberAdapter.setData(null, true)
            return
        }
        // Matches the single keyword against nickname, name card and remark, only within this
        // group.
        val searchParam = V2TIMGroupMemberSearchParam()

        val keywordList: MutableList<String> = ArrayList<String>()
        keywordList.add(keyword)

        searchParam.keywordList = keywordList

        val groupIDList: MutableList<String?> = ArrayList<String?>()
        groupIDList.add(groupId)
        searchParam.groupIDList = groupIDList
        searchParam.setSearchMemberNickName(true)
        searchParam.setSearchMemberNameCard(true)
        searchParam.setSearchMemberRemark(true)
        V2TIMManager.getGroupManager().searchGroupMembers(searchParam, object : V2TIMValueCallback<HashMap<String, MutableList<V2TIMGroupMemberFullInfo>>?> {

            override fun onSuccess(s: HashMap<String, MutableList<V2TIMGroupMemberFullInfo>>?) {

                // A null or empty map, or no entry for this group, shows the results list with an
                // empty adapter so the empty-page view appears.
                if (s.isNullOrEmpty()) {
                    searchMemberAdapter.setData(null, true)
                    mBinding.rvSearchMember.visibility = View.VISIBLE
                    return
                }
                val rawMembers = groupId?.let { s[it] }
                if (rawMembers.isNullOrEmpty()) {
                    searchMemberAdapter.setData(null, true)
                    mBinding.rvSearchMember.visibility = View.VISIBLE
                } else {
                    val searchMembers: MutableList<ContactItemBean> = ArrayList<ContactItemBean>()
                    // Each check uses return@forEach, which skips only the current member and
                    // moves on to the next one.
                    rawMembers.forEach { it ->

                        // 角色：400 群主，300 管理员
                        if ((filterType == 1 && it.role != 400)
                            || (filterType == 2 && it.role != 300)
                            || (filterType == 4 && it.role != 200)
                        ) {
                            return@forEach
                        }

                        if (excludeMemberBean?.isExcludeOwner == true && it.role == 400) {
                            return@forEach
                        }

                        if (excludeMemberBean?.isExcludeAdmin == true && it.role == 300) {
                            return@forEach
                        }

                        // The current user is recognised by comparing the user ID with the
                        // logged-in account ID.
                        if (excludeMemberBean?.isExcludeMe == true && it.userID == UserBiz.get().accountID) {
                            return@forEach
                        }

                        // A member counts as muted while muteUntil is later than the SDK's server
                        // time.
                        if (excludeMemberBean?.isExcludeMute == true && it.muteUntil > V2TIMManager.getInstance().serverTime) {
                            return@forEach
                        }

                        val item = ContactItemBean()
                        item.covertTIMGroupMemberFullInfo(it)
                        // Restores the checked state from selectedMembers by id, so earlier picks
                        // appear checked in fresh results.
                        item.isSelected = selectedMembers.any { bean -> bean.id == item.id }
                        searchMembers.add(item)
                    }
                    searchMemberAdapter.setData(searchMembers, true)
                    mBinding.rvSearchMember.visibility = View.VISIBLE
                }
            }

            // On error the results show as empty, and the SDK description is toasted when present.
            override fun onError(code: Int, desc: String?) {
                searchMemberAdapter.setData(null, true)
                mBinding.rvSearchMember.visibility = View.VISIBLE
                if (!desc.isNullOrEmpty()) {
                    ZBToast.showShortTextToast(this@StartGroupMemberSelectActivity, desc)
                }
            }
        })
    }

    private fun confirmSelection() {
        if (ClickTracker.isFastClick()) return
        // For example, a limit of 3 with 4 selected shows the limit in a toast and keeps the page
        // open.
        if (selectedMembers.size > memberLimit) {
            ZBToast.showShortTextToast(this, getString(R.string.contact_over_limit_tip, memberLimit))
            return
        }

        // IDs and names are in selection order, at matching indexes. putExtras copies all incoming
        // extras into the result, so the caller also gets back its own arguments such as group_id.
        val intent = Intent().apply {
            val ids = selectedMembers.map { it.id }
            val names = selectedMembers.map { it.displayName }
            putStringArrayListExtra("user_id_select", ArrayList(ids))
            putStringArrayListExtra("user_namecard_select", ArrayList(names))
            putExtras(getIntent())
        }
        setResult(RESULT_OK, intent)
        finish()
    }

    override fun onWindowInsetsChangedInternal(
        isKeyboardShown: Boolean,
        keyboardHeight: Int,
        statusBarHeight: Int,
        navigationBarHeight: Int
    ) {
        super.onWindowInsetsChangedInternal(isKeyboardShown, keyboardHeight, statusBarHeight, navigationBarHeight)

        // The cancel button is visible only while the soft keyboard is shown.
        mBinding.tvCancel.visibility = if (isKeyboardShown) View.VISIBLE else View.GONE
    }
    override fun onDestroy() {
        // Both Rx subscriptions hold the search field and this activity, so they are disposed
        // before super.onDestroy.
        searchDisposable?.dispose()
        searchDisposable = null
        editorActionDisposable?.dispose()
        editorActionDisposable = null
        super.onDestroy()
    }
}
