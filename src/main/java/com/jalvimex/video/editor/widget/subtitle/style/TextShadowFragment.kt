/*
 * Edits the drop shadow of the current text sticker: color, transparency, smoothing, offset
 * distance and angle. onViewCreated runs three steps in order: initView binds views and hides the
 * slider rows, initData loads colors and sets slider ranges and defaults, and initListener wires
 * the callbacks. Every callback writes into the args of the sticker from
 * AppContext.cameraSettingCache and then hands that sticker to updateTextSticker. Choosing a color
 * recomputes every shadow field from the current slider positions, while each slider updates only
 * its own field. Shadow color is held as an RGBA float list whose fourth entry comes from the
 * transparency slider.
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
import com.jalvimex.video.editor.widget.subtitle.ShadowOffset
import com.jalvimex.video.recorder.widget.CircleSeekBar
import com.jalvimex.video.recorder.widget.SliderChangeListener

class TextShadowFragment : BaseTextFragment() {
    companion object {
        /**
         * Divisor applied to smoothing and to both offset components before they are stored in the
         * sticker args.
         */
        const val SHADOW_SCALE: Float = 18f
        const val MAX_POSITION: Int = 100
        const val DEFAULT_TRANSPARENCY_POSITION: Int = 75
        const val DEFAULT_SMOOTHING_POSITION: Int = 40
        const val DEFAULT_OFFSET_POSITION: Int = 15
        const val DEFAULT_ANGLE_POSITION: Int = 45
    }
    private var colorSelectContainer: ColorSelectContainer? = null


    private var shadowTransContainer: View? = null
    private var shadowSmoothingContainer: View? = null
    private var shadowOffsetContainer: View? = null
    private var shadowAngleContainer: View? = null

    private var shadowTransSeekBar: CircleSeekBar? = null
    private var shadowSmoothingSeekBar: CircleSeekBar? = null
    private var shadowOffsetSeekBar: CircleSeekBar? = null
    private var shadowAngleSeekBar: CircleSeekBar? = null

    override fun getContentView(): Int {
        return R.layout.module_ugc_editor_text_sticker_shadow
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView(view)
        initData()
        initListener()
    }

    private fun initData() {
        colorSelectContainer?.setColorList(AppContext.cameraSettingCache.gettextColorList(), true)

        // Transparency, smoothing and offset run from 0 to 100 and are turned into fractions by
        // dividing by MAX_POSITION; the angle bar instead runs from -180 to 180.
        shadowTransSeekBar?.setRange(0, MAX_POSITION)
        shadowTransSeekBar?.currPosition = DEFAULT_TRANSPARENCY_POSITION

        shadowSmoothingSeekBar?.setRange(0, MAX_POSITION)
        shadowSmoothingSeekBar?.currPosition = DEFAULT_SMOOTHING_POSITION

        shadowOffsetSeekBar?.setRange(0, MAX_POSITION)
        shadowOffsetSeekBar?.currPosition = DEFAULT_OFFSET_POSITION

        shadowAngleSeekBar?.setRange(-180, 180)
        shadowAngleSeekBar?.currPosition = DEFAULT_ANGLE_POSITION
    }

    private fun initListener() {
        colorSelectContainer?.setColorSelectedListener(object : ColorSelectListener {
            override fun onColorSelected(selectedItem: ColorItem?) {
                // These defaults are kept when no color is selected, so shadowColor becomes [0, 0,
                // 0, 0] and the shadow flag is off.
                var transparency = 0f
                var currentColor = mutableListOf(0f, 0f, 0f, 0f)
                val argsItem = AppContext.cameraSettingCache.getCurrentTextSticker().args

                if (selectedItem != null) {
                    currentColor = ColorUtils.getListColor(selectedItem.color)
                }

                if (selectedItem != null) {
                    // Show color item extra user params
                    showOrHideAllSeekBar(true)
                    argsItem.shadow = true
                    // Slider position becomes the alpha fraction; for example, the default 75
                    // gives 0.75.
                    transparency = (shadowTransSeekBar?.currPosition
                        ?: DEFAULT_TRANSPARENCY_POSITION) / MAX_POSITION.toFloat()
                } else {
                    // Hide color item extra user params
                    showOrHideAllSeekBar(false)
                    argsItem.shadow = false
                }

                //update shadow color: keep rgb and insert the alpha after it
                val colorWithAlpha = currentColor.subList(0, 3)
                // subList is a view, so this add also inserts into currentColor; copying into a
                // new list stores exactly the three RGB entries plus the transparency. This needs
                // currentColor to have at least three entries.
                colorWithAlpha.add(transparency)
                val list = mutableListOf<Float>()
                list.addAll(colorWithAlpha)
                argsItem.shadowColor = list

                //update smoothing and offset
                argsItem.shadowSmoothing = (shadowSmoothingSeekBar?.currPosition
                    ?: DEFAULT_SMOOTHING_POSITION) / MAX_POSITION.toFloat() * 3 / SHADOW_SCALE
                // The distance and angle slider positions go to the ShadowOffset factory, and its
                // X and Y results are each divided by SHADOW_SCALE before being stored.
                val shadowOffset = ShadowOffset.ShadowOffsetFactory.create(shadowOffsetSeekBar?.currPosition
                    ?: DEFAULT_OFFSET_POSITION,
                    shadowAngleSeekBar?.currPosition
                        ?: DEFAULT_ANGLE_POSITION)
                argsItem.shadowOffset =
                    mutableListOf(shadowOffset.offsetX() / SHADOW_SCALE, shadowOffset.offsetY() / SHADOW_SCALE)
                editFragment.textStickHelper.updateTextSticker(AppContext.cameraSettingCache.getCurrentTextSticker())
            }
        })
        shadowTransSeekBar?.setOnSliderChangeListener(object : SliderChangeListener {
            override fun onSliderChanged(value: Int) {
                val argsItem = AppContext.cameraSettingCache.getCurrentTextSticker().args
                val transparency = (shadowTransSeekBar?.currPosition ?: DEFAULT_TRANSPARENCY_POSITION) / MAX_POSITION.toFloat()
                // update shadow alpha
                val list = argsItem.shadowColor.subList(0, 3)
                // The add goes through the subList view into the existing shadowColor list as
                // well. Assigning the copy in list2 leaves args holding the first three color
                // entries followed by the new alpha, provided shadowColor had at least three
                // entries.
                list.add(transparency)
                val list2 = mutableListOf<Float>()
                list2.addAll(list)
                argsItem.shadowColor = list2
                editFragment.textStickHelper.updateTextSticker(AppContext.cameraSettingCache.getCurrentTextSticker())
            }

            override fun onSliderFinished(value: Int) {
            }

        })
        shadowSmoothingSeekBar?.setOnSliderChangeListener(object : SliderChangeListener {
            override fun onSliderChanged(value: Int) { // update smoothing
                // This path uses the callback value, but the formula matches the color path: for
                // example, 40 / 100 * 3 / 18 ≈ 0.0667.
                AppContext.cameraSettingCache.getCurrentTextSticker().args.shadowSmoothing = value / MAX_POSITION.toFloat() * 3 / SHADOW_SCALE
                editFragment.textStickHelper.updateTextSticker(AppContext.cameraSettingCache.getCurrentTextSticker())
            }

            override fun onSliderFinished(value: Int) {
            }
        })
        shadowOffsetSeekBar?.setOnSliderChangeListener(object : SliderChangeListener {
            override fun onSliderChanged(value: Int) {
                val argsItem = AppContext.cameraSettingCache.getCurrentTextSticker().args
                // The new distance is paired with the angle bar's current position, so dragging
                // distance keeps the chosen direction.
                val shadowOffset = ShadowOffset.ShadowOffsetFactory.create(value,
                    shadowAngleSeekBar?.currPosition ?: DEFAULT_ANGLE_POSITION)
                argsItem.shadowOffset =
                    mutableListOf(shadowOffset.offsetX() / SHADOW_SCALE, shadowOffset.offsetY() / SHADOW_SCALE)
                editFragment.textStickHelper.updateTextSticker(AppContext.cameraSettingCache.getCurrentTextSticker())
            }

            override fun onSliderFinished(value: Int) {
            }
        })
        shadowAngleSeekBar?.setOnSliderChangeListener(object : SliderChangeListener {
            override fun onSliderChanged(value: Int) {
                val argsItem = AppContext.cameraSettingCache.getCurrentTextSticker().args
                // The mirror of the distance slider: the new angle is paired with the current
                // distance position.
                val shadowOffset = ShadowOffset.ShadowOffsetFactory.create(shadowOffsetSeekBar?.currPosition
                    ?: DEFAULT_OFFSET_POSITION, value)
                argsItem.shadowOffset =
                    mutableListOf(shadowOffset.offsetX() / SHADOW_SCALE, shadowOffset.offsetY() / SHADOW_SCALE)
                editFragment.textStickHelper.updateTextSticker(AppContext.cameraSettingCache.getCurrentTextSticker())
            }

            override fun onSliderFinished(value: Int) {
            }

        })
    }

    /**
     * All four slider rows are shown or hidden together; the color picker itself always stays
     * visible.
     */
    private fun showOrHideAllSeekBar(show: Boolean) {
        shadowTransContainer?.visibility = if (show) {
            View.VISIBLE
        } else {
            View.GONE
        }
        shadowSmoothingContainer?.visibility = if (show) {
            View.VISIBLE
        } else {
            View.GONE
        }
        shadowOffsetContainer?.visibility = if (show) {
            View.VISIBLE
        } else {
            View.GONE
        }
        shadowAngleContainer?.visibility = if (show) {
            View.VISIBLE
        } else {
            View.GONE
        }
    }

    private fun initView(root: View) {
        colorSelectContainer = root.findViewById(R.id.color_select_container)
        shadowTransContainer = root.findViewById(R.id.ll_shadow_transparency_container)
        shadowSmoothingContainer = root.findViewById(R.id.ll_shadow_smoothing_container)
        shadowOffsetContainer = root.findViewById(R.id.ll_shadow_offset_container)
        shadowAngleContainer = root.findViewById(R.id.ll_shadow_angle_container)
        shadowTransSeekBar = root.findViewById(R.id.bar_sticker_shadow_transparency)
        shadowSmoothingSeekBar = root.findViewById(R.id.bar_sticker_shadow_smoothing)
        shadowOffsetSeekBar = root.findViewById(R.id.bar_sticker_shadow_offset)
        shadowAngleSeekBar = root.findViewById(R.id.bar_sticker_shadow_angle)
        // The rows start hidden, and only a non-null color selection reveals them.
        showOrHideAllSeekBar(false)
    }
}
