/*
 * Toggles bold, italic and underline on the text sticker being edited. onViewCreated binds the
 * three buttons and keeps the current word view's args. It sets each button's selected state from
 * those args. Each click flips one field and the matching button state, then asks the edit
 * fragment's helper to redraw the current word view. Bold and italic are stored as magnitudes that
 * are either zero or a fixed amount.
 */
package com.jalvimex.video.editor.widget.subtitle.style

import android.os.Bundle
import android.view.View
import com.jalvimex.video.R
import com.jalvimex.video.base.AppContext
import com.jalvimex.video.bean.UGCTextParam
import com.jalvimex.video.editor.widget.subtitle.BaseTextFragment

class TextBoldItalicFragment : BaseTextFragment() {


    companion object {
        // 加粗
        const val BOLD_WIDTH = 0.008f
        const val DEFAULT_BOLD_WIDTH = 0f
        // 斜体 10度
        const val ITALIC_DEGREE = 10
        const val DEFAULT_ITALIC_DEGREE = 0
    }

    private lateinit var btnStyleBold: View
    private lateinit var btnStyleItalic: View
    private lateinit var btnStyleUnderline: View

    /**
     * Args of the word view that was current in onViewCreated; every toggle edits this same
     * object.
     */
    private lateinit var ugcTextParam: UGCTextParam

    override fun getContentView(): Int {
        return R.layout.module_ugc_editor_text_sticker_style
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        btnStyleBold = view.findViewById(R.id.btn_style_bold)
        btnStyleItalic = view.findViewById(R.id.btn_style_italic)
        btnStyleUnderline = view.findViewById(R.id.btn_style_underline)
        ugcTextParam = AppContext.getCameraSettingCache().currentWordView.args
        val boldWidth = ugcTextParam.boldWidth
        // Selection mirrors the stored values, so later toggles keep the button and the field in
        // step.
        btnStyleBold.isSelected = boldWidth > 0f
        btnStyleItalic.isSelected = ugcTextParam.italicDegree > 0
        btnStyleUnderline.isSelected = ugcTextParam.underline

        btnStyleBold.setOnClickListener { toggleBold(it) }
        btnStyleItalic.setOnClickListener { toggleItalic(it) }
        btnStyleUnderline.setOnClickListener { toggleUnderline(it) }
    }

    private fun toggleBold(view: View) {
        // Any positive width, not only BOLD_WIDTH, is reset to 0; a width of 0 or less becomes
        // 0.008.
        if (ugcTextParam.boldWidth > 0f) {
            ugcTextParam.boldWidth = DEFAULT_BOLD_WIDTH
        } else {
            ugcTextParam.boldWidth = BOLD_WIDTH
        }
        btnStyleBold.isSelected = !btnStyleBold.isSelected
        editFragment.textStickHelper.refreshWordView(AppContext.cameraSettingCache.currentWordView)
    }

    private fun toggleItalic(view: View) {
        // A degree of 10 or any other positive value goes back to 0; otherwise it is set to 10.
        if (ugcTextParam.italicDegree > 0) {
            ugcTextParam.italicDegree = DEFAULT_ITALIC_DEGREE
        } else {
            ugcTextParam.italicDegree = ITALIC_DEGREE
        }
        btnStyleItalic.isSelected = !btnStyleItalic.isSelected
        editFragment.textStickHelper.refreshWordView(AppContext.cameraSettingCache.currentWordView)
    }

    /**
     * Underline is a plain boolean, so it is simply negated.
     */
    private fun toggleUnderline(view: View) {
        ugcTextParam.underline = !ugcTextParam.underline
        btnStyleUnderline.isSelected = !btnStyleUnderline.isSelected
        editFragment.textStickHelper.refreshWordView(AppContext.cameraSettingCache.currentWordView)
    }

}
