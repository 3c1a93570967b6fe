/*
 * Lets the user choose an outline color and width for the current text sticker. The color listener
 * and the slider listener both write into the args of the sticker held by
 * AppContext.cameraSettingCache. Each then passes that sticker to
 * editFragment.textStickHelper.updateTextSticker so the change is applied. The width row is
 * visible only while a color is selected, and the slider position maps to a width of position /
 * MAX_POSITION * WIDTH_SCALE.
 */
package com.jalvimex.video.editor.widget.subtitle.style

import android.os.Bundle
import android.view.View
import com.jalvimex.video.R
import com.jalvimex.video.base.AppContext
import com.jalvimex.video.editor.ColorUtils
import com.jalvimex.video.editor.widget.colorselect.ColorSelectContainer
import com.jalvimex.video.editor.widget.colorselect.ColorSelectListener
import com.jalvimex.video.editor.widget.subtitle.BaseTextFragment
import com.jalvimex.video.editor.widget.subtitle.ColorItem
import com.jalvimex.video.recorder.widget.CircleSeekBar
import com.jalvimex.video.recorder.widget.SliderChangeListener

class TextOutlineFragment : BaseTextFragment() {
    companion object {
        /**
         * Width reached at slider position MAX_POSITION; the default position 40 gives 40 / 100 *
         * 0.15 = 0.06.
         */
        const val WIDTH_SCALE = 0.15f
        const val MAX_POSITION = 100
        const val DEFAULT_WIDTH_POSITION = 40
    }

    private var colorSelectContainer: ColorSelectContainer? = null
    private var outlineWidthSeekBar: CircleSeekBar? = null
    private var outlineWidthContainer: View? = null

    override fun getContentView(): Int = R.layout.module_ugc_editor_text_sticker_outline

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        colorSelectContainer = view.findViewById(R.id.color_select_container)
        outlineWidthContainer = view.findViewById(R.id.ll_outline_width_container)
        outlineWidthSeekBar = view.findViewById(R.id.bar_sticker_outline_width)
        // The slider starts at the default, so a color picked before any drag still gets a width
        // of 0.06.
        outlineWidthSeekBar?.currPosition = DEFAULT_WIDTH_POSITION
        initAdapter()
        outlineWidthSeekBar?.setOnSliderChangeListener(object : SliderChangeListener {
            override fun onSliderChanged(value: Int) {
                // This reads the bar's current position rather than the callback value, using the
                // same formula as the color path, so both paths yield the same width for a given
                // slider state.
                val scale = (outlineWidthSeekBar?.currPosition ?: DEFAULT_WIDTH_POSITION) / MAX_POSITION.toFloat() * WIDTH_SCALE
                AppContext.cameraSettingCache.getCurrentTextSticker().args.outlineWidth = scale.toDouble()
                editFragment.textStickHelper.updateTextSticker(AppContext.cameraSettingCache.getCurrentTextSticker())
            }

            override fun onSliderFinished(value: Int) {

            }
        })
    }

    private fun initAdapter() {
        colorSelectContainer?.setColorList(AppContext.cameraSettingCache.gettextColorList(), true)
        colorSelectContainer?.setColorSelectedListener(object : ColorSelectListener {
            override fun onColorSelected(selectedItem: ColorItem?) {
                // A null selection means no outline: the width row is hidden, the width is 0 and
                // the color is all-zero RGBA.
                if (selectedItem == null) {
                    outlineWidthContainer?.visibility = View.GONE
                    AppContext.cameraSettingCache.getCurrentTextSticker().args.outlineWidth = 0.0
                    AppContext.cameraSettingCache.getCurrentTextSticker().args.outlineColor = mutableListOf(0f,0f,0f,0f)
                } else {
                    AppContext.cameraSettingCache.getCurrentTextSticker().args.outlineColor = ColorUtils.getListColor(selectedItem.color)
                    outlineWidthContainer?.visibility = View.VISIBLE
                    // The slider's width is reapplied here because a previous null selection left
                    // the width at 0.
                    val currWidth = outlineWidthSeekBar?.currPosition ?: DEFAULT_WIDTH_POSITION
                    val scale = currWidth / MAX_POSITION.toFloat() * WIDTH_SCALE
                    AppContext.cameraSettingCache.getCurrentTextSticker().args.outlineWidth = scale.toDouble()
                }
                editFragment.textStickHelper.updateTextSticker(AppContext.cameraSettingCache.getCurrentTextSticker())
            }
        })
    }

    /**
     * Only the hidden case is handled: the color picker is told to hide when this page stops being
     * visible.
     */
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        if (!isVisibleToUser) {
            colorSelectContainer?.onHide()
        }
    }
}
