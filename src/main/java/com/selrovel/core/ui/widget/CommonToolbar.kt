/*
 * A toolbar view with a back image on the left, a title, an optional right image and right text,
 * and a divider. The constructor reads styled attributes into private fields, then inflates the
 * binding and applies each value that was set through the same public setters callers use later.
 * An unset attribute is recognised by a sentinel value: 0 for resources, sizes and style, null or
 * empty for strings, and Int.MAX_VALUE for colors. The fields are only read during construction,
 * so a later setter call changes the view directly and leaves them stale. Every click listener
 * here ignores taps that ClickTracker reports as too fast.
 */
package com.selrovel.core.ui.widget

import android.content.Context
import android.graphics.Typeface
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import androidx.annotation.ColorInt
import androidx.annotation.DrawableRes
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import com.selrovel.core.R
import com.selrovel.core.databinding.ModuleCoreLayoutCommonToolBarBinding
import com.selrovel.core.utils.ClickTracker
import com.selrovel.core.utils.ContextUtils
import com.selrovel.core.utils.setHeight

class CommonToolbar @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    ConstraintLayout(context, attrs, defStyleAttr) {
    private var mTitleTextSize = 0f
    private var mLeftImg = 0
    private var mTitle: String? = null
    // Int.MAX_VALUE marks a color that was not set in the layout
    private var mTitleTextColor = Int.MAX_VALUE
    private var mTitleTextStyle = Typeface.NORMAL
    private var mRightImg = 0
    private var mRightImgPaddingEnd = 0f
    private var mShowDivider = true
    private var mDividerColor = Int.MAX_VALUE
    private var mDividerHeight = 0f
    private var mRightText: String? = null
    private var mRightTextSize = 0f
    private var mRightTextColor = Int.MAX_VALUE
    private lateinit var mBinding: ModuleCoreLayoutCommonToolBarBinding

    /**
     * The property initializers above run before this block, so they cannot overwrite the values
     * read here. initTypedArray must come first because initView reads its fields, and no setter
     * may run before initView because mBinding is lateinit.
     */
    init {
        initTypedArray(context, attrs)
        initView(context)
    }

    private fun initTypedArray(context: Context, attrs: AttributeSet?) {
        val a = context.obtainStyledAttributes(attrs, R.styleable.CommonToolbar)
        mLeftImg = a.getResourceId(R.styleable.CommonToolbar_tool_bar_left_img, 0)
        mTitle = a.getString(R.styleable.CommonToolbar_tool_bar_title_text)
        mTitleTextSize = a.getDimension(R.styleable.CommonToolbar_tool_bar_title_size, 0f)
        mTitleTextColor = a.getColor(R.styleable.CommonToolbar_tool_bar_title_color, Int.MAX_VALUE)
        // 0 is Typeface.NORMAL, which initView treats as "leave the layout's style".
        mTitleTextStyle = a.getInt(R.styleable.CommonToolbar_tool_bar_title_text_style, 0)
        mRightImg = a.getResourceId(R.styleable.CommonToolbar_tool_bar_right_img, 0)
        mRightImgPaddingEnd = a.getDimension(R.styleable.CommonToolbar_tool_bar_right_img_padding_end, 0f)
        mShowDivider = a.getBoolean(R.styleable.CommonToolbar_tool_bar_show_divider, true)
        mDividerColor = a.getColor(R.styleable.CommonToolbar_tool_bar_divider_color, Int.MAX_VALUE);
        mDividerHeight = a.getDimension(R.styleable.CommonToolbar_tool_bar_divider_height, 0f)
        mRightText = a.getString(R.styleable.CommonToolbar_tool_bar_right_text);
        mRightTextSize = a.getDimension(R.styleable.CommonToolbar_tool_bar_right_text_size, 0f)
        mRightTextColor = a.getColor(R.styleable.CommonToolbar_tool_bar_right_text_color, Int.MAX_VALUE)
        // The TypedArray goes back to the shared pool and must not be read after this call.
        a.recycle()
    }

    private fun initView(context: Context) {
        // The two-argument inflate adds the layout's views to this toolbar itself rather than
        // creating a separate child.
        mBinding = ModuleCoreLayoutCommonToolBarBinding.inflate(LayoutInflater.from(context),this)

        // Each block below applies only values that differ from their sentinel, so anything left
        // unset keeps the layout's own default.
        if (mLeftImg != 0) {
            setLeftImg(mLeftImg)
        }

        if (mTitle.isNullOrEmpty().not()) {
            setTitle(mTitle)
        }

        // getDimension already returns pixels, so the unit is COMPLEX_UNIT_PX. For example, 18sp
        // at a scale of 2 arrives as 36f and is applied as 36 px without being scaled a second
        // time.
        if (mTitleTextSize > 0) {
            setTitleSize(TypedValue.COMPLEX_UNIT_PX, mTitleTextSize)
        }

        if (mTitleTextColor != Int.MAX_VALUE) {
            setTitleColor(mTitleTextColor)
        }

        if (mTitleTextStyle != 0) {
            setTitleTextStyle(mTitleTextStyle)
        }

        if (mRightImg != 0) {
            setRightImg(mRightImg)
        }

        if (mRightImgPaddingEnd > 0) {
            // toInt truncates, so a padding of 12.5 px becomes 12.
            setRightImgPaddingEnd(mRightImgPaddingEnd.toInt())
        }

        // Applied unconditionally because the attribute's default, true, is a real value and not a
        // sentinel.
        setShowDivider(mShowDivider)
        if (mDividerColor != Int.MAX_VALUE) {
            setDividerColor(mDividerColor)
        }

        if (mDividerHeight > 0) {
            setDividerHeight(mDividerHeight.toInt())
        }

        if (mRightText.isNullOrEmpty().not()) {
            setRightText(mRightText)
        }
        if (mRightTextSize > 0) {
            setRightTextSize(TypedValue.COMPLEX_UNIT_PX, mRightTextSize)
        }
        if (mRightTextColor != Int.MAX_VALUE) {
            setRightTextColor(mRightTextColor)
        }

        // If ContextUtils finds no activity for this context, a click does nothing.
        mBinding.moduleCoreCtIvBack.setOnClickListener {
            if (ClickTracker.isFastClick()) return@setOnClickListener
            ContextUtils.getActivity(context)?.onBackPressed()
        }
    }

    fun setDividerColor(@ColorInt color: Int) {
        mBinding.moduleCoreCtViewDivider.setBackgroundColor(color)
    }

    fun setDividerHeight(height: Int) {
        mBinding.moduleCoreCtViewDivider.setHeight(height)
    }

    fun setLeftImg(@DrawableRes resId: Int) {
        // Passing 0 hides the image and also clears its drawable.
        mBinding.moduleCoreCtIvBack.isVisible = resId != 0
        mBinding.moduleCoreCtIvBack.setImageResource(resId)
    }

    /**
     * Replaces any earlier listener on the right image.
     */
    fun setOnRightImgClickListener(callback: () -> Unit) {
        mBinding.moduleCoreCtIvRight.setOnClickListener {
            if (ClickTracker.isFastClick()) return@setOnClickListener
            callback()
        }
    }

    fun setOnRightTextClickListener(callback: () -> Unit) {
        mBinding.moduleCoreCtTvRight.setOnClickListener {
            if (ClickTracker.isFastClick()) return@setOnClickListener
            callback()
        }
    }

    fun setRightImg(@DrawableRes resId: Int) {
        mBinding.moduleCoreCtIvRight.isVisible = resId != 0
        mBinding.moduleCoreCtIvRight.setImageResource(resId)
    }

    /**
     * The current start, top and bottom paddings are kept, and only the end padding in pixels is
     * replaced.
     */
    fun setRightImgPaddingEnd(end: Int) {
        val start = mBinding.moduleCoreCtIvRight.paddingStart
        val top = mBinding.moduleCoreCtIvRight.paddingTop
        val bottom = mBinding.moduleCoreCtIvRight.paddingBottom
        mBinding.moduleCoreCtIvRight.setPadding(start, top, end, bottom)
    }

    /**
     * A null or empty title hides the right text. The text is still assigned, so the view is
     * cleared.
     */
    fun setRightText(title: CharSequence? = null) {
        mBinding.moduleCoreCtTvRight.isVisible = title.isNullOrEmpty().not()
        mBinding.moduleCoreCtTvRight.text = title
    }

    fun setRightTextColor(@ColorInt color: Int) {
        mBinding.moduleCoreCtTvRight.setTextColor(color)
    }

    fun setRightTextEnable(enable: Boolean) {
        mBinding.moduleCoreCtTvRight.isEnabled = enable
    }

    fun setRightTextSize(unit: Int, size: Float) {
        mBinding.moduleCoreCtTvRight.setTextSize(unit, size)
    }

    fun setShowDivider(show: Boolean) {
        mBinding.moduleCoreCtViewDivider.isVisible = show
    }

    /**
     * Unlike setRightText, this never changes the title's visibility, even when it is given null.
     */
    fun setTitle(title: CharSequence? = null) {
        mBinding.moduleCoreCtTvTitle.text = title
    }

    fun setTitleColor(@ColorInt color: Int) {
        mBinding.moduleCoreCtTvTitle.setTextColor(color)
    }

    fun setTitleSize(unit: Int, size: Float) {
        mBinding.moduleCoreCtTvTitle.setTextSize(unit, size)
    }

    /**
     * With a null typeface, the TextView uses its default family in the given style, for example
     * Typeface.BOLD.
     */
    fun setTitleTextStyle(style: Int) {
        mBinding.moduleCoreCtTvTitle.setTypeface(null, style)
    }
}
