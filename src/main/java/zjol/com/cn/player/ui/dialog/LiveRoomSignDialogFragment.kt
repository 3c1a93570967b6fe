/*
 * Shows a bottom dialog where the user signs in to or out of a live room. The room id goes from
 * the constructor into the arguments, is read in onCreate and set as the view model's signId. The
 * view then builds a two-page pager of sign-in and sign-out lists and observes the view model's
 * LiveData: the sign status sets the button's label and whether it is enabled, the list sizes set
 * the tab titles, and each result closes the loading dialog and shows a toast. A button click
 * shows the loading dialog and calls submitSign, asking for confirmation first when the user is
 * already signed in.
 */
package zjol.com.cn.player.ui.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels

import com.selrovel.core.ui.dialog.BaseBottomDialogFragment
import cn.com.jalvimex.biz.core.utils.LoadingDialogUtils

import com.selrovel.core.ui.dialog.ZBDialog
import com.selrovel.core.utils.ClickTracker
import com.selrovel.core.utils.ZBToast

import zjol.com.cn.player.databinding.ModulePlayerDialogLiveRoomSignBinding
import zjol.com.cn.player.ui.adapter.LiveSignPagerAdapter
import zjol.com.cn.player.ui.fragment.LiveRoomSignListFragment
import zjol.com.cn.player.viewmodel.LiveRoomSignViewModel

/**
 * 签到弹窗
 */
class LiveRoomSignDialogFragment : BaseBottomDialogFragment, View.OnClickListener {

    private lateinit var mBinding: ModulePlayerDialogLiveRoomSignBinding

    private val viewModel by viewModels<LiveRoomSignViewModel>()

    constructor()

    /**
     * The id is kept in the arguments Bundle so it survives when the system recreates the fragment
     * through the no-arg constructor.
     */
    constructor(liveRoomId: Long) : this() {
        arguments = Bundle().apply {
            putLong("id", liveRoomId)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initArgs()
    }

    private fun initArgs() {
        // The value is null only when there are no arguments; if arguments exist but lack the key,
        // getLong gives 0.
        viewModel.signId = arguments?.getLong("id")
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        mBinding = ModulePlayerDialogLiveRoomSignBinding.inflate(inflater, container, false)
        return mBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
    }

    private fun initView() {
        // The list pages use types 1 and 2 in the same order as the titles, so the title observers
        // below can address them as tab indexes 0 and 1.
        mBinding.viewPager.adapter = LiveSignPagerAdapter(
            childFragmentManager,
            listOf(
                LiveRoomSignListFragment.newInstance(1),
                LiveRoomSignListFragment.newInstance(2)
            ),
            listOf("签到", "签退")
        )
        mBinding.tabLayout.setViewPager(mBinding.viewPager)

        // 签到状态
        viewModel.signCountLiveData.observe(viewLifecycleOwner) {
            mBinding.tvSign.isVisible = true
            // Status 1 means signed in, so the button offers sign-out; status 2 means signed out,
            // so the button is disabled; any other value, including null, offers sign-in.
            when (it) {
                1 -> {
                    mBinding.tvSign.isEnabled = true
                    mBinding.tvSign.text = "签退"
                }
                2 -> {
                    mBinding.tvSign.isEnabled = false
                    mBinding.tvSign.text = "已签退"
                }
                else -> {
                    mBinding.tvSign.isEnabled = true
                    mBinding.tvSign.text = "签到"
                }
            }
        }
        // 签到人数
        viewModel.signInListLiveData.observe(viewLifecycleOwner) {
            // With a list of 3 the title gets a count of 3 appended in full-width brackets; a null
            // or empty list gives the plain title.
            mBinding.tabLayout.setTabTitle(0, "签到".plus(if ((it?.size ?: 0) > 0) "（${it?.size ?: 0}）" else ""))
        }
        // 签退人数
        viewModel.signOutListLiveData.observe(viewLifecycleOwner) {
            mBinding.tabLayout.setTabTitle(1, "签退".plus(if ((it?.size ?: 0) > 0) "（${it?.size ?: 0}）" else ""))
        }
        // 签到与签退反馈
        viewModel.signResultLiveData.observe(viewLifecycleOwner) {
            // This dismisses the loading dialog shown in onClick for every result, success or not;
            // the toast text is the second element of the pair.
            LoadingDialogUtils.newInstance().dismissLoadingDialog()
            ZBToast.showShortTextToast(activity, it.second)
        }
        mBinding.tvSign.setOnClickListener(this)
        // The status load runs only after all observers are attached, so its first value updates
        // the button.
        viewModel.loadSignStatus()
    }

    override fun onClick(v: View?) {
        if (ClickTracker.isFastClick()) return
        if (v == mBinding.tvSign) {
            // 签到
            if (viewModel.signCountLiveData.value != 1) {
                LoadingDialogUtils.newInstance().showLoading(activity)
                viewModel.submitSign()
            } else {
                // 签退
                ZBDialog.Builder(activity)
                    .setTitle("确认签退吗？")
                    .setMessage("签退后无法再次签退")
                    .setRightClickListener {
                        // The loading dialog appears only after the user confirms.
                        LoadingDialogUtils.newInstance().showLoading(activity)
                        viewModel.submitSign()
                    }
                    .create()
                    .show()
            }
        }
    }
}
