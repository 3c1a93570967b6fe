/*
 * Shows a popup list of AI models, marks the bean whose model_type equals modelType as selected,
 * and reports a tapped model to the caller. The init block does all the setup. It inflates the
 * binding, sets the selection flags and attaches the adapter with this window as the click
 * listener. It then measures the content to fix the window size. Taps then go through onItemClick,
 * which forwards a different model to callback and closes the window.
 */
package cn.com.dorvabex.gpt.dialog

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Build
import android.view.LayoutInflater
import android.view.View
import android.widget.PopupWindow

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager

import cn.com.dorvabex.gpt.R
import cn.com.dorvabex.gpt.adapter.AIModelAdapter
import cn.com.dorvabex.gpt.databinding.ModuleGptPpwSelectAiModelBinding
import cn.com.jalvimex.biz.core.model.AIModelBean

import com.obribex.adapter.click.OnItemClickListener
import com.obribex.adapter.divider.ListSpaceDivider
import com.selrovel.core.utils.ClickTracker
import com.selrovel.core.utils.UIUtils

class SelectAIModelPopupWindow(
    context: Context,
    private val modelType: Int,
    private val modelList: List<AIModelBean>?,
    var callback: (AIModelBean) -> Unit,
) : PopupWindow(), OnItemClickListener {

    private val binding by lazy {
        inflateBinding(context)
    }

    init {
        // outlineSpotShadowColor exists only from API 28, so older devices keep the default shadow
        // colour.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            binding.rvModel.outlineSpotShadowColor = ContextCompat.getColor(context, R.color.color_p30000000)
        }

        // Writes straight into the passed beans, so the caller's objects keep these flags; a null
        // list leaves the adapter empty.
        modelList?.forEach {
            it.selected = it.model_type == modelType
        }

        binding.rvModel.layoutManager = LinearLayoutManager(context)
        binding.rvModel.addItemDecoration(
            ListSpaceDivider.Builder()
                .setSpacing(UIUtils.getDimensionPixelSize(context, R.dimen.dp_0_5))
                .setColor(context.getColor(R.color.color_ececec))
                .setStartOffset(UIUtils.getDimensionPixelSize(context, R.dimen.dp_15))
                .setEndOffset(UIUtils.getDimensionPixelSize(context, R.dimen.dp_15))
                .build()
        )
        val adapter = AIModelAdapter(modelList)
        adapter.setOnItemClickListener(this)
        binding.rvModel.adapter = adapter

        // UNSPECIFIED lets the content take its natural size, and the measured width and height
        // become the fixed popup size, so the popup wraps the list.
        binding.root.measure(
            View.MeasureSpec.UNSPECIFIED,
            View.MeasureSpec.UNSPECIFIED
        )
        setWidth(binding.root.measuredWidth)
        setHeight(binding.root.measuredHeight)

        isOutsideTouchable = true
        // Focusable with outside touches enabled lets an outside tap or the back key close the
        // popup; the transparent drawable leaves the content's own look.
        isFocusable = true
        setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        contentView = binding.root
    }

    override fun onItemClick(itemView: View, position: Int) {
        // Taps for which ClickTracker.isFastClick() is true are ignored and do not dismiss.
        if (ClickTracker.isFastClick()) {
            return
        }

        // An out-of-range position or a null list does nothing and leaves the popup open.
        modelList?.getOrNull(position)?.let {
            // Tapping the current model only closes the popup, e.g. modelType 2 and a tap on a
            // type-2 bean skips callback; a bean with null model_type always reaches it.
            if (it.model_type == null || modelType != it.model_type) {
                callback(it)
            }

            dismiss()
        }
    }

    companion object {

        fun inflateBinding(context: Context) : ModuleGptPpwSelectAiModelBinding {
            return ModuleGptPpwSelectAiModelBinding.inflate(LayoutInflater.from(context), null, false)
        }

    }

}
