/*
 * Shows one of three placeholder states over a screen: a looping loading animation, an error block
 * with retry, or an empty block with an optional text and button. It can also hide itself. XML
 * attributes are read into fields once during construction. Each attribute that was set is then
 * pushed onto the inflated binding's views through the same public setters that callers use later.
 * showLoading, showError, showEmpty and hide each record status and switch the visibility of the
 * state views, hiding the error, empty and loading groups that do not belong to the new state. A
 * tap anywhere on the view runs the retry callback only while the error icon is visible.
 */
package com.selrovel.core.ui.widget

import android.content.Context
import android.graphics.drawable.Drawable
import android.text.method.MovementMethod
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View

import androidx.annotation.ColorInt
import androidx.annotation.DrawableRes
import androidx.annotation.Px
import androidx.constraintlayout.widget.ConstraintLayout

import com.selrovel.core.R
import com.selrovel.core.databinding.ModuleCoreLayoutLoadPlaceholderBinding
import com.selrovel.core.utils.ClickTracker
import com.selrovel.core.utils.ContextUtils
import com.selrovel.core.utils.setHeight
import com.selrovel.core.utils.setMarginTop

class CommonLoadPlaceholder @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : ConstraintLayout(context, attrs) {

    /**
     * The status starts at HIDE, and each call to hide, showLoading, showError or showEmpty
     * replaces it with one of these values.
     */
    enum class LoadStatus {
        HIDE, LOADING, ERROR, EMPTY
    }

    /**
     * Only hide and the three show methods write the status. isLoading, isShowEmpty and
     * isShowError are derived from it.
     */
    var status: LoadStatus = LoadStatus.HIDE
        private set

    /**
     * Assigned in initView, which runs inside init, so every public setter can use it once the
     * constructor returns.
     */
    private lateinit var mBinding: ModuleCoreLayoutLoadPlaceholderBinding

    // Int.MAX_VALUE (and -1 for heights) marks an attribute that was not set
    private var mBackIcon = 0
    private var mErrorIcon = 0
    private var mErrorTitle: String? = null
    private var mErrorTitleSize = 0f
    private var mErrorTitleColor = Int.MAX_VALUE
    private var mErrorContent: String? = null
    private var mErrorContentSize = 0f
    private var mErrorContentColor = Int.MAX_VALUE
    private var mErrorRetry: String? = null
    private var mErrorRetrySize = 0f
    private var mErrorRetryColor = Int.MAX_VALUE
    private var mEmptyIcon = 0
    /**
     * A value of -1 means unset. An explicit 0 counts as set and is applied, because initView
     * checks for >= 0.
     */
    private var mEmptyIconHeight = -1
    private var mEmptyText: String? = null
    private var mEmptyTextSize = 0f
    private var mEmptyTextColor = Int.MAX_VALUE
    /**
     * Uses Int.MAX_VALUE as its marker because 0 and negative margins are valid values.
     */
    private var mEmptyTextMarginTop = Int.MAX_VALUE
    private var mEmptyBtnText: String? = null
    private var mEmptyBtnTextSize = 0f
    private var mEmptyBtnTextColor = Int.MAX_VALUE
    private var mEmptyBtnMarginTop = Int.MAX_VALUE
    /**
     * Both background fields come from the same attribute. A reference value fills the resource
     * id, and a color value fills the color.
     */
    private var mEmptyBtnBgResource = Int.MAX_VALUE
    private var mEmptyBtnBgColor = Int.MAX_VALUE
    private var mEmptyBtnHeight = -1
    /**
     * Overwritten in initTypedArray, where a missing attribute yields -1.
     */
    private var mEmptyBtnPaddingStart = 0
    private var mEmptyBtnPaddingEnd = 0
    private var mLoadingIcon = 0
    /**
     * Set by setOnRetryClickListener and invoked from the root click listener. While it is null, a
     * tap on the error state does nothing.
     */
    private var mRetryCallback: (() -> Unit)? = null

    /**
     * Attributes must be read first, because initView applies the fields that initTypedArray
     * fills.
     */
    init {
        initTypedArray(context, attrs)
        initView(context)
    }

    private fun initTypedArray(context: Context, attrs: AttributeSet?) {
        val ta = context.obtainStyledAttributes(attrs, R.styleable.CommonLoadPlaceholder)
        mBackIcon =
            ta.getResourceId(R.styleable.CommonLoadPlaceholder_placeholder_back_icon, 0)
        mErrorIcon =
            ta.getResourceId(R.styleable.CommonLoadPlaceholder_placeholder_error_icon, 0)
        mErrorTitle =
            ta.getString(R.styleable.CommonLoadPlaceholder_placeholder_error_title)
        // Sizes are in raw pixels. The 0f default is never applied, since initView forwards only
        // sizes greater than 0.
        mErrorTitleSize =
            ta.getDimension(R.styleable.CommonLoadPlaceholder_placeholder_error_title_size, 0f)
        // The Int.MAX_VALUE default separates "not set" from real colors such as 0, which is
        // transparent.
        mErrorTitleColor =
            ta.getColor(R.styleable.CommonLoadPlaceholder_placeholder_error_title_color, Int.MAX_VALUE)

        mErrorContent =
            ta.getString(R.styleable.CommonLoadPlaceholder_placeholder_error_content)
        mErrorContentSize =
            ta.getDimension(R.styleable.CommonLoadPlaceholder_placeholder_error_content_size, 0f)
        mErrorContentColor =
            ta.getColor(R.styleable.CommonLoadPlaceholder_placeholder_error_content_color, Int.MAX_VALUE)

        mErrorRetry =
            ta.getString(R.styleable.CommonLoadPlaceholder_placeholder_error_retry)
        mErrorRetrySize =
            ta.getDimension(R.styleable.CommonLoadPlaceholder_placeholder_error_retry_size, 0f)
        mErrorRetryColor =
            ta.getColor(R.styleable.CommonLoadPlaceholder_placeholder_error_retry_color, Int.MAX_VALUE)

        mEmptyIcon =
            ta.getResourceId(R.styleable.CommonLoadPlaceholder_placeholder_empty_icon, 0)
        // getDimensionPixelSize converts the dimension to whole pixels. It returns -1 when the
        // attribute is absent.
        mEmptyIconHeight = ta.getDimensionPixelSize(
            R.styleable.CommonLoadPlaceholder_placeholder_empty_icon_height, -1
        )
        mEmptyText =
            ta.getString(R.styleable.CommonLoadPlaceholder_placeholder_empty_text)
        mEmptyTextSize =
            ta.getDimension(R.styleable.CommonLoadPlaceholder_placeholder_empty_text_size, 0f)
        mEmptyTextColor =
            ta.getColor(R.styleable.CommonLoadPlaceholder_placeholder_empty_text_color, Int.MAX_VALUE)
        mEmptyTextMarginTop = ta.getDimensionPixelSize(
            R.styleable.CommonLoadPlaceholder_placeholder_empty_text_margin_top, Int.MAX_VALUE
        )
        mEmptyBtnText =
            ta.getString(R.styleable.CommonLoadPlaceholder_placeholder_empty_btn_text)
        mEmptyBtnTextSize =
            ta.getDimension(R.styleable.CommonLoadPlaceholder_placeholder_empty_btn_text_size, 0f)
        mEmptyBtnTextColor =
            ta.getColor(R.styleable.CommonLoadPlaceholder_placeholder_empty_btn_text_color, Int.MAX_VALUE)
        mEmptyBtnMarginTop = ta.getDimensionPixelSize(
            R.styleable.CommonLoadPlaceholder_placeholder_empty_btn_margin_top, Int.MAX_VALUE
        )
        // Each read of the shared background attribute is wrapped separately, so a throwing read
        // only leaves its own field at the Int.MAX_VALUE marker and does not stop construction.
        try {
            mEmptyBtnBgResource = ta.getResourceId(
                R.styleable.CommonLoadPlaceholder_placeholder_empty_btn_bg, Int.MAX_VALUE
            )
        } catch (e: Exception) {
            e.printStackTrace()
        }
        try {
            mEmptyBtnBgColor =
                ta.getColor(R.styleable.CommonLoadPlaceholder_placeholder_empty_btn_bg, Int.MAX_VALUE)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        mEmptyBtnHeight =
            ta.getDimensionPixelSize(R.styleable.CommonLoadPlaceholder_placeholder_empty_btn_height, -1)
        mEmptyBtnPaddingEnd =
            ta.getDimensionPixelSize(R.styleable.CommonLoadPlaceholder_placeholder_empty_btn_height, -1)
        mEmptyBtnPaddingStart =
            ta.getDimensionPixelSize(R.styleable.CommonLoadPlaceholder_placeholder_empty_btn_height, -1)
        mLoadingIcon =
            ta.getResourceId(R.styleable.CommonLoadPlaceholder_placeholder_loading_icon, 0)
        // Returns the TypedArray for reuse. No reads may follow this call.
        ta.recycle()
    }

    private fun initView(context: Context) {
        // Passing this as the parent attaches the inflated layout's views directly into this
        // ConstraintLayout.
        mBinding = ModuleCoreLayoutLoadPlaceholderBinding.inflate(LayoutInflater.from(context),
            this)

        // Each setter runs only if its attribute was set. Resources use 0 as the marker, strings
        // use null or empty, sizes use values not above 0, and colors and margins use
        // Int.MAX_VALUE. For example, an empty_text_size of 0dp is skipped, so the layout's own
        // size stays.
        if (mBackIcon != 0) setBackIcon(mBackIcon)
        if (mErrorIcon != 0) setErrorIcon(mErrorIcon)
        if (!mErrorTitle.isNullOrEmpty()) setErrorTitle(mErrorTitle)
        if (mErrorTitleSize > 0) setErrorTitleSize(mErrorTitleSize)
        if (mErrorTitleColor != Int.MAX_VALUE) setErrorTitleColor(mErrorTitleColor)

        if (!mErrorContent.isNullOrEmpty()) setErrorContent(mErrorContent)
        if (mErrorContentSize > 0) setErrorContentSize(mErrorContentSize)
        if (mErrorContentColor != Int.MAX_VALUE) setErrorContentColor(mErrorContentColor)

        if (!mErrorRetry.isNullOrEmpty()) setErrorRetry(mErrorRetry)
        if (mErrorRetrySize > 0) setErrorRetrySize(mErrorRetrySize)
        if (mErrorRetryColor != Int.MAX_VALUE) setErrorRetryColor(mErrorRetryColor)

        if (mEmptyIcon != 0) setEmptyIcon(mEmptyIcon)
        // Heights use >= 0, so a 0 height from XML collapses the view, while the -1 default leaves
        // the layout height.
        if (mEmptyIconHeight >= 0) setEmptyIconHeight(mEmptyIconHeight)
        if (!mEmptyText.isNullOrEmpty()) setEmptyText(mEmptyText)
        if (mEmptyTextSize > 0) setEmptyTextSize(mEmptyTextSize)
        if (mEmptyTextColor != Int.MAX_VALUE) setEmptyTextColor(mEmptyTextColor)
        if (mEmptyTextMarginTop != Int.MAX_VALUE) setEmptyTextMarginTop(mEmptyTextMarginTop)

        if (!mEmptyBtnText.isNullOrEmpty()) setEmptyBtnText(mEmptyBtnText)
        if (mEmptyBtnTextSize > 0) setEmptyBtnTextSize(mEmptyBtnTextSize)
        if (mEmptyBtnTextColor != Int.MAX_VALUE) setEmptyBtnTextColor(mEmptyBtnTextColor)
        if (mEmptyBtnMarginTop != Int.MAX_VALUE) setEmptyBtnMarginTop(mEmptyBtnMarginTop)
        // When both background fields are set, the color is applied second. setBackgroundColor
        // replaces the drawable that setBackgroundResource installed.
        if (mEmptyBtnBgResource != Int.MAX_VALUE) setEmptyBtnBackgroundResource(mEmptyBtnBgResource)
        if (mEmptyBtnBgColor != Int.MAX_VALUE) setEmptyBtnBackgroundColor(mEmptyBtnBgColor)
        if (mEmptyBtnHeight >= 0) setEmptyBtnHeight(mEmptyBtnHeight)
        if (mEmptyBtnPaddingStart >= 0 || mEmptyBtnPaddingEnd >= 0) setEmptyBtnPadding(
            mEmptyBtnPaddingStart, mEmptyBtnPaddingEnd
        )

        if (mLoadingIcon != 0) setLoadingIcon(mLoadingIcon)

        // Taps that ClickTracker.isFastClick flags are ignored. If no activity can be found from
        // the context, the tap does nothing.
        mBinding.moduleCoreCpIvBack.setOnClickListener {
            if (ClickTracker.isFastClick()) return@setOnClickListener
            ContextUtils.getActivity(context)?.onBackPressed()
        }
        // Setting a listener also makes the whole placeholder clickable. Visibility of the error
        // icon, rather than status, decides whether retry runs, so taps in the loading or empty
        // state are consumed without effect.
        setOnClickListener {
            if (ClickTracker.isFastClick()) return@setOnClickListener
            if (mBinding.moduleCoreCpIvError.visibility == View.VISIBLE) {
                mRetryCallback?.invoke()
            }
        }
    }

    val isLoading: Boolean
        get() = status == LoadStatus.LOADING
    val isShowEmpty: Boolean
        get() = status == LoadStatus.EMPTY
    val isShowError: Boolean
        get() = status == LoadStatus.ERROR

    /**
     * Cancelling the animation stops playback while the view is GONE. showLoading restarts it.
     */
    fun hide() {
        status = LoadStatus.HIDE
        visibility = View.GONE
        mBinding.moduleCoreCpLoadingView.cancelAnimation()
    }

    /**
     * The back icon becomes visible only once an icon is given. None of the status methods change
     * its visibility afterward.
     */
    fun setBackIcon(@DrawableRes resId: Int) {
        mBinding.moduleCoreCpIvBack.visibility = View.VISIBLE
        mBinding.moduleCoreCpIvBack.setImageResource(resId)
    }

    fun setEmptyBtnBackground(background: Drawable) {
        mBinding.moduleCoreCpTvEmptyButton.background = background
    }

    fun setEmptyBtnBackgroundColor(@ColorInt color: Int) {
        mBinding.moduleCoreCpTvEmptyButton.setBackgroundColor(color)
    }

    fun setEmptyBtnBackgroundResource(@DrawableRes resId: Int) {
        mBinding.moduleCoreCpTvEmptyButton.setBackgroundResource(resId)
    }

    /**
     * Negative values are ignored, so passing the -1 marker leaves the current height unchanged.
     */
    fun setEmptyBtnHeight(@Px px: Int) {
        if (px < 0) return
        setHeight(mBinding.moduleCoreCpTvEmptyButton, px)
    }

    fun setEmptyBtnMarginTop(@Px px: Int) {
        setMarginTop(mBinding.moduleCoreCpTvEmptyButton, px)
    }

    /**
     * The current top and bottom padding are kept. The two arguments go into the left and right
     * slots of setPadding.
     */
    fun setEmptyBtnPadding(@Px paddingStart: Int, @Px paddingEnd: Int) {
        mBinding.moduleCoreCpTvEmptyButton.setPadding(
            paddingStart,
            mBinding.moduleCoreCpTvEmptyButton.paddingTop,
            paddingEnd,
            mBinding.moduleCoreCpTvEmptyButton.paddingBottom
        )
    }

    /**
     * Visibility follows the text at once, whatever the current status. For example, null or ""
     * sets the button GONE. showEmpty checks the text again when it is called.
     */
    fun setEmptyBtnText(text: CharSequence? = null) {
        mBinding.moduleCoreCpTvEmptyButton.text = text
        mBinding.moduleCoreCpTvEmptyButton.visibility =
            if (text.isNullOrEmpty()) View.GONE else View.VISIBLE
    }

    fun setEmptyBtnTextColor(@ColorInt color: Int) {
        mBinding.moduleCoreCpTvEmptyButton.setTextColor(color)
    }

    fun setEmptyBtnTextSize(@Px px: Float) {
        mBinding.moduleCoreCpTvEmptyButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, px)
    }

    fun setEmptyIcon(@DrawableRes resId: Int) {
        mBinding.moduleCoreCpIvEmpty.setImageResource(resId)
    }

    fun setEmptyIconHeight(@Px px: Int) {
        if (px < 0) return
        setHeight(mBinding.moduleCoreCpIvEmpty, px)
    }

    /**
     * Behaves like setEmptyBtnText. Empty or null text hides the empty message immediately.
     */
    fun setEmptyText(text: CharSequence? = null) {
        mBinding.moduleCoreCpTvEmpty.text = text
        mBinding.moduleCoreCpTvEmpty.visibility = if (text.isNullOrEmpty()) View.GONE else View.VISIBLE
    }

    fun setEmptyTextColor(@ColorInt color: Int) {
        mBinding.moduleCoreCpTvEmpty.setTextColor(color)
    }

    fun setEmptyTextMarginTop(@Px px: Int) {
        setMarginTop(mBinding.moduleCoreCpTvEmpty, px)
    }

    /**
     * Passing a LinkMovementMethod, for example, lets spans inside the empty text respond to taps.
     * Passing null removes any movement method.
     */
    fun setEmptyTextMovementMethod(movementMethod: MovementMethod?) {
        mBinding.moduleCoreCpTvEmpty.movementMethod = movementMethod
    }

    fun setEmptyTextSize(@Px px: Float) {
        mBinding.moduleCoreCpTvEmpty.setTextSize(TypedValue.COMPLEX_UNIT_PX, px)
    }

    /**
     * The error setters only change content or style. showError makes all four error views visible
     * even when their text is empty.
     */
    fun setErrorContent(text: CharSequence? = null) {
        mBinding.moduleCoreCpTvErrorMsg.text = text
    }

    fun setErrorContentColor(@ColorInt color: Int) {
        mBinding.moduleCoreCpTvErrorMsg.setTextColor(color)
    }

    fun setErrorContentSize(@Px px: Float) {
        mBinding.moduleCoreCpTvErrorMsg.setTextSize(TypedValue.COMPLEX_UNIT_PX, px)
    }

    fun setErrorIcon(@DrawableRes resId: Int) {
        mBinding.moduleCoreCpIvError.setImageResource(resId)
    }

    fun setErrorRetry(text: CharSequence? = null) {
        mBinding.moduleCoreCpTvErrorRetry.text = text
    }

    fun setErrorRetryColor(@ColorInt color: Int) {
        mBinding.moduleCoreCpTvErrorRetry.setTextColor(color)
    }

    fun setErrorRetrySize(@Px px: Float) {
        mBinding.moduleCoreCpTvErrorRetry.setTextSize(TypedValue.COMPLEX_UNIT_PX, px)
    }

    fun setErrorTitle(text: CharSequence? = null) {
        mBinding.moduleCoreCpTvErrorTitle.text = text
    }

    fun setErrorTitleColor(@ColorInt color: Int) {
        mBinding.moduleCoreCpTvErrorTitle.setTextColor(color)
    }

    fun setErrorTitleSize(@Px px: Float) {
        mBinding.moduleCoreCpTvErrorTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, px)
    }

    /**
     * Makes the icon visible at once. showLoading shows this view only when mLoadingIcon was set
     * from XML.
     */
    fun setLoadingIcon(@DrawableRes resId: Int) {
        mBinding.moduleCoreCpIvLoading.visibility = View.VISIBLE
        mBinding.moduleCoreCpIvLoading.setImageResource(resId)
    }

    /**
     * Each call replaces the previous listener on the button. Rapid repeat taps flagged by
     * ClickTracker.isFastClick are dropped before the callback runs.
     */
    fun setOnEmptyBtnClickListener(callback: () -> Unit) {
        mBinding.moduleCoreCpTvEmptyButton.setOnClickListener {
            if (ClickTracker.isFastClick()) return@setOnClickListener
            callback.invoke()
        }
    }

    /**
     * Works like setOnEmptyBtnClickListener, but on the empty message text.
     */
    fun setOnEmptyContentClickListener(callback: () -> Unit) {
        mBinding.moduleCoreCpTvEmpty.setOnClickListener {
            if (ClickTracker.isFastClick()) return@setOnClickListener
            callback.invoke()
        }
    }

    /**
     * The callback is stored, not bound to a view. Passing null, the default, clears it.
     */
    fun setOnRetryClickListener(retryCallback: (() -> Unit)? = null) {
        this.mRetryCallback = retryCallback
    }

    /**
     * The empty icon is always shown. The text and the button appear only if they hold text, and
     * every error and loading view is hidden, with the animation stopped.
     */
    fun showEmpty() {
        status = LoadStatus.EMPTY
        visibility = View.VISIBLE

        mBinding.moduleCoreCpIvEmpty.visibility = View.VISIBLE
        // text.toString() turns a null set through setEmptyText into "", so that case also
        // resolves to GONE.
        mBinding.moduleCoreCpTvEmpty.visibility =
            if (mBinding.moduleCoreCpTvEmpty.text.toString()
                    .isEmpty()
            ) View.GONE else View.VISIBLE
        mBinding.moduleCoreCpTvEmptyButton.visibility =
            if (mBinding.moduleCoreCpTvEmptyButton.text.toString()
                    .isEmpty()
            ) View.GONE else View.VISIBLE

        mBinding.moduleCoreCpIvError.visibility = View.GONE
        mBinding.moduleCoreCpTvErrorTitle.visibility = View.GONE
        mBinding.moduleCoreCpTvErrorMsg.visibility = View.GONE
        mBinding.moduleCoreCpTvErrorRetry.visibility = View.GONE

        mBinding.moduleCoreCpLoadingView.visibility = View.GONE
        mBinding.moduleCoreCpLoadingView.cancelAnimation()
        mBinding.moduleCoreCpIvLoading.visibility = View.GONE
    }

    /**
     * Showing the error icon here is what lets the root click listener invoke the retry callback.
     */
    fun showError() {
        status = LoadStatus.ERROR
        visibility = View.VISIBLE

        mBinding.moduleCoreCpIvError.visibility = View.VISIBLE
        mBinding.moduleCoreCpTvErrorTitle.visibility = View.VISIBLE
        mBinding.moduleCoreCpTvErrorMsg.visibility = View.VISIBLE
        mBinding.moduleCoreCpTvErrorRetry.visibility = View.VISIBLE

        mBinding.moduleCoreCpLoadingView.visibility = View.GONE
        mBinding.moduleCoreCpLoadingView.cancelAnimation()
        mBinding.moduleCoreCpIvEmpty.visibility = View.GONE
        mBinding.moduleCoreCpTvEmpty.visibility = View.GONE
        mBinding.moduleCoreCpTvEmptyButton.visibility = View.GONE
        mBinding.moduleCoreCpIvLoading.visibility = View.GONE
    }

    /**
     * Stale error and empty views from the previous state are hidden after the animation starts,
     * so only the loading group remains.
     */
    fun showLoading() {
        status = LoadStatus.LOADING
        visibility = View.VISIBLE

        // mLoadingIcon is filled only from XML. An icon given through setLoadingIcon is already
        // visible and is not hidden here.
        if (mLoadingIcon != 0) {
            mBinding.moduleCoreCpIvLoading.visibility = View.VISIBLE
        }
        mBinding.moduleCoreCpLoadingView.visibility = View.VISIBLE
        // The animation asset is loaded only on the first showLoading call. Later calls replay the
        // composition that is already loaded.
        if (mBinding.moduleCoreCpLoadingView.composition == null) {
            mBinding.moduleCoreCpLoadingView.setAnimation("module_core_loading_circle.json")
        }
        mBinding.moduleCoreCpLoadingView.playAnimation()

        mBinding.moduleCoreCpIvError.visibility = View.GONE
        mBinding.moduleCoreCpTvErrorTitle.visibility = View.GONE
        mBinding.moduleCoreCpTvErrorMsg.visibility = View.GONE
        mBinding.moduleCoreCpTvErrorRetry.visibility = View.GONE

        mBinding.moduleCoreCpIvEmpty.visibility = View.GONE
        mBinding.moduleCoreCpTvEmpty.visibility = View.GONE
        mBinding.moduleCoreCpTvEmptyButton.visibility = View.GONE
    }
}
