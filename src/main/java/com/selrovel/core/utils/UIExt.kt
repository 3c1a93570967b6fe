/*
 * Extension helpers for Android views, fragments and activities: liveness checks, in-place edits
 * of size, margins and padding, Glide image loading, rounded-corner clipping and font weight. The
 * size and margin setters edit the existing layout params in place and reassign them only when a
 * value actually changed. Every loadImage overload either clears the view when data is null or
 * builds a request from the same decoder table in loadImageRequest, which always blurs the result.
 * Each clearImage overload cancels the Glide request and, on API 31 and up, removes the blur,
 * which is otherwise left on the view.
 */
@file:JvmName("UIExtKt")
@file:JvmMultifileClass

package com.selrovel.core.utils

import android.app.Activity
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Outline
import android.graphics.RenderEffect
import android.graphics.Shader
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Build
import android.view.View
import android.view.ViewGroup
import android.view.ViewOutlineProvider
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.DimenRes
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.findViewTreeLifecycleOwner
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.selrovel.core.glide.AppGlideOptions
import com.selrovel.core.glide.GlideApp
import com.selrovel.core.glide.GlideRequests
import java.io.File
import java.net.URL

/**
 * 查找 View 所属的 Fragment，找不到时返回 null
 */
fun View?.findFragment(): Fragment? {
    if (this == null) return null
    // FragmentManager.findFragment throws when the view is not inside a fragment's view hierarchy,
    // and that case becomes null here.
    return try {
        FragmentManager.findFragment<Fragment>(this)
    } catch (e: Exception) {
        null
    }
}

fun View?.getViewLifecycle(): Lifecycle?  {
    if (this == null) return null
    // Resolves through the nearest view-tree lifecycle owner, so this is null until the view sits
    // in a hierarchy whose owner has been set.
    return findViewTreeLifecycleOwner()?.lifecycle
}

fun View?.getActivityFromView(): Activity? {
    return ContextUtils.getActivity(this?.context)
}
/**
 * 判断一个 View 所属的生命周期是否处于“存活”状态。
 *
 * 该方法会先尝试将当前 View 视为一个 Fragment 的一部分来判断存活状态；
 * 如果无法找到对应的 Fragment，则会从该 View 的 Context 中尝试获取 Activity，
 * 进而判断该 Activity 是否存活。
 *
 * @return true  - 如果当前 View 所属的 Fragment 存活，或者 Context 中的 Activity 存活
 *         false - 如果找不到存活的 Fragment 或 Activity，则返回 false
 */
fun View?.isViewAlive(): Boolean {
    // The fragment takes priority: when one is found its result is returned and the activity is
    // never consulted, even if the fragment is dead.
    val fragment = this.findFragment()
    if (fragment != null) {
        return fragment.isFragmentAlive()
    }

    val activity: Activity? = ContextUtils.getActivity(this?.context)
    if (activity != null) {
        return activity.isActivityAlive()
    }

    // With no fragment and no activity the answer is false, unlike isActivityAlive(null), which
    // returns true.
    return false
}

/**
 * 判断一个 Fragment 是否存活
 */
fun Fragment?.isFragmentAlive(): Boolean {
    if (this == null) return false
    // A null host activity makes both comparisons false, so a detached fragment counts as dead.
    return this.isAdded && activity?.isFinishing == false && activity?.isDestroyed == false
}

/**
 * 判断一个 Activity 是否存活，为 null 时视为存活
 */
fun Activity?.isActivityAlive(): Boolean {
    return this?.isFinishing != true && this?.isDestroyed != true
}

/**
 * 设置View的大小
 * @param width 宽度，单位为像素。如果为null则不修改
 * @param height 高度，单位为像素。如果为null则不修改
 */
fun View?.setSize(width: Int? = null, height: Int? = null) {
    this?.let {
        // Views with no layout params yet, such as one not yet added to a parent, are left
        // unchanged without error.
        val layoutParams = it.layoutParams ?: return@let
        var modified = false
        width?.let {
            if (layoutParams.width != it) {
                layoutParams.width = it
                modified = true
            }
        }
        height?.let {
            if (layoutParams.height != it) {
                layoutParams.height = it
                modified = true
            }
        }
        // Reassigning the params is what triggers a relayout, because field edits alone are not
        // picked up. Example: setSize(width = 100) on a view already 100 wide sets nothing and
        // skips the relayout.
        if (modified) {
            this.layoutParams = layoutParams
        }
    }
}

/**
 * 设置View的宽度
 * @param width 宽度，单位为像素。如果为null则不修改
 */
fun View?.setWidth(width: Int? = null) {
    if (width == null) return
    // Same in-place rule as setSize, but the params are reassigned immediately when the width
    // differs.
    this?.layoutParams?.let {
        if (it.width != width) {
            it.width = width
            this.layoutParams = it
        }
    }
}

/**
 * 设置View的高度
 * @param height 高度，单位为像素。如果为null则不修改
 */
fun View?.setHeight(height: Int? = null) {
    if (height == null) return
    this?.layoutParams?.let {
        if (it.height != height) {
            it.height = height
            this.layoutParams = it
        }
    }
}

fun View?.setStartMargin(margin: Int? = null) {
    // Delegates to setMargins, so it does nothing when the params are not MarginLayoutParams.
    this.setMargins(start = margin)
}

fun View?.setEndMargin(margin: Int? = null) {
    this.setMargins(end = margin)
}

fun View?.setTopMargin(margin: Int? = null) {
    this.setMargins(top = margin)
}

fun View?.setBottomMargin(margin: Int? = null) {
    this.setMargins(bottom = margin)
}

fun View?.setStartPadding(padding: Int? = null) {
    if (padding == null) return
    // Relative padding is used, so start and end follow the layout direction. The other three
    // sides are re-read from the view so they keep their current values.
    this?.setPaddingRelative(padding,
        this.paddingTop, this.paddingEnd, this.paddingBottom)
}

fun View?.setEndPadding(padding: Int? = null) {
    if (padding == null) return
    this?.setPaddingRelative(
        this.paddingStart, this.paddingTop, padding, this.paddingBottom)
}

fun View?.setTopPadding(padding: Int? = null) {
    if (padding == null) return
    this?.setPaddingRelative(
        this.paddingStart, padding, this.paddingEnd, this.paddingBottom)
}

fun View?.setBottomPadding(padding: Int? = null) {
    if (padding == null) return
    this?.setPaddingRelative(this.paddingStart,
        this.paddingTop, this.paddingEnd, padding)
}

/**
 * 设置View的Margin
 * @param start 起始边距，单位为像素。如果为null则不修改
 * @param top 顶部边距，单位为像素。如果为null则不修改
 * @param end 结束边距，单位为像素。如果为null则不修改
 * @param bottom 底部边距，单位为像素。如果为null则不修改
 */
fun View?.setMargins(start: Int? = null, top: Int? = null, end: Int? = null, bottom: Int? = null) {
    // Params that are not MarginLayoutParams, and a null view, make this a silent no-op.
    val layoutParams = this?.layoutParams as? ViewGroup.MarginLayoutParams ?: return
    var modified = false
    start?.let {
        // marginStart and marginEnd are the direction-aware fields, so start maps to the right
        // side in a right-to-left layout.
        if (layoutParams.marginStart != it) {
            layoutParams.marginStart = it
            modified = true
        }
    }
    top?.let {
        if (layoutParams.topMargin != it) {
            layoutParams.topMargin = it
            modified = true
        }
    }
    end?.let {
        if (layoutParams.marginEnd != it) {
            layoutParams.marginEnd = it
            modified = true
        }
    }
    bottom?.let {
        if (layoutParams.bottomMargin != it) {
            layoutParams.bottomMargin = it
            modified = true
        }
    }
    // The params are written back only when at least one margin changed, which avoids a needless
    // layout pass.
    if (modified) {
        this?.layoutParams = layoutParams
    }
}

/**
 * 加载图片
 */
fun ImageView.loadImage(fragment: Fragment, data: Any?) {
    if (data == null) {
        // Null data counts as a request to empty the view, which also drops any blur.
        clearImage(fragment)
        return
    }
    val requestManager = GlideApp.with(fragment)
    this.loadImageRequest(requestManager, data)
}

/**
 * 加载图片
 */
fun ImageView.loadImage(context: Context, data: Any?) {
    if (data == null) {
        clearImage(context)
        return
    }
    val requestManager = GlideApp.with(context)
    this.loadImageRequest(requestManager, data)
}

/**
 * 加载图片
 */
fun ImageView.loadImage(activity: FragmentActivity, data: Any?) {
    if (data == null) {
        clearImage(activity)
        return
    }
    val requestManager = GlideApp.with(activity)
    this.loadImageRequest(requestManager, data)
}

/**
 * 加载图片
 */
fun ImageView.loadImage(data: Any?) {
    if (data == null) {
        clearImage()
        return
    }
    // Binds the request to whatever GlideApp.with resolves for this view.
    val requestManager = GlideApp.with(this)
    this.loadImageRequest(requestManager, data)
}

/**
 * 加载图片Request
 */
fun ImageView.loadImageRequest(requestManager: GlideRequests, data: Any?) {
    // Each branch makes the compiler pick the matching typed load overload. Any other type goes to
    // the general overload.
    val request = when (data) {
        is String -> requestManager.load(data)
        is Int -> requestManager.load(data)
        is Drawable -> requestManager.load(data)
        is Bitmap -> requestManager.load(data)
        is File -> requestManager.load(data)
        is Uri -> requestManager.load(data)
        is ByteArray -> requestManager.load(data)
        is URL -> requestManager.load(data)
        else -> requestManager.load(data)
    }
    // Every image loaded through here is blurred. API 31 and up uses a RenderEffect on the view,
    // and older versions apply AppGlideOptions.defaultBlur() to the request.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
        // android 12及以上使用原生模糊
        request.addListener(object : RequestListener<Drawable> {
            override fun onLoadFailed(
                e: GlideException?,
                model: Any?,
                target: Target<Drawable>,
                isFirstResource: Boolean
            ): Boolean {
                // A failed load removes any blur left over from an earlier image on this view.
                setRenderEffect(null)
                return false
            }

            override fun onResourceReady(
                resource: Drawable,
                model: Any,
                target: Target<Drawable>?,
                dataSource: DataSource,
                isFirstResource: Boolean
            ): Boolean {
                // 目标实际上是一个ImageView，使用原生的API
                val blurEffect = RenderEffect.createBlurEffect(
                    60f, // 水平模糊半径
                    60f, // 垂直模糊半径
                    Shader.TileMode.CLAMP // 模糊边界处理方式
                )
                // The effect blurs the whole view, 60 px on each axis, with the edges clamped. It
                // stays until clearImage or clearBlurEffect resets it.
                setRenderEffect(blurEffect)
                // Returning false lets Glide go on to put the drawable into the ImageView.
                return false
            }
        })
            .into(this)
    } else {
        // 小于android 12使用自定义模糊
        request.apply(AppGlideOptions.defaultBlur())
            .into(this)
    }
}

/**
 * 加载模糊图片: loadImage blurs every image it loads.
 */
fun ImageView.loadBlurImage(data: Any?) {
    loadImage(data)
}

/**
 * 清除模糊效果
 */
fun ImageView.clearBlurEffect() {
    // Below API 31 this does nothing, because no RenderEffect was ever set there.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
        setRenderEffect(null)
    }
}

/**
 * 清空ImageView加载
 */
fun ImageView.clearImage(fragment: Fragment) {
    val requestManager = GlideApp.with(fragment)
    // Cancels any pending load for this view and frees the resource it was showing.
    requestManager.clear(this)
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
        // 清除原生模糊效果
        setRenderEffect(null)
    }
}

/**
 * 清空ImageView加载
 */
fun ImageView.clearImage(activity: FragmentActivity) {
    val requestManager = GlideApp.with(activity)
    requestManager.clear(this)
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
        // 清除原生模糊效果
        setRenderEffect(null)
    }
}

/**
 * 清空ImageView加载
 */
fun ImageView.clearImage(context: Context) {
    val requestManager = GlideApp.with(context)
    requestManager.clear(this)
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
        // 清除原生模糊效果
        setRenderEffect(null)
    }
}

/**
 * 清空ImageView加载
 */
fun ImageView.clearImage() {
    val requestManager = GlideApp.with(this)
    requestManager.clear(this)
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
        // 清除原生模糊效果
        setRenderEffect(null)
    }
}

fun getDimenPixelSize(@DimenRes dimenRes: Int, context: Context?): Int {
    // A null context yields 0 rather than throwing.
    return context?.resources?.getDimensionPixelSize(dimenRes) ?: 0
}

@Deprecated("ScreenMatch适配大屏幕")
fun dpToPx(dpValue: Float, context: Context?): Int {
    return UIUtils.dpToPx(context, dpValue)
}

@Deprecated("ScreenMatch适配大屏幕")
fun dpToPxScaled(dpValue: Float, context: Context?): Int {
    return UIUtils.dpToPxScaled(context, dpValue)
}

/**
 * 设置圆角容器，用于处理View的圆角裁剪效果。
 *
 * @param radius 圆角的半径，单位为像素。
 */
fun View.setRoundedCorners(radius: Int) {
    // 设置View的轮廓提供者，用于裁剪圆角。
    this.outlineProvider = object : ViewOutlineProvider() {
        // Reads the view's size each time the outline is computed, so the corners follow later
        // resizes. The radius stays fixed in pixels.
        override fun getOutline(view: View, outline: Outline) {
            // 设置View的轮廓为圆角矩形
            outline.setRoundRect(0, 0, view.width, view.height, radius.toFloat())
        }
    }
    // 启用View的轮廓裁剪，使圆角效果生效。
    this.clipToOutline = true
}

/**
 * Sets the text's font weight (below API 28 only bold or normal: a weight of 600 and above is bold).
 */
fun TextView?.applyFontWeight(fontWeight: TextFontWeight) {
    this ?: return
    // The current typeface is passed in, so the font family is kept. The italic flag is always
    // false, so italic is dropped.
    typeface = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
        Typeface.create(typeface, fontWeight.weight, false)
    } else {
        // Example: weight 500 gives NORMAL and 700 gives BOLD.
        Typeface.create(typeface, if (fontWeight.weight >= 600) Typeface.BOLD else Typeface.NORMAL)
    }
}
