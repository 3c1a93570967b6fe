/*
 * When the chat SDK call succeeds, opens the native circle group screen through Nav, passing the
 * activity's circle detail under the "data" extra. A failure leaves the screen unchanged.
 */
package zjol.com.cn.topic.activity

import androidx.core.os.bundleOf

import cn.com.jalvimex.biz.core.nav.Nav
import cn.com.jalvimex.biz.core.network.compatible.APIManager

import com.tencent.imsdk.v2.V2TIMCallback

import zjol.com.cn.topic.R

class CircleGotoCircleGroupCallback(private val activity: CircleActivity) : V2TIMCallback {

    override fun onSuccess() {
        Nav.with(activity)
                .setExtras(bundleOf("data" to activity.getCircleDetailOf()))
                .to(APIManager.uri(activity, R.string.router_path_native_circle_group))
    }

    override fun onError(code: Int, desc: String?) {
    }

}
