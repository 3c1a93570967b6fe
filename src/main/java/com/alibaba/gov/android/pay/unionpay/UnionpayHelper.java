/*
 * Static slots that UnionpayService.pay fills and UnionpayActivity reads; each new payment
 * overwrites the previous values.
 */
package com.alibaba.gov.android.pay.unionpay;

import com.alibaba.gov.android.api.cashierdesk.IPayCallback;

class UnionpayHelper {

    static final int UNIONPAY_REQUEST_CODE = 10;

    static IPayCallback sCallback;

    static String sOrderInfo;
    static boolean isSandbox;

}
