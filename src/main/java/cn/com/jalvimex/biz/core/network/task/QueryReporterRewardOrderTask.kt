/*
 * Queries a reward order by GET on /api/favorite/reward_order_query and returns a
 * ReporterRewardOrderBean through the callback.
 */
package cn.com.jalvimex.biz.core.network.task

import cn.com.jalvimex.biz.core.model.ReporterRewardOrderBean
import cn.com.jalvimex.biz.core.network.compatible.APIGetTask
import cn.com.jalvimex.biz.core.utils.EncryptUtil
import com.core.network.callback.ApiCallback

class QueryReporterRewardOrderTask(callback: ApiCallback<ReporterRewardOrderBean>) :
    APIGetTask<ReporterRewardOrderBean>(callback) {

    override fun getApi(): String {
        return  "/api/favorite/reward_order_query"
    }

    override fun onSetupParams(vararg params: Any?) {
        params?.let {
            if (it.isNotEmpty()) {
                // The first argument must be a String trade number, and it goes through
                // EncryptUtil.encrypt before being sent as out_trade_no.
                it[0]?.let { it1 -> put("out_trade_no", EncryptUtil.encrypt(it1 as String)) }
            }
        }
    }
}
