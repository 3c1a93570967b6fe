package cn.com.jalvimex.biz.core.callbacks

/**
 * description:按住说话手势事件（RecorderGestureView）
 */
interface OnRecorderListener {
    //点击
    fun onRecorderClick()

    //开始录音，按下位置（屏幕坐标）
    fun onRecorderStart(x: Float, y: Float)

    //手指移动，cancel 为是否进入上滑取消区域
    fun onRecorderMove(cancel: Boolean, x: Float, y: Float)

    //松手完成
    fun onRecorderEnd()

    //取消
    fun onRecorderCancel()
}
