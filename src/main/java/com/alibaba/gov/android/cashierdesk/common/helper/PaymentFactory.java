/*
 * Turns a pay type string into a ready pay service. It finds the matching configured Payment and
 * picks its implementation class name, falling back to a built-in name for three known types. It
 * then instantiates that class by reflection and initializes it with the payment's app key. Any
 * failure yields null, with a toast shown except when the pay type is empty.
 */
package com.alibaba.gov.android.cashierdesk.common.helper;

import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.alibaba.gov.android.api.cashierdesk.IPayService;
import com.alibaba.gov.android.cashierdesk.common.data.Payment;
import com.alibaba.gov.android.foundation.utils.ToastUtil;

import java.util.List;

public class PaymentFactory {
    /**
     * Linear search that returns the first entry whose type equals payType, so later duplicates
     * are ignored. payType must be non-null; getPayService checks this before calling.
     */
    private Payment getCurrentPayment(String payType) {
        List<Payment> paymentList = PaymentUtil.getPayments();
        for (Payment payment : paymentList) {
            if (payType.equals(payment.getType())) {
                return payment;
            }
        }
        return null;
    }

    /**
     * Unknown types map to an empty string, which makes Class.forName throw, so the request ends
     * in the unsupported-method toast.
     */
    private String getDefaultImplClass(String payType) {
        if ("AliPay".equals(payType)) {
            return "com.alibaba.gov.android.pay.alipay.AlipayService";
        } else if ("UnionPay".equals(payType)) {
            return "com.alibaba.gov.android.pay.unionpay.UnionpayService";
        } else if ("WeChatPay".equals(payType)) {
            return "com.alibaba.gov.android.pay.wechatpay.WechatPayService";
        } else {
            return "";
        }
    }

    @Nullable
    public IPayService getPayService(String payType) {
        if (!TextUtils.isEmpty(payType)) {
            try {
                Payment payment = getCurrentPayment(payType);
                if (payment != null) {
                    String implClass = payment.getImplClass();
                    // A configured class name wins. For example, a "WeChatPay" entry with no
                    // implClass falls back to the built-in WeChat class name.
                    implClass = TextUtils.isEmpty(implClass) ? getDefaultImplClass(payType) : implClass;
                    // The class needs an accessible no-argument constructor. A missing class, a
                    // failed cast below, or an exception from init all land in the catch and then
                    // reach the toast.
                    Object object = Class.forName(implClass).newInstance();
                    IPayService payService = ((IPayService) object);
                    payService.init(payment.getAppKey());
                    return payService;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Reached when no configured payment matches or construction fails; an empty payType
            // skips straight to returning null without a toast.
            ToastUtil.showToast("抱歉，暂不支持该支付方式");
        }
        return null;
    }
}
