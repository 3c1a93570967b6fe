/*
 * Shows a bottom-sheet dialog that loads a reporter's avatar, nickname and gift tally, lets the
 * user pick one of three gift kinds, and sends the chosen gift. The reporter id is read from
 * arguments in onCreate. onViewCreated then wires the click listeners and LiveData observers and
 * starts the load. mGiftType is the state shared by onClick, updateGiftType and sendGift: 0 means
 * nothing is chosen, and 1, 2 and 3 stand for flower, tee and coffee. A send first checks the
 * selection, then the login state, and shows a loading dialog that the send observer dismisses.
 */
package cn.com.jalvimex.biz.core.ui.dialog

import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import cn.com.jalvimex.biz.core.R
import cn.com.jalvimex.biz.core.databinding.ModuleBizDialogReporterGiftBinding
import cn.com.jalvimex.biz.core.nav.Nav
import cn.com.jalvimex.biz.core.network.compatible.APIManager
import cn.com.jalvimex.biz.core.utils.LoadingDialogUtils
import cn.com.jalvimex.biz.core.utils.UserBiz
import cn.com.jalvimex.biz.core.viewmodel.ReporterViewModel
import com.selrovel.core.glide.AppGlideOptions
import com.selrovel.core.ui.dialog.BaseBottomDialogFragment
import com.selrovel.core.glide.GlideApp
import com.selrovel.core.utils.ClickTracker
import com.selrovel.core.utils.ZBToast
import com.selrovel.core.utils.getDimenPixelSize
import com.selrovel.core.utils.setPaddingBottom

/**
 * 记者打赏
 *
 */
class ReporterGiftDialogFragment : BaseBottomDialogFragment(), View.OnClickListener {

    companion object {
        @JvmStatic
        fun newInstance(id: String?) = ReporterGiftDialogFragment().apply {
            arguments = bundleOf(
                "id" to id
            )
        }
    }


    private lateinit var mBinding: ModuleBizDialogReporterGiftBinding
    private val mViewModel by viewModels<ReporterViewModel>()

    /**
     * Stays null when no arguments were set, and is passed unchanged to both view model requests.
     */
    private var mReporterId: String? = null

    /**
     * Holds 0 until the user taps a gift; after that it only moves between 1, 2 and 3, and never
     * returns to 0.
     */
    private var mGiftType = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Reading the arguments here means the id is set before onViewCreated calls initData.
        initArgs()
    }

    private fun initArgs() {
        arguments?.let {
            mReporterId = it.getString("id")
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        mBinding = ModuleBizDialogReporterGiftBinding.inflate(inflater, container, false)
        return mBinding.root
    }

    override fun onStart() {
        super.onStart()
        // The window can be missing if no dialog exists yet, so the insets listener is attached
        // only when a decor view is present.
        val decorView = dialog?.window?.decorView
        if (decorView != null) {
            ViewCompat.setOnApplyWindowInsetsListener(decorView) { _, windowInsets->
                val insets = windowInsets.getInsets(WindowInsetsCompat.Type.navigationBars())
                // The bottom padding is the navigation bar height plus the dp_32 dimension; for
                // example, a 63px bar plus 84px gives 147px.
                setPaddingBottom(mBinding.root, insets.bottom + getDimenPixelSize(R.dimen.dp_32, activity))
                // The insets are returned unconsumed, so later listeners and child views still
                // receive them.
                windowInsets
            }
        }
    }

    override fun getDialogTheme(): Int = R.style.EdgeToEdgeBottomSheetDialog

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // initView registers the observers and the retry listener before initData starts the first
        // request.
        initView()
        initData()
    }

    private fun initData() {
        // The placeholder stays in its loading state until the reporter observer either hides it
        // or shows the error view.
        mBinding.loadPlaceholder.showLoading()
        mViewModel.getReporterGift(mReporterId)
    }

    private fun initView() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            // outlineSpotShadowColor only exists from API 28, so it is set only when the version
            // check passes.
            mBinding.moduleBizCvAvatar.outlineSpotShadowColor = ContextCompat.getColor(requireActivity(), R.color.color_p190c2c63)
        }
        mBinding.moduleBizIvClose.setOnClickListener(this)

        mBinding.moduleBizIvFlower.setOnClickListener(this)
        mBinding.moduleBizTvFlower.setOnClickListener(this)
        // All labels and the confirm button start unselected, which matches an mGiftType of 0.
        mBinding.moduleBizTvFlower.isSelected = false

        mBinding.moduleBizIvTee.setOnClickListener(this)
        mBinding.moduleBizTvTee.setOnClickListener(this)
        mBinding.moduleBizTvTee.isSelected = false

        mBinding.moduleBizIvCoffee.setOnClickListener(this)
        mBinding.moduleBizTvCoffee.setOnClickListener(this)
        mBinding.moduleBizTvCoffee.isSelected = false

        mBinding.moduleBizTvConfirm.setOnClickListener(this)
        mBinding.moduleBizTvConfirm.isSelected = false

        mViewModel.mReporterGiftLiveData.observe(viewLifecycleOwner, Observer {
            // A non-null second element marks a failure. When both elements are null, the
            // placeholder is hidden and the fields are left unchanged.
            if (it.second == null) {
                mBinding.loadPlaceholder.hide()
                val bean = it.first
                if (bean != null) {
                    GlideApp.with(mBinding.moduleBizIvAvatar)
                        .load(bean.account_info?.author_img)
                        .apply(AppGlideOptions.defaultAvatar())
                        .into(mBinding.moduleBizIvAvatar)
                    mBinding.moduleBizTvName.text = bean.account_info?.account_nick_name

                    // Null counts count as zero, and only positive counts appear. For example, 2
                    // flowers, 0 tee and 5 coffee give "已获得2束鲜花·5杯咖啡", while three zeros hide the
                    // line.
                    val flowerNum = bean.flower_nums ?: 0
                    val teaNum = bean.tee_nums ?: 0
                    val coffeeNum = bean.coffe_nums ?: 0
                    val listGiftDesc = mutableListOf<String>()
                    if (flowerNum > 0) {
                        listGiftDesc.add("${flowerNum}束鲜花")
                    }
                    if (teaNum > 0) {
                        listGiftDesc.add("${teaNum}杯奶茶")
                    }
                    if (coffeeNum > 0) {
                        listGiftDesc.add("${coffeeNum}杯咖啡")
                    }
                    if (listGiftDesc.isNotEmpty()) {
                        mBinding.moduleBizTvGiftCount.visibility = View.VISIBLE
                        mBinding.moduleBizTvGiftCount.text = "已获得" + listGiftDesc.joinToString("·")
                    } else {
                        mBinding.moduleBizTvGiftCount.visibility = View.GONE
                    }
                }
            } else {
                mBinding.loadPlaceholder.showError()
            }
        })
        mViewModel.mSendGiftLiveData.observe(viewLifecycleOwner, Observer {
            // The loading dialog is dismissed on both outcomes. A null value means success, which
            // shows a toast and closes the sheet; an error shows its message and keeps the sheet
            // open so the user can retry.
            LoadingDialogUtils.newInstance().dismissLoadingDialog()
            if (it == null) {
                ZBToast.showShortTextToast(activity, "感谢你的喜欢")
                dismissAllowingStateLoss()
            } else {
                ZBToast.showShortTextToast(activity, it.errorMsg)
            }
        })
        mBinding.loadPlaceholder.setOnRetryClickListener {
            // A retry repeats the whole load, including showing the loading state again.
            initData()
        }
    }


    override fun onClick(v: View?) {
        // The fast-click guard drops every quick tap, including taps on close and confirm.
        if (ClickTracker.isFastClick()) return
        when (v) {
            mBinding.moduleBizIvClose -> {
                dismissAllowingStateLoss()
            }
            mBinding.moduleBizIvFlower, mBinding.moduleBizTvFlower -> {
                // Tapping the gift that is already chosen does nothing, so a choice can only be
                // swapped for another one and never cleared.
                if (mGiftType == 1) {
                    return
                }
                mGiftType = 1
                updateGiftType()
            }
            mBinding.moduleBizIvTee, mBinding.moduleBizTvTee -> {
                if (mGiftType == 2) {
                    return
                }
                mGiftType = 2
                updateGiftType()
            }
            mBinding.moduleBizIvCoffee, mBinding.moduleBizTvCoffee -> {
                if (mGiftType == 3) {
                    return
                }
                mGiftType = 3
                updateGiftType()
            }

            mBinding.moduleBizTvConfirm -> {
                sendGift()
            }
        }
    }

    private fun sendGift() {
        // Nothing is sent while no gift is chosen.
        if (mGiftType <= 0) {
            ZBToast.showShortTextToast(activity, "请选择礼物")
            return
        }
        if (!UserBiz.get().isLoginUser) {
            // A guest is sent to the login route and nothing is sent. The selection is kept, so
            // the user can confirm again after signing in.
            Nav.with(activity).to(APIManager.uri(activity, R.string.router_path_login))
            return
        }
        // The send observer is the place that dismisses this loading dialog.
        LoadingDialogUtils.newInstance().showLoading(activity)
        mViewModel.sendGift(mReporterId, mGiftType)
    }


    private fun updateGiftType() {
        // All three items are updated on every change, which removes the stroke from the
        // previously chosen item.
        mBinding.moduleBizIvFlower.foreground = if (mGiftType == 1) {
            ContextCompat.getDrawable(
                requireActivity(),
                R.drawable.module_biz_stroke_r8_w2_main
            )
        } else {
            null
        }
        mBinding.moduleBizTvFlower.isSelected = mGiftType == 1

        mBinding.moduleBizIvTee.foreground = if (mGiftType == 2) {
            ContextCompat.getDrawable(
                requireActivity(),
                R.drawable.module_biz_stroke_r8_w2_main
            )
        } else {
            null
        }
        mBinding.moduleBizTvTee.isSelected = mGiftType == 2

        mBinding.moduleBizIvCoffee.foreground = if (mGiftType == 3) {
            ContextCompat.getDrawable(
                requireActivity(),
                R.drawable.module_biz_stroke_r8_w2_main
            )
        } else {
            null
        }
        mBinding.moduleBizTvCoffee.isSelected = mGiftType == 3

        // Confirm looks active once any gift is chosen, but sendGift still checks mGiftType
        // itself.
        mBinding.moduleBizTvConfirm.isSelected = mGiftType > 0
    }

    /**
     * Tapping outside the sheet does not close it; only the close icon or a successful send does.
     */
    override fun isCanceledOnTouchOutside(): Boolean = false
}
