/*
 * Lets the user pick a colour and opacity for the text of the sticker being edited. It uses the
 * same layout, views and flow as the background page, but it writes args.textColor. onViewCreated
 * resets the opacity bar to 100 and wires the picker and the slider. Both build a new RGBA list
 * with alpha equal to the bar position divided by 100, store it on
 * cameraSettingCache.currentWordView and call refreshWordView. Picking no colour hides the opacity
 * row and makes the text fully transparent.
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

class TextColorFragment : BaseTextFragment() {
    companion object {
        const val MAX_TRANSPARENCY = 100
        /**
         * Initial bar position, which maps to alpha 1.0.
         */
        const val DEFAULT_TRANSPARENCY = 100
    }

    /**
     * Bound in onViewCreated; all access is null-safe.
     */
    private var colorSelectContainer: ColorSelectContainer? = null
    private var bgTransSeekBar: CircleSeekBar? = null
    private var bgTransContainer: View? = null

    /**
     * Loads the cached colour list with false as the second argument, then installs the listener
     * that turns a selection into the text colour.
     */
    private fun initAdapter() {
        colorSelectContainer?.let {
            val colorList = AppContext.cameraSettingCache.gettextColorList()
            it.setColorList(colorList, false)
        }
        colorSelectContainer?.let {
            it.setColorSelectedListener(object : ColorSelectListener {
                override fun onColorSelected(colorItem: ColorItem?) {
                    // Stays all zeros when the selection is null, giving alpha 0 text.
                    var rgba = mutableListOf(0f, 0f, 0f, 0f)
                    colorItem?.let {
                        rgba = ColorUtils.getListColor(it.color)
                    }
                    var alpha = 0f
                    if (colorItem == null) {
                        bgTransContainer?.visibility = View.GONE
                    } else {
                        bgTransContainer?.visibility = View.VISIBLE
                        // Position 45 gives alpha 0.45; without a bar, 100 gives 1.0.
                        alpha = (bgTransSeekBar?.currPosition ?: 100) / 100f
                    }

                    // Keeps the red, green and blue components and appends the new alpha; fewer
                    // than three components would throw.
                    rgba = rgba.subList(0, 3)
                    rgba.add(alpha)
                    // The copy stores a standalone four-element list rather than the subList view.
                    val rgba2 = ArrayList<Float>()
                    rgba2.addAll(rgba)
                    AppContext.cameraSettingCache.currentWordView.args.textColor = rgba2

                    editFragment.textStickHelper.refreshWordView(AppContext.cameraSettingCache.currentWordView)
                }

            })
        }
    }

    override fun getContentView(): Int {
        return R.layout.module_ugc_editor_text_sticker_background_and_text_color
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        colorSelectContainer = view.findViewById(R.id.color_select_container)
        bgTransContainer = view.findViewById(R.id.ll_bg_transparency_container)
        bgTransSeekBar = view.findViewById(R.id.bar_sticker_background_transparency)
        // Reset before initAdapter so an immediate pick reads alpha 1.0.
        bgTransSeekBar?.currPosition = DEFAULT_TRANSPARENCY
        initAdapter()

        bgTransSeekBar?.setOnSliderChangeListener(object : SliderChangeListener {
            override fun onSliderReleased(progress: Int) {
            }

            override fun onSliderMoved(progress: Int) {
                // Uses currPosition rather than progress and keeps the stored RGB; position 20
                // turns [r,g,b,1.0] into [r,g,b,0.2].
                val alpha = (bgTransSeekBar?.currPosition ?: 100) / 100f
                var rgba = AppContext.cameraSettingCache.currentWordView.args.textColor
                rgba = rgba.subList(0, 3)
                rgba.add(alpha)
                val rgba2 = ArrayList<Float>()
                rgba2.addAll(rgba)
                AppContext.cameraSettingCache.currentWordView.args.textColor = rgba2
                editFragment.textStickHelper.refreshWordView(AppContext.cameraSettingCache.currentWordView)
            }

        })
    }

    /**
     * Acts only when the page becomes hidden, telling the picker through onHide.
     */
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        if (!isVisibleToUser) {
            colorSelectContainer?.onHide()
        }
    }
}
