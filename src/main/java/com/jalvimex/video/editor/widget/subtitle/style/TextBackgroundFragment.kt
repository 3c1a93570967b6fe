/*
 * Lets the user pick a background colour and opacity for the text sticker being edited.
 * onViewCreated binds the views, resets the opacity bar to 100 and then wires both the colour
 * picker and the slider. Each path builds a new RGBA list whose alpha is the bar position divided
 * by 100. It stores that list as args.backgroundColor on cameraSettingCache.currentWordView and
 * then calls refreshWordView. Choosing no colour hides the opacity row and stores alpha 0.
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

class TextBackgroundFragment : BaseTextFragment() {

    companion object {
        const val MAX_TRANSPARENCY = 100
        /**
         * Starting bar position, which maps to alpha 1.0, fully opaque.
         */
        const val DEFAULT_TRANSPARENCY = 100
    }

    /**
     * Bound in onViewCreated; every use goes through a null-safe call.
     */
    private var colorSelectContainer: ColorSelectContainer? = null
    private var bgTransSeekBar: CircleSeekBar? = null
    private var bgTransContainer: View? = null

    /**
     * Fills the picker from the cached text colour list, passing true where the text colour page
     * passes false, then installs the selection listener.
     */
    private fun initAdapter() {
        colorSelectContainer?.let {
            val colorList = AppContext.cameraSettingCache.gettextColorList()
            it.setColorList(colorList, true)
        }
        colorSelectContainer?.let {
            it.setColorSelectedListener(object : ColorSelectListener {
                override fun onColorSelected(colorItem: ColorItem?) {
                    // A null selection keeps this all-zero list, so the stored background becomes
                    // transparent black.
                    var rgba = mutableListOf(0f, 0f, 0f, 0f)
                    colorItem?.let {
                        rgba = ColorUtils.getListColor(it.color)
                    }
                    var alpha = 0f
                    if (colorItem == null) {
                        bgTransContainer?.visibility = View.GONE
                    } else {
                        bgTransContainer?.visibility = View.VISIBLE
                        // Position 60 gives alpha 0.6; without a bar, the fallback 100 gives 1.0.
                        alpha = (bgTransSeekBar?.currPosition ?: 100) / 100f
                    }

                    // Needs at least three components; the fourth is replaced by the computed
                    // alpha.
                    rgba = rgba.subList(0, 3)
                    rgba.add(alpha)
                    // The copy stores a standalone four-element list rather than the subList view.
                    val rgba2 = ArrayList<Float>()
                    rgba2.addAll(rgba)
                    AppContext.cameraSettingCache.currentWordView.args.backgroundColor = rgba2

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
        // Set before initAdapter so a colour picked at once reads alpha 1.0.
        bgTransSeekBar?.currPosition = DEFAULT_TRANSPARENCY
        initAdapter()

        bgTransSeekBar?.setOnSliderChangeListener(object : SliderChangeListener {
            override fun onSliderReleased(progress: Int) {
            }

            override fun onSliderMoved(progress: Int) {
                // Reads currPosition, not the progress argument, and rewrites only alpha; position
                // 30 turns [r,g,b,1.0] into [r,g,b,0.3].
                val alpha = (bgTransSeekBar?.currPosition ?: 100) / 100f
                var rgba = AppContext.cameraSettingCache.currentWordView.args.backgroundColor
                rgba = rgba.subList(0, 3)
                rgba.add(alpha)
                val rgba2 = ArrayList<Float>()
                rgba2.addAll(rgba)
                AppContext.cameraSettingCache.currentWordView.args.backgroundColor = rgba2
                editFragment.textStickHelper.refreshWordView(AppContext.cameraSettingCache.currentWordView)
            }

        })

    }

    /**
     * Only the hide transition is handled: the picker gets onHide when this page stops being
     * visible.
     */
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        if (!isVisibleToUser) {
            colorSelectContainer?.onHide()
        }
    }
}
