/*
 * Lets the user view and edit a contact phone, service address and remark, then submit them
 * through CommunityViewModel. On create it wires clicks and text watchers, prefills the phone from
 * the user record, and starts a load whose result fills the fields. A load error shows the retry
 * placeholder. The watchers keep phone and address trimmed, and these drive both the confirm
 * button's selected look and submit's checks. Submit shows a loading dialog that the errorEvents
 * collector dismisses before it shows a toast and, on success, finishes.
 */
package com.selrovel.zjxw.detail.ui.community.activity

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View

import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope

import cn.com.jalvimex.biz.core.model.UiState
import cn.com.jalvimex.biz.core.nav.MakeLogin
import cn.com.jalvimex.biz.core.ui.activity.ViewBindingActivity
import cn.com.jalvimex.biz.core.utils.LoadingDialogUtils
import cn.com.jalvimex.biz.core.utils.UserBiz

import com.selrovel.core.utils.ClickTracker
import com.selrovel.core.utils.ZBToast
import com.selrovel.core.utils.dimenPx
import com.selrovel.core.utils.applyBottomInset as setBottomOffset
import com.selrovel.core.utils.applyTopInset as setTopOffset
import com.selrovel.zjxw.detail.databinding.ModuleDetailActivityCommunityAddressBinding
import com.selrovel.zjxw.detail.ui.community.viewmodel.CommunityViewModel

import kotlinx.coroutines.launch

class CommunityAddressActivity : ViewBindingActivity<ModuleDetailActivityCommunityAddressBinding>(),
    MakeLogin, View.OnClickListener {

    /**
     * Trimmed text of the phone and address inputs, set only by the watchers and null until the
     * first text change.
     */
    private var phone: String? = null
    private var address: String? = null

    private val viewModel by viewModels<CommunityViewModel>()

    override fun isEdgeToEdge() = true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initView()
        initData()
    }

    private fun initView() {
        mBinding.tvCancel.setOnClickListener(this)
        mBinding.tvConfirm.setOnClickListener(this)
        // Retry reruns the same load path, so the placeholder returns to its loading state.
        mBinding.loadPlaceholder.setOnRetryClickListener {
            initData()
        }
        // 手机号输入监听
        mBinding.etPhone.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                phone = s?.toString()?.trim()
                updateConfirmState()
            }
        })

        // 地址输入监听
        mBinding.etAddress.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                address = s?.toString()?.trim()
                updateConfirmState()
            }
        })

        // 初始化默认填充手机号
        val userPhone = UserBiz.get().phoneNumber
        if (!userPhone.isNullOrEmpty()) {
            mBinding.etPhone.setText(userPhone)
        }

        // Both collectors run in lifecycleScope, so they stop when the activity is destroyed.
        lifecycleScope.launch {
            viewModel.addressState.collect { state ->
                when (state) {
                    is UiState.Success -> {
                        // 请求成功，隐藏加载占位
                        mBinding.loadPlaceholder.hide()
                        // A success with null data still hides the placeholder but changes no
                        // field; empty server values likewise never clear what the prefill or user
                        // entered.
                        val data = state.data ?: return@collect
                        if (!data.contact_phone.isNullOrEmpty()) {
                            mBinding.etPhone.setText(data.contact_phone)
                        }
                        if (!data.service_address.isNullOrEmpty()) {
                            mBinding.etAddress.setText(data.service_address)
                        }
                        if (!data.remark.isNullOrEmpty()) {
                            mBinding.etRemark.setText(data.remark)
                        }
                    }

                    is UiState.Error -> {
                        // Only the placeholder changes here; its retry listener calls initData
                        // again.
                        mBinding.loadPlaceholder.showError()
                    }

                    else -> {}
                }
            }
        }

        lifecycleScope.launch {
            viewModel.errorEvents.collect { state ->
                LoadingDialogUtils.newInstance().dismissLoadingDialog()
                when (state) {
                    is UiState.Success -> {
                        ZBToast.showShortTextToast(this@CommunityAddressActivity, "提交成功")
                        finish()
                    }

                    is UiState.Error -> {
                        ZBToast.showShortTextToast(
                            this@CommunityAddressActivity,
                            state.exception.errorMsg ?: "提交失败，请稍后重试"
                        )
                    }

                    else -> {}
                }
            }
        }

    }

    /**
     * Checks length and leading character only, not digits. For example, an 11-character value
     * starting with 1 plus any address selects the button, while a 10-character one does not.
     */
    private fun updateConfirmState() {
        mBinding.tvConfirm.isSelected =
            phone?.length == 11 && phone?.startsWith("1") == true && !address.isNullOrEmpty()
    }

    /**
     * Repeats the checks from updateConfirmState, so tapping an unselected confirm shows a toast
     * instead of sending a request. The remark is read directly and may be empty.
     */
    private fun submit() {
        val remark = mBinding.etRemark.text?.toString()?.trim()
        if (!(phone?.length == 11 && phone?.startsWith("1") == true)) {
            ZBToast.showShortTextToast(this, "请输入正确的11位手机号")
            return
        }
        if (address.isNullOrEmpty()) {
            ZBToast.showShortTextToast(this, "请输入联系地址")
            return
        }
        // The errorEvents collector is the only place that dismisses this dialog.
        LoadingDialogUtils.newInstance().showLoading(this)
        viewModel.saveAddress(phone, address, remark)
    }

    private fun initData() {
        //加载中
        mBinding.loadPlaceholder.showLoading()
        viewModel.loadAddressDetail()
    }

    override fun onClick(v: View?) {
        // Taps that ClickTracker reports as too fast are dropped before either button is handled.
        if (ClickTracker.isFastClick()) return
        when {
            v == mBinding.tvCancel -> finish()
            v == mBinding.tvConfirm -> submit()
        }
    }

    override fun onWindowInsetsChanged(
        isKeyboardShown: Boolean,
        keyboardHeight: Int,
        statusBarHeight: Int,
        navigationBarHeight: Int
    ) {
        super.onWindowInsetsChanged(isKeyboardShown, keyboardHeight, statusBarHeight, navigationBarHeight)
        // Because the activity draws edge to edge, the toolbar is offset by the status bar, and
        // the cancel button is offset by the navigation bar plus dp_34.
        mBinding.toolBar.setTopOffset(statusBarHeight)
        mBinding.tvCancel.setBottomOffset(navigationBarHeight + com.selrovel.zjxw.detail.R.dimen.dp_34.dimenPx(this))
    }
}
