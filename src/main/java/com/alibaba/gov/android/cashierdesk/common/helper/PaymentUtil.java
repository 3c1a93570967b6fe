/*
 * Reads the payment list once from the cashier desk module config and caches it in a static field
 * for all later calls.
 */
package com.alibaba.gov.android.cashierdesk.common.helper;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.gov.android.cashierdesk.common.data.Payment;
import com.alibaba.gov.android.common.config.AppConfig;

import java.util.ArrayList;
import java.util.List;

public class PaymentUtil {

    /**
     * Null until the first successful parse. After that, the cached list is returned as is and
     * config changes are not picked up.
     */
    private static List<Payment> sPaymentList;

    public static List<Payment> getPayments() {
        if (sPaymentList == null) {
            List<Payment> list = new ArrayList<>();
            String source = AppConfig.getString("cashierDesk", "module_config");
            // If parsing yields no object or no payments array, an exception is thrown here or at
            // the loop. Nothing is cached, and the next call tries again.
            JSONArray payments = JSON.parseObject(source).getJSONArray("payments");

            for (int i = 0; i < payments.size(); i++) {
                // Each array element must be a JSON object; any other kind fails this cast.
                JSONObject payment = (JSONObject) payments.get(i);

                Payment item = new Payment();
                item.setDesc(payment.getString("desc"));
                item.setType(payment.getString("type"));
                item.setImplClass(payment.getString("implClass"));
                item.setAppKey(payment.getString("appKey"));
                list.add(item);
            }
            // Assigned only after every item is built, so a partially filled list is never cached.
            sPaymentList = list;
        }
        return sPaymentList;
    }
}
