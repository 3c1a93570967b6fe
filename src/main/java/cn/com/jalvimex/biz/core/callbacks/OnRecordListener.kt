package cn.com.jalvimex.biz.core.callbacks

/**
 * description:录音touch事件
 */
interface OnRecordListener {
    //触摸
    fun onRecordClick()

    //开始录音
    fun onRecordStart()

    //上滑取消
    fun onRecordCancel()

    //录音完成
    fun onRecordEnd()

    //触摸移动
    fun onRecordMove(isCancel: Boolean)
}
