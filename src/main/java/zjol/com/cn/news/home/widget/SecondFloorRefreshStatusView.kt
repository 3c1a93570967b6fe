/*
 * Shows the refresh status in a pull-down area that leads to a second floor. While pulling,
 * releasing or refreshing it shows a loader with text. When a release would enter the second floor
 * it shows an image with text and vibrates, and at rest it shows nothing. dispatchDraw clips all
 * children to a path rebuilt in onSizeChanged, which gives the view a downward-curved bottom edge.
 * setMaskAlpha cross-fades the content against viewMask.
 */
package zjol.com.cn.news.home.widget

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.graphics.Path
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View

import androidx.constraintlayout.widget.ConstraintLayout

import com.scwang.smart.refresh.layout.constant.RefreshState
import com.selrovel.core.utils.getDimenPixelSize
import com.selrovel.core.utils.VibratorUtil

import java.text.SimpleDateFormat
import java.util.Locale

import zjol.com.cn.news.R
import zjol.com.cn.news.databinding.ModuleNewsLayoutSecondFloorRefreshStatusBinding

/**
 * Des: 二楼刷新时的状态
 */
class SecondFloorRefreshStatusView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : ConstraintLayout(context, attrs) {

    private val clipPath = Path()

    /**
     * Inflating with this as the parent attaches the layout's views directly to this
     * ConstraintLayout.
     */
    private val binding =
        ModuleNewsLayoutSecondFloorRefreshStatusBinding.inflate(LayoutInflater.from(context), this)

    init {
        // software layer so that clipPath takes effect
        setLayerType(LAYER_TYPE_SOFTWARE, null)
    }

    @SuppressLint("SetTextI18n")
    fun showRefreshState(newState: RefreshState) {
        // Each listed state sets every view's visibility itself, so states may arrive in any
        // order; states that fall to else leave the views as they were.
        when (newState) {
            RefreshState.Refreshing, RefreshState.RefreshReleased -> {
                binding.loadingView.visibility = View.VISIBLE
                binding.loadingView.startLoadingAnim()
                binding.tvStatus.visibility = View.VISIBLE

                binding.ivSecondFloor.visibility = View.GONE
                binding.tvSecondFloor.visibility = View.GONE
                // A new formatter is built on every call, and it formats the current time in the
                // default locale.
                val format = SimpleDateFormat(
                    "MM-dd HH:mm", Locale.getDefault()
                )
                val year = format.format(System.currentTimeMillis())
                binding.tvStatus.text = "更新 $year"
            }
            RefreshState.PullDownToRefresh -> {
                binding.loadingView.visibility = View.VISIBLE
                binding.loadingView.startLoadingAnim()
                binding.tvStatus.visibility = View.VISIBLE
                binding.ivSecondFloor.visibility = View.GONE
                binding.tvSecondFloor.visibility = View.GONE
                binding.tvStatus.text = "下拉刷新"
            }
            RefreshState.ReleaseToRefresh -> {
                binding.loadingView.visibility = View.VISIBLE
                binding.loadingView.startLoadingAnim()
                binding.tvStatus.visibility = View.VISIBLE
                binding.ivSecondFloor.visibility = View.GONE
                binding.tvSecondFloor.visibility = View.GONE
                binding.tvStatus.text = "松开刷新，继续下拉进入二楼"
            }
            RefreshState.ReleaseToTwoLevel -> {
                binding.loadingView.visibility = View.GONE
                binding.loadingView.stopLoadingAnim()
                binding.tvStatus.visibility = View.GONE
                binding.ivSecondFloor.visibility = View.VISIBLE
                binding.tvSecondFloor.visibility = View.VISIBLE
                binding.tvSecondFloor.text = "松开进入二楼\n解锁更多信息"
                // This vibrates on every call with this state, so repeated calls vibrate again.
                VibratorUtil.vibrateFor(context, 100)
            }
            RefreshState.None -> {
                binding.loadingView.visibility = View.GONE
                binding.loadingView.stopLoadingAnim()
                binding.tvStatus.visibility = View.GONE
                binding.ivSecondFloor.visibility = View.GONE
                binding.tvSecondFloor.visibility = View.GONE
            }
            else -> {

            }
        }
    }

    override fun dispatchDraw(canvas: Canvas) {
        // save and restoreToCount keep the clip limited to the children drawn here; until
        // onSizeChanged builds clipPath the path is empty, so nothing is drawn.
        val saveCount = canvas.save()
        canvas.clipPath(clipPath)
        super.dispatchDraw(canvas)
        canvas.restoreToCount(saveCount)
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        clipPath.reset()
        // Example with width 1000, height 400 and d = 60: the path runs (0,0), (0,340), a curve
        // with control point (500,460) ending at (1000,340), then (1000,0). The curve's midpoint
        // is 0.25·340 + 0.5·460 + 0.25·340 = 400, so the bottom bows down to touch the lower edge
        // exactly in the middle and is cut by d at both corners.
        val dimenPixelSize = getDimenPixelSize(R.dimen.dp_21, context)
        clipPath.moveTo(0f, 0f)
        clipPath.lineTo(0f, (height - dimenPixelSize).toFloat())
        clipPath.quadTo(width / 2f, (height + dimenPixelSize).toFloat(), width.toFloat(), (height - dimenPixelSize).toFloat())
        clipPath.lineTo(width.toFloat(), 0f)
        clipPath.close()
    }

    fun setMaskAlpha(value: Float) {
        binding.viewBg.alpha = value
        binding.viewFooter.alpha = value
        binding.maskContainer.alpha = value
        binding.tvStatus.alpha = value
        binding.ivSecondFloor.alpha = value
        binding.loadingView.alpha = value
        binding.tvSecondFloor.alpha = value

        // viewMask takes the complement: at 0.3 the other views get 0.3 and viewMask gets 0.7, so
        // the two cross-fade.
        binding.viewMask.alpha = 1 - value
    }
}
