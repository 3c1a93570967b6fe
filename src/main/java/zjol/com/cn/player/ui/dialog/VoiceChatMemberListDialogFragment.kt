/*
 * Shows a bottom-sheet dialog listing the members of a voice chat group and lets the current user
 * withdraw a pending request. The secondary constructor packs its inputs into the fragment
 * arguments. onCreate copies them into the view model, and onViewCreated starts observing the
 * member LiveData before asking the view model to load. Each result drives the placeholder into
 * its error, empty or hidden state. A non-empty result fills the list, plus a header row for the
 * current account when it has a pending request.
 */
package zjol.com.cn.player.ui.dialog

import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import cn.com.jalvimex.biz.core.model.UserInfoBean
import com.selrovel.core.ui.dialog.BaseBottomDialogFragment
import cn.com.jalvimex.biz.core.utils.FormatUtils
import cn.com.jalvimex.biz.core.utils.UserBiz
import com.obribex.adapter.divider.ListSpaceDivider
import com.selrovel.core.glide.AppGlideOptions
import com.selrovel.core.glide.GlideApp
import com.selrovel.core.utils.ClickTracker
import com.selrovel.core.utils.getDimenPixelSize
import zjol.com.cn.player.R
import zjol.com.cn.player.databinding.ModulePlayerDialogLiveGroupMemberListBinding
import zjol.com.cn.player.ui.adapter.LiveGroupMemberAdapter
import zjol.com.cn.player.viewmodel.LiveRoomGroupModel

/**
 * The no-argument constructor lets the framework recreate the fragment. Only values stored in
 * arguments come back after recreation, so cancelCallback is then null and the cancel button only
 * dismisses.
 */
class VoiceChatMemberListDialogFragment() :
    BaseBottomDialogFragment(),
    View.OnClickListener {

    /**
     * Scoped to this fragment, it holds the parsed arguments and supplies memberListLiveData.
     */
    private val viewModel: LiveRoomGroupModel by viewModels()

    /**
     * Set in onCreateView; touching it earlier throws because it is lateinit.
     */
    private lateinit var mBinding: ModulePlayerDialogLiveGroupMemberListBinding

    /**
     * Run by onClick just before the dialog dismisses itself.
     */
    var cancelCallback: (() -> Unit)? = null

    constructor(
        groupId: String? = null,
        voiceChatUserId: String? = null,
        applyVoiceChatList: List<UserInfoBean>? = null,
        realNameUserList: List<UserInfoBean>? = null,
        streamerUserId: String? = null,
        liveRoomType: Int,
        callback: () -> Unit
    ) : this() {
        this.cancelCallback = callback
        // Null or empty strings and lists are left out, so initArgs reads them back as null. The
        // keys must match the ones read there.
        arguments = Bundle().apply {
            if (!groupId.isNullOrEmpty()) {
                putString("group_id", groupId)
            }
            if (!voiceChatUserId.isNullOrEmpty()) {
                putString("id", voiceChatUserId)
            }
            if (!applyVoiceChatList.isNullOrEmpty()) {
                // Lists are copied into ArrayList because putSerializable needs a Serializable
                // value.
                putSerializable("data", ArrayList(applyVoiceChatList))
            }
            if (!realNameUserList.isNullOrEmpty()) {
                putSerializable("user", ArrayList(realNameUserList))
            }
            if (!streamerUserId.isNullOrEmpty()) {
                putString("streamer", streamerUserId)
            }
            // Always stored; a value of 1 switches the labels to hand-raise wording.
            putInt("type", liveRoomType)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        mBinding = ModulePlayerDialogLiveGroupMemberListBinding.inflate(inflater, container, false)
        return mBinding.root
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs before the view exists, so groupId is already set when initData checks it.
        initArgs()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
        initData()
    }

    /**
     * 成员列表变化通知
     * @param pair 成员列表变化
     */
    private fun onMembersChanged(pair: Pair<List<UserInfoBean>?, Int>?) {
        // A null pair means the load failed. A pair whose list is null or empty shows the empty
        // state instead.
        if (pair != null) {
            mBinding.let {
                if (pair.first != null && (pair.first?.isNotEmpty() == true)) {
                    mBinding.loadPlaceholder.hide()
                    showApplyList(pair.first!!, pair.second)
                } else {
                    //显示空布局
                    mBinding.loadPlaceholder.showEmpty()
                }
            }
        } else {
            //显示错误
            mBinding.loadPlaceholder.showError()
        }
    }

    /**
     * 重新加载
     */
    private fun onRetryLoad() {
        // Goes back through initData, so the groupId check and the loading state repeat.
        initData()
    }

    /**
     * 参数初始化
     */
    private fun initArgs() {
        arguments?.let {
            viewModel.apply {
                groupId = it.getString("group_id")
                voiceChatUserId = it.getString("id")
                selfUserId = it.getString("streamer")
                liveRoomType = it.getInt("type")

                // From API 33 the typed getSerializable is used, and older versions use the
                // untyped call. Any exception or wrong type leaves applyList null.
                applyList = try {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                        it.getSerializable("data", ArrayList::class.java) as? ArrayList<UserInfoBean>
                    } else {
                        it.getSerializable("data") as? ArrayList<UserInfoBean>
                    }
                } catch (_: Exception) {
                    null
                }

                // Same pattern as applyList, read from the "user" key.
                liveRealNameList = try {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                        it.getSerializable("user", ArrayList::class.java) as? ArrayList<UserInfoBean>
                    } else {
                        it.getSerializable("user") as? ArrayList<UserInfoBean>
                    }
                } catch (_: Exception) {
                    null
                }
            }
        }
    }

    /**
     * 数据初始化
     */
    private fun initData() {
        // Without a group id nothing can be loaded, so the dialog closes itself. The state-loss
        // variant still works after state has been saved.
        if (viewModel.groupId.isNullOrEmpty()) {
            dismissAllowingStateLoss()
            return
        }
        mBinding.loadPlaceholder.showLoading()
        viewModel.loadGroupMembers()
    }

    /**
     * 视图初始化
     */
    private fun initView() {
        viewModel.memberListLiveData.observe(viewLifecycleOwner) {
            onMembersChanged(it)
        }
        mBinding.loadPlaceholder.setOnRetryClickListener {
            onRetryLoad()
        }
        mBinding.tvCancelApply.setOnClickListener(this)
    }

    override fun onClick(v: View?) {
        // Clicks that ClickTracker reports as too quick are ignored.
        if (!ClickTracker.isFastClick()) {
            if (v == mBinding.tvCancelApply) {
                cancelCallback?.invoke()
                dismissAllowingStateLoss()
            }
        }
    }

    /**
     * 展示申请列表
     * @param data 成员列表
     * @param count 成员数量
     */
    fun showApplyList(data: List<UserInfoBean>, count: Int) {

        // The count comes from the pair's second value, not from data.size.
        mBinding.tvCount.text = count.toString()

        //组合布局
        val self = data.firstOrNull {
            // Matches the logged-in account by account_id; only the first match is used.
            it.account_id == UserBiz.get().getAccountID()
        }
        // If self is null, null == false is false, so the header stays hidden. For example,
        // apply_time 0 (never applied) or isVoice_chat true (already chatting) also hides it.
        if (self?.isVoice_chat == false && (self.apply_time > 0)) {
            mBinding.group.visibility = View.VISIBLE

            GlideApp.with(mBinding.ivAvatar)
                .load(self.image_url).apply(AppGlideOptions.defaultAvatar()).into(mBinding.ivAvatar)
            mBinding.tvName.text = self.nick_name
            mBinding.tvCancelApply.visibility = View.VISIBLE
            mBinding.tvCancelApply.text =
                if (viewModel.liveRoomType == 1) {
                    "取消举手"
                } else {
                    "撤回申请"
                }
            mBinding.tvSortNumber.visibility = View.VISIBLE
            mBinding.tvSortNumber.text = "${self.sort_number}"
            // The voice chat icon is hidden because this branch only runs for a user not yet
            // chatting.
            mBinding.ivVoiceChat.visibility = View.GONE

            mBinding.tvTime.visibility = View.VISIBLE
            mBinding.tvApply.visibility = View.VISIBLE
            mBinding.tvApply.text = if (viewModel.liveRoomType == 1) {
                "已举手"
            } else {
                "已申请"
            }

            mBinding.tvTime.setTextColor(
                ContextCompat.getColor(requireActivity(), R.color.color_999999)
            )

            val time = self.apply_time

            // FormatUtils formats the raw apply_time for display.
            mBinding.tvTime.text = FormatUtils.getCommonTime(requireActivity(), time)
        } else {
            // The cancel button is hidden whenever the header is, so onClick cannot fire without a
            // pending request.
            mBinding.tvCancelApply.visibility = View.GONE
            mBinding.group.visibility = View.GONE
        }

        // Sets a linear layout, a spacing divider sized from dp_8, and a fresh adapter over data
        // each time a result arrives.
        mBinding.rvApplyList.apply {
            layoutManager = LinearLayoutManager(activity)
            addItemDecoration(
                ListSpaceDivider.Builder().setSpacing(getDimenPixelSize(R.dimen.dp_8, activity))
                    .build()
            )
            adapter = LiveGroupMemberAdapter(data)
        }
    }
}
