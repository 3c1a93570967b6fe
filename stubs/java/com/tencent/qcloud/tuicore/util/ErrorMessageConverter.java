// Stand-in for the Tencent TUI core (com.tencent.liteav.tuikit:tuicore, not served by any Maven registry):
// turns an IM error code into the message shown to the user (Chinese, as the kit's strings).
package com.tencent.qcloud.tuicore.util;

import android.text.TextUtils;

public class ErrorMessageConverter {
    public static String convertIMError(int code, String msg) {
        switch (code) {
            case 6013:
                return "IM SDK 未初始化";
            case 6014:
                return "当前未登录";
            case 6017:
                return "参数无效";
            case 6004:
                return "会话无效";
            case 70001:
            case 70003:
                return "UserSig 无效或已过期，请重新登录";
            case 20003:
                return "用户不存在";
            case 10007:
                return "操作权限不足";
            case 10009:
                return "群主不能退群";
            case 10010:
                return "群组不存在或已解散";
            case 10013:
                return "已经是群成员";
            case 10017:
                return "您已被禁言";
            case 10024:
                return "此申请已被处理";
            default:
                return TextUtils.isEmpty(msg) ? "错误码：" + code : msg;
        }
    }
}
