/*
 * Shows a consecutive-login toast built from a day count and earned credit, handed to ZBToast with
 * type 0.
 */
package cn.com.jalvimex.biz.core.ui.toast;

import android.content.Context;

/**
 * @Description: toast封装  业务特殊类
 */
public class ContinuousToast {
    //连续登陆，展示前几天连续签到
    public static void show(Context context, int days, int credit) {
        // For example, days 3 and credit 5 give 连续登录第3天 +5分.
        StringBuffer message = new StringBuffer();
        message.append("连续登录第" + days + "天");
        message.append(" ");
        message.append("+" + credit + "分");
        ZBToast.showByType(context, message.toString(), 0);
    }
}
