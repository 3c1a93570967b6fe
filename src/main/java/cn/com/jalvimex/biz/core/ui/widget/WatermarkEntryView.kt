/*
 * A watermark switch row: when the user toggles it, the new state is saved under a preference key,
 * a toast is shown and the registered callback is told. setWatermarkEnabled changes the switch
 * from code without doing any of these.
 */
package cn.com.jalvimex.biz.core.ui.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import cn.com.jalvimex.biz.core.databinding.ModuleBizWatermarkEntryViewBinding
import com.selrovel.core.db.SPHelper
import com.selrovel.core.utils.ZBToast

/**
 * 图片水印开关入口
 */
class WatermarkEntryView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : ConstraintLayout(context, attrs) {

    /**
     * Mirrors the switch; the listener acts only when the reported state differs from this value.
     */
    private var mWatermarkEnabled: Boolean = false
    private var mCallback: ((Boolean) -> Unit)? = null

    private val mBinding: ModuleBizWatermarkEntryViewBinding = ModuleBizWatermarkEntryViewBinding.inflate(LayoutInflater.from(context), this)

    init {
        mBinding.switchWatermark.setOnSwitchStateChangeListener { _, isOpen, _ ->
            if (mWatermarkEnabled != isOpen) {
                mWatermarkEnabled = isOpen
                SPHelper.getInstance().put("sp_key_last_publish_enable_water_mark", isOpen)
                ZBToast.showShortTextToast(context, "已" + (if (isOpen) "开启" else "关闭") + "图片水印")
                mCallback?.invoke(isOpen)
            }
        }
    }

    fun setOnWatermarkChangedListener(listener: ((Boolean) -> Unit)?) {
        mCallback = listener
    }

    /**
     * The field is updated before the switch, so if the switch still reports the same value, the
     * comparison in the listener skips saving, the toast and the callback.
     */
    fun setWatermarkEnabled(enabled: Boolean) {
        mWatermarkEnabled = enabled
        mBinding.switchWatermark.setStateWithoutCallback(enabled)
    }
}
