package cn.com.jalvimex.biz.core.ui.widget

import android.app.Activity
import android.view.Gravity
import cn.com.jalvimex.biz.core.model.type.PublishType

/**
 * Publish-type picker shown at the bottom of an activity's window: the picked PublishType goes to
 * onClick (the rows of [CommunitySelectPopWindow]).
 */
object CommunitySelectDialog {

    @JvmStatic
    fun showCommunitySelectDialog(activity: Activity, onClick: (PublishType) -> Unit) {
        CommunitySelectPopWindow(activity, onClick)
            .showAtLocation(activity.window.decorView, Gravity.BOTTOM, 0, 0)
    }
}
