/*
 * Shows a dialog with an old and a new nickname read from an AINicknameBindInfo in the arguments
 * bundle. Either button reports an analytics event and calls UserViewModel.updateAINickname with a
 * flag and the new nickname. The result comes back through viewModel.nicknameFlow, which the view
 * collects. If the result's third element is null or empty, the code stores the second element as
 * the account nickname, may open the modify screen, and runs the optional callback. Any other
 * result is shown as a toast, and the dialog then dismisses itself either way.
 */
package cn.com.jalvimex.me.fragment

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import cn.com.jalvimex.biz.core.nav.Nav
import cn.com.jalvimex.biz.core.utils.UserBiz
import cn.com.jalvimex.me.R
import cn.com.jalvimex.me.bean.AINicknameBindInfo
import cn.com.jalvimex.me.databinding.ModuleMeDialogAiNicknameBindInfoBinding
import cn.com.jalvimex.me.viewmodel.UserViewModel
import cn.torvavel.news.analytics.Analytics
import com.selrovel.core.utils.ClickTracker
import com.selrovel.core.utils.ZBToast
import kotlinx.coroutines.launch

class AINicknameDialogFragment : DialogFragment, View.OnClickListener {
    private lateinit var mBinding: ModuleMeDialogAiNicknameBindInfoBinding
    private var bindInfo: AINicknameBindInfo? = null
    private val viewModel: UserViewModel by viewModels()
    /**
     * Set only through the one-argument constructor; runs after a result with an empty third
     * element.
     */
    private var callback: (() -> Unit)? = null

    constructor() {

    }

    constructor(callback: (() -> Unit)?) {
        this.callback = callback
    }

    companion object {
        /**
         * @param aiNicknameInfo  昵称信息
         */
        @JvmStatic
        fun newInstance(aiNicknameInfo: AINicknameBindInfo,
                        function: (() -> Unit)? = null
        ): AINicknameDialogFragment =
            AINicknameDialogFragment(function).apply {
                // Stored under the key "data", which initArgs reads back.
                arguments = Bundle().also { arg ->
                    arg.putSerializable("data", aiNicknameInfo)
                }
            }
    }

    private fun initArgs() {
        // From API 33 (TIRAMISU) the typed getSerializable is used, below it an as? cast. A
        // missing or wrong-typed value, or any exception, leaves bindInfo null, so the texts stay
        // empty and a null nickname is sent.
        bindInfo = try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                arguments?.getSerializable("data", AINicknameBindInfo::class.java)
            } else {
                arguments?.getSerializable("data") as? AINicknameBindInfo
            }
        } catch (e: Exception) {
            null
        }
    }

    private fun initView() {
        Analytics.createBuilderWithPageAndTrack("A0100")
            .eventName("昵称弹窗曝光")
            .build().report()
        mBinding.tvOldNickname.text = bindInfo?.old_nick_name
        mBinding.tvNewNickname.text = bindInfo?.nick_name
        mBinding.tvConfirm.setOnClickListener(this)
        mBinding.tvModify.setOnClickListener(this)
        // Tied to the view lifecycle scope, so collection stops when the view is destroyed.
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.nicknameFlow.collect {
                // A null or empty third element is taken as success, with the second element as
                // the nickname; otherwise the second element is the message toasted.
                if (it.third.isNullOrEmpty()) {
                    //替换本地昵称
                    UserBiz.get().account?.nick_name = it.second
                    // When first is false, it also routes to the native user-modify page with
                    // modify_nickname set to true.
                    if (!it.first) {
                        Nav.with(activity).setExtras(Bundle().apply {
                            putBoolean("modify_nickname", true)
                        }).to(getString(R.string.router_path_native_user_modify))
                    }
                    callback?.invoke()
                } else {
                    ZBToast.showShortTextToast(activity, it.second)
                }
                // Runs on success and failure alike; the state-loss variant still dismisses after
                // the fragment state has been saved.
                dismissAllowingStateLoss()
            }
        }
    }

    private fun initWindow() {
        dialog?.apply {
            // Back press and outside touches cannot close the dialog, so it waits for a nickname
            // result.
            setCancelable(false)
            setCanceledOnTouchOutside(false)
            window?.apply {
                setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                // Dims the content behind the dialog to 40 percent.
                setAttributes(attributes.apply { dimAmount = 0.4f })
            }
        }
    }

    override fun onClick(v: View) {
        // Ignores a rapid repeat tap so that one gesture does not send two update requests.
        if (ClickTracker.isFastClick()) return
        if (v == mBinding.tvConfirm) {
            Analytics.createBuilderWithPageAndTrack("830003")
                .eventName("点击我知道了")
                .build().report()
            viewModel.updateAINickname(true, bindInfo?.nick_name)
        } else if (v == mBinding.tvModify) {
            Analytics.createBuilderWithPageAndTrack("830004")
                .eventName("点击我想修改")
                .build().report()
            viewModel.updateAINickname(false, bindInfo?.nick_name)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The style must be set before the dialog is created, which is why this happens in
        // onCreate.
        setStyle(
            DialogFragment.STYLE_NO_FRAME,
            R.style.ZBCommonDialog
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        mBinding = ModuleMeDialogAiNicknameBindInfoBinding.inflate(inflater, container, false)
        return mBinding.root
    }

    override fun onStart() {
        super.onStart()
        // The dialog window exists by onStart, so the layout and dim settings are applied here.
        initWindow()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // initArgs must run first because initView reads bindInfo to fill both nickname texts.
        initArgs()
        initView()
    }
}
