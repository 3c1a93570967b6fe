/*
 * Bottom dialog with a wheel of twelve zodiac sign names that reports the choice through callback.
 * newInstance stores the preselected name in arguments, and onCreate reads it back. onViewCreated
 * wires the buttons, then fills the wheel and scrolls it to the preselected entry. Submit passes
 * the wheel's current name, reset passes null and cancel passes nothing; each one dismisses the
 * dialog.
 */
package cn.com.jalvimex.me.widget.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.selrovel.core.ui.dialog.BaseBottomDialogFragment
import cn.com.jalvimex.me.databinding.ModuleMeDialogConstellationWheelViewBinding

import com.selrovel.core.ui.widget.wheel.adapter.ArrayWheelAdapter
import com.selrovel.core.utils.ClickTracker

/**
 * callback is kept only on the instance, not in arguments. Every call goes through ?., so with no
 * callback the buttons just dismiss.
 */
class ConstellationWheelDialog(var callback: ((String?) -> Unit)? = null) : BaseBottomDialogFragment(), View.OnClickListener {
    private var selectedConstellation: String? = null
    private var mConstellationList: List<String>? = null
    lateinit var mBinding: ModuleMeDialogConstellationWheelViewBinding

    companion object {
        @JvmStatic
        fun newInstance(selectedConstellation: String? = null, callback: ((String?) -> Unit)? = null): ConstellationWheelDialog {
            return ConstellationWheelDialog(callback).apply {
                // A null or empty selection writes no arguments, so initArgs leaves
                // selectedConstellation null.
                if (!selectedConstellation.isNullOrEmpty()) {
                    arguments = Bundle().apply {
                        putString("data", selectedConstellation)
                    }
                }
            }
        }
    }

    private fun initArgs() {
        selectedConstellation = arguments?.getString("data")
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initArgs()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        mBinding =
            ModuleMeDialogConstellationWheelViewBinding.inflate(inflater, container, false)
        return mBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
        initData()
    }

    private fun initData() {
        // Order matters: submit maps currentItem back into this same list by index.
        val items = arrayListOf("白羊座", "金牛座", "双子座", "巨蟹座", "狮子座", "处女座", "天秤座", "天蝎座", "射手座", "摩羯座", "水瓶座", "双鱼座")
        mConstellationList = items
        mBinding.wvConstellation.adapter = ArrayWheelAdapter(items)
        // indexOf returns -1 for a name that is not in the list. The check below then leaves the
        // wheel at its default item; for example, "狮子座" selects index 4.
        selectedConstellation?.run {
            items.indexOf(this)
        }?.run {
            if (this >= 0) {
                mBinding.wvConstellation.currentItem = this
            }
        }

    }

    private fun initView() {
        mBinding.tvCancel.setOnClickListener(this)
        mBinding.tvReset.setOnClickListener(this)
        mBinding.tvSubmit.setOnClickListener(this)
    }

    override fun onClick(v: View) {
        if (ClickTracker.isFastClick()) return
        when (v) {
            mBinding.tvSubmit -> {
                mConstellationList?.let {
                    // A tap while the wheel is still flinging is ignored entirely (no callback and
                    // no dismiss), so a mid-scroll item is never reported.
                    if (!mBinding.wvConstellation.isFling) {
                        // getOrNull turns an out-of-range currentItem into null instead of
                        // throwing.
                        callback?.invoke(it.getOrNull(mBinding.wvConstellation.currentItem))
                        dismissAllowingStateLoss()
                    }
                }
            }
            mBinding.tvReset -> {
                // Null lets the caller clear a previously chosen value.
                callback?.invoke(null)
                dismissAllowingStateLoss()
            }
            mBinding.tvCancel -> {
                dismissAllowingStateLoss()
            }
        }

    }
}
