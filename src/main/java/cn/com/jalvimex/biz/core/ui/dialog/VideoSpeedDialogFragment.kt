/*
 * Shows a bottom dialog where the user picks a video playback speed from four options and reports
 * the choice back. newInstance stores the current speed in the arguments under "data" and keeps
 * the callback in a field. onCreate reads that speed, onViewCreated wires the click listeners and
 * marks the current option, and onClick maps a tapped view to a speed type. Choosing a different
 * speed invokes the callback and then dismisses the dialog.
 */
package cn.com.jalvimex.biz.core.ui.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.constraintlayout.widget.ConstraintLayout

import cn.com.jalvimex.biz.core.databinding.ModuleBizDialogVideoSpeedBinding
import cn.com.jalvimex.biz.core.model.VideoSpeedType

import com.selrovel.core.ui.dialog.BaseBottomDialogFragment
import com.selrovel.core.utils.applyBottomInset

class VideoSpeedDialogFragment : BaseBottomDialogFragment, View.OnClickListener {

    private lateinit var mBinding: ModuleBizDialogVideoSpeedBinding
    /**
     * Stays at 1x until onCreate reads the arguments.
     */
    private var mVideoSpeed: Float = VideoSpeedType.SPEED_1.speed
    /**
     * Held only in this field and not in the arguments, so a fragment recreated through the
     * no-argument constructor has a null callback and a selection then only dismisses.
     */
    private var mCallback: ((Float) -> Unit)? = null

    companion object {
        @JvmStatic
        fun newInstance(videoSpeed: Float, callback: (Float) -> Unit): VideoSpeedDialogFragment {
            // The private constructor sets the callback, and apply attaches the arguments before
            // the fragment is shown.
            return VideoSpeedDialogFragment(callback).apply {
                arguments = Bundle().apply {
                    putFloat("data", videoSpeed)
                }
            }
        }
    }

    /**
     * The framework recreates fragments through a public no-argument constructor.
     */
    constructor() : super()

    private constructor(callback: ((Float) -> Unit)?) : super() {
        mCallback = callback
    }

    override fun isEdgeToEdge(): Boolean = true

    override fun onWindowInsetsChanged(
        isKeyboardShown: Boolean,
        keyboardHeight: Int,
        statusBarHeight: Int,
        navigationBarHeight: Int
    ) {
        // Apply the navigation bar height as the root view's bottom inset
        applyBottomInset(mBinding.root, navigationBarHeight)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Falls back to 1x when there are no arguments or the key is absent.
        mVideoSpeed = arguments?.getFloat("data", VideoSpeedType.SPEED_1.speed) ?: VideoSpeedType.SPEED_1.speed
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // mBinding is lateinit, so onWindowInsetsChanged and onViewCreated depend on this running
        // first.
        mBinding = ModuleBizDialogVideoSpeedBinding.inflate(inflater, container, false)
        return mBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        mBinding.moduleBizVideoSpeedClose.setOnClickListener(this)
        mBinding.moduleBizVideoSpeed1Text.setOnClickListener(this)
        mBinding.moduleBizVideoSpeed125Text.setOnClickListener(this)
        mBinding.moduleBizVideoSpeed15Text.setOnClickListener(this)
        mBinding.moduleBizVideoSpeed2Text.setOnClickListener(this)

        // Runs after inflation so the selected state and the dot position apply to the views just
        // created.
        updateSpeedState()
    }

    override fun onClick(v: View) {
        // Each branch compares the clicked view against one of the binding's views.
        when (v) {
            mBinding.moduleBizVideoSpeedClose -> {
                dismissAllowingStateLoss()
            }
            mBinding.moduleBizVideoSpeed1Text -> {
                notifySpeedSelected(VideoSpeedType.SPEED_1)
            }
            mBinding.moduleBizVideoSpeed125Text -> {
                notifySpeedSelected(VideoSpeedType.SPEED_1_25)
            }
            mBinding.moduleBizVideoSpeed15Text -> {
                notifySpeedSelected(VideoSpeedType.SPEED_1_5)
            }
            mBinding.moduleBizVideoSpeed2Text -> {
                notifySpeedSelected(VideoSpeedType.SPEED_2)
            }
        }
    }

    /**
     * For 1.25, 1.5 and 2, marks that label selected and moves the dot under it. Any other type
     * marks only the 1x label and leaves the dot where the layout puts it.
     */
    private fun updateSpeedState() {
        val videoSpeedType = VideoSpeedType.fromSpeed(mVideoSpeed)
        when(videoSpeedType) {
            VideoSpeedType.SPEED_1_25 -> {
                mBinding.moduleBizVideoSpeed125Text.isSelected = true
                // Constraining both start and end to the label centres the dot under it.
                // Reassigning layoutParams makes the new constraints take effect.
                mBinding.moduleBizVideoSpeedDot.layoutParams = (mBinding.moduleBizVideoSpeedDot.layoutParams as ConstraintLayout.LayoutParams).apply {
                    startToStart = mBinding.moduleBizVideoSpeed125Text.id
                    endToEnd = mBinding.moduleBizVideoSpeed125Text.id
                }
            }
            VideoSpeedType.SPEED_1_5 -> {
                mBinding.moduleBizVideoSpeed15Text.isSelected = true
                mBinding.moduleBizVideoSpeedDot.layoutParams = (mBinding.moduleBizVideoSpeedDot.layoutParams as ConstraintLayout.LayoutParams).apply {
                    startToStart = mBinding.moduleBizVideoSpeed15Text.id
                    endToEnd = mBinding.moduleBizVideoSpeed15Text.id
                }
            }
            VideoSpeedType.SPEED_2 -> {
                mBinding.moduleBizVideoSpeed2Text.isSelected = true
                mBinding.moduleBizVideoSpeedDot.layoutParams = (mBinding.moduleBizVideoSpeedDot.layoutParams as ConstraintLayout.LayoutParams).apply {
                    startToStart = mBinding.moduleBizVideoSpeed2Text.id
                    endToEnd = mBinding.moduleBizVideoSpeed2Text.id
                }
            }
            else -> {
                mBinding.moduleBizVideoSpeed1Text.isSelected = true
            }
        }
    }

    private fun notifySpeedSelected(selectedSpeedType: VideoSpeedType) {
        // Exact float comparison: if the dialog opened with 1.5f, tapping 1.5 returns here, and
        // the dialog stays open with no callback.
        if (selectedSpeedType.speed == mVideoSpeed) {
            return
        }
        // The callback runs before the dialog is dismissed.
        mCallback?.invoke(selectedSpeedType.speed)
        dismissAllowingStateLoss()
    }
}
