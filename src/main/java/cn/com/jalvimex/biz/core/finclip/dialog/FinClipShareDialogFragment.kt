/*
 * Shows a bottom sheet of share targets and reports the user's pick to a caller-supplied callback
 * as a SHARE_MEDIA value. onCreateView inflates the binding, and onViewCreated then checks which
 * client packages are installed, swaps in greyed icons for missing ones and makes this fragment
 * the click listener of every row, so clicks depend on both having run. In onClick, a row whose
 * required client is missing shows a toast and keeps the dialog open; every other row passes its
 * value to the callback and dismisses.
 */
package cn.com.jalvimex.biz.core.finclip.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import cn.com.jalvimex.biz.core.R
import cn.com.jalvimex.biz.core.databinding.ModuleBizDialogFinClipShareBinding
import com.selrovel.core.ui.dialog.BaseBottomDialogFragment

import com.umeng.socialize.bean.SHARE_MEDIA
import com.selrovel.core.utils.AppUtils
import com.selrovel.core.utils.ClickTracker
import com.selrovel.core.utils.ZBToast

class FinClipShareDialogFragment() : BaseBottomDialogFragment(), View.OnClickListener {

    /**
     * Set only by the secondary constructor; when null, picking a row just dismisses the dialog.
     */
    private var mCallback: ((SHARE_MEDIA) -> Unit)? = null
    private lateinit var mBinding: ModuleBizDialogFinClipShareBinding

    /**
     * Each of these three flags is false until onViewCreated sets it, so the gates in onClick read
     * the install state found when the view was built.
     */
    private var isInstallWechat: Boolean = false
    private var isInstallDingTalk: Boolean = false
    private var isInstallQQ: Boolean = false

    constructor(callback: ((SHARE_MEDIA) -> Unit)?) : this() {
        mCallback = callback
    }

    override fun onClick(v: View?) {
        //快速点击
        if (ClickTracker.isFastClick()) return
        // Matches the clicked view against the binding's rows by equality; a view not listed here
        // is ignored.
        when (v) {
            mBinding.llWechat -> {
                // The llWechat and llWechatCircle rows share isInstallWechat, as llQq and llQqZone
                // share isInstallQQ; the Sina, friend and group rows have no gate.
                if (isInstallWechat) {
                    mCallback?.invoke(SHARE_MEDIA.WEIXIN)
                    dismissAllowingStateLoss()
                } else {
                    ZBToast.showShortTextToast(
                        activity,
                        getString(R.string.module_biz_wechat_client_not_installed)
                    )
                }
            }
            mBinding.llWechatCircle -> {
                if (isInstallWechat) {
                    mCallback?.invoke(SHARE_MEDIA.WEIXIN_CIRCLE)
                    dismissAllowingStateLoss()
                } else {
                    ZBToast.showShortTextToast(
                        activity,
                        getString(R.string.module_biz_wechat_client_not_installed)
                    )
                }
            }
            //好友
            mBinding.llShareFriend -> {
                // The callback receives SHARE_MEDIA.VKONTAKTE for the friend row and
                // SHARE_MEDIA.DROPBOX for the group row below; a caller tells these rows apart
                // only by those values.
                mCallback?.invoke(SHARE_MEDIA.VKONTAKTE)
                dismissAllowingStateLoss()
            }
            //群
            mBinding.llShareGroup -> {
                mCallback?.invoke(SHARE_MEDIA.DROPBOX)
                dismissAllowingStateLoss()
            }
            mBinding.llSina -> {
                mCallback?.invoke(SHARE_MEDIA.SINA)
                dismissAllowingStateLoss()
            }
            mBinding.llDingTalk -> {
                if (isInstallDingTalk) {
                    mCallback?.invoke(SHARE_MEDIA.DINGTALK)
                    dismissAllowingStateLoss()
                } else {
                    ZBToast.showShortTextToast(
                        activity,
                        getString(R.string.module_biz_dingtalk_client_not_installed)
                    )
                }
            }
            mBinding.llQq -> {
                if (isInstallQQ) {
                    mCallback?.invoke(SHARE_MEDIA.QQ)
                    dismissAllowingStateLoss()
                } else {
                    ZBToast.showShortTextToast(
                        activity,
                        getString(R.string.module_biz_qq_client_not_installed)
                    )
                }
            }
            mBinding.llQqZone -> {
                if (isInstallQQ) {
                    mCallback?.invoke(SHARE_MEDIA.QZONE)
                    dismissAllowingStateLoss()
                } else {
                    ZBToast.showShortTextToast(
                        activity,
                        getString(R.string.module_biz_qq_client_not_installed)
                    )                }
            }
            mBinding.ivClose -> {
                dismissAllowingStateLoss()
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToRoot is false because the fragment itself adds the returned root to the
        // container.
        mBinding = ModuleBizDialogFinClipShareBinding.inflate(inflater, container, false)
        return mBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Checked on each view creation, so a client installed while the dialog is closed is
        // picked up the next time it opens.
        isInstallWechat = AppUtils.isPackageInstalled(
            requireActivity(),
            "com.tencent.mm"
        )
        isInstallDingTalk = AppUtils.isPackageInstalled(
            requireActivity(),
            "com.alibaba.android.rimet"
        )
        isInstallQQ = AppUtils.isPackageInstalled(
            requireActivity(),
            "com.tencent.mobileqq"
        )
        // Missing clients only change icons; their rows stay clickable so onClick can show the
        // not-installed toast.
        if (!isInstallWechat) {
            mBinding.ivWechat.setImageResource(R.mipmap.module_biz_share_weixin_uninstall)
            mBinding.ivWechatCircle.setImageResource(R.mipmap.module_biz_share_friend_uninstall)
        }
        if (!isInstallDingTalk) {
            mBinding.ivDingTalk.setImageResource(R.mipmap.module_biz_share_dingding_uninstall)
        }
        if (!isInstallQQ) {
            mBinding.ivQq.setImageResource(R.mipmap.module_biz_share_qq_uninstall)
            mBinding.ivQqZone.setImageResource(R.mipmap.module_biz_share_space_uninstall)
        }

        // Listeners are attached after the flags are computed, so no click can read the false
        // defaults.
        mBinding.llWechat.setOnClickListener(this)
        mBinding.llWechatCircle.setOnClickListener(this)
        mBinding.llShareFriend.setOnClickListener(this)
        mBinding.llShareGroup.setOnClickListener(this)
        mBinding.llSina.setOnClickListener(this)
        mBinding.llDingTalk.setOnClickListener(this)
        mBinding.llQq.setOnClickListener(this)
        mBinding.llQqZone.setOnClickListener(this)
        mBinding.ivClose.setOnClickListener(this)
    }

}
